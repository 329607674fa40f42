/*
 * Handles the reply to an order detail request for one OrderDetailFragment. A reply with any
 * needed part missing gets an error dialog whose OK button leaves the screen by a back press.
 * Otherwise the order and its notifications are stored on the fragment, the fragment draws the
 * order, and the notification card is shown with the first message or hidden.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.OrderDetail;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderDetailResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class OrderDetailResponseCallback extends BaseCallback {
    final OrderDetailFragment orderDetailFragment;

    OrderDetailResponseCallback(OrderDetailFragment orderDetailFragment2) {
        this.orderDetailFragment = orderDetailFragment2;
    }

    @Override
    public void onSuccess(Object obj) {
        GetOrderDetailResponse getOrderDetailResponse = (GetOrderDetailResponse) obj;
        ProgressDialogs.dismissProgress();
        // Any of these counts as failure: a null reply, Success false, or a missing result or
        // orderDetail.
        if (getOrderDetailResponse == null || !getOrderDetailResponse.Success || getOrderDetailResponse.result == null || getOrderDetailResponse.result.orderDetail == null) {
            // Not cancelable, so the only way out is OK, which goes back through
            // BackPressedClickListener.
            AppUtils.setMessageAndCancelable(R.string.order_detail_error1, new MaterialAlertDialogBuilder(MainActivity.activity), false).setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new BackPressedClickListener(this)).show();
            return;
        }
        // The order and notifications are stored before showOrderDetail runs.
        this.orderDetailFragment.orderDetail = new OrderDetail(getOrderDetailResponse);
        this.orderDetailFragment.notifications = getOrderDetailResponse.result.notifications;
        this.orderDetailFragment.showOrderDetail();
        // Only the first notification is shown; the card is hidden when the list is null or empty
        // or the first Message is null, e.g. two notifications show just the first.
        if (this.orderDetailFragment.notifications == null || this.orderDetailFragment.notifications.isEmpty() || this.orderDetailFragment.notifications.get(0).Message == null) {
            this.orderDetailFragment.cardNotification.setVisibility(View.GONE);
            return;
        }
        this.orderDetailFragment.cardNotification.setVisibility(View.VISIBLE);
        this.orderDetailFragment.orderNotificationTV.setText(this.orderDetailFragment.notifications.get(0).Message);
    }
}
