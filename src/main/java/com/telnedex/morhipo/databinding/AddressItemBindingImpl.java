/*
 * Binds one address row. Its Address fills the two text views and chooses the row background and
 * the radio icon. A click on the row sends the stored position to the view model. Setters store a
 * value, set a dirty bit and request a rebind, and executeBindings clears the bits under a lock
 * and updates only what those bits touch. The click listener is attached in the setup pass, which
 * the constructor and invalidateAll start with bit 0x8.
 */
package com.telnedex.morhipo.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmerel.morhipomarketsdk.model.Address;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel;
import com.telnedex.morhipo.utilities.ext.UiExtensionsKt;

public class AddressItemBindingImpl extends AddressItemBinding implements PositionClickListener.ClickCallback {
    /**
     * Slots 3 to 7 hold the radio, edit and delete views found by id. mapBindings is given 8
     * slots, so every index must stay below 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio, 3);
        sViewsWithIds.put(R.id.editIcon, 4);
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.deleteIcon, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback;
    /**
     * The flags start at -1, so the binding reports pending work until the constructor sets only
     * the setup bit.
     */
    private long mDirtyFlags = -1L;

    public AddressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed as in sViewsWithIds; index 0 is the root
    private AddressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as title and slot 1 as address, which the base class stores as
        // addressText and addressName.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.addressName.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The same listener instance serves the whole row. onPositionClick ignores its id of 1 and
        // reads the bound position instead.
        mCallback = new PositionClickListener(this, 1);
        synchronized (this) {
            // The setup bit 0x8 is part of mask 0xa, so the first pass also draws the row before
            // any address is set: null texts, the default stroke and radio_off.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Bit 0x1 is set, but no mask in executeBindings tests it. A new position draws nothing and is
     * read only when the row is clicked.
     */
    @Override
    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is in mask 0xa, so a new address redraws the texts, the background and the radio
     * icon.
     */
    @Override
    public void setAddress(com.evmerel.morhipomarketsdk.model.Address Address) {
        this.address = Address;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No mask tests bit 0x4, because the view model is read only in onPositionClick.
     */
    @Override
    public void setViewModel(AddressBottomFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * The position is read at click time, so the row reports whatever setPosition last stored.
     */
    @Override
    public final void onPositionClick(int position, android.view.View v) {
        // position
        int Position =
                this.position;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddressBottomFragmentViewModel viewModel = this.viewModel;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks are ignored while no view model is set.
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(v, Position);
        }
    }

    /**
     * For id 20 the value is cast to Integer and unboxed, so a null value throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else if (3 == variableId) {
            setAddress((com.evmerel.morhipomarketsdk.model.Address) variable);
        }
        else if (23 == variableId) {
            setViewModel((AddressBottomFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are taken and cleared under the lock before any view is touched, so a setter that runs
     * during the pass triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = this.address;
        // These defaults stay in place when address is null: not default and both texts null.
        boolean addressIsDefault = false;
        java.lang.String addressAddressText = null;
        java.lang.String addressAddressName = null;

        // The address is read only when mask 0xa matches, that is when the address (0x2) or setup
        // (0x8) bit is set.
        if ((dirtyFlags & 0xaL) != 0) {
            if (address != null) {
                // read address.addressName
                addressAddressName = address.getAddressName();
                // read address.isDefault
                addressIsDefault = address.isDefault();
                // read address.addressText
                addressAddressText = address.getAddressText();
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewGroup itemView = this.rootLayout;
            ImageView radio = this.radioView;
            // the default address gets the selected stroke and a checked radio icon
            Integer backgroundRes = UiExtensionsKt.ifTrueOrNull(addressIsDefault, R.drawable.market_address_item_stroke_selected);
            itemView.setBackgroundResource(backgroundRes != null ? backgroundRes.intValue() : R.drawable.market_address_item_stroke_default);
            Context context = itemView.getContext();
            Integer radioIconRes = UiExtensionsKt.ifTrueOrNull(addressIsDefault, R.drawable.radio_on);
            int radioRes = radioIconRes != null ? radioIconRes.intValue() : R.drawable.radio_off;
            // Context.getDrawable resolves the drawable with the view's context theme.
            radio.setImageDrawable(context.getDrawable(radioRes));
            // When there is no address, both texts are null and the views end up empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressAddressText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressName, addressAddressName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the setup bit alone. Because mask 0xa includes 0x8, the listener is attached again and
     * the texts and icons are redrawn.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): address
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
