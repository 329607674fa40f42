/*
 * Connects the close button in the registration-completed layout to onClosePressed through a
 * debouncing click listener; findRequiredView throws if the layout lacks btnClose.
 */
package com.telnedex.morhipo.fragments.masterpass;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class MasterPassRegistrationCompletedFragment_ViewBinding implements Unbinder {
    public MasterPassRegistrationCompletedFragment_ViewBinding(final MasterPassRegistrationCompletedFragment target, View source) {
        Utils.findRequiredView(source, R.id.btnClose, "method 'onClosePressed'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClosePressed();
            }
        });
    }

    /**
     * No fields are bound, so there is nothing to release.
     */
    public void unbind() {
    }
}
