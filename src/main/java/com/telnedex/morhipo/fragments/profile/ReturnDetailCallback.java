/*
 * Fills ReturnDetailFragment with a return's details once the order detail request succeeds. The
 * response is wrapped in OrderDetail, whose order code, return number and line items drive the
 * header fields and the list. The date and the total come from the fragment's own apiHelper and
 * returnTotal fields.
 */
package com.telnedex.morhipo.fragments.profile;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.ReturnDetailAdapter;
import com.telnedex.morhipo.models.OrderDetail;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderDetailResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.util.AppUtils;

class ReturnDetailCallback extends BaseCallback {
    final ReturnDetailFragment fragment;

    ReturnDetailCallback(ReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        GetOrderDetailResponse response = (GetOrderDetailResponse) object;

        // A null, failed or result-less reply makes this method do nothing at all, and the
        // progress spinner is left as it is.
        if (response != null && response.Success && response.result != null) {
            ProgressDialogs.dismissProgress();
            OrderDetail detail = new OrderDetail(response);
            fragment.orderCodeTV.setText(detail.OrderCode);
            fragment.returnNumberTV.setText(detail.ReturnNo);
            // Month names are written out in Turkish and the date is shown in the EET zone,
            // whatever the device's own locale and zone are.
            SimpleDateFormat df =
                    new SimpleDateFormat("dd MMMM yyyy", new Locale("tr"));
            df.setTimeZone(TimeZone.getTimeZone("EET"));
            fragment.returnDateTV.setText(df.format(fragment.apiHelper));
            TextView returnTotalPriceTV = fragment.returnTotalPriceTV;
            StringBuilder builder = new StringBuilder();
            AppUtils.appendFormattedFloatAndSetText(com.telnedex.morhipo.utilities.AppUtils.numberFormat, fragment.returnTotal, builder, " TL", returnTotalPriceTV);
            // The adapter is also kept on the fragment, where it can be reached later through
            // returnsAdapter.
            ReturnDetailAdapter adapter = fragment.returnsAdapter = new ReturnDetailAdapter(detail.lineItems);
            fragment.returnsContainerRV.setAdapter(adapter);
            fragment.returnsContainerRV.setHasFixedSize(true);
            fragment.returnsAdapter.notifyDataSetChanged();
            fragment.returnsContainerRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
        }
    }
}
