package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

/**
 * Binds the checkout-complete layout to its fragment's fields and click handlers. Each lookup must
 * succeed: a missing id makes findRequiredView throw, and the quoted field or method name appears
 * in the error to show which binding failed.
 */
public class CheckoutCompleteFragment_ViewBinding implements Unbinder {
    public CheckoutCompleteFragment_ViewBinding(CheckoutCompleteFragment fragment, View view) {
        // castView also throws if the view under this id is not the requested class, so a layout
        // change of widget type must match the field's type.
        fragment.txtOrderCode = Utils.castView(
                Utils.findRequiredView(view, R.id.txtOrderCode, "field 'txtOrderCode'"),
                R.id.txtOrderCode, "field 'txtOrderCode'", TextView.class);

        fragment.txtOrderEmail = Utils.castView(
                Utils.findRequiredView(view, R.id.txtOrderEmail, "field 'txtOrderEmail'"),
                R.id.txtOrderEmail, "field 'txtOrderEmail'", TextView.class);

        fragment.tvHopiEarning = Utils.castView(
                Utils.findRequiredView(view, R.id.tv_hopi_earning_text, "field 'tvHopiEarning'"),
                R.id.tv_hopi_earning_text, "field 'tvHopiEarning'", TextView.class);

        fragment.rlHopiBoosterCampaigns = Utils.castView(
                Utils.findRequiredView(view, R.id.rl_hopi_booster_campaigns, "field 'rlHopiBoosterCampaigns'"),
                R.id.rl_hopi_booster_campaigns, "field 'rlHopiBoosterCampaigns'", RelativeLayout.class);

        fragment.llHopiBoosterCampaignTexts = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_hopi_booster_campaign_texts, "field 'llHopiBoosterCampaignTexts'"),
                R.id.ll_hopi_booster_campaign_texts, "field 'llHopiBoosterCampaignTexts'", LinearLayout.class);

        fragment.llHopiGeneral = Utils.castView(
                Utils.findRequiredView(view, R.id.ll_hopi_general, "field 'llHopiGeneral'"),
                R.id.ll_hopi_general, "field 'llHopiGeneral'", LinearLayout.class);

        fragment.productsContainerLL = Utils.castView(
                Utils.findRequiredView(view, R.id.productsContainerLL, "field 'productsContainerLL'"),
                R.id.productsContainerLL, "field 'productsContainerLL'", LinearLayout.class);

        fragment.productsMarketContainer = Utils.castView(
                Utils.findRequiredView(view, R.id.productsMarketContainer, "field 'productsMarketContainer'"),
                R.id.productsMarketContainer, "field 'productsMarketContainer'", LinearLayout.class);

        fragment.marketView = Utils.castView(
                Utils.findRequiredView(view, R.id.marketView, "field 'marketView'"),
                R.id.marketView, "field 'marketView'", LinearLayout.class);

        fragment.market_delivery = Utils.castView(
                Utils.findRequiredView(view, R.id.market_delivery, "field 'market_delivery'"),
                R.id.market_delivery, "field 'market_delivery'", TextView.class);

        // Each button gets a DebouncingOnClickListener, so rapid repeated taps run the handler
        // once instead of several times.
        Utils.findRequiredView(view, R.id.continueButton, "method 'onContinueShoppingPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onContinueShoppingPressed();
            }
        });

        Utils.findRequiredView(view, R.id.faqButton, "method 'onFaqPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onFaqPressed();
            }
        });


        Utils.findRequiredView(view, R.id.emailButton, "method 'emailPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.emailPressed();
            }
        });


        Utils.findRequiredView(view, R.id.phoneButton, "method 'phonePressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.phonePressed();
            }
        });
    }

    /**
     * Nothing is released here; the bound views stay assigned to the fragment after unbind.
     */
    public void unbind() {
    }
}
