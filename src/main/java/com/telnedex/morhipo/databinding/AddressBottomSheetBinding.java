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
 * Holds the address sheet's views and bound variables. The Impl subclass supplies the setters and
 * the binding logic.
 */
abstract public class AddressBottomSheetBinding extends ViewDataBinding {

    public final TextView closeButton;
    public final TextInputEditText addressInput;
    public final TextInputLayout addressLayout;
    public final TextInputEditText addressTitleInput;
    public final TextInputLayout addressTitleLayout;
    public final TextInputEditText cityInput;
    public final RelativeLayout cityContainer;
    public final TextInputLayout cityLayout;
    public final AppCompatSpinner citySpinner;
    public final TextInputEditText countyInput;
    public final RelativeLayout countyContainer;
    public final TextInputLayout countyLayout;
    public final AppCompatSpinner countySpinner;
    public final TextInputEditText districtInput;
    public final RelativeLayout districtContainer;
    public final TextInputLayout districtLayout;
    public final AppCompatSpinner districtSpinner;
    public final View divider;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    protected AddressBottomFragmentViewModel viewModel;
    /**
     * The three lists feed the city, county and district spinners. They change only through the
     * setters below, which also schedule a rebind.
     */
    protected List<BasicModel> cities;
    protected List<BasicModel> counties;
    protected List<BasicModel> districts;

    /**
     * Argument order must match the casts in the Impl constructor exactly. A swap compiles but
     * hands a view to the wrong field. surnameInput and surnameLayout are stored as lastNameInput
     * and lastNameLayout.
     */
    protected AddressBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, TextView closeButton
            , TextInputEditText addressInput
            , TextInputLayout addressLayout
            , TextInputEditText addressTitleInput
            , TextInputLayout addressTitleLayout
            , TextInputEditText cityInput
            , RelativeLayout cityContainer
            , TextInputLayout cityLayout
            , AppCompatSpinner citySpinner
            , TextInputEditText countyInput
            , RelativeLayout countyContainer
            , TextInputLayout countyLayout
            , AppCompatSpinner countySpinner
            , TextInputEditText districtInput
            , RelativeLayout districtContainer
            , TextInputLayout districtLayout
            , AppCompatSpinner districtSpinner
            , View divider
            , TextInputEditText nameInput
            , TextInputLayout nameLayout
            , TextInputEditText phoneInput
            , TextInputLayout phoneLayout
            , TextInputEditText surnameInput
            , TextInputLayout surnameLayout
            , TextView title
    ) {
        // The Impl passes 0 here, so no observable fields are tracked and changes arrive only
        // through the setters.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.addressInput = addressInput;
        this.addressLayout = addressLayout;
        this.addressTitleInput = addressTitleInput;
        this.addressTitleLayout = addressTitleLayout;
        this.cityInput = cityInput ;
        this.cityContainer = cityContainer;
        this.cityLayout = cityLayout ;
        this.citySpinner = citySpinner ;
        this.countyInput = countyInput;
        this.countyContainer = countyContainer;
        this.countyLayout = countyLayout;
        this.countySpinner = countySpinner ;
        this.districtInput = districtInput;
        this.districtContainer = districtContainer;
        this.districtLayout = districtLayout;
        this.districtSpinner = districtSpinner ;
        this.divider = divider ;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.lastNameInput = surnameInput;
        this.lastNameLayout = surnameLayout;
    }

    /**
     * Each setter is expected to set its own dirty bit and request a rebind. Otherwise assigning
     * the field alone never reaches the views.
     */
    public abstract void setViewModel(AddressBottomFragmentViewModel viewModel);
    public abstract void setCities(List<BasicModel> items);
    public abstract void setDistricts(List<BasicModel> items);
    public abstract void setCounties(List<BasicModel> items);

}
