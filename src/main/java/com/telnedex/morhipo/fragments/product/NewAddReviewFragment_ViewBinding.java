/*
 * Connects NewAddReviewFragment to its inflated layout. The constructor looks up each view by id
 * in source, casts it to the field's type and assigns it to the target. It also routes clicks on
 * the send button to sendClick. ButterKnife's findRequiredView throws when an id is absent, and
 * castView throws when the view has a different type, so a layout mismatch fails at bind time.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telnedex.morhipo.R;

public class NewAddReviewFragment_ViewBinding implements Unbinder {

    public NewAddReviewFragment_ViewBinding(final NewAddReviewFragment target, View source) {
        target.reviewProductNameTV = Utils.castView(Utils.findRequiredView(source, R.id.reviewProductNameTV, "field 'reviewProductNameTV'"), R.id.reviewProductNameTV, "field 'reviewProductNameTV'", TextView.class);
        target.reviewBrandNameTV = Utils.castView(Utils.findRequiredView(source, R.id.reviewBrandNameTV, "field 'reviewBrandNameTV'"), R.id.reviewBrandNameTV, "field 'reviewBrandNameTV'", TextView.class);
        target.reviewProductIV = Utils.castView(Utils.findRequiredView(source, R.id.reviewProductIV, "field 'reviewProductIV'"), R.id.reviewProductIV, "field 'reviewProductIV'", ImageView.class);
        target.reviewET = Utils.castView(Utils.findRequiredView(source, R.id.reviewET, "field 'reviewET'"), R.id.reviewET, "field 'reviewET'", EditText.class);
        target.commentRB = Utils.castView(Utils.findRequiredView(source, R.id.commentRB, "field 'commentRB'"), R.id.commentRB, "field 'commentRB'", RatingBar.class);
        target.switchBtn = Utils.castView(Utils.findRequiredView(source, R.id.switchBtn, "field 'switchBtn'"), R.id.switchBtn, "field 'switchBtn'", SwitchMaterial.class);
        // The send button is looked up once and used for both the field and the listener; the
        // description names both, so an error for a missing view mentions each.
        View view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'sendClick'");
        target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
        // This listener filters out repeat clicks that arrive in quick succession before
        // forwarding to sendClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.sendClick();
            }
        });
    }

    @Override
    public void unbind() {
    }

}
