/*
 * Timer task that ends a pending MasterPass status check. It sets timeoutFlag so that a late check
 * result is ignored, marks MasterPass disabled, and calls onExpired on the UI thread. The callback
 * must be a MasterPassStatusCallback, or the cast throws.
 */
package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.activities.MainActivity;

import java.util.TimerTask;

class MasterPassCancelTask extends TimerTask {
    
    final MasterPassHelper.EmptyCallback callback;
    
    MasterPassCancelTask(MasterPassHelper.EmptyCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        FirebaseCrashlytics.getInstance().log("A/MasterPass FAILED: Cancel Run");
        MasterPassHelper.timeoutFlag = true;
        MasterPassHelper.status = MasterPassHelper.MasterPassStatus.MASTERPASS_DISABLED;
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MasterPassHelper.MasterPassStatusCallback)MasterPassCancelTask.this.callback).onExpired();
            }
        });
    }
}
