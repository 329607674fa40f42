/*
 * Attaches the radio clock item views to RadioClockItemBinding. No variable is bound, so
 * setVariable rejects every id and a rebind only clears mDirtyFlags.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;

public class RadioClockItemBindingImpl extends RadioClockItemBinding {

    /**
     * The view with id radio becomes slot 1 and is passed as radioImage. clockTV is slot 2 and
     * available is slot 3, with the root container in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio, 1);
        sViewsWithIds.put(R.id.clockTV, 2);
        sViewsWithIds.put(R.id.available, 3);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RadioClockItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    /**
     * Slots go in as 3, 2, 0, 1 to fit the superclass parameter order, and the container, which is
     * the root, has its tag cleared.
     */
    private RadioClockItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 0x1 is the only flag, so hasPendingBindings stays true from construction until
     * executeBindings has run once.
     */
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
}
