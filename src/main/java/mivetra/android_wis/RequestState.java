package mivetra.android_wis;

import com.android.volley.VolleyError;

/** Outcome of one message request: whether it has finished and, if it failed, why. */
class RequestState {
    boolean finished = false;
    VolleyError error = null;
}
