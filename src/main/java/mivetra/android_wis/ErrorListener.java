package mivetra.android_wis;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Marks a message request finished with its error and logs it. */
class ErrorListener implements Response.ErrorListener {
    private final RequestState state;

    ErrorListener(RequestState state) {
        this.state = state;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        state.finished = true;
        state.error = error;
        WisCommands.logDebug(WisManager.preferences, "message request failed. error : " + error.getMessage());
    }
}
