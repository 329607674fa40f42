/*
 * Carries a single string value, gameId, and nothing else.
 */
package com.telnedex.morhipo.models;

public class PlayRequest {

    public String gameId;
}
