/*
 * Declares the view handles and bound variables for an address form in a bottom sheet. The form
 * has text inputs for address title, name, surname, phone and address detail. City, county and
 * district each pair an edit text and its layout with a clickable container and a spinner. A
 * subclass receives the views through the constructor and implements the four setters, which hold
 * the view model and the three option lists that feed the spinners. The views change only when the
 * data binding framework runs the subclass's binding pass.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.fragments.base.BasicModel;
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel;

import java.util.List;

/**
 * Kept abstract so a layout-specific subclass can supply the view lookups and the binding logic,
 * while callers depend only on these fields and setters.
 */
abstract public class AddressBottomSheetBinding extends ViewDataBinding {

    /**
     * The view fields are set once in the constructor and never reassigned, so callers can read
     * them directly at any time after construction.
     */
    public final TextView closeButton;
    public final TextInputEditText addressDetail;
    public final TextInputLayout addressDetailLayout;
    public final TextInputEditText addressTitle;
    public final TextInputLayout addressTitleLayout;
    public final TextInputEditText city;
    public final RelativeLayout cityContainer;
    public final TextInputLayout cityLayout;
    public final AppCompatSpinner citySpinner;
    public final TextInputEditText county;
    public final RelativeLayout countyContainer;
    public final TextInputLayout countyLayout;
    public final AppCompatSpinner countySpinner;
    public final TextInputEditText district;
    public final RelativeLayout districtContainer;
    public final TextInputLayout districtLayout;
    public final AppCompatSpinner districtSpinner;
    public final View divider;
    public final TextInputEditText name;
    public final TextInputLayout nameLayout;
    public final TextInputEditText phone;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText surname;
    public final TextInputLayout surnameLayout;
    /**
     * The bound variables are protected so the subclass can read them while binding, and they stay
     * null until their setter runs.
     */
    protected AddressBottomFragmentViewModel viewModel;
    /**
     * The subclass stores the list reference that setCities receives; nothing in this class reads
     * or changes it.
     */
    protected List<BasicModel> cities;
    protected List<BasicModel> counties;
    protected List<BasicModel> districts;

    /**
     * Argument order must match the casts in the Impl constructor exactly. A swap compiles but
     * hands a view to the wrong field.
     */
    protected AddressBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView closeButton
            , TextInputEditText addressDetail
            , TextInputLayout addressDetailLayout
            , TextInputEditText addressTitle
            , TextInputLayout addressTitleLayout
            , TextInputEditText city
            , RelativeLayout cityContainer
            , TextInputLayout cityLayout
            , AppCompatSpinner citySpinner
            , TextInputEditText county
            , RelativeLayout countyContainer
            , TextInputLayout countyLayout
            , AppCompatSpinner countySpinner
            , TextInputEditText district
            , RelativeLayout districtContainer
            , TextInputLayout districtLayout
            , AppCompatSpinner districtSpinner
            , View divider
            , TextInputEditText name
            , TextInputLayout nameLayout
            , TextInputEditText phone
            , TextInputLayout phoneLayout
            , TextInputEditText surname
            , TextInputLayout surnameLayout
            , TextView title
    ) {
        // The subclass passes 0 for localFieldCount, so no observable objects are tracked for this
        // layout.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.addressDetail = addressDetail;
        this.addressDetailLayout = addressDetailLayout;
        this.addressTitle = addressTitle;
        this.addressTitleLayout = addressTitleLayout;
        // The city, county and district regions each keep four views: the edit text, its
        // TextInputLayout, the RelativeLayout that takes clicks and the spinner that holds the
        // options.
        this.city = city ;
        this.cityContainer = cityContainer;
        this.cityLayout = cityLayout ;
        this.citySpinner = citySpinner ;
        this.county = county;
        this.countyContainer = countyContainer;
        this.countyLayout = countyLayout;
        this.countySpinner = countySpinner ;
        this.district = district;
        this.districtContainer = districtContainer;
        this.districtLayout = districtLayout;
        this.districtSpinner = districtSpinner ;
        this.divider = divider ;
        this.name = name;
        this.nameLayout = nameLayout;
        this.phone = phone;
        this.phoneLayout = phoneLayout;
        this.surname = surname;
        this.surnameLayout = surnameLayout;
    }

    /**
     * The implementations store the value, set one dirty bit and request a rebind, so the views
     * update in the next binding pass rather than at once.
     */
    public abstract void setViewModel(AddressBottomFragmentViewModel viewModel);
    public abstract void setCities(List<BasicModel> items);
    public abstract void setDistricts(List<BasicModel> items);
    public abstract void setCounties(List<BasicModel> items);

}
