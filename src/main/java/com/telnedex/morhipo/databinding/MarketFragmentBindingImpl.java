/*
 * Implements the market screen binding. Each setter stores its variable, sets one bit in
 * mDirtyFlags and asks for a rebind, and executeBindings later applies only the view updates whose
 * bits are set. The bits are 0x1 loading, 0x2 mode, 0x4 address, 0x8 viewModel and 0x10 for the
 * one-time setup of click listeners. The class is also the callback target of five
 * PositionClickListener objects, whose ids 1 to 5 reach the current view model through
 * onPositionClick. mDirtyFlags is read and written only under the instance lock, so bits set on
 * different threads are not lost.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.evmerel.morhipomarketsdk.model.Address;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.ui.market.MarketFragmentViewModel;

public class MarketFragmentBindingImpl extends MarketFragmentBinding implements com.telnedex.morhipo.listeners.click.PositionClickListener.ClickCallback {

    /**
     * Maps layout ids to their slot in the bindings array for views that have no binding
     * expression, which fill slots 11 to 20. Views 0 to 10 are found through binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGuideline, 11);
        sViewsWithIds.put(R.id.marketLogo, 12);
        sViewsWithIds.put(R.id.addressText, 13);
        sViewsWithIds.put(R.id.addressArrow, 14);
        sViewsWithIds.put(R.id.searchBg, 15);
        sViewsWithIds.put(R.id.searchIcon, 16);
        sViewsWithIds.put(R.id.headerBottom, 17);
        sViewsWithIds.put(R.id.fragmentView, 18);
        sViewsWithIds.put(R.id.snackBarLayout, 19);
        sViewsWithIds.put(R.id.profileNotificationBadge, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // click callbacks
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public MarketFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 21 is the size of the bindings array, one slot for each index 0 to 20 read in the next
        // constructor.
        this(component, root, mapBindings(component, root, 21, null, sViewsWithIds));
    }
    /**
     * The slot order in bindings does not follow the argument order: for example, slot 2 is
     * clAppBar and slot 14 is addressArrow. Each cast must match the view type in its slot.
     */
    private MarketFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[14]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (View) bindings[10]
            , (FragmentContainerView) bindings[18]
            , (View) bindings[17]
            , (Group) bindings[1]
            , (Guideline) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (View) bindings[15]
            , (EditText) bindings[9]
            , (Group) bindings[6]
            , (ImageView) bindings[16]
            , (CoordinatorLayout) bindings[19]
            , (TextView) bindings[20]
            );
        // Clears the binding tags that mapBindings used to locate these views; setRootTag then
        // marks the root so the binding can be looked up from its view.
        this.actionIcon.setTag(null);
        this.addressNameText.setTag(null);
        this.addressTextClickBox.setTag(null);
        this.clAppBar.setTag(null);
        this.clMarketMode.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.marketBtnText.setTag(null);
        this.navIcon.setTag(null);
        this.progressBar.setTag(null);
        this.searchEditText.setTag(null);
        this.searchGroup.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback4 = new com.telnedex.morhipo.listeners.click.PositionClickListener(this, 4);
        // Each listener carries its id so onPositionClick can tell the source apart.
        // executeBindings attaches 1 to clAppBar, 2 to actionIcon, 3 to navIcon, 4 to
        // marketBtnText and 5 to addressTextClickBox.
        this.mCallback2 = new com.telnedex.morhipo.listeners.click.PositionClickListener(this, 2);
        this.mCallback5 = new com.telnedex.morhipo.listeners.click.PositionClickListener(this, 5);
        this.mCallback3 = new com.telnedex.morhipo.listeners.click.PositionClickListener(this, 3);
        this.mCallback1 = new com.telnedex.morhipo.listeners.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is stored, but every mask tested in executeBindings includes 0x10, so
                // the next pass still recomputes all views. Assigning the value, rather than
                // OR-ing it in, replaces any pending bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings, which resets
            // the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the ones passed to notifyPropertyChanged by the setters
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave every field unchanged and return false, so the caller can tell that
        // this layout has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setAddress((Address) variable);
        }
        else if (11 == variableId) {
            // Casting an Object to int unboxes an Integer; a null argument or one that is not an
            // Integer throws here.
            setMode((int) variable);
        }
        else if (4 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setViewModel((MarketFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable Address address) {
        this.mAddress = address;
        synchronized(this) {
            // OR-ing keeps bits from other setters that have not been applied yet.
            mDirtyFlags |= 0x4L;
        }
        // Fires the same id that setVariable accepts, then schedules executeBindings instead of
        // touching views directly.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MarketFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void onPositionClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelNotNull = false;
        // Reading the field once keeps a concurrent setViewModel(null) from landing between the
        // null check and the call.
        MarketFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);
        // Every id from 1 to 5 passes the clicked view to onNavClick, so all five views behave the
        // same here; any other id does nothing.
        switch(sourceId) {
            case 1: {
                if (viewModelNotNull) {
                    viewModel.onNavClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (viewModelNotNull) {
                    viewModel.onNavClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (viewModelNotNull) {
                    viewModel.onNavClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (viewModelNotNull) {
                    viewModel.onNavClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                if (viewModelNotNull) {
                    viewModel.onNavClick(callbackArg_0);
                }
                break;
            }
        }
    }

    /**
     * There are no observed fields (the local field count is 0), so no field change ever triggers
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during the
        // updates below sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // loading
        java.lang.Boolean loading = mLoading;
        // mode
        int mode = mMode;
        // address
        Address marker = mAddress;
        // marker.addressName
        java.lang.String markerAddressName = null;
        // loading == null
        boolean loadingJavaLangObjectNull = false;
        // loading, false when null
        boolean loadingValue = false;
        // progressVisibility
        int progressVisibility = 0;
        // clMarketModeVisibility
        int clMarketModeVisibility = 0;
        // actionIconVisibility
        int actionIconVisibility = 0;
        // searchGroupVisibility
        int searchGroupVisibility = 0;
        // mode  == 0
        boolean modeEq0 = false;
        // mode  == 1
        boolean modeEq1 = false;
        // mode  == 2
        boolean modeEq2 = false;

        // Runs when loading changed or on a setup pass. For example, a null loading value gives
        // loadingValue false and progressVisibility GONE, while Boolean.TRUE gives VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
                loadingJavaLangObjectNull = (loading) == (null);
                loadingValue = loadingJavaLangObjectNull ? false : loading.booleanValue();
                // progressVisibility
                progressVisibility = ((loadingValue) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: mode 1 gives clMarketMode GONE, actionIcon VISIBLE and searchGroup VISIBLE;
        // mode 2 gives GONE for all three.
        if ((dirtyFlags & 0x12L) != 0) {
                modeEq2 = (mode) == (2);
                modeEq0 = (mode) == (0);
                modeEq1 = (mode) == (1);
                // clMarketModeVisibility
                clMarketModeVisibility = ((modeEq0) ? (View.VISIBLE) : (View.GONE));
                // actionIconVisibility
                actionIconVisibility = ((modeEq1) ? (View.VISIBLE) : (View.GONE));
                // searchGroupVisibility
                searchGroupVisibility = ((modeEq2) ? (View.GONE) : (View.VISIBLE));
        }
        // A null address leaves markerAddressName null, and that null is still written to
        // addressNameText below.
        if ((dirtyFlags & 0x14L) != 0) {
                if (marker != null) {
                    // read marker.addressName
                    markerAddressName = marker.getAddressName();
                }
        }

        // Listeners and the focus helper are attached only on the setup bit, which is set once per
        // invalidateAll and not on each variable change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clAppBar.setOnClickListener(mCallback1);
            this.addressTextClickBox.setOnClickListener(mCallback5);
            this.navIcon.setOnClickListener(mCallback3);
            this.marketBtnText.setOnClickListener(mCallback4);
            this.actionIcon.setOnClickListener(mCallback2);
            com.telnedex.morhipo.ui.market.FocusVisibilityKt.bindFocusVisibility(this.searchEditText, this.addressTextClickBox);
        }
        // Views are written only after all values are computed, and each write uses the same mask
        // as its computation, so views whose variables did not change keep their current state.
        if ((dirtyFlags & 0x11L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressNameText, markerAddressName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.clMarketMode.setVisibility(clMarketModeVisibility);
            this.actionIcon.setVisibility(actionIconVisibility);
            this.searchGroup.setVisibility(searchGroupVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): mode
        flag 2 (0x4L): address
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
