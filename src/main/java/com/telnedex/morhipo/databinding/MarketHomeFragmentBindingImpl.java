/*
 * Implements the home screen binding, in which the RecyclerView is the layout root and slot 0 of
 * the bindings array. There are no variables or listeners, so setVariable reports success for any
 * id and executeBindings only clears the single setup flag. hasPendingBindings is true only
 * between invalidateAll and the next pass.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class MarketHomeFragmentBindingImpl extends MarketHomeFragmentBinding  {

    public MarketHomeFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot and no id map are enough because the only bound view is the root.
        this(component, root, mapBindings(component, root, 1, null, null));
    }
    private MarketHomeFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, so a caller cannot tell that this layout has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
