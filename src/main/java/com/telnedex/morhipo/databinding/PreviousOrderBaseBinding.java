/*
 * Abstract binding for a previous-order row that keeps the bound order and four of its text views;
 * PreviousOrderBinding does the view lookup and the drawing. The two title views are accepted by
 * the constructor but not stored.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.data.models.PreviousOrder;

public abstract class PreviousOrderBaseBinding extends ViewDataBinding {

	// variables
	protected PreviousOrder mPreviousOrder;

	// views
    public final TextView orderDateText;
    public final TextView stateText;
    public final TextView changeMessageText;
    public final TextView totalPriceText;

    protected PreviousOrderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView orderCodeTitle
        , TextView orderDateText
        , TextView stateText
        , TextView changeMessageText
        , TextView totalPriceText
        , TextView totalTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderDateText = orderDateText;
        this.stateText = stateText;
        this.changeMessageText = changeMessageText;
        this.totalPriceText = totalPriceText;
    }

	/**
	 * PreviousOrderBinding stores the order, sets its dirty bit and requests a rebind.
	 */
	public abstract void setPreviousOrder(PreviousOrder PreviousOrder);
}
