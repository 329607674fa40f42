/*
 * Handles the order-completed reply by hiding the progress dialog and filling the order info and
 * product lists on the completion fragment. When the reply carries a third-party award, it also
 * shows an award panel, then tracks the purchase and finally clears the cart. Only the first award
 * in ThirdPartyAwards is displayed: its amount and firm name go into a formatted sentence, and the
 * same pair becomes a pink, medium-weight, non-underlined span. Each entry in that award's
 * ExtraData becomes one row in the booster campaign list.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.extensions.textviews.TextView_OpenSansRegular;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckoutSuccessfulResponse;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class CheckoutCompleteCallback extends BaseCallback {
    final CheckoutCompleteFragment fragment;

    CheckoutCompleteCallback(CheckoutCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object resp) {
        final CheckoutSuccessfulResponse response = (CheckoutSuccessfulResponse) resp;

        ProgressDialogs.dismissProgress();

        fragment.showOrderInfo();
        // Loyalty products are populated only when the result carries loyalty order info; market
        // products are populated on every successful reply.
        if (response.Result != null && response.Result.loyaltyOrderInfoModel != null)
            fragment.populateProducts();
        fragment.populateMarketProducts();

        if (response.Success && response.Result != null && response.Result.ThirdPartyAwards != null && response.Result.ThirdPartyAwards.size() > 0) {
            fragment.llHopiGeneral.setVisibility(View.VISIBLE);
            // Only the first award in the list is shown, even when the reply carries several.
            final String awardVal = AppUtils.numberFormat.format(response.Result.ThirdPartyAwards.get(0).Award);
            final String firmName = response.Result.ThirdPartyAwards.get(0).FirmName;
            final String longEarningText = String.format(MorhipoApp.requireInstance().getString(R.string.hopi_paracik_earning), awardVal, firmName);
            fragment.tvHopiEarning.setText(longEarningText);
            // LinkBuilder styles occurrences of this exact text within tvHopiEarning.
            final String shortEarningText = awardVal + " " + firmName;
            final com.klinker.android.link_builder.Link link = new com.klinker.android.link_builder.Link(shortEarningText);
            link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.pink));
            link.setTypeface(AppHelpers.typefaceMedium);
            link.setUnderlined(false);
            final com.klinker.android.link_builder.LinkBuilder span = com.klinker.android.link_builder.LinkBuilder.on(fragment.tvHopiEarning);
            span.addLink(link);
            span.build();

            if (response.Result.ThirdPartyAwards.get(0).ExtraData != null && response.Result.ThirdPartyAwards.get(0).ExtraData.size() > 0) {
                fragment.rlHopiBoosterCampaigns.setVisibility(View.VISIBLE);
                // Old campaign rows are removed first so a repeated reply does not stack
                // duplicates.
                fragment.llHopiBoosterCampaignTexts.removeAllViews();
                for (CheckoutSuccessfulResponse.ExtraData extraData : response.Result.ThirdPartyAwards.get(0).ExtraData) {
                    // Inflated with attachToRoot false and then added explicitly below, one row
                    // per ExtraData entry.
                    final View campaignView = MainActivity.inflater.inflate(R.layout.row_hopi_booster_campaign_texts, fragment.llHopiBoosterCampaignTexts, false);
                    final TextView_OpenSansRegular tvCampaignName = campaignView.findViewById(R.id.tv_hopi_campaign);
                    tvCampaignName.setText(extraData.Name);
                    fragment.llHopiBoosterCampaignTexts.addView(campaignView);
                }
            }
        }

        // Runs before clearCart, so the cart passed here has not yet been cleared by this method.
        AnalyticsTracker.trackPurchaseEvent(fragment.orderId, fragment.checkoutOptions, User.current().cart, response.Result);

        fragment.clearCart();
    }
}
