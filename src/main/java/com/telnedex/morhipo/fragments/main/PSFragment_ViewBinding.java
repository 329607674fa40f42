/*
 * ButterKnife binding for PSFragment: the constructor finds the tab layout and view pager in the
 * inflated view and casts them into the fragment's fields, failing if either id is missing or has
 * the wrong type. unbind clears both fields again.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnedex.morhipo.R;

public class PSFragment_ViewBinding implements Unbinder {
  private PSFragment target;

  public PSFragment_ViewBinding(PSFragment target, View source) {
    this.target = target;

    target.tabDepartment = Utils.castView(Utils.findRequiredView(source, R.id.tab_department, "field 'tabDepartment'"), R.id.tab_department, "field 'tabDepartment'", TabLayout.class);
    target.viewpagerDepartments = Utils.castView(Utils.findRequiredView(source, R.id.vp_departments, "field 'viewpagerDepartments'"), R.id.vp_departments, "field 'viewpagerDepartments'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Once these are null, the null checks in PSFragment.onPause skip saving the scroll position.
    target.tabDepartment = null;
    target.viewpagerDepartments = null;
  }
}
