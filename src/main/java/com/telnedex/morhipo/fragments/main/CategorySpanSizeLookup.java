/*
 * Gives every grid position two spans on tablets and one span on phones; the fragment argument is
 * not kept.
 */
package com.telnedex.morhipo.fragments.main;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnedex.morhipo.MorhipoApp;

class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	CategorySpanSizeLookup(NewSeasonCategoriesFragment fragment)
	{

	}

	@Override
	public int getSpanSize(int arg0) {
		return MorhipoApp.isTablet() ? 2 : 1;
	}
}
