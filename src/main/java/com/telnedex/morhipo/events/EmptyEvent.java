/*
 * Event class with no fields, carrying only its type as signal.
 */
package com.telnedex.morhipo.events;

public class EmptyEvent {
}
