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

/**
 * Binds the address list views. emptyStateView is looked up by the id emptyAddressFL, which
 * differs from the field name.
 */
public class MyAddressesFragment_ViewBinding implements Unbinder {
  public MyAddressesFragment_ViewBinding(final MyAddressesFragment target, View source) {
    target.addressesContainer = Utils.castView(Utils.findRequiredView(source, R.id.addressesContainer, "field 'addressesContainer'"), R.id.addressesContainer, "field 'addressesContainer'", LinearLayout.class);
    // This lookup supplies both the addNewAddressButton field and its debounced click to
    // onAddNewAddressButtonPressed.
    View view = Utils.findRequiredView(source, R.id.addNewAddressButton, "field 'addNewAddressButton' and method 'onAddNewAddressButtonPressed'");
    target.addNewAddressButton = Utils.castView(view, R.id.addNewAddressButton, "field 'addNewAddressButton'", MaterialButton.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNewAddressButtonPressed();
      }
    });
    target.addressSV = Utils.castView(Utils.findRequiredView(source, R.id.addressSV, "field 'addressSV'"), R.id.addressSV, "field 'addressSV'", ScrollView.class);
    target.emptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.emptyAddressFL, "field 'emptyStateView'"), R.id.emptyAddressFL, "field 'emptyStateView'", EmptyStateView.class);
  }

  /**
   * Nothing is cleared here, so the bound fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
