/*
 * Connects MasterPassMSISDNFragment to its inflated layout: it finds and casts the phone EditText
 * into the fragment and routes the save and cancel buttons to their handlers.
 */
package com.telnedex.morhipo.fragments.masterpass;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class MasterPassMSISDNFragment_ViewBinding implements Unbinder {
    public MasterPassMSISDNFragment_ViewBinding(final MasterPassMSISDNFragment target, View source) {

        target.etPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'"), R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        // DebouncingOnClickListener ignores further taps until the current click has been handled,
        // so a quick double tap does not start two saves.
        Utils.findRequiredView(source, R.id.btnSaveMSISDN, "method 'onSaveMSISDNPressed'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSaveMSISDNPressed();
            }
        });
        Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelPressed'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCancelPressed();
            }
        });
    }

    /**
     * Clears nothing, so the fragment keeps its etPhoneNumber reference after this call.
     */
    public void unbind() {
    }
}
