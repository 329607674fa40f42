/*
 * Opens a new LastProductsFragment on any click, sliding horizontally and adding it to the back
 * stack.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

class DefaultFragmentClickListener implements View.OnClickListener {

	DefaultFragmentClickListener(NewSeasonCategoriesFragment fragment)
	{
	}

	@Override
	public void onClick(View arg0) {
		FragmentNavigator.instance.replaceFragmentWithAnimation(new LastProductsFragment(), true,
				1);
	}
};
