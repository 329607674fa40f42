/*
 * Connects MyAddressesFragment's four view fields to views in an inflated layout and routes clicks
 * on the add button to onAddNewAddressButtonPressed. unbind undoes both.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;

public class MyAddressesFragment_ViewBinding implements Unbinder {
  private MyAddressesFragment target;

  /**
   * Held here so unbind can still remove the click listener after the fragment's field is nulled.
   */
  private View viewAddNewAddressButton;

  public MyAddressesFragment_ViewBinding(final MyAddressesFragment target, View source) {
    this.target = target;
    target.addressesContainer = Utils.castView(Utils.findRequiredView(source, R.id.addressesContainer, "field 'addressesContainer'"), R.id.addressesContainer, "field 'addressesContainer'", LinearLayout.class);
    // The add button is both a field and a click target, so one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.addNewAddressButton, "field 'addNewAddressButton' and method 'onAddNewAddressButtonPressed'");
    viewAddNewAddressButton = view;
    target.addNewAddressButton = Utils.castView(view, R.id.addNewAddressButton, "field 'addNewAddressButton'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNewAddressButtonPressed();
      }
    });
    target.addressSV = Utils.castView(Utils.findRequiredView(source, R.id.addressSV, "field 'addressSV'"), R.id.addressSV, "field 'addressSV'", ScrollView.class);
    target.emptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.emptyAddressFL, "field 'emptyStateView'"), R.id.emptyAddressFL, "field 'emptyStateView'", EmptyStateView.class);
  }

  /**
   * Clears the bound fields and the click listener.
   */
  @Override
  public void unbind() {
    MyAddressesFragment target = this.target;
    // A second unbind returns here, because the first one nulled target.
    if (target == null) return;
    this.target = null;

    target.addressesContainer = null;
    target.addNewAddressButton = null;
    target.addressSV = null;
    target.emptyStateView = null;

    // Uses the saved view, since the fragment's button field was already nulled above.
    viewAddNewAddressButton.setOnClickListener(null);
    viewAddNewAddressButton = null;
  }
}
