/*
 * Empty marker interface with no methods; implementing types gain no behavior.
 */
package com.telnedex.morhipo.events;

public interface EventMarker {
}
