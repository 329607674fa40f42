/*
 * Binds the campaign list fragment's two view fields by looking up their ids in the inflated view.
 * If a view is missing or has the wrong type, binding fails and names the field in its error.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class CampaignListFragment_ViewBinding implements Unbinder {
    public CampaignListFragment_ViewBinding(CampaignListFragment campaignListFragment, View view) {
        campaignListFragment.rvCampaigns = Utils.castView(Utils.findRequiredView(view, R.id.rv_campaign_list, "field 'rvCampaigns'"), R.id.rv_campaign_list, "field 'rvCampaigns'", RecyclerView.class);
        campaignListFragment.scrollToTopButton = Utils.castView(Utils.findRequiredView(view, R.id.scroll_to_top, "field 'scrollToTopButton'"), R.id.scroll_to_top, "field 'scrollToTopButton'", ImageView.class);
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
