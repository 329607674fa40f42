/*
 * Shows the user's returned orders as rows, using the view holder defined in MyReturnsFragment.
 * Each bound row shows the order date in Turkish, the order number and the formatted total. Each
 * row also gets a ReturnedOrderClickListener for its order, which opens that return's detail
 * screen.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.MyReturnsFragment;
import com.telnedex.morhipo.service.response.GetReturnedOrdersResponse.GivenOrders;
import com.telnedex.morhipo.utilities.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class ReturnedOrdersAdapter extends RecyclerView.Adapter {
    ArrayList<GivenOrders> orders;

    public ReturnedOrdersAdapter(ArrayList<GivenOrders> orders) {
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder below only ever creates
        // MyReturnsFragment.ReturnViewHolder rows.
        MyReturnsFragment.ReturnViewHolder viewHolder = (MyReturnsFragment.ReturnViewHolder) holder;
        final GivenOrders order = orders.get(position);

        // A new formatter is built on each bind. It writes the day, the full Turkish month name
        // and a four-digit year, read in the EET time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy", new Locale("tr"));
        df.setTimeZone(TimeZone.getTimeZone("EET"));

        viewHolder.returnedDateTV.setText(df.format(order.OrderDate));
        viewHolder.returnedOrderCodeTV.setText(order.OrderNo);
        // Same price format as the detail rows: the shared number format plus " TL".
        viewHolder.returnedPriceTV.setText(AppUtils.numberFormat.format(order.TotalPrice) + " TL");

        // The listener is replaced on every bind, so a recycled row opens the order it now shows.
        holder.itemView.setOnClickListener(new ReturnedOrderClickListener(this, order));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = MainActivity.inflater.inflate(R.layout.row_returned_order, parent, false);
        RecyclerView.ViewHolder viewHolder = new MyReturnsFragment.ReturnViewHolder(v);
        return viewHolder;
    }
}
