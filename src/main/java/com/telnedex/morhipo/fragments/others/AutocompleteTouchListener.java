/*
 * Hides the soft keyboard whenever the attached view is touched, leaving the touch itself
 * unhandled.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.MotionEvent;
import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;

class AutocompleteTouchListener implements View.OnTouchListener {
    AutocompleteTouchListener(SearchFragment fragment) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MainActivity.activity.hideSoftKeyboard();
        // Returning false lets the view still receive and handle the touch as usual.
        return false;
    }
}
