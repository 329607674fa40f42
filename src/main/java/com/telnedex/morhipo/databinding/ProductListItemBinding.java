/*
 * Concrete binding for the product list item that only locates its views: the root comes from slot
 * 0, and the image and two texts are found by id. No variable or expression is bound. Its single
 * dirty bit only makes hasPendingBindings report a pass until executeBindings clears it.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansBold;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansRegular;

public class ProductListItemBinding extends ProductListItemBaseBinding {

    /**
     * The three child views are found by id rather than by binding tag, so only the root needs its
     * tag cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_productimage, 1);
        sViewsWithIds.put(R.id.tv_brandname, 2);
        sViewsWithIds.put(R.id.tv_productname, 3);
    }
    private long dirtyFlags = -1L;

    public ProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ProductListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView_OpenSansBold) bindings[2]
            , (TextView_OpenSansRegular) bindings[3]
        );
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Marks one pending pass; executeBindings has nothing to draw and simply clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass, and after it hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the pending bit again so the next pass runs, even though that pass writes
                // nothing.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
