/*
 * Connects four buttons of the info menu layout to ProfileInfoFragment's navigation handlers with
 * debounced click listeners, so a fast double tap opens one screen, not two. No view is stored on
 * the fragment. Lookups run in order, and a missing id throws at that point, leaving the later
 * buttons unhooked.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ProfileInfoFragment_ViewBinding implements Unbinder {
  public ProfileInfoFragment_ViewBinding(final ProfileInfoFragment target, View source) {
    // Each description string is used only in the error message raised when its id cannot be
    // found.
    Utils.findRequiredView(source, R.id.infoButton, "method 'onInfoButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoButtonPressed();
      }
    });
    Utils.findRequiredView(source, R.id.addressesButton, "method 'onAddressesButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressesButtonPressed();
      }
    });
    Utils.findRequiredView(source, R.id.savedCardsButton, "method 'onSavedCreditCardsButton'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSavedCreditCardsButton();
      }
    });
    Utils.findRequiredView(source, R.id.communicationOptionsBtn, "method 'onCommunicationOptionsPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommunicationOptionsPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
