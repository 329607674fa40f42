/*
 * Binds NewSeasonFragment's slidingTab and vpSeason to the views with ids R.id.slidingTab and
 * R.id.fragmentContainer in the given root, and fails if either view is missing or has the wrong
 * type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.telnedex.morhipo.fragments.main;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class NewSeasonFragment_ViewBinding implements Unbinder {
  private NewSeasonFragment target;

  public NewSeasonFragment_ViewBinding(NewSeasonFragment target, View source) {
    this.target = target;

    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", SmartTabLayout.class);
    target.vpSeason = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'vpSeason'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewSeasonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.vpSeason = null;
  }
}
