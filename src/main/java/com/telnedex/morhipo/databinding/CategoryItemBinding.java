/*
 * Binds a category to one text view. executeBindings writes the category's name and a color chosen
 * by its selected flag, and a click on the view reports the bound position to the view model. Each
 * setter records which input changed as a bit in dirtyFlags and asks for a rebind. executeBindings
 * takes and clears those bits under the lock and re-runs only the parts that depend on them.
 * Position and view model are read only at click time, so changing them alone redraws nothing.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evmerel.morhipomarketsdk.model.Category;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel;

public class CategoryItemBinding extends MarketCategoryTextBinding implements PositionClickListener.ClickCallback {

    /**
     * Bits are 0x1 category, 0x2 position, 0x4 view model and 0x8 full invalidation, which also
     * attaches the click listener. The constructor replaces the initial all-ones value with 0x8.
     */
    private long dirtyFlags = -1L;
    // listeners
    private final View.OnClickListener clickListener;

    public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot returns the single tagged view at index 0, which is cast to
        // TextView and handed up as the label.
        super(bindingComponent, root, 0, (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Clears the binding tag left on the view once it has been found.
        this.label.setTag(null);
        // Storing the binding under R.id.dataBinding lets the root view be mapped back to this
        // binding.
        root.setTag(R.id.dataBinding, this);

        // The id 1 comes back as sourceId in onPositionClick. This binding has only one
        // listener, so the id is never checked.
        this.clickListener = new PositionClickListener(this, 1);
        // Only the invalidate bit is set. Because mask 0x9 includes 0x8, the first pass both draws
        // the category and attaches the listener.
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    public void setViewModel(MarketProductListFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setCategory(Category Category) {
        this.category = Category;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        // position
        int positionInt1 = this.position;
        // viewModel
        MarketProductListFragmentViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is dropped. Because the position is read at click time, a
        // click after setPosition uses the new value even before a rebind runs.
        if (viewModelJavaLangObjectNull) {
            viewModel.onCategorySelected(positionInt1, 2);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id it does not handle, so the caller can tell nothing was set. For
        // id 20 the value is unboxed to int, so a null value throws NullPointerException.
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((MarketProductListFragmentViewModel) variable);
        }
        else if (5 == variableId) {
            setCategory((Category) variable);
        }
        else if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered that could report
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        Category category = this.category;
        String categoryName = null;
        int labelColorCategorySelectedInt0White30Int1Black = 0;
        boolean categorySelected = false;

        // Mask 0x9 is the category bit or full invalidation; position or view model bits alone
        // skip this block. For example, setPosition alone gives 0x2, and nothing is redrawn.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null category the name stays null and selected stays false, so the label is
            // cleared and drawn in black_30.
            if(category != null) {
                // read category.selected
                categorySelected = category.getSelected();
                // read category.name
                categoryName = category.getName();
            }
            // Bits 0x20 and 0x10 record which branch of selected was taken; they exist only in
            // this local copy.
            if((dirtyFlags & 0x9L) != 0) {
                if(categorySelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read category.selected ? @color/white : @color/black_30
            labelColorCategorySelectedInt0White30Int1Black = getColorFromResource(label, categorySelected ? R.color.white : R.color.black_30);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.label.setTextColor(labelColorCategorySelectedInt0White30Int1Black);
            TextViewBindingAdapter.setText(this.label, categoryName);
        }
        // The listener instance never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.label.setOnClickListener(clickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the invalidate bit alone, which redraws the category and reattaches
                // the listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
