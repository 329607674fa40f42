/*
 * Wires the day item views to DayItemBinding with no bound variables, so a rebind only clears the
 * dirty flags and never writes to a view.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;

public class DayItemBindingImpl extends DayItemBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so with
     * three slots dayStrTV lands in slot 1 and dayNameTV in slot 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayStrTV, 1);
        sViewsWithIds.put(R.id.dayNameTV, 2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DayItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    /**
     * Slot 0 goes in as container, and slots 2 and 1 go in as dayNameTV and dayStrTV, which
     * follows the superclass parameter order rather than the slot order.
     */
    private DayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound here, so clearing the flags is the whole pass, and it is what makes
     * hasPendingBindings return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
