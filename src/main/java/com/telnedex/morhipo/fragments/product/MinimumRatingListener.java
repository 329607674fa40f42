/*
 * Keeps a rating bar from going below half a star.
 */
package com.telnedex.morhipo.fragments.product;

import android.widget.RatingBar;

class MinimumRatingListener implements RatingBar.OnRatingBarChangeListener {

    MinimumRatingListener(NewAddReviewFragment owner) {

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        // Example: dragging to 0 sets the bar back to 0.5; the listener then fires again with 0.5
        // and changes nothing.
        if (rating < 0.5f) {
            ratingBar.setRating(0.5f);
        }

    }

}
