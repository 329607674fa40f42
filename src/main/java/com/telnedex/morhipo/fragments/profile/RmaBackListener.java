/*
 * Back button handler on the return list screen that passes the tap to the main activity's back
 * handling.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;

class RmaBackListener implements View.OnClickListener {
    RmaBackListener(RmaListFragment fragment) {
    }

    @Override
    public void onClick(final View v) {
        MainActivity.activity.onBackPressed();
    }
}
