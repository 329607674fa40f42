package com.beldevex.mastercard.android;

import com.beldevex.common.MfsResponse;

/**
 * Performs the register call off the UI thread, so every action callback below runs on this worker
 * thread.
 */
class MfsRunner$RegisterFragment$9$1
  implements Runnable
{
  final MfsRunner$RegisterFragment$9 clickListener;
  final String cardHolderName;
  final String cardNo;
  final String expireDate;
  final String cvv2Str;
  final String cardName;
  
  MfsRunner$RegisterFragment$9$1(MfsRunner$RegisterFragment$9 paramClickListener, String paramCardHolderName, String paramCardNo, String paramExpireDate, String paramCvv2Str, String paramCardName)
  {
    this.clickListener = paramClickListener;
    this.cardHolderName = paramCardHolderName;
    this.cardNo = paramCardNo;
    this.expireDate = paramExpireDate;
    this.cvv2Str = paramCvv2Str;
    this.cardName = paramCardName;
  }
  
  @Override
  public void run()
  {
    MfsResponse localMfsResponse = this.clickListener.fragment.mfsService.register(this.clickListener.fragment.merchantCode, this.clickListener.fragment.sessionId, this.cardHolderName, "", this.cardNo, this.expireDate, this.cvv2Str, this.cardName);
    // Each of these codes opens a PIN dialog with its own mode number. Code 5010 instead opens the
    // 3D dialog with the whole response.
    if (localMfsResponse.getResponseCode().equals("5001")) {
      MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 1);
    } else if (localMfsResponse.getResponseCode().equals("5002")) {
      MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 2);
    } else if (localMfsResponse.getResponseCode().equals("5015")) {
      MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 3);
    } else if (localMfsResponse.getResponseCode().equals("5010")) {
      MfsRunner.showPinDialog3D(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, localMfsResponse, this.clickListener.fragment.action);
    } else if (localMfsResponse.getResponseCode().equals("5007")) {
      MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 4);
    } else if (localMfsResponse.getResponseCode().equals("5008")) {
      // Unlike the other PIN cases, card number and expiry date are passed empty here, so only the
      // token goes along.
      MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", "", this.clickListener.fragment.action, "", localMfsResponse.getToken(), 4);
    } else {
      // Any other code, success or failure, is handed straight to the action.
      this.clickListener.fragment.action.onCompleted(localMfsResponse);
    }
  }
}
