/*
 * Generated ButterKnife binding for AddReviewFragment. The constructor looks up each required view
 * in the inflated layout, casts it to the field's type and stores it on the fragment. It then
 * wires four click targets to the fragment's handler methods through debounced listeners, which
 * drop rapid repeat taps. unbind is empty, so the fields and listeners stay attached after
 * unbinding.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class AddReviewFragment_ViewBinding implements Unbinder {
    public AddReviewFragment_ViewBinding(final AddReviewFragment target, View source) {
        // findRequiredView throws IllegalStateException, quoting the field text, when the id is
        // absent, and castView throws when the view is of another class, so a layout change fails
        // at bind time.
        target.titleTV = Utils.castView(Utils.findRequiredView(source, R.id.reviewTitleTV, "field 'titleTV'"),
            R.id.reviewTitleTV, "field 'titleTV'", TextView.class);
        target.productNameTV = Utils.castView(Utils.findRequiredView(source, R.id.reviewProductNameTV, "field 'productNameTV'"),
            R.id.reviewProductNameTV, "field 'productNameTV'", TextView.class);
        target.brandNameTV = Utils.castView(Utils.findRequiredView(source, R.id.reviewBrandNameTV, "field 'brandNameTV'"),
            R.id.reviewBrandNameTV, "field 'brandNameTV'", TextView.class);
        target.reviewET = Utils.castView(Utils.findRequiredView(source, R.id.reviewET, "field 'reviewET'"),
            R.id.reviewET, "field 'reviewET'", EditText.class);
        target.approveIV = Utils.castView(Utils.findRequiredView(source, R.id.approveIV, "field 'approveIV'"),
            R.id.approveIV, "field 'approveIV'", ImageView.class);
        target.refuseIV = Utils.castView(Utils.findRequiredView(source, R.id.refuseIV, "field 'refuseIV'"),
            R.id.refuseIV, "field 'refuseIV'", ImageView.class);
        target.commentRB = Utils.castView(Utils.findRequiredView(source, R.id.commentRB, "field 'commentRB'"),
            R.id.commentRB, "field 'commentRB'", RatingBar.class);
        // One local variable is reused for every listener and none is kept in a field, which is
        // why unbind has nothing to clear here.
        View view;
        view = Utils.findRequiredView(source, R.id.closeBTN, "method 'closeClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sendBTN, "method 'sendClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendClick();
            }
        });
        // Approve and refuse react to the container rows approveLL and refuseLL, not to the image
        // views bound above, so the whole row is the tap target.
        view = Utils.findRequiredView(source, R.id.approveLL, "method 'approveClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.approveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.refuseLL, "method 'refuseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refuseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
