/*
 * Binds a layout made of a text view, a RecyclerView and a ConstraintLayout that holds an image,
 * two text views and a MaterialButton. It passes those views to the base binding and keeps the
 * root layout itself. It has no bound variables: setVariable rejects every id and executeBindings
 * only clears the dirty flag. The rebind that the constructor requests changes no view.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansBold;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansRegular;

public class EmptyCartBinding extends LastProductsListBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // All seven child views are found by id in slots 1 to 7. mapBindings is given 8 slots, and
        // slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_itemcount, 1);
        sViewsWithIds.put(R.id.rv_lastproducts, 2);
        sViewsWithIds.put(R.id.cl_noitem, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.tv_continue_shopping, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * The flag starts at -1, so the binding reports pending work until the constructor sets only
     * bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public EmptyCartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed as in sViewsWithIds; index 0 is the root
    private EmptyCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, starting with slot 3 and ending with slot
        // 1, not in slot order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[2]
                , (TextView_OpenSansBold) bindings[5]
                , (TextView_OpenSansRegular) bindings[6]
                , (MaterialButton) bindings[7]
                , (TextView_OpenSansRegular) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x1 is the only flag, so hasPendingBindings stays true until the first pass clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returning false for every id tells the caller this layout takes no variables.
     */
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
        // No view depends on data, so the pass only clears the flag under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single flag again, and the pass that follows again only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
