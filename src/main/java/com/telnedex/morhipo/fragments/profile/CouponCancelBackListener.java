/*
 * Click handler that sends the user back one step by passing the tap to the main activity's back
 * handling.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;

class CouponCancelBackListener implements View.OnClickListener {
    CouponCancelBackListener(CouponCancelFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        MainActivity.activity.onBackPressed();
    }
}
