/*
 * Wires a CheckoutCompleteFragment to its inflated layout. The constructor looks up ten views by
 * resource id and stores them directly in the fragment's fields. It then attaches debounced click
 * listeners to four buttons, each forwarding to a handler method on the fragment. The binding
 * keeps the fragment and the four button views so that unbind can later null the fragment's view
 * fields and detach the listeners. The constructor runs once per view hierarchy, and unbind may
 * run only once after it.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class CheckoutCompleteFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private CheckoutCompleteFragment target;
    /**
     * The four button views are kept only so unbind can remove their listeners; the fragment gets
     * no field for them.
     */
    private View viewContinueButton;
    private View viewFaqButton;
    private View viewEmailButton;
    private View viewPhoneButton;

    public CheckoutCompleteFragment_ViewBinding(CheckoutCompleteFragment fragment, View view) {
        // findRequiredView throws if the layout lacks the id, and castView throws if the view
        // found is not of the given class. The quoted text names the field or method in that error
        // message.
        this.target = fragment;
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

        // The description names the handler method rather than a field, since this view is needed
        // only for its click listener.
        viewContinueButton = Utils.findRequiredView(view, R.id.continueButton, "method 'onContinueShoppingPressed'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread returns to its
        // queue, so a fast double tap normally reaches onContinueShoppingPressed once.
        viewContinueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onContinueShoppingPressed();
            }
        });

        viewFaqButton = Utils.findRequiredView(view, R.id.faqButton, "method 'onFaqPressed'");
        viewFaqButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onFaqPressed();
            }
        });


        viewEmailButton = Utils.findRequiredView(view, R.id.emailButton, "method 'emailPressed'");
        viewEmailButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.emailPressed();
            }
        });


        viewPhoneButton = Utils.findRequiredView(view, R.id.phoneButton, "method 'phonePressed'");
        viewPhoneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.phonePressed();
            }
        });
    }

    /**
     * Clears the bound views from the fragment and removes the click listeners; a second call throws.
     */
    public void unbind() {
        CheckoutCompleteFragment target = this.target;
        // The null check makes unbind one-shot. After the first call target is null, so a later
        // call throws here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be collected while the
        // fragment itself lives on. Any later read of these fields sees null.
        target.txtOrderCode = null;
        target.txtOrderEmail = null;
        target.tvHopiEarning = null;
        target.rlHopiBoosterCampaigns = null;
        target.llHopiBoosterCampaignTexts = null;
        target.llHopiGeneral = null;
        target.productsContainerLL = null;
        target.productsMarketContainer = null;
        target.marketView = null;
        target.market_delivery = null;

        // Each listener is removed before the reference is dropped, so the button no longer holds
        // a listener that captures the fragment.
        viewContinueButton.setOnClickListener(null);
        viewContinueButton = null;
        viewFaqButton.setOnClickListener(null);
        viewFaqButton = null;
        viewEmailButton.setOnClickListener(null);
        viewEmailButton = null;
        viewPhoneButton.setOnClickListener(null);
        viewPhoneButton = null;
    }
}
