/*
 * Runs once the brand cache is ready. It builds the adapter from the static BrandsList.Brands,
 * wires the tap, scroll and index views of the fragment's list, and starts with the search bar
 * hidden.
 */
package com.telnedex.morhipo.fragments.main;

import android.os.Build;
import android.view.View;

import com.telnedex.morhipo.adapter.BrandsAdapter;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.utilities.AppCache;

class BrandsLoadCallback implements AppCache.BrandsCallback {
	final NewSeasonBrandsFragment fragment;

	BrandsLoadCallback(NewSeasonBrandsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onReady() {
		// populate listview
		fragment.brandsAdapter = new BrandsAdapter(BrandsList.Brands);
		fragment.brandsLV.setAdapter(fragment.brandsAdapter);
		fragment.brandsLV.setOnItemClickListener(new BrandItemClickListener(fragment));
		fragment.brandsAdapter.notifyDataSetChanged();
		fragment.indexView.setupWithListView(fragment.brandsLV, fragment.selectIndexTV, BrandsList.Brands);
		// The letter index appears only for 20 or more brands; with 19 brands it is GONE.
		fragment.indexView.setVisibility(BrandsList.Brands.size() >= 20 ? View.VISIBLE : View.GONE);
		fragment.brandsLV.setOnScrollListener(new BrandsScrollListener(fragment));
		// setImportantForAutofill exists only from API 26, so older devices skip this step.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			fragment.brandsLV.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}
		fragment.hideSearchBar();
	}
}
