/*
 * Copies a return line's checkbox state into LineItem.isSelected and logs the stored value under
 * the RmaListFragment tag.
 */
package com.telnedex.morhipo.fragments.profile;

import android.util.Log;
import android.widget.CompoundButton;

import com.telnedex.morhipo.service.response.LineItem;

import app.util.AppUtils;

class RmaItemCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    RmaItemCheckListener(RmaListFragment.RmaListAdapter adapter, LineItem lineItem){
        this.lineItem = lineItem;
    }

    final LineItem lineItem;



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        lineItem.isSelected = isChecked;
        // The value is read back from the item for logging, so the log shows what was stored
        // rather than the raw argument.
        Log.e("RmaListFragment", AppUtils.newBuilderWith("item.isSelected:").append(lineItem.isSelected).toString());
    }
}
