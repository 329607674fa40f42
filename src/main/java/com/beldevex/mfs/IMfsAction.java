package com.beldevex.mfs;

import com.beldevex.common.MfsResponse;

/**
 * Receives the events of an SDK flow: progress, screens shown, card field events and the result.
 */
public interface IMfsAction {
    void onTimerFinish();

    void onShowProgress();

    void onGetFirst6Digits(String first6Digits);

    void onGetCardType(int cardType);

    void onCheckTermsChanged(boolean checked);

    void onShowTermsAndConditions();

    void onMobileNoEntered(String mobileNo);

    void onCanceled();

    void onCancelInstallment();

    void onCompleted(MfsResponse response);

    void onFragmentShown(MfsResponse response);
}
