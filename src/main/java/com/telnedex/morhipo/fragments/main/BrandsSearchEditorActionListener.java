/*
 * Handles the keyboard action key in the brand search field. On a search action it dismisses the
 * keyboard when several brands still match, or opens the product list directly when exactly one
 * brand matches.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.product.ProductListFragment;
import com.telnedex.morhipo.utilities.ProductSearch;

class BrandsSearchEditorActionListener implements TextView.OnEditorActionListener {
	final NewSeasonBrandsFragment fragment;

	BrandsSearchEditorActionListener(NewSeasonBrandsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// This runs for every action id, so any editor action marks a search as pending and hides
		// the bar before the check below.
		fragment.searchFlag = true;
		fragment.hideSearchBar();

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// No adapter means the brands have not loaded yet; returning false lets the system
			// handle the action.
			if(fragment.brandsAdapter == null)
				return false;

			if(fragment.brandsAdapter.getCount() > 1){
				MainActivity.activity.hideSoftKeyboard();
				return true;
			}
			else if(fragment.brandsAdapter.getCount() == 1){
				ProductSearch.searchByBrand(fragment.brandsAdapter.getBrand(0));
				ProductListFragment productListFragment = new ProductListFragment();
				productListFragment.isDepartmentPage = true;
				productListFragment.isBrandPage = true;
				productListFragment.brand = fragment.brandsAdapter.getBrand(0);
				FragmentNavigator.instance.replaceFragmentWithAnimation(productListFragment, true, 1);
				MainActivity.activity.hideSoftKeyboard();
				return true;

			}
			else
			{
				// Zero matches: the action is consumed and nothing opens.
				return true;
			}
		}
		return false;
	}
};
