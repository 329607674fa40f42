/*
 * Handles the result of a ReviewManager request for review info. On success, it launches the
 * in-app review flow on the static MainActivity.activity with the returned ReviewInfo. It attaches
 * a ReviewCompleteListener built from the stored activity. A failed request does nothing.
 */
package com.telnedex.morhipo.activities;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(MainActivity mainActivity, ReviewManager reviewManager) {
        this.activity = mainActivity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        MainActivity mainActivity = this.activity;
        ReviewManager reviewManager = this.reviewManager;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            reviewManager.launchReviewFlow(MainActivity.activity, reviewInfo).addOnCompleteListener(new ReviewCompleteListener(mainActivity));
        }
    }
}
