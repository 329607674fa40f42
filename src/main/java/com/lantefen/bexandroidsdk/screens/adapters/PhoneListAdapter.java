package com.lantefen.bexandroidsdk.screens.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The phones a reset code can go to, one per row in the order of the list, so a row's position is
 * the index into that list.
 */
public class PhoneListAdapter extends ArrayAdapter<String> {

    public PhoneListAdapter(Context context, List<String> msisdnList) {
        super(context, android.R.layout.simple_list_item_1, msisdnList);
    }
}
