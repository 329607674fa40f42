/*
 * On every global layout pass of the feedback form, schedules a smooth scroll 250 ms later that
 * moves the form's scroll view to the bottom of its first child, bringing the end of the form into
 * view.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.ViewTreeObserver;

class FeedbackLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FeedbackFragment feedbackFragment;

    FeedbackLayoutListener(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void onGlobalLayout() {
        this.feedbackFragment.formSV.postDelayed(new Runnable() {

            @Override
            public void run() {
                FeedbackLayoutListener.this.feedbackFragment.formSV.smoothScrollTo(0, FeedbackLayoutListener.this.feedbackFragment.formSV.getChildAt(0).getBottom());
            }
        }, 250);
    }
}
