/*
 * Click handler for one menu item in a menu picker, and every click is first tracked as a category
 * view. An item with children pushes a new MenuItemPickerFragment one level deeper, with a
 * menuPath extended by the current page's text. A leaf item rewrites the current fragment's
 * menuPath, tracks a screen, and hands the item's RedirectUrl to DeepLinkHandler as an in-app URI.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.view.View;

import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.utilities.DeepLinkHandler;

import java.util.ArrayList;

class MenuItemPickerClickListener implements View.OnClickListener {
    final MenuItem item;
    final MenuItemPickerFragment fragment;
    final ArrayList items;

    MenuItemPickerClickListener(MenuItemPickerFragment fragment, MenuItem item, ArrayList items) {
        this.fragment = fragment;
        this.item = item;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackCategoryView(true, this.item);
        MenuItemPickerFragment menuItemPickerFragment;
        if (this.item.Children.size() > 0) {
            menuItemPickerFragment = new MenuItemPickerFragment();
            menuItemPickerFragment.selectedItem = this.item;
            menuItemPickerFragment.items = this.items;
            menuItemPickerFragment.childItems = this.item.Children;
            // For example, menuPath "SeasonMenu" with a current page whose Text is "Men" gives
            // "SeasonMenu/Men".
            menuItemPickerFragment.menuPath = this.fragment.menuPath + "/" + this.fragment.items.get(this.fragment.fragmentContainer.getCurrentItem()).Text;
            FragmentNavigator.instance.replaceFragmentWithAnimation(menuItemPickerFragment, true, 1);
            return;
        }
        // Leaf item: follow its redirect as an in-app deep link
        menuItemPickerFragment = this.fragment;
        menuItemPickerFragment.menuPath = menuItemPickerFragment.menuPath.replace("SeasonMenu", "CategoryListing");
        AnalyticsTracker.trackScreen(this.fragment.menuPath + "/" + this.fragment.selectedItem.Text + "/" + this.item.Text);
        DeepLinkHandler.handleIncomingUri("morhipo://" + this.item.RedirectUrl);
    }
}
