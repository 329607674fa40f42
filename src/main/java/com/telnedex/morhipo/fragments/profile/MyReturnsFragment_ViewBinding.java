/*
 * Fills MyReturnsFragment's five view fields from its root view. Each lookup fails when its ID is
 * missing or the view has a different type, and emptyStateView comes from the emptyReturnFL view.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;

public class MyReturnsFragment_ViewBinding implements Unbinder {
    /**
     * All lookups run in the constructor, so the fields are set as soon as the binding is created.
     */
    public MyReturnsFragment_ViewBinding(MyReturnsFragment fragment, View view) {
        fragment.refundRV = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.refundRV, "field 'refundRV'"), R.id.refundRV, "field 'refundRV'", RecyclerView.class);
        fragment.emptyStateView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.emptyReturnFL, "field 'emptyStateView'"), R.id.emptyReturnFL, "field 'emptyStateView'", EmptyStateView.class);
        fragment.sortButtonLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.sortButtonLL, "field 'sortButtonLL'"), R.id.sortButtonLL, "field 'sortButtonLL'", LinearLayout.class);
        fragment.txtreturnType = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtreturnType, "field 'txtreturnType'"), R.id.txtreturnType, "field 'txtreturnType'", TextView.class);
        fragment.txtreturnNo = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.txtreturnNo, "field 'txtreturnNo'"), R.id.txtreturnNo, "field 'txtreturnNo'", TextView.class);
    }

    /**
     * Does nothing: no fragment reference is kept, and the bound fields keep their views after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
