/*
 * Connects the cancel result screen to its layout by finding the description text, the continue
 * button and the result icon by id and storing each, cast to its widget type, in the fragment.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;

public class CouponCancelSuccessFragment_ViewBinding implements Unbinder {
    /**
     * Required lookups: a missing id or a view of another type throws here with the quoted field
     * name, so the fragment never sees a null field.
     */
    public CouponCancelSuccessFragment_ViewBinding(CouponCancelSuccessFragment couponCancelSuccessFragment, View view) {
        couponCancelSuccessFragment.tv_cancel_desc = Utils.castView(Utils.findRequiredView(view, R.id.tv_cancel_desc, "field 'tv_cancel_desc'"), R.id.tv_cancel_desc, "field 'tv_cancel_desc'", TextView.class);
        couponCancelSuccessFragment.ll_cancel_success = Utils.castView(Utils.findRequiredView(view, R.id.ll_cancel_success, "field 'll_cancel_success'"), R.id.ll_cancel_success, "field 'll_cancel_success'", MaterialButton.class);
        couponCancelSuccessFragment.icon_cancel_success = Utils.castView(Utils.findRequiredView(view, R.id.icon_cancel_success, "field 'icon_cancel_success'"), R.id.icon_cancel_success, "field 'icon_cancel_success'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
