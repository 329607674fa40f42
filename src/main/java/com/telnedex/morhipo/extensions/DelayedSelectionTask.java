/*
 * Runs after a short delay on the PhoneNumberWatcher's field, posted by FocusListener. On the
 * first focus, if the listener is enabled, it empties the field once. It then puts the caret at
 * the given index, or at 6 when the index is 8.
 */
package com.telnedex.morhipo.extensions;

class DelayedSelectionTask implements Runnable {
    final FocusListener listener;
    final Integer underscoreIndex;

    DelayedSelectionTask(FocusListener listener, Integer underscoreIndex) {
        this.listener = listener;
        this.underscoreIndex = underscoreIndex;
    }

    @Override
    public void run() {
        if (listener.outer.firstFocus) {
            if (listener.enabled) {
                listener.outer.phoneInput.setText("");
                listener.outer.firstFocus = false;
            }
        }
        if (underscoreIndex >= 0) {
            if (underscoreIndex == 8) {
                listener.outer.phoneInput.setSelection(6);
            } else {
                listener.outer.phoneInput.setSelection(underscoreIndex);
            }
        }
    }
}
