/*
 * Shows or hides the fragment's search bar based on how the brand list's first visible position
 * moves between scroll callbacks, and consumes the searchFlag that the search field listeners set.
 */
package com.telnedex.morhipo.fragments.main;

import android.widget.AbsListView;

class BrandsScrollListener implements AbsListView.OnScrollListener {
	int previousItemCount;
	final NewSeasonBrandsFragment fragment;

	BrandsScrollListener(NewSeasonBrandsFragment fragment)
	{
		this.fragment = fragment;
		// Starting at 1000 keeps the first callback from showing the bar. At position 0 that
		// callback hides the bar instead, since 0 < 1000.
		previousItemCount = 1000;
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		int itemCount = fragment.brandsLV.getFirstVisiblePosition();

		// Moving down, e.g. from position 0 to 3, shows the bar unless a search is pending. Moving
		// up hides it only once the list is back at its top row.
		if( !fragment.searchFlag && itemCount > previousItemCount) {
			fragment.showSearchBar();
		}

		// A pending searchFlag takes priority: it is cleared and the bar hidden even if
		// the list moved down.
		if( fragment.searchFlag ||(firstVisibleItem == 0 && itemCount < previousItemCount)) {
			fragment.searchFlag = false;

			fragment.hideSearchBar();
		}

		previousItemCount = itemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		return;
	}
}
