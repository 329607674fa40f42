/*
 * Continue button on the cancel success screen. It clears the main activity's afterSuccessfulOrder
 * flag, pops the back stack once, and then opens PSFragment through the navigator with arguments
 * true and 4.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.PSFragment;

class CouponSuccessContinueListener implements View.OnClickListener {
    CouponSuccessContinueListener(CouponCancelSuccessFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        MainActivity.activity.afterSuccessfulOrder = Boolean.FALSE;
        // Popping comes before the replace, so the new PSFragment is added after the top entry has
        // been removed.
        FragmentNavigator.instance.popBackStack();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
    }
}
