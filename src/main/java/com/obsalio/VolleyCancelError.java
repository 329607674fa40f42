package com.obsalio;

import com.a.a.m;

/**
 * Cancel error wrapper for volley errors. may be received in VolleyListener
 */
class VolleyCancelError extends m {
}
