/*
 * Binds the address detail form's views from an inflated layout into the fragment's fields and
 * wires their events to fragment methods. The constructor looks up each required view by id and
 * casts it to the field's type. Editable fields get a focus listener, and the pickers and the
 * update button get a debounced click listener, each forwarding to the matching fragment method.
 * Every view that got a listener is also kept in a private field so unbind can detach it later.
 * unbind clears the fragment's view fields, removes those listeners and throws if it is called a
 * second time.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EditTextBackEvent;

public class AddressDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddressDetailFragment target;

  /**
   * Kept only so unbind can remove the focus listener attached to this view; the other view fields
   * below do the same for their own listeners.
   */
  private View viewAddressNameET;

  private View viewNameET;

  private View viewSurnameET;

  private View viewAddressET;

  private View viewCityCountyET;

  private View viewDistrictET;

  private View viewPostalCodeET;

  private View viewMobileET;

  private View viewUpdateButton;

  /**
   * Each findRequiredView call throws if the id is absent from source, so the layout must contain
   * all of these views; castView throws if a view has another class, e.g. addressET must be an
   * EditTextBackEvent rather than a plain TextInputEditText.
   */
  public AddressDetailFragment_ViewBinding(final AddressDetailFragment target, View source) {
    this.target = target;
    target.addressNameTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.addressNameTitleTV, "field 'addressNameTitleTV'"), R.id.addressNameTitleTV, "field 'addressNameTitleTV'", TextView.class);
    View view;
    // The same local is reused for each view that gets a listener, so its value is copied into a
    // dedicated field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.addressNameET, "field 'addressNameET' and method 'onAddressNameFocus'");
    viewAddressNameET = view;
    target.addressNameET = Utils.castView(view, R.id.addressNameET, "field 'addressNameET'", TextInputEditText.class);
    // Forwards only the new focus state (true when gaining focus) to the fragment; the view
    // argument is dropped.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAddressNameFocus(p1);
      }
    });
    target.nameTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.nameTitleTV, "field 'nameTitleTV'"), R.id.nameTitleTV, "field 'nameTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nameET, "field 'nameET' and method 'onNameFocus'");
    viewNameET = view;
    target.nameET = Utils.castView(view, R.id.nameET, "field 'nameET'", TextInputEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNameFocus(p1);
      }
    });
    target.surnameTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.surnameTitleTV, "field 'surnameTitleTV'"), R.id.surnameTitleTV, "field 'surnameTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.surnameET, "field 'surnameET' and method 'onSurnameFocus'");
    viewSurnameET = view;
    target.surnameET = Utils.castView(view, R.id.surnameET, "field 'surnameET'", TextInputEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSurnameFocus(p1);
      }
    });
    target.addressTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.addressTitleTV, "field 'addressTitleTV'"), R.id.addressTitleTV, "field 'addressTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addressET, "field 'addressET' and method 'onAddressFocusChange'");
    viewAddressET = view;
    target.addressET = Utils.castView(view, R.id.addressET, "field 'addressET'", EditTextBackEvent.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAddressFocusChange(p1);
      }
    });
    target.cityCountyTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.cityCountyTitleTV, "field 'cityCountyTitleTV'"), R.id.cityCountyTitleTV, "field 'cityCountyTitleTV'", TextView.class);
    // City/county and district are not focus-driven like the text inputs: tapping them calls a
    // selection method through a debounced listener, so a rapid second tap is ignored.
    view = Utils.findRequiredView(source, R.id.cityCountyET, "field 'cityCountyET' and method 'onSelectCityCountyPressed'");
    viewCityCountyET = view;
    target.cityCountyET = Utils.castView(view, R.id.cityCountyET, "field 'cityCountyET'", TextInputEditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCityCountyPressed();
      }
    });
    target.districtTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.districtTitleTV, "field 'districtTitleTV'"), R.id.districtTitleTV, "field 'districtTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.districtET, "field 'districtET' and method 'onSelectDistrictPressed'");
    viewDistrictET = view;
    target.districtET = Utils.castView(view, R.id.districtET, "field 'districtET'", TextInputEditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDistrictPressed();
      }
    });
    target.postalCodeTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.postalCodeTitleTV, "field 'postalCodeTitleTV'"), R.id.postalCodeTitleTV, "field 'postalCodeTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.postalCodeET, "field 'postalCodeET' and method 'onPostalCodeFocusChange'");
    viewPostalCodeET = view;
    target.postalCodeET = Utils.castView(view, R.id.postalCodeET, "field 'postalCodeET'", TextInputEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPostalCodeFocusChange(p1);
      }
    });
    target.mobileTitleTV = Utils.castView(Utils.findRequiredView(source, R.id.mobileTitleTV, "field 'mobileTitleTV'"), R.id.mobileTitleTV, "field 'mobileTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mobileET, "field 'mobileET' and method 'onMobileFocusChange'");
    viewMobileET = view;
    target.mobileET = Utils.castView(view, R.id.mobileET, "field 'mobileET'", TextInputEditText.class);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onMobileFocusChange(p1);
      }
    });
    // The update button has no title label, unlike each input above; its click is debounced the
    // same way.
    view = Utils.findRequiredView(source, R.id.updateButton, "field 'updateButton' and method 'onUpdateButtonPressed'");
    viewUpdateButton = view;
    target.updateButton = Utils.castView(view, R.id.updateButton, "field 'updateButton'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateButtonPressed();
      }
    });
    // The scroll view gets no listener, so it needs no saved reference for unbind.
    target.mainSV = Utils.castView(Utils.findRequiredView(source, R.id.mainSV, "field 'mainSV'"), R.id.mainSV, "field 'mainSV'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddressDetailFragment target = this.target;
    // The first call nulls target, so a repeat throws here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy even while the
    // fragment instance itself lives on.
    target.addressNameTitleTV = null;
    target.addressNameET = null;
    target.nameTitleTV = null;
    target.nameET = null;
    target.surnameTitleTV = null;
    target.surnameET = null;
    target.addressTitleTV = null;
    target.addressET = null;
    target.cityCountyTitleTV = null;
    target.cityCountyET = null;
    target.districtTitleTV = null;
    target.districtET = null;
    target.postalCodeTitleTV = null;
    target.postalCodeET = null;
    target.mobileTitleTV = null;
    target.mobileET = null;
    target.updateButton = null;
    target.mainSV = null;

    // Listeners are removed through the saved views, not through the fragment fields cleared
    // above, which is why each listener view was stored separately; this also drops the anonymous
    // listeners' hold on the fragment.
    viewAddressNameET.setOnFocusChangeListener(null);
    viewAddressNameET = null;
    viewNameET.setOnFocusChangeListener(null);
    viewNameET = null;
    viewSurnameET.setOnFocusChangeListener(null);
    viewSurnameET = null;
    viewAddressET.setOnFocusChangeListener(null);
    viewAddressET = null;
    viewCityCountyET.setOnClickListener(null);
    viewCityCountyET = null;
    viewDistrictET.setOnClickListener(null);
    viewDistrictET = null;
    viewPostalCodeET.setOnFocusChangeListener(null);
    viewPostalCodeET = null;
    viewMobileET.setOnFocusChangeListener(null);
    viewMobileET = null;
    viewUpdateButton.setOnClickListener(null);
    viewUpdateButton = null;
  }
}
