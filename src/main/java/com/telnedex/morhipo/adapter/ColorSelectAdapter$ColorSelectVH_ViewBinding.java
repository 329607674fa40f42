/*
 * Puts the text view and checkbox image of one color row into the holder's fields, and later
 * clears them. The constructor looks up both views by id and fails if either is missing or has the
 * wrong type. After that, unbind may be called only once.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ColorSelectAdapter$ColorSelectVH_ViewBinding implements Unbinder {
    private ColorSelectAdapter.ColorSelectVH holder;

    public ColorSelectAdapter$ColorSelectVH_ViewBinding(ColorSelectAdapter.ColorSelectVH holder, View view) {
        this.holder = holder;
        holder.txtColorSize = Utils.findRequiredViewAsType(view, R.id.txtColorSize, "field 'txtColorSize'", TextView.class);
        holder.checkboxIV = Utils.findRequiredViewAsType(view, R.id.checkboxIV, "field 'checkboxIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        ColorSelectAdapter.ColorSelectVH holder = this.holder;
        // The first unbind nulls the holder reference, so any second call fails here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.txtColorSize = null;
        holder.checkboxIV = null;
    }
}
