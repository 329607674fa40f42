/*
 * Declares the view handles and bound variables for one row of an address list: a root layout, a
 * radio image, two text views, the row's Address, its position and the view model.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evmerel.morhipomarketsdk.model.Address;
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel;

abstract public class AddressItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView addressText;
    public final ImageView radioView;
    public final TextView addressName;
    protected Address address;
    protected int position;
    protected AddressBottomFragmentViewModel viewModel;

    /**
     * Of the view arguments, only rootLayout, radioView, title and address are kept. title is
     * stored as addressText and address as addressName.
     */
    protected AddressItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 ConstraintLayout rootLayout, TextView delete, ImageView deleteIcon, TextView edit, ImageView editIcon, TextView title,
                                 ImageView radioView, TextView address) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.addressText = title;
        this.radioView = radioView;
        this.addressName = address;
    }

    public abstract void setPosition(int position);

    public abstract void setViewModel(AddressBottomFragmentViewModel viewModel);

    public abstract void setAddress(Address address);

}
