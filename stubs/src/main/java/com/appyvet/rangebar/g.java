// Stand-in for the materialrangebar library (com.appyvet:materialrangebar), which no registry here serves: only the members this app calls.
package com.appyvet.rangebar;

/** Told when the selected range changes: the pin indices and the pin values as text. */
public interface g {
    void a(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
}
