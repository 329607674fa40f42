/*
 * Picasso callback for campaign cards that hides the card's progress bar once the banner load
 * ends. It does the same on success and on failure, so the spinner goes away either way.
 */
package com.telnedex.morhipo.adapter;

import com.telnedex.morhipo.utilities.CardHelper;

import static android.view.View.GONE;

class HideOnLoadCallback implements com.squareup.picasso.Callback {

    final CardHelper.CampaignViewHolder holder;

    HideOnLoadCallback(DiscountsAdapter adapter, CardHelper.CampaignViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {
        holder.progressBar.setVisibility(GONE);
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(GONE);
    }

}
