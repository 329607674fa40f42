/*
 * Stores the return reason chosen in a line item's spinner, taking reasons from the fragment's
 * rmaList. When nothing is selected, it shows a toast and clears the reason.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.response.LineItem;

class ReasonSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RmaListFragment fragment;

    ReasonSelectListener(RmaListFragment fragment, LineItem lineItem){
        this.fragment = fragment;
        this.lineItem = lineItem;
    }

    final LineItem lineItem;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as the no-reason entry, so reasons are offset by one; for example,
        // position 3 maps to returnReasonList.get(2).
        if (position == 0) {
            lineItem.selectedReason = null;
        } else {
            lineItem.selectedReason = fragment.rmaList.returnReasonList.get(position - 1);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Shows the rma_reason_not_empty message and sets the reason to null, so an earlier choice
        // is not kept.
        Toast.makeText(MainActivity.activity,
                MorhipoApp.requireInstance().getString(R.string.rma_reason_not_empty),
                Toast.LENGTH_SHORT).show();
        lineItem.selectedReason = null;

    }
}
