package mivetra.android_wis;

import org.json.JSONObject;

/**
 * Told of the answer to a message request. The request itself reports the message as received,
 * so by default nothing more is done with the answer.
 */
abstract class MessageCallback {
    void onResponse(JSONObject response) {
    }
}
