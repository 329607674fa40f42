/*
 * Token step of the MasterPass status check. With the access token it asks the SDK about the
 * stored MSISDN, turns the answer into MasterPassHelper.status, and calls onExpired on the UI
 * thread. It races MasterPassCancelTask through the shared timeoutFlag and timeoutTimer. Only
 * onCompleted, among the action listener's methods, does any work.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.activities.MainActivity;
import com.beldevex.common.MfsResponse;
import com.beldevex.mfs.IMfsAction;

class MasterPassStatusChecker implements MasterPassHelper.TokenReceiver {
    
    final MasterPassHelper.EmptyCallback callback;
    
    MasterPassStatusChecker(MasterPassHelper.EmptyCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onTokenReceived(String accessToken) {
        MasterPassHelper.mfsRunner.CheckMasterPassEndUser(MainActivity.activity, accessToken, MasterPassHelper.getMsisdn(), new IMfsAction() {
            @Override
            public void onCancelInstallment() {
            }
        
            @Override
            public void onCanceled() {
            }
        
            @Override
            public void onCheckTermsChanged(boolean b) {
            }
        
            @Override
            public void onCompleted(MfsResponse mfsResponse) {
                // If the cancel task has already run, status is already disabled and the callback
                // already notified, so this result is dropped. Otherwise the pending timeout is
                // cancelled and purged so it cannot fire after this answer.
                if (!MasterPassHelper.timeoutFlag) {
                    MasterPassHelper.timeoutTimer.cancel();
                    MasterPassHelper.timeoutTimer.purge();
                    if (mfsResponse.getResult()) {
                        // cardStatus needs at least four characters; positions 1, 2 and 3 are '1'
                        // or '0' for isMember, isMorhipoCardExist and isOtherCardExist. For
                        // example, "0110" sets the first two flags and not the third, which gives
                        // HAS_SAVED_CARD_IN_MORHIPO.
                        String cardStatus = mfsResponse.getCardStatus();
                        Boolean isMember = cardStatus.substring(1, 2).equals("1");
                        Boolean isMorhipoCardExist = cardStatus.substring(2, 3).equals("1");
                        Boolean isOtherCardExist = cardStatus.substring(3, 4).equals("1");
                        // Because of this order, isOtherCardExist takes priority over
                        // isMorhipoCardExist. A member with neither flag set keeps whatever status
                        // was there before.
                        if (!isMember) {
                            MasterPassHelper.status = MasterPassHelper.MasterPassStatus.HAS_NOT_MASTERPASS;
                        } else if (isOtherCardExist) {
                            MasterPassHelper.status = MasterPassHelper.MasterPassStatus.HAS_SAVED_CARD_ELSEWHERE;
                        } else if (isMorhipoCardExist) {
                            MasterPassHelper.status = MasterPassHelper.MasterPassStatus.HAS_SAVED_CARD_IN_MORHIPO;
                        }
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MasterPassHelper.MasterPassStatusCallback)MasterPassStatusChecker.this.callback).onExpired();
                            }
                        });
                    } else {
                        // An unsuccessful response disables MasterPass, and the callback is still
                        // notified.
                        MasterPassHelper.status = MasterPassHelper.MasterPassStatus.MASTERPASS_DISABLED;
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MasterPassHelper.MasterPassStatusCallback)MasterPassStatusChecker.this.callback).onExpired();
                            }
                        });
                    }
                }
            }
        
            @Override
            public void onFragmentShown(MfsResponse mfsResponse) {
            }
        
            @Override
            public void onGetCardType(int i) {
            }
        
            @Override
            public void onGetFirst6Digits(String s) {
            }
        
            @Override
            public void onMobileNoEntered(String s) {
            }
        
            @Override
            public void onShowProgress() {
            }
        
            @Override
            public void onShowTermsAndConditions() {
            }
        
            @Override
            public void onTimerFinish() {
            }
        }, true);
    }
}
