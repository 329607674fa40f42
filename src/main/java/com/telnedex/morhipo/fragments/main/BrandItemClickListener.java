/*
 * Handles a tap on a brand row. It records the chosen brand as the current product search and as
 * the tracking channel, then swaps the main content for that brand's product list with a
 * horizontal slide that is kept on the back stack.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.utilities.Channel;
import com.telnedex.morhipo.utilities.ChannelTracker;
import com.telnedex.morhipo.utilities.ProductSearch;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final NewSeasonBrandsFragment fragment;

	BrandItemClickListener(NewSeasonBrandsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// Position arg2 indexes the adapter's brands list, so the adapter must be set before any
		// tap can arrive.
		BrandsList.Brand brand = fragment.brandsAdapter.brands.get(arg2);
		ProductSearch.searchByBrand(brand);

		ChannelTracker.setChannel(Channel.BRAND, brand.PropertyValueID);

		ProductSearch.methodId = fragment.brandsAdapter.brands.get(arg2).PropertyValueID;
		ProductSearch.methodName = "Brand";

		ProductListFragment productListFragment = new ProductListFragment();
		productListFragment.isDepartmentPage = true;
		productListFragment.isBrandPage = true;
		productListFragment.brand = brand;

		// Anim code 1 picks the right-to-left slide in FragmentNavigator, and true puts the
		// transaction on the back stack, so Back returns to the brand list.
		FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);
		FirebaseCrashlytics.getInstance().log("E/populateListView: populateListView");

        MainActivity.activity.hideSoftKeyboard();
	}
};
