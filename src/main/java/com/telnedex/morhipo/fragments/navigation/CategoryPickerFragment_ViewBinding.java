/*
 * Binds CategoryPickerFragment's tab layout and view pager from the inflated view, and clears both
 * references again on unbind.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnedex.morhipo.R;

public class CategoryPickerFragment_ViewBinding implements Unbinder {
    private CategoryPickerFragment target;

    public CategoryPickerFragment_ViewBinding(CategoryPickerFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and castView throws if the view has
        // another type, so a layout mismatch fails at bind time.
        target.slidingTab = Utils.castView(Utils.findRequiredView(source, R.id.slidingTab, "field 'slidingTab'"), R.id.slidingTab, "field 'slidingTab'", TabLayout.class);
        target.fragmentContainer = Utils.castView(Utils.findRequiredView(source, R.id.fragmentContainer, "field 'fragmentContainer'"), R.id.fragmentContainer, "field 'fragmentContainer'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CategoryPickerFragment target = this.target;
        // A second unbind returns early, because the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.slidingTab = null;
        target.fragmentContainer = null;
    }
}
