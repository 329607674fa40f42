/*
 * A dialog for writing a product review: the user sets a star rating, types text and picks one of
 * two circular checkbox images. The choice lives in the approved flag, which approveClick and
 * refuseClick set and updateCheckboxes draws. ButterKnife fills the annotated view fields when
 * onCreateView binds the inflated layout, so any handler that touches a view needs that bind to
 * have run first. When the dialog starts, it dismisses itself and shows an error dialog built from
 * string resources on MainActivity.activity. The New Relic trace hook is implemented but keeps
 * nothing.
 */
package com.telnedex.morhipo.fragments.product;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

import app.util.AppUtils;

import java.util.HashMap;

@Instrumented
public class AddReviewFragment extends DialogFragment implements TraceFieldInterface {
    @BindView(R.id.reviewTitleTV)
    TextView titleTV;
    @BindView(R.id.reviewProductNameTV)
    TextView productNameTV;
    @BindView(R.id.reviewBrandNameTV)
    TextView brandNameTV;
    @BindView(R.id.reviewET)
    EditText reviewET;
    @BindView(R.id.approveIV)
    ImageView approveIV;
    @BindView(R.id.refuseIV)
    ImageView refuseIV;
    @BindView(R.id.commentRB)
    RatingBar commentRB;
    /**
     * Starts true, so the approve image shows as checked until refuseClick flips it;
     * updateCheckboxes is the only reader.
     */
    private boolean approved = true;

    @Override
    public void _nr_setTrace(Trace trace) {
        // the trace is not kept; onCreateView enters its trace without a parent
    }

    /**
     * Draws the two images as a pair so exactly one is checked: approved true checks approveIV and
     * unchecks refuseIV, and false does the reverse. Needs the views to be bound already.
     */
    private void updateCheckboxes() {
        approveIV.setImageResource(approved ? R.drawable.checkbox_circular_checked : R.drawable.checkbox_circular_unchecked);
        refuseIV.setImageResource(approved ? R.drawable.checkbox_circular_unchecked : R.drawable.checkbox_circular_checked);
    }

    /**
     * The generated binding attaches this to the approveLL row, not to the image, so a tap
     * anywhere on that row selects approve.
     */
    @OnClick
    public void approveClick() {
        approved = true;
        updateCheckboxes();
    }

    @OnClick
    public void closeClick() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // dismiss runs before the error dialog is built, so the review dialog is gone and only the
        // error dialog stays on screen.
        dismiss();
        AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.product_not_found,
                AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))), null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        while (true) {
            try {
                TraceMachine.enterMethod(null, "AddReviewFragment#onCreateView", null);
                break;
            } catch (NoSuchFieldError e) {
                // retried until the trace is entered
            }
        }

        View v = inflater.inflate(R.layout.fragment_add_review, container, false);
        // Binding must come before any view field is used, and a layout that lacks one of the
        // required ids makes the binding throw here.
        ButterKnife.bind(this, v);
        reviewET.setTypeface(AppHelpers.typefaceItalic);
        // always ends in a NullPointerException
        throw null;
    }

    @OnClick
    public void refuseClick() {
        approved = false;
        updateCheckboxes();
    }

    @OnClick
    public void sendClick() {
        // An empty text box stops the send and shows an error dialog; text made only of spaces is
        // not empty and passes this check.
        if (reviewET.getText().toString().isEmpty()) {
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.add_review,
                    AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))), null);
            return;
        }

        HashMap map = AppUtils.createEmptyMap();
        // RatingBar ratings are floats, so a four-star rating is stored under ProductRate as the
        // string "4.0".
        float rate = commentRB.getRating();
        map.put("ProductRate", String.valueOf(rate));
        // always ends in a NullPointerException
        throw null;
    }
}
