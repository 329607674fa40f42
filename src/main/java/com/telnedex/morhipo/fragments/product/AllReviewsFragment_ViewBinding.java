/*
 * Generated ButterKnife binding for AllReviewsFragment. The constructor resolves each required
 * view id in the inflated layout, casts it and writes it into the fragment's fields. It also
 * attaches a debounced click listener to the new-review button that calls reviewBtn. The binding
 * holds the target fragment and the button view so that unbind can undo both. AllReviewsFragment
 * stores this object as its Unbinder and calls unbind from onDestroyView, which nulls every bound
 * field and detaches the listener.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;

public class AllReviewsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where setting it to null marks the bindings as
     * cleared.
     */
    private AllReviewsFragment target;

    /**
     * Kept only so unbind can remove the click listener; the button's field on the fragment is
     * cleared separately.
     */
    private View new_reviewBtnView;

    public AllReviewsFragment_ViewBinding(final AllReviewsFragment target, View source) {
        this.target = target;
        // A missing id or a view of the wrong class throws at this point, so a layout change shows
        // up as soon as the fragment binds.
        target.progressBarFive = Utils.castView(Utils.findRequiredView(source, R.id.progressBarFive,
            "field 'progressBarFive'"), R.id.progressBarFive, "field 'progressBarFive'", ProgressBar.class);
        target.progressBarFour = Utils.castView(Utils.findRequiredView(source, R.id.progressBarFour,
            "field 'progressBarFour'"), R.id.progressBarFour, "field 'progressBarFour'", ProgressBar.class);
        target.progressBarThree = Utils.castView(Utils.findRequiredView(source, R.id.progressBarThree,
            "field 'progressBarThree'"), R.id.progressBarThree, "field 'progressBarThree'", ProgressBar.class);
        target.progressBarTwo = Utils.castView(Utils.findRequiredView(source, R.id.progressBarTwo,
            "field 'progressBarTwo'"), R.id.progressBarTwo, "field 'progressBarTwo'", ProgressBar.class);
        target.progressBarOne = Utils.castView(Utils.findRequiredView(source, R.id.progressBarOne,
            "field 'progressBarOne'"), R.id.progressBarOne, "field 'progressBarOne'", ProgressBar.class);
        target.rating_count_fiveTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_fiveTV,
            "field 'rating_count_fiveTV'"), R.id.rating_count_fiveTV, "field 'rating_count_fiveTV'", TextView.class);
        target.rating_count_fourTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_fourTV,
            "field 'rating_count_fourTV'"), R.id.rating_count_fourTV, "field 'rating_count_fourTV'", TextView.class);
        target.rating_count_threeTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_threeTV,
            "field 'rating_count_threeTV'"), R.id.rating_count_threeTV, "field 'rating_count_threeTV'", TextView.class);
        target.rating_count_twoTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_twoTV,
            "field 'rating_count_twoTV'"), R.id.rating_count_twoTV, "field 'rating_count_twoTV'", TextView.class);
        target.rating_count_oneTV = Utils.castView(Utils.findRequiredView(source, R.id.rating_count_oneTV,
            "field 'rating_count_oneTV'"), R.id.rating_count_oneTV, "field 'rating_count_oneTV'", TextView.class);
        target.header_rating_containerLL = Utils.castView(Utils.findRequiredView(source, R.id.header_rating_containerLL,
            "field 'header_rating_containerLL'"), R.id.header_rating_containerLL, "field 'header_rating_containerLL'", LinearLayout.class);
        target.total_rateTV = Utils.castView(Utils.findRequiredView(source, R.id.total_rateTV,
            "field 'total_rateTV'"), R.id.total_rateTV, "field 'total_rateTV'", TextView.class);
        View view;
        // The same view serves as both a bound field and a click target, which is why the error
        // text names both the field and the method.
        view = Utils.findRequiredView(source, R.id.new_reviewBtn, "field 'new_reviewBtn' and method 'reviewBtn'");
        new_reviewBtnView = view;
        // castView only checks and casts the type; the listener is set on the same object through
        // its uncast reference.
        target.new_reviewBtn = Utils.castView(view, R.id.new_reviewBtn, "field 'new_reviewBtn'", MaterialButton.class);
        // The debounced listener drops rapid repeat taps, so a double tap does not send two
        // comment requests or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reviewBtn();
            }
        });
        target.commentsContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.commentsContainerLL,
            "field 'commentsContainerLL'"), R.id.commentsContainerLL, "field 'commentsContainerLL'", LinearLayout.class);
        target.review_detail_ratio = Utils.castView(Utils.findRequiredView(source, R.id.review_detail_ratio,
            "field 'review_detail_ratio'"), R.id.review_detail_ratio, "field 'review_detail_ratio'", RatingBar.class);
    }

    /**
     * Clears the target's view fields and the review button's click listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be nulled before the fields are cleared.
        AllReviewsFragment target = this.target;
        // A second unbind throws, so it must be called once per binding; AllReviewsFragment
        // ensures this by nulling its unbinder after use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBarFive = null;
        target.progressBarFour = null;
        target.progressBarThree = null;
        target.progressBarTwo = null;
        target.progressBarOne = null;
        target.rating_count_fiveTV = null;
        target.rating_count_fourTV = null;
        target.rating_count_threeTV = null;
        target.rating_count_twoTV = null;
        target.rating_count_oneTV = null;
        target.header_rating_containerLL = null;
        target.total_rateTV = null;
        target.new_reviewBtn = null;
        target.commentsContainerLL = null;
        target.review_detail_ratio = null;

        // Removing the listener also drops the anonymous listener's reference to the fragment,
        // which the button would otherwise keep.
        new_reviewBtnView.setOnClickListener(null);
        new_reviewBtnView = null;
    }
}
