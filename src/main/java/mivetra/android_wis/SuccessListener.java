/*
 * Works with ErrorListener over one shared RequestState. Either listener sets finished, and only
 * ErrorListener fills error, so a finished state whose error is null means the request succeeded.
 */
package mivetra.android_wis;

import com.android.volley.Response;

import org.json.JSONObject;

/** Marks a message request finished and hands its answer to the callback. */
class SuccessListener implements Response.Listener<JSONObject> {
    private final RequestState state;
    private final MessageCallback callback;

    SuccessListener(RequestState state, MessageCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        state.finished = true;
        WisCommands.logDebug(WisManager.preferences, "message request done.");
        callback.onResponse(response);
    }
}
