/*
 * Binds the tab strip and the pager of the menu picker's view to the fragment's fields.
 * findRequiredView fails if an id is absent from the view, and castView fails if the view has
 * another type.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnedex.morhipo.R;

public class MenuItemPickerFragment_ViewBinding implements Unbinder {
    public MenuItemPickerFragment_ViewBinding(MenuItemPickerFragment target, View source) {
        target.slidingTab = Utils.castView(Utils.findRequiredView(source, R.id.slidingTab, "field 'slidingTab'"), R.id.slidingTab, "field 'slidingTab'", TabLayout.class);
        target.fragmentContainer = Utils.castView(Utils.findRequiredView(source, R.id.fragmentContainer, "field 'fragmentContainer'"), R.id.fragmentContainer, "field 'fragmentContainer'", ViewPager.class);
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
