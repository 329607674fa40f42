package com.obsalio;

import com.android.volley.NetworkError;

/**
 * Cancel error wrapper for volley errors. may be received in VolleyListener
 */
class VolleyCancelError extends NetworkError {
}
