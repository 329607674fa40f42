/*
 * Receives completion of a Play Core task with no result value, holding a MainActivity reference;
 * on completion it does nothing.
 */
package com.telnedex.morhipo.activities;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

class ReviewCompleteListener implements OnCompleteListener<Void> {
    final MainActivity activity;

    ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Void> task) {

    }
}
