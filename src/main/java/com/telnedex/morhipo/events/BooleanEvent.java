/*
 * Immutable event carrying one Boolean value, which may be null.
 */
package com.telnedex.morhipo.events;

public class BooleanEvent {
    public final Boolean value;

    public BooleanEvent(Boolean value) {
        this.value = value;
    }
}
