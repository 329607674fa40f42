package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.MfsTransactionService;

/**
 * Opens the 3D PIN fragment for a response that asked for it, using the given service and action.
 */
final class MfsRunner$3 implements Runnable {
    final FragmentActivity activity;
    final MfsTransactionService mfsService;
    final MfsResponse response;
    final IMfsAction action;

    MfsRunner$3(FragmentActivity activity, MfsTransactionService mfsService, MfsResponse response, IMfsAction action) {
        this.activity = activity;
        this.mfsService = mfsService;
        this.response = response;
        this.action = action;
    }

    @Override
    public void run() {
        FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().a();
        // The new fragment is also kept in the static MfsRunner.fragmentPinEnter3D, so it stays
        // reachable after this runnable ends.
        MfsRunner$PinFragment3D fragment = (MfsRunner$PinFragment3D) (MfsRunner.fragmentPinEnter3D = MfsRunner$PinFragment3D.newInstance(this.activity, this.mfsService, this.response, this.action));
        // The container id is looked up by the name from Utils.getFragmentContainerLayoutName().
        // getIdentifier returns 0 when no id has that name.
        fragmentTransaction.b(this.activity.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", this.activity.getPackageName()), fragment).a("pin3d");
        fragmentTransaction.e();
    }
}
