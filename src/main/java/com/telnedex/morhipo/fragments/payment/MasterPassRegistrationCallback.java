/*
 * Once MasterPass registration completes, posts a HeaderEvent with HEADER_NONE and empty text on
 * the default EventBus, then adds a MasterPassRegistrationCompletedFragment through
 * FragmentNavigator.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.masterpass.MasterPassRegistrationCompletedFragment;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.beldevex.mastercard.android.MfsRunner;

import org.greenrobot.eventbus.EventBus;

class MasterPassRegistrationCallback implements MasterPassHelper.RegisterCallback {
    MasterPassRegistrationCallback() {
        super();
    }

    @Override
    public final void onRegistered() {
        MfsRunner mfsRunner = MasterPassHelper.mfsRunner;
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE, ""));
        FragmentNavigator.instance.addFragment(new MasterPassRegistrationCompletedFragment(), true, 1);
    }
}
