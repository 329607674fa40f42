/*
 * Connects the address bottom sheet layout to its view model and to the city, county and district
 * lists. The constructor takes the views from the array that ViewDataBinding.mapBindings builds
 * and creates four click listeners. It then sets the one-time setup flag and requests a first
 * rebind. Each setter records its value, sets one bit in mDirtyFlags and requests another rebind.
 * executeBindings takes and clears those bits under the lock and reapplies only the views whose
 * inputs changed, while clicks come back through onPositionClick to the view model.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.fragments.base.BasicModel;
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel;
import com.telnedex.morhipo.ui.market.address.view.AddressBindings;

import java.util.List;

public class AddressBottomSheetBindingImpl extends AddressBottomSheetBinding implements PositionClickListener.ClickCallback {
    /**
     * Gives view ids their slots in the bindings array; mapBindings is given 26 slots, so every
     * index here must stay below 26.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 16 is later handed to the base constructor as the divider field, and slot 17 is
        // handed over as its title argument.
        sViewsWithIds.put(R.id.fakeFocusable, 16);
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(R.id.addressTitle, 18);
        sViewsWithIds.put(R.id.name, 19);
        sViewsWithIds.put(R.id.surname, 20);
        sViewsWithIds.put(R.id.addressDetail, 21);
        sViewsWithIds.put(R.id.city, 22);
        sViewsWithIds.put(R.id.county, 23);
        sViewsWithIds.put(R.id.district, 24);
        sViewsWithIds.put(R.id.phone, 25);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener wraps this binding with a fixed id that onPositionClick switches on: 4 is the
     * close button, 1 the city container, 2 the county container and 3 the district container.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The flags start at -1, with all bits set, so the binding reports pending work until the
     * constructor narrows them to the setup bit.
     */
    private long mDirtyFlags = -1L;

    public AddressBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 26 must cover the highest slot in use, which is 25 for phone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed as in sViewsWithIds; index 0 is the root
    private AddressBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 15 becomes closeButton. The argument order must follow the base constructor, not
        // the slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[15]
                , (TextInputEditText) bindings[21]
                , (TextInputLayout) bindings[4]
                , (TextInputEditText) bindings[18]
                , (TextInputLayout) bindings[1]
                , (TextInputEditText) bindings[22]
                , (RelativeLayout) bindings[7]
                , (TextInputLayout) bindings[6]
                , (AppCompatSpinner) bindings[5]
                , (TextInputEditText) bindings[23]
                , (RelativeLayout) bindings[10]
                , (TextInputLayout) bindings[9]
                , (AppCompatSpinner) bindings[8]
                , (TextInputEditText) bindings[24]
                , (RelativeLayout) bindings[13]
                , (TextInputLayout) bindings[12]
                , (AppCompatSpinner) bindings[11]
                , (View) bindings[16]
                , (TextInputEditText) bindings[19]
                , (TextInputLayout) bindings[2]
                , (TextInputEditText) bindings[25]
                , (TextInputLayout) bindings[14]
                , (TextInputEditText) bindings[20]
                , (TextInputLayout) bindings[3]
                , (TextView) bindings[17]
                );
        // Clears the layout tags on views that are now held in fields.
        this.closeButton.setTag(null);
        this.addressDetailLayout.setTag(null);
        this.addressTitleLayout.setTag(null);
        this.cityContainer.setTag(null);
        this.cityLayout.setTag(null);
        this.citySpinner.setTag(null);
        this.countyContainer.setTag(null);
        this.countyLayout.setTag(null);
        this.countySpinner.setTag(null);
        this.districtContainer.setTag(null);
        this.districtLayout.setTag(null);
        this.districtSpinner.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.surnameLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found again
        // from the root.
        root.setTag(R.id.dataBinding, this);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        // 0x10 is the setup bit from the flag map. The lock is the same monitor that
        // executeBindings uses to read and clear the flags.
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // The first pass runs the setup block: listeners and validation are attached. The three
        // spinners are also set up, because every spinner mask contains 0x10.
        requestRebind();
    }

    /**
     * All four branches make the same call, viewModel.onClick(v, 0). Only the view passed along
     * differs between the close button and the three containers.
     */
    @Override
    public final void onPositionClick(int position, android.view.View v) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddressBottomFragmentViewModel viewModel = this.viewModel;



        switch(position) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click is dropped when setViewModel has not been called or was given null.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(v, 0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(v, 0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(v, 0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClick(v, 0);
                }
                break;
            }
        }
    }

    /**
     * The ids 6, 9, 7 and 1 are the same ids the setters pass to notifyPropertyChanged. Any other
     * id returns false to tell the caller this layout has no such variable. A known id with a
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setCities((List<BasicModel>) variable);
        }
        else if (9 == variableId) {
            setDistricts((List<BasicModel>) variable);
        }
        else if (7 == variableId) {
            setCounties((List<BasicModel>) variable);
        }
        else if (1 == variableId) {
            setViewModel((AddressBottomFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: setCities sets bit 0x1. executeBindings tests the mask 0x19 (0x1, 0x8 and 0x10), so
     * only the city spinner is set up again, not county or district.
     */
    @Override
    public void setCities(List<BasicModel> Cities) {
        this.cities = Cities;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Each setter only ORs in a bit, so several setters called before a pass are applied
        // together when executeBindings clears them.
        super.requestRebind();
    }
    /**
     * Districts use bit 0x2, which only the district spinner's mask 0x1a contains.
     */
    @Override
    public void setDistricts(List<BasicModel> Districts) {
        this.districts = Districts;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Counties use bit 0x4, which only the county spinner's mask 0x1c contains.
     */
    @Override
    public void setCounties(List<BasicModel> Counties) {
        this.counties = Counties;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in all three spinner masks, so a new view model sets up every spinner again.
     */
    @Override
    public void setViewModel(AddressBottomFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are copied and reset inside the lock before any view work. A setter that runs during
     * the pass sets a fresh bit and gets another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every spinner in this pass sees the same values.
        List<BasicModel> cities = this.cities;
        List<BasicModel> districts = this.districts;
        List<BasicModel> counties = this.counties;
        AddressBottomFragmentViewModel viewModel = this.viewModel;

        // Only the constructor and invalidateAll set 0x10, so listeners and validators are
        // attached on the first pass and again after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeButton.setOnClickListener(mCallback4);
            AddressBindings.setupValidation(this.addressDetailLayout, this.addressDetail, "address", java.lang.Boolean.valueOf(true));
            AddressBindings.setupValidation(this.addressTitleLayout, this.addressTitle, "addressTitle", java.lang.Boolean.valueOf(true));
            this.cityContainer.setOnClickListener(mCallback1);
            // The city, county and district fields pass null as the string argument, while the
            // other fields each pass their own string.
            AddressBindings.setupValidation(this.cityLayout, this.city, null, java.lang.Boolean.valueOf(true));
            this.countyContainer.setOnClickListener(mCallback2);
            AddressBindings.setupValidation(this.countyLayout, this.county, null, java.lang.Boolean.valueOf(true));
            this.districtContainer.setOnClickListener(mCallback3);
            AddressBindings.setupValidation(this.districtLayout, this.district, null, java.lang.Boolean.valueOf(true));
            AddressBindings.setupValidation(this.nameLayout, this.name, "name", java.lang.Boolean.valueOf(true));
            AddressBindings.setupValidation(this.phoneLayout, this.phone, "phone", java.lang.Boolean.valueOf(true));
            AddressBindings.setupValidation(this.surnameLayout, this.surname, "lastName", java.lang.Boolean.valueOf(true));
        }
        // 0x19 is cities 0x1, viewModel 0x8 and setup 0x10 combined.
        if ((dirtyFlags & 0x19L) != 0) {
            AddressBindings.setupSpinner(this.citySpinner, cities, viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            AddressBindings.setupSpinner(this.countySpinner, counties, viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            AddressBindings.setupSpinner(this.districtSpinner, districts, viewModel);
        }
    }

    /**
     * Returns true while any bit is set, including the setup bit from the constructor or from
     * invalidateAll.
     */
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
            // Assigns the setup bit instead of OR-ing it in, yet every spinner is still set up
            // again because each mask contains 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): cities
        flag 1 (0x2L): districts
        flag 2 (0x4L): counties
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
