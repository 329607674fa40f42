/*
 * Dialog button listener that calls retry() on the owning RetryDialogHandler's fragment, whichever
 * button was pressed.
 */
package com.telnedex.morhipo.fragments.main;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
	final NewSeasonCategoriesFragment.RetryDialogHandler owner;

	ReloadClickListener(NewSeasonCategoriesFragment.RetryDialogHandler owner)
	{
		this.owner = owner;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.retry();
    }
};
