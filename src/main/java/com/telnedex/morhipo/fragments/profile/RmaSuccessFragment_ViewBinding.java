/*
 * Binds seven view fields of RmaSuccessFragment and connects two buttons to its handlers.
 * ll_continue_shopping calls onContinueShoppingPressed and ll_returnto_orders calls
 * onReturnToOrdersPressed. Each goes through ButterKnife's DebouncingOnClickListener, which turns
 * off a shared enabled flag on a click and turns it back on in a main-thread post. Taps on any
 * debounced button before that post runs are ignored. Required-view lookups throw when an id is
 * missing from the layout or the view has another type. The constructor keeps no field pointing to
 * the fragment; only the two listeners capture it.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class RmaSuccessFragment_ViewBinding implements Unbinder {

    public RmaSuccessFragment_ViewBinding(final RmaSuccessFragment target, View source) {
        target.returnsContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.returnsContainerLL, "field 'returnsContainerLL'"), R.id.returnsContainerLL, "field 'returnsContainerLL'", LinearLayout.class);
        target.txtReturnCode = Utils.castView(Utils.findRequiredView(source, R.id.txtReturnCode, "field 'txtReturnCode'"), R.id.txtReturnCode, "field 'txtReturnCode'", TextView.class);
        target.tv_rma_cargo_name = Utils.castView(Utils.findRequiredView(source, R.id.tv_rma_cargo_name, "field 'tv_rma_cargo_name'"), R.id.tv_rma_cargo_name, "field 'tv_rma_cargo_name'", TextView.class);
        target.iv_rma_cargo = Utils.castView(Utils.findRequiredView(source, R.id.iv_rma_cargo, "field 'iv_rma_cargo'"), R.id.iv_rma_cargo, "field 'iv_rma_cargo'", ImageView.class);
        target.rma_steps_one = Utils.castView(Utils.findRequiredView(source, R.id.rma_steps_one, "field 'rma_steps_one'"), R.id.rma_steps_one, "field 'rma_steps_one'", TextView.class);
        target.rma_steps_cargo = Utils.castView(Utils.findRequiredView(source, R.id.rma_steps_cargo, "field 'rma_steps_cargo'"), R.id.rma_steps_cargo, "field 'rma_steps_cargo'", TextView.class);
        target.rma_warning = Utils.castView(Utils.findRequiredView(source, R.id.rma_warning, "field 'rma_warning'"), R.id.rma_warning, "field 'rma_warning'", TextView.class);
        // The anonymous listeners capture target, which is why the parameter is declared final.
        Utils.findRequiredView(source, R.id.ll_continue_shopping, "method 'onContinueShoppingPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueShoppingPressed();
            }
        });
        Utils.findRequiredView(source, R.id.ll_returnto_orders, "method 'onReturnToOrdersPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnToOrdersPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }

}
