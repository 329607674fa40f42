/*
 * On a successful checkout reply, stores the order code and payment id on the fragment. It then
 * opens the payment app through a deep link carrying that id and asks for a result back. If that
 * launch fails, it opens the app's store listing, falling back to the web store page when no store
 * app can handle it. A reply without Success is ignored.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckoutResponse;

class HopiPayCallback extends BaseCallback {
  final CheckoutHopiPayFragment fragment;

  HopiPayCallback(final CheckoutHopiPayFragment hopiPayFragment) {
    this.fragment = hopiPayFragment;
  }

  @Override
  public void onSuccess(final Object result) {
    final CheckoutResponse response = (CheckoutResponse) result;
    if (response.Success) {
      fragment.orderCode = response.Result.OrderCode;
      fragment.thirdPartyPaymentId = response.Result.HopiPaymentID;

      try {
        final Intent intent = new Intent();
        intent.setData(Uri.parse(
            "hopi://payment?paymentId=" + this.fragment.thirdPartyPaymentId));
        // The fragment's result handler receives 12346 as the request code.
        this.fragment.startActivityForResult(intent, 12346);
      } catch (final Exception e) {
        try {
          this.fragment.startActivity(
              new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.boynergrup.hopi")));
        } catch (final ActivityNotFoundException notFound) {
          this.fragment.startActivity(
              new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.boynergrup.hopi")));
        }
      }
    }

  }
}
