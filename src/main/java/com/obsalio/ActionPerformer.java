package com.obsalio;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Runs the action attached to a push, popup, in-app message, carousel item or button.
 */
interface ActionPerformer {

    void performAction(Context context, JsonObject action);
}
