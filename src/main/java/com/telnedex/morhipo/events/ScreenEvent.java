/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.telnedex.morhipo.events;

public interface ScreenEvent {
}
