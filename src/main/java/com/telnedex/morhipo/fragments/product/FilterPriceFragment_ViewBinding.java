/*
 * Connects FilterPriceFragment's views to its fields and routes done-button taps to
 * doneButtonPressed; unbind later nulls those fields and removes the click listener. The
 * constructor must run on the inflated view before the fragment touches any bound view.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.telnedex.morhipo.R;

public class FilterPriceFragment_ViewBinding implements Unbinder {
    private FilterPriceFragment target;
    private View doneButtonView;

    public FilterPriceFragment_ViewBinding(final FilterPriceFragment target, View view) {
        this.target = target;

        target.priceRangeBar = Utils.findRequiredViewAsType(view, R.id.priceRangeBar, "field 'priceRangeBar'", RangeBar.class);
        target.txtMinPrice = Utils.findRequiredViewAsType(view, R.id.txtMinimumPrice, "field 'txtMinPrice'", TextView.class);
        target.txtMaxPrice = Utils.findRequiredViewAsType(view, R.id.txtMaximumPrice, "field 'txtMaxPrice'", TextView.class);
        // A single lookup serves both the field and the click handler, and it is kept so unbind
        // can detach the listener.
        View view2 = Utils.findRequiredView(view, R.id.doneButton, "field 'doneButton' and method 'doneButtonPressed'");
        target.doneButton = Utils.castView(view2, R.id.doneButton, "field 'doneButton'", TextView.class);
        doneButtonView = view2;
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst calls
        // doneButtonPressed once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doneButtonPressed();
            }
        });
    }

    @Override
    public void unbind() {
        FilterPriceFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceRangeBar = null;
        target.txtMinPrice = null;
        target.txtMaxPrice = null;
        target.doneButton = null;

        // Clearing the listener stops the view from keeping the fragment reachable after
        // unbinding.
        doneButtonView.setOnClickListener(null);
        doneButtonView = null;
    }
}
