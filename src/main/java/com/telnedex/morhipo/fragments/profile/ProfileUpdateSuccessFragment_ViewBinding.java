/*
 * Binds ProfileUpdateSuccessFragment to its inflated view: each view is found by id, cast to its
 * field's type and stored, and the checkbox image and allow button get click listeners calling
 * contactCheckboxPressed and onAllowClicked.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;

public class ProfileUpdateSuccessFragment_ViewBinding implements Unbinder {

  public ProfileUpdateSuccessFragment_ViewBinding(final ProfileUpdateSuccessFragment target, View source) {

    View view;
    // findRequiredView and castView throw if the id is missing or the view has another type, so
    // the layout must keep all three ids.
    view = Utils.findRequiredView(source, R.id.contactCheckbox, "field 'contactCheckbox' and method 'contactCheckboxPressed'");
    target.contactCheckbox = Utils.castView(view, R.id.contactCheckbox, "field 'contactCheckbox'", ImageView.class);
    // Debounced, so a second tap arriving before the main thread has handled the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.contactCheckboxPressed();
      }
    });

    target.contactTV = Utils.castView(Utils.findRequiredView(source, R.id.contactTV, "field 'contactTV'"), R.id.contactTV, "field 'contactTV'", TextView.class);

    view = Utils.findRequiredView(source, R.id.allowBtn, "field 'allowTV' and method 'onAllowClicked'");
    target.allowTV = Utils.castView(view, R.id.allowBtn, "field 'allowTV'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onAllowClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
