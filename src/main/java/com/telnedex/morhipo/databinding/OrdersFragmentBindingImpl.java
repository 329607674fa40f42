/*
 * Turns title, subtitle and orderCount into text and visibility for the orders screen. Each setter
 * stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and updates only the views whose inputs changed. Bit
 * 0x1 is title, 0x2 is orderCount, 0x4 is subtitle and 0x8 is a full refresh, and each mask joins
 * the input bits a view depends on with 0x8. orderCount decides whether the list, the empty state
 * and the count label show, and together with title it decides the details group.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;

public class OrdersFragmentBindingImpl extends OrdersFragmentBinding {

    /**
     * Slots 6 to 12 are found by view id. Slots 1 to 5 have no entry here, and slot 0 is the root,
     * which gives thirteen slots in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyStateView, 6);
        sViewsWithIds.put(R.id.topBg, 7);
        sViewsWithIds.put(R.id.upDownArrow, 8);
        sViewsWithIds.put(R.id.changeHistoryButton, 9);
        sViewsWithIds.put(R.id.notificationBg, 10);
        sViewsWithIds.put(R.id.notificationIcon, 11);
        sViewsWithIds.put(R.id.notificationBottom, 12);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OrdersFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private OrdersFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Tags are cleared on slots 0 to 5, while the id-mapped views in slots 6 to 12 keep
        // theirs.
        this.subtitleTV.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsGroup.setTag(null);
        this.titleTV.setTag(null);
        this.orderCountTV.setTag(null);
        this.ordersRecyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x8, and every mask in executeBindings includes 0x8, so
                // the first pass writes all bound views.
                mDirtyFlags = 0x8L;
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
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setOrderCount(int OrderCount) {
        this.orderCount = OrderCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setSubtitle((String) variable);
        }
        else if (17 == variableId) {
            setTitle((String) variable);
        }
        else if (19 == variableId) {
            setOrderCount((Integer) variable);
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

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once, so all the conditions in this pass use one snapshot of title,
        // orderCount and subtitle.
        java.lang.String title = this.title;
        int orderCount = this.orderCount;
        java.lang.String subtitle = this.subtitle;
        boolean orderCountPositiveAndTitleNotNull = true;
        int ordersRecyclerViewVisibility;
        int emptyStateViewVisibility;
        int orderCountTVVisibility;
        boolean orderCountPositive;
        java.lang.String orderCountText;

        // Bits from 0x10 to 0x2000 are set only on the local copy, to record which branch each
        // condition took. They are never stored back into mDirtyFlags.
        if ((dirtyFlags & 0xbL) != 0) {
            long orderCountDirty = dirtyFlags & 0xaL;
            // When only title changed, the count values stay at their defaults and are not
            // applied, because the 0xa block below is skipped.
            if (orderCountDirty != 0) {
                // read orderCount >= 0
                boolean orderCountNotNegative = (orderCount) >= (0);
                // read orderCount == 0
                boolean orderCountZero = (orderCount) == (0);
                // The count is passed as the format argument of the orderCount string resource. It
                // is formatted even for a negative count, whose label is then hidden.
                orderCountText = this.orderCountTV.getResources().getString(R.string.orderCount, java.lang.Integer.valueOf(orderCount));
                if (orderCountDirty != 0) {
                    if (orderCountNotNegative) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0) {
                    if (orderCountZero) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read orderCount >= 0 ? View.VISIBLE : View.GONE
                orderCountTVVisibility = ((orderCountNotNegative) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read orderCount == 0 ? View.VISIBLE : View.GONE
                emptyStateViewVisibility = ((orderCountZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                orderCountTVVisibility = 0;
                emptyStateViewVisibility = 0;
                orderCountText = null;
            }
            // read orderCount > 0
            orderCountPositive = (orderCount) > (0);
            if ((dirtyFlags & 0xaL) != 0) {
                if (orderCountPositive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Bit 0x800 records orderCount > 0 whenever title or count changed. The check after
            // this block needs it before title is read.
            if ((dirtyFlags & 0xbL) != 0) {
                if (orderCountPositive) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: orderCount 0 shows the count label and the empty state and hides the list.
            // A count of 3 shows the label and the list and hides the empty state. A count of -1
            // hides all three.
            if ((dirtyFlags & 0xaL) != 0) {
                // read orderCount > 0 ? View.VISIBLE : View.GONE
                ordersRecyclerViewVisibility = ((orderCountPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                ordersRecyclerViewVisibility = 0;
            }
        }
        else {
            // Only subtitle changed, so no visibility is applied and these defaults never reach a
            // view.
            orderCountText = null;
            orderCountPositive = false;
            orderCountTVVisibility = 0;
            emptyStateViewVisibility = 0;
            ordersRecyclerViewVisibility = 0;
        }
        // title != null is only evaluated when orderCount > 0 (flag 0x800)
        if ((dirtyFlags & 0x800L) == 0 || title == null) {
            orderCountPositiveAndTitleNotNull = false;
        }
        // detailsGroup shows only when orderCount > 0 and title is non-null. For example, a count
        // of 2 with a null title keeps it GONE.
        long detailsGroupDirty = dirtyFlags & 0xbL;
        int detailsGroupVisibility;
        if (detailsGroupDirty != 0) {
            // read orderCount > 0 ? title != null : false
            if (!orderCountPositive) {
                orderCountPositiveAndTitleNotNull = false;
            }
            if (detailsGroupDirty != 0) {
                if (orderCountPositiveAndTitleNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            detailsGroupVisibility = ((orderCountPositiveAndTitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        else {
            detailsGroupVisibility = 0;
        }
        // Each write block uses the same mask as the values it reads, so a view is touched only
        // when one of its inputs or the full refresh bit is set.
        if ((dirtyFlags & 0xaL) != 0) {
            this.emptyStateView.setVisibility(emptyStateViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCountTV, orderCountText);
            this.orderCountTV.setVisibility(orderCountTVVisibility);
            this.ordersRecyclerView.setVisibility(ordersRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTV, subtitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.detailsGroup.setVisibility(detailsGroupVisibility);
        }
        // Title text is written whenever title or a full refresh is dirty, whatever orderCount is.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, title);
        }
    }
}
