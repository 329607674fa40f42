/*
 * Hooks the help page's three buttons to the fragment's handlers through debounced click
 * listeners. It stores no views, so the fragment keeps no references to them. If any of the three
 * ids is missing from the layout, construction throws before the later buttons are hooked.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ProfileHelpPageFragment_ViewBinding implements Unbinder {
  public ProfileHelpPageFragment_ViewBinding(final ProfileHelpPageFragment target, View source) {
    Utils.findRequiredView(source, R.id.sssButton, "method 'onSssButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSssButtonPressed();
      }
    });
    Utils.findRequiredView(source, R.id.aboutUsButton, "method 'onAboutUsButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutUsButtonPressed();
      }
    });
    Utils.findRequiredView(source, R.id.guideButton, "method 'onGuideButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuideButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
