/*
 * Lets the user pick a time period for the returns list. A single-choice dialog lists an array
 * resource with the fragment's historyFilter as the checked entry. A pick stores its index, maps
 * it to a ReturnPeriod and reloads the list for that period's months. Indices 0 to 3 map in order
 * to ALL, ONEMONTH, THREEMONTH and SIXMONTH, and a reload runs only when the chosen period differs
 * from sortPeriod. historyFilter and sortPeriod both live on MyReturnsFragment and are updated
 * separately.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

class SortDialogClickListener implements View.OnClickListener {
    final MyReturnsFragment returnsFragment;

    SortDialogClickListener(MyReturnsFragment myReturnsFragment) {
        this.returnsFragment = myReturnsFragment;
    }

    @Override
    public void onClick(View view) {
        // historyFilter sets which entry is checked when the dialog opens.
        new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.sort)).setSingleChoiceItems(R.array.sirala_iadeler, this.returnsFragment.historyFilter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Log.d("Clicked on ", String.valueOf(i));
                // Stored before the index checks, so an index above 3 is remembered and reloads
                // nothing.
                SortDialogClickListener.this.returnsFragment.historyFilter = i;
                // E.g. picking 2 while sortPeriod is ONEMONTH sets THREEMONTH and loads its
                // months; picking 2 again only closes the dialog.
                if (i == 0) {
                    MyReturnsFragment myReturnsFragment = SortDialogClickListener.this.returnsFragment;
                    if (myReturnsFragment.sortPeriod != MyReturnsFragment.ReturnPeriod.ALL) {
                        MyReturnsFragment.ReturnPeriod returnPeriod = MyReturnsFragment.ReturnPeriod.ALL;
                        myReturnsFragment.sortPeriod = returnPeriod;
                        // sortPeriod is updated before the load starts.
                        myReturnsFragment.loadReturns(returnPeriod.months);
                    }
                }
                if (i == 1) {
                    MyReturnsFragment myReturnsFragment2 = SortDialogClickListener.this.returnsFragment;
                    if (myReturnsFragment2.sortPeriod != MyReturnsFragment.ReturnPeriod.ONEMONTH) {
                        MyReturnsFragment.ReturnPeriod returnPeriod2 = MyReturnsFragment.ReturnPeriod.ONEMONTH;
                        myReturnsFragment2.sortPeriod = returnPeriod2;
                        myReturnsFragment2.loadReturns(returnPeriod2.months);
                    }
                }
                if (i == 2) {
                    MyReturnsFragment myReturnsFragment3 = SortDialogClickListener.this.returnsFragment;
                    if (myReturnsFragment3.sortPeriod != MyReturnsFragment.ReturnPeriod.THREEMONTH) {
                        MyReturnsFragment.ReturnPeriod returnPeriod3 = MyReturnsFragment.ReturnPeriod.THREEMONTH;
                        myReturnsFragment3.sortPeriod = returnPeriod3;
                        myReturnsFragment3.loadReturns(returnPeriod3.months);
                    }
                }
                if (i == 3) {
                    MyReturnsFragment myReturnsFragment4 = SortDialogClickListener.this.returnsFragment;
                    if (myReturnsFragment4.sortPeriod != MyReturnsFragment.ReturnPeriod.SIXMONTH) {
                        MyReturnsFragment.ReturnPeriod returnPeriod4 = MyReturnsFragment.ReturnPeriod.SIXMONTH;
                        myReturnsFragment4.sortPeriod = returnPeriod4;
                        myReturnsFragment4.loadReturns(returnPeriod4.months);
                    }
                }
                // A single-choice list does not close on a pick by itself, so it is closed after
                // each choice.
                dialogInterface.dismiss();
            }
        }).show();
    }
}
