/*
 * Opens the menu item picker for one season menu item. It hands the picker the full item list and
 * the item's Children, after first recording the item id as the category tracking channel, and
 * sets menuPath to "SeasonMenu".
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import com.telnedex.morhipo.fragments.navigation.MenuItemPickerFragment;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;

import java.util.ArrayList;

class MenuItemClickListener implements View.OnClickListener {
	final MenuItem item;
	final ArrayList items;

	MenuItemClickListener(NewSeasonCategoriesFragment fragment, MenuItem item, final ArrayList items)
	{
		this.item = item;
		this.items = items;
	}

	@Override
	public void onClick(View arg0) {
		ChannelTracker.setChannel(Channel.CATEGORY, String.valueOf(item.Id));

		MenuItemPickerFragment fragment = new MenuItemPickerFragment();
		fragment.selectedItem = item;
		fragment.items = items;
		fragment.childItems = item.Children;
		fragment.menuPath = "SeasonMenu";

		// Horizontal slide, kept on the back stack.
		FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
	}

};
