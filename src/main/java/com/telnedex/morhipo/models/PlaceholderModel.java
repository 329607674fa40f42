/*
 * Declares an empty model class with no fields or behavior.
 */
package com.telnedex.morhipo.models;

public class PlaceholderModel {
}
