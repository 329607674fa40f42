/*
 * Lists STK merchants in a RecyclerView as plain centred TextViews built in code and passes the
 * tapped merchant to the listener given at construction. The list is held by reference, so a
 * change to it needs the usual adapter notify call before the view shows it.
 */
package com.lantefen.bexandroidsdk.app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantefen.bexandroidsdk.n.bexdomain.MerchantSTKInfo;

import java.util.List;

/**
 * One cell per STK merchant, showing its name; tapping a cell hands that merchant to the listener.
 */
public class MerchantSTKAdapter extends RecyclerView.Adapter<MerchantSTKAdapter.MerchantViewHolder> {

    public interface MerchantSTKListener {
        void onMerchantSelected(MerchantSTKInfo merchantInfo);
    }

    private Context context;
    private List<MerchantSTKInfo> merchants;
    private MerchantSTKListener listener;

    public MerchantSTKAdapter(Context context, List<MerchantSTKInfo> merchants, MerchantSTKListener listener) {
        this.context = context;
        this.merchants = merchants;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        // Full width and content height. RecyclerView.LayoutParams is used because the cell's
        // parent is the RecyclerView.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MerchantViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull MerchantViewHolder holder, int position) {
        // The cast of itemView to TextView below holds because onCreateViewHolder creates only
        // TextViews.
        final MerchantSTKInfo merchant = merchants.get(position);
        ((TextView) holder.itemView).setText(merchant.getMerchantName());
        // Set on every bind so a recycled cell reports the merchant it now shows. The listener is
        // called without a null check, so it must be non-null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMerchantSelected(merchant);
            }
        });
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    static class MerchantViewHolder extends RecyclerView.ViewHolder {

        MerchantViewHolder(View itemView) {
            super(itemView);
        }
    }
}
