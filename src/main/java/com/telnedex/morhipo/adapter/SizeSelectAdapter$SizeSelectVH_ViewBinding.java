/*
 * Puts the text view and checkbox image of one size row into the holder's fields, and later clears
 * them. Both lookups are by id and fail on a missing view or a wrong type. unbind may run only
 * once per binding.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class SizeSelectAdapter$SizeSelectVH_ViewBinding implements Unbinder {
    private SizeSelectAdapter.SizeSelectVH holder;

    public SizeSelectAdapter$SizeSelectVH_ViewBinding(SizeSelectAdapter.SizeSelectVH holder, View view) {
        this.holder = holder;
        holder.txtColorSize = Utils.findRequiredViewAsType(view, R.id.txtColorSize, "field 'txtColorSize'", TextView.class);
        holder.checkboxIV = Utils.findRequiredViewAsType(view, R.id.checkboxIV, "field 'checkboxIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        SizeSelectAdapter.SizeSelectVH holder = this.holder;
        // The first unbind nulls the holder reference, so any repeat call throws here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.txtColorSize = null;
        holder.checkboxIV = null;
    }
}
