/*
 * Connects a coupon cancel fragment to its inflated layout by finding seven views by id and
 * storing each, cast to its widget type, in the matching fragment field: the description texts,
 * the cancel button, the IBAN form container and the name, surname and IBAN inputs.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;

public class CouponCancelFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup goes through findRequiredView, so a layout without one of these ids makes the
     * constructor throw with the quoted field text in the message, and castView throws the same
     * way when the view is not of the expected type.
     */
    public CouponCancelFragment_ViewBinding(CouponCancelFragment couponCancelFragment, View view) {
        couponCancelFragment.tv_cancel_desc = Utils.castView(Utils.findRequiredView(view, R.id.tv_cancel_desc, "field 'tv_cancel_desc'"), R.id.tv_cancel_desc, "field 'tv_cancel_desc'", TextView.class);
        couponCancelFragment.cancel_coupon = Utils.castView(Utils.findRequiredView(view, R.id.cancel_coupon, "field 'cancel_coupon'"), R.id.cancel_coupon, "field 'cancel_coupon'", MaterialButton.class);
        couponCancelFragment.ll_ibanform = Utils.castView(Utils.findRequiredView(view, R.id.ll_ibanform, "field 'll_ibanform'"), R.id.ll_ibanform, "field 'll_ibanform'", LinearLayout.class);
        couponCancelFragment.tv_iban_desc = Utils.castView(Utils.findRequiredView(view, R.id.tv_iban_desc, "field 'tv_iban_desc'"), R.id.tv_iban_desc, "field 'tv_iban_desc'", TextView.class);
        couponCancelFragment.nameET = Utils.castView(Utils.findRequiredView(view, R.id.nameET, "field 'nameET'"), R.id.nameET, "field 'nameET'", EditText.class);
        couponCancelFragment.surnameET = Utils.castView(Utils.findRequiredView(view, R.id.surnameET, "field 'surnameET'"), R.id.surnameET, "field 'surnameET'", EditText.class);
        couponCancelFragment.ibanET = Utils.castView(Utils.findRequiredView(view, R.id.ibanET, "field 'ibanET'"), R.id.ibanET, "field 'ibanET'", EditText.class);
    }

    /**
     * Nothing is undone here, so the fragment's fields still point at the views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
