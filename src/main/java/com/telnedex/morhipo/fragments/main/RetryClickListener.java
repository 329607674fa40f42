/*
 * Calls retry() on the owning RetryDialogHandler's fragment when its dialog button is clicked; the
 * button index is ignored.
 */
package com.telnedex.morhipo.fragments.main;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final NewSeasonCategoriesFragment.RetryDialogHandler owner;

	RetryClickListener(NewSeasonCategoriesFragment.RetryDialogHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.fragment.retry();
	}
};
