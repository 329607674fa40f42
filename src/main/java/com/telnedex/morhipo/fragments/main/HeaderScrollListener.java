/*
 * Hides the header and footer when the content scrolls down by more than 50 pixels in one change,
 * and shows them when it scrolls up by more than 50; smaller moves change nothing.
 */
package com.telnedex.morhipo.fragments.main;

import androidx.core.widget.NestedScrollView;

import com.telnedex.morhipo.activities.MainActivity;

class HeaderScrollListener implements NestedScrollView.OnScrollChangeListener {
	final NewSeasonCategoriesFragment fragment;

	HeaderScrollListener(NewSeasonCategoriesFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onScrollChange(NestedScrollView  scrollView, int x, int y,
			int oldx, int oldy) {
		// For example, with oldy 100, y 151 hides, y 49 shows and y 120 does neither. The footer
		// is skipped when no listener is set.
		if (y > oldy + 50) {

			if (fragment.getListener() != null) {
				fragment.getListener().hideFooter(true);
			}

			MainActivity.activity.headerFragment.hideHeader();

		}

		if ((y + 50) < oldy) {
			if (fragment.getListener() != null) {
				fragment.getListener().showFooter(true);
			}

			MainActivity.activity.headerFragment.showHeader();
		}
	}
};
