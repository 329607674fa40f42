/*
 * Records the quantity picked in a return line's spinner directly on its LineItem.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.AdapterView;

import com.telnedex.morhipo.service.response.LineItem;

class QuantitySelectListener implements android.widget.AdapterView.OnItemSelectedListener {

    QuantitySelectListener(RmaListFragment.RmaListAdapter adapter, LineItem lineItem){
        this.lineItem = lineItem;
    }

    final LineItem lineItem;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions start at 0 and quantities at 1, so position 0 stores 1 and position 2
        // stores 3.
        lineItem.selectedQuantity = position + 1;
    }

    /**
     * Leaves selectedQuantity at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
