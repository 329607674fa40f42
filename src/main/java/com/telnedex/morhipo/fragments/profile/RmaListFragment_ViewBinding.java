/*
 * Fills the six view fields of RmaListFragment from its inflated layout and clears them again on
 * unbind. Each lookup goes through ButterKnife's Utils, which throws an exception naming the field
 * when the id is missing or the view has another type. The layout ids and these fields therefore
 * have to stay in step.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;

public class RmaListFragment_ViewBinding implements Unbinder {

    /**
     * Kept only until unbind, which sets it to null.
     */
    private RmaListFragment target;

    public RmaListFragment_ViewBinding(RmaListFragment target, View view) {
        this.target = target;
        target.returnsContainerRV = Utils.castView(Utils.findRequiredView(view, R.id.returnsContainerRV, "field 'returnsContainerRV'"), R.id.returnsContainerRV, "field 'returnsContainerRV'", RecyclerView.class);
        target.orderCodeTV = Utils.castView(Utils.findRequiredView(view, R.id.orderCodeTV, "field 'orderCodeTV'"), R.id.orderCodeTV, "field 'orderCodeTV'", TextView.class);
        target.variableDeliveryDateTV = Utils.castView(Utils.findRequiredView(view, R.id.variableDeliveryDateTV, "field 'variableDeliveryDateTV'"), R.id.variableDeliveryDateTV, "field 'variableDeliveryDateTV'", TextView.class);
        target.ll_returnto_orders = Utils.castView(Utils.findRequiredView(view, R.id.ll_returnto_orders, "field 'll_returnto_orders'"), R.id.ll_returnto_orders, "field 'll_returnto_orders'", MaterialButton.class);
        target.ll_easy_return = Utils.castView(Utils.findRequiredView(view, R.id.ll_easy_return, "field 'll_easy_return'"), R.id.ll_easy_return, "field 'll_easy_return'", MaterialButton.class);
        target.tv_return_conditions = Utils.castView(Utils.findRequiredView(view, R.id.tv_return_conditions, "field 'tv_return_conditions'"), R.id.tv_return_conditions, "field 'tv_return_conditions'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears the bound view fields so the destroyed view hierarchy can be released.
        RmaListFragment target = this.target;
        // A null target means unbind already ran, so a second call returns without touching the
        // fragment.
        if (target == null) return;
        this.target = null;

        target.returnsContainerRV = null;
        target.orderCodeTV = null;
        target.variableDeliveryDateTV = null;
        target.ll_returnto_orders = null;
        target.ll_easy_return = null;
        target.tv_return_conditions = null;
    }

}
