/*
 * Posts a list of events to "/events". Gson writes the list under the "events" key, and the
 * request stays persistent, as RequestBase defaults.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sends events.
 */
class RequestEvent extends RequestBase {

    @SerializedName("events")
    private List<ObsalioEvent> events;

    RequestEvent(List<ObsalioEvent> events) {
        this.events = events;
    }

    @Override
    String getPath() {
        return "/events";
    }
}
