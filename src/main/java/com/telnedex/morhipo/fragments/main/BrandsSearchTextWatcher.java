/*
 * Filters the brand list as the user types and keeps the search bar hidden while the text changes.
 * It leaves searchFlag set, so the next scroll callback hides the bar again and clears the flag.
 */
package com.telnedex.morhipo.fragments.main;

import android.text.Editable;
import android.text.TextWatcher;

class BrandsSearchTextWatcher implements TextWatcher {
	final NewSeasonBrandsFragment fragment;

	BrandsSearchTextWatcher(NewSeasonBrandsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		fragment.searchFlag = true;
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		fragment.searchFlag = false;
		fragment.brandsSearchET.setCursorVisible(true);
		fragment.hideSearchBar();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.brandsSearchET.setCursorVisible(true);
		if (fragment.brandsAdapter != null) {
			fragment.brandsAdapter.getFilter();
			// The adapter's Filter matches brands against the whole current text s, not only the
			// changed part.
			fragment.brandsAdapter.getFilter().filter(s);
		}
		fragment.searchFlag = true;
		fragment.hideSearchBar();

	}
};
