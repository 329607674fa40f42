/*
 * Binds the market product list layout to MarketProductListFragmentBinding and keeps the root
 * ConstraintLayout in its own field. There are no variables, so the rebind cycle only resets the
 * dirty flags.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;

public class MarketProductListFragmentBindingImpl extends MarketProductListFragmentBinding {

    /**
     * Ids map to slots 1 to 4. Slot 0 is the root, which is why mapBindings is asked for five
     * slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainCategoriesRecyclerView, 1);
        sViewsWithIds.put(R.id.subCategoriesRecyclerView, 2);
        sViewsWithIds.put(R.id.productsRecyclerView, 3);
        sViewsWithIds.put(R.id.fakeProgress, 4);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MarketProductListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Slots are reordered to fit the superclass parameters: 4 is fakeProgress, 1 is main
     * categories, 3 is products and 2 is sub categories. Swapping two of them would give a
     * RecyclerView the wrong role or fail the ProgressBar cast.
     */
    private MarketProductListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding under the dataBinding id, so the binding library can
        // find it from the view. invalidateAll then schedules the first pass.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
