/*
 * Finds the two views of a CampaignDescViewHolder in its row by id, casts each to its declared
 * type and stores it on the holder's fields; unbind sets both fields back to null.
 * findRequiredView throws when an id is absent, so the campaign_description layout must contain
 * both ids.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ProductListAdapter$CampaignDescViewHolder_ViewBinding implements Unbinder {
    private ProductListAdapter.CampaignDescViewHolder target;

    public ProductListAdapter$CampaignDescViewHolder_ViewBinding(ProductListAdapter.CampaignDescViewHolder target,
                                                                 View source) {
        this.target = target;
        target.campaignDescriptionTV = Utils.castView(Utils.findRequiredView(source, R.id.campaignDescriptionTV,
                "field 'campaignDescriptionTV'"), R.id.campaignDescriptionTV,
                "field 'campaignDescriptionTV'", TextView.class);
        target.campaignDescriptionLL = Utils.castView(Utils.findRequiredView(source, R.id.campaignDescriptionLL,
                "field 'campaignDescriptionLL'"), R.id.campaignDescriptionLL, "field 'campaignDescriptionLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        target.campaignDescriptionTV = null;
        target.campaignDescriptionLL = null;
    }
}
