/*
 * Picasso load callback for the header info image: if loading fails, the image view is removed
 * from the layout, and success needs no action.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import com.squareup.picasso.Callback;

class HeaderImageLoadCallback implements Callback {
	final NewSeasonCategoriesFragment fragment;

	HeaderImageLoadCallback(NewSeasonCategoriesFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onError(Exception e) {
		fragment.ivHeaderInfoImage.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess() {

	}
}
