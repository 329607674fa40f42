/*
 * Builds the checkout confirmation screen for this payment method and sends the payment on.
 * onCreateView inflates the shared payment layout and puts the method-specific detail view inside
 * it. It then binds the views and fills in the delivery address, price texts, legal documents and
 * cart summary from the current user and the optional orderSummary. The termsAccepted flag is
 * preset by remote config or toggled by tapping the terms text, and it decides whether
 * onContinuePressed starts the checkout request. The result arrives later through two local
 * broadcast receivers. The success receiver checks the order with the server and opens the
 * completion screen, the failure receiver shows an error, and each of them unregisters both.
 */
package com.telnedex.morhipo.fragments.payment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmerel.morhipomarketsdk.model.Address;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.profile.RegisterFragment;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckBKMOrderResponse;
import com.telnedex.morhipo.service.response.ClarificationContract;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import app.util.AppUtils;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import static com.telnedex.morhipo.MorhipoApp.requireInstance;

public class CheckOutGarantiPayFragment extends BaseFragment {
    /**
     * Decides whether onContinuePressed may start the payment. It starts false, is set true in
     * onCreateView when remote config's isCvcChecked is on, and is flipped on every tap of the
     * terms text.
     */
    Boolean termsAccepted = false;

    @BindView(R.id.paymentMethodDetailLayout)
    FrameLayout paymentMethodDetailLayout;
    @BindView(R.id.checkboxIV)
    ImageView checkboxIV;
    @BindView(R.id.txtAcceptTerms)
    TextView txtAcceptTerms;
    @BindView(R.id.btnEditAddress)
    TextView btnEditAddress;
    @BindView(R.id.wvPreInfo)
    WebView wvPreInfo;
    @BindView(R.id.wvWithdrawal)
    WebView wvWithdrawal;
    @BindView(R.id.wvContract)
    WebView wvContract;
    @BindView(R.id.wvWithdrawalGroup)
    Group wvWithdrawalGroup;
    @BindView(R.id.wvPreInfoGroup)
    Group wvPreInfoGroup;
    @BindView(R.id.wvContractGroup)
    Group wvContractGroup;
    @BindView(R.id.txtDeliveryAddressName)
    TextView txtDeliveryAddressName;
    @BindView(R.id.totalArrow)
    ImageView totalArrow;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.txtGarantiPayInfo1)
    TextView txtGarantiPayInfo1;
    @BindView(R.id.txtDeliveryAddressDesc)
    TextView txtDeliveryAddressDesc;
    @BindView(R.id.txtDeliveryAddressCityCounty)
    TextView txtDeliveryAddressCityCounty;
    @BindView(R.id.paymentAcceptanceDescription)
    TextView paymentAcceptanceDescription;
    @BindView(R.id.paymentAttention)
    ImageView paymentAttention;
    @BindView(R.id.paymentSummary)
    ConstraintLayout paymentSummary;
    /**
     * Set by the caller before the view is created. When it is null, the address block and the
     * loading of the legal HTML are skipped. It is still passed to bindCartSummary, to purchase
     * tracking and to the completion fragment.
     */
    public OrderSummary orderSummary;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_payment, container, false);

        FrameLayout detailLayout = rv.findViewById(R.id.paymentMethodDetailLayout);
        // Clears the frame so that the injected detail view is its only child.
        detailLayout.removeAllViews();
        // The frame is passed only so the view gets the right layout params; attachToRoot is
        // false, so the view is added by hand on the next line.
        ConstraintLayout paymentMethodDetailView = (ConstraintLayout) MainActivity.inflater.inflate(R.layout.checkout_payment_garanti_pay, detailLayout, false);
        detailLayout.addView(paymentMethodDetailView);

        // Binding has to come after the injection, because ButterKnife looks views up at bind
        // time. A bound view from the injected layout would not be found if bind ran earlier.
        ButterKnife.bind(this, rv);

        RemoteConfigManager configManager = RemoteConfigManager.INSTANCE;
        // With the flag on, the three document web views are shown inline, with the smallest text
        // and JavaScript on, and each gets its own client that holds this fragment. With it off,
        // they are hidden and the terms text gets two tappable links that open the documents
        // instead.
        if(configManager.getInitData().isCheckoutViewsVisible()) {
            wvWithdrawalGroup.setVisibility(View.VISIBLE);
            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);

            wvWithdrawal.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvPreInfo.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvContract.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);

            wvPreInfo.getSettings().setJavaScriptEnabled(true);
            wvPreInfo.setWebViewClient(new GarantiPayWebViewClient(CheckOutGarantiPayFragment.this));

            wvWithdrawal.getSettings().setJavaScriptEnabled(true);
            wvWithdrawal.setWebViewClient(new GarantiPayWithdrawalWebClient(CheckOutGarantiPayFragment.this));

            wvContract.getSettings().setJavaScriptEnabled(true);
            wvContract.setWebViewClient(new GarantiPayContractWebClient(CheckOutGarantiPayFragment.this));
        } else {
            wvWithdrawalGroup.setVisibility(View.GONE);
            wvContractGroup.setVisibility(View.GONE);
            wvPreInfoGroup.setVisibility(View.GONE);

            Link txtPreInfo = new Link(MorhipoApp.requireInstance().getString(R.string.preinfo_text));
            txtPreInfo.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            txtPreInfo.setTypeface(AppHelpers.typefaceMedium);
            txtPreInfo.setUnderlined(false);
            txtPreInfo.setOnClickListener(new GarantiPayWithdrawalClickListener(CheckOutGarantiPayFragment.this));

            Link txtRules = new Link(MorhipoApp.requireInstance().getString(R.string.rules_text));
            txtRules.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            txtRules.setTypeface(AppHelpers.typefaceMedium);
            txtRules.setUnderlined(false);
            txtRules.setOnClickListener(new GarantiPayContractDialogListener(CheckOutGarantiPayFragment.this));

            // Adds both links to the terms TextView. Each link only works where its string appears
            // in that view's text.
            AppUtils.bindTwoHandlers(txtAcceptTerms, txtPreInfo, txtRules);
        }

        // Pre-accepts the terms, so Continue goes ahead without a tap. A tap on the terms text
        // after that sets the flag back to false.
        if(configManager.getInitData().isCvcChecked()){
            termsAccepted = true;
            checkboxIV.setImageResource(R.drawable.checkbox_checked);
        }

        // If the cart holds any market products, the edit-address button is hidden. The same cart
        // check picks the market address below.
        if (!com.telnedex.morhipo.models.User.current().cart.marketCartProducts.isEmpty()) {
            btnEditAddress.setVisibility(View.GONE);
        }

        if (orderSummary != null) {

            // The address comes from one of three sources, checked in order. First, the user's
            // market address when the cart has market products and that address is set. Second,
            // the home delivery fields of orderSummary. Third, the click-and-collect pickup
            // address.
            if (com.telnedex.morhipo.models.User.current().cart.marketCartProducts.size() > 0 && com.telnedex.morhipo.models.User.current().marketAddress != null) {
                Address mAddress = com.telnedex.morhipo.models.User.current().marketAddress;
                txtDeliveryAddressName.setText(mAddress.getAddressName());
                AppUtils.setAddressText(mAddress, new StringBuilder(), " \n", " / ", txtDeliveryAddressDesc);
            } else if (!com.telnedex.morhipo.models.User.current().order.isClickAndCollectDelivery) {
                txtDeliveryAddressName.setText(orderSummary.deliveryAddressName);
                txtDeliveryAddressDesc.setText(orderSummary.deliveryAddress);
                txtDeliveryAddressCityCounty.setText(orderSummary.deliveryCityCounty);
            } else {
                AppUtils.setTextFromResource(R.string.clickcollect, txtDeliveryAddressName);
                // Both helpers write into the same builder: first part and separator, then the second part
                StringBuilder addressBuilder = new StringBuilder();
                AppUtils.appendAndSetText(addressBuilder, AppUtils.appendAndGetUser(addressBuilder, com.telnedex.morhipo.models.User.current().order.clickAndCollectAddress.AddressLine1, " ").order.clickAndCollectAddress.AddressLine2, txtDeliveryAddressDesc);
                StringBuilder cityCountyBuilder = new StringBuilder();
                // For example, district "X" and city "Y" produce "X / Y" in the city/county line.
                AppUtils.appendAndSetText(cityCountyBuilder, AppUtils.appendAndGetUser(cityCountyBuilder, com.telnedex.morhipo.models.User.current().order.clickAndCollectAddress.District, " / ").order.clickAndCollectAddress.City, txtDeliveryAddressCityCounty);
            }

        }

        StringBuilder priceBuilder = new StringBuilder();
        // Builds "formatted checkout price", a space, then the currency. The helper appends the
        // price and the separator to priceBuilder and returns the user, whose cart currency is
        // appended last. The result goes into the info string and is reused as the first styled
        // span.
        String price = priceBuilder.append(AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat, com.telnedex.morhipo.models.User.current().cart.checkoutPrice, priceBuilder, " ").cart.currency).toString();
        txtGarantiPayInfo1.setText(MorhipoApp.requireInstance().getString(R.string.garantipay_info_new, price));

        // These three Links have no click listener and only restyle matching substrings of the
        // info text in black medium type. A substring that is missing from the formatted string is
        // left unstyled.
        Link clTxtPrice = new Link(price);
        clTxtPrice.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        clTxtPrice.setTypeface(AppHelpers.typefaceMedium);
        clTxtPrice.setUnderlined(false);

        Link clGarantiPay = new Link("GarantiPay");
        clGarantiPay.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        clGarantiPay.setTypeface(AppHelpers.typefaceMedium);
        clGarantiPay.setUnderlined(false);

        Link clSiparisiOnayla = new Link("Siparişi Onayla");
        clSiparisiOnayla.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        clSiparisiOnayla.setTypeface(AppHelpers.typefaceMedium);
        clSiparisiOnayla.setUnderlined(false);

        LinkBuilder.
                on(txtGarantiPayInfo1).
                addLink(clTxtPrice).
                addLink(clGarantiPay).
                addLink(clSiparisiOnayla).
                build();

        // When a summary exists, the document views are shown here even if the config branch above
        // hid them.
        if (orderSummary != null) {

            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);
            wvWithdrawal.setVisibility(View.VISIBLE);

            // The HTML is Base64-encoded and loaded with the "base64" encoding, so that characters
            // such as '#' or '%' in the markup are not read as URL syntax by loadData. On Android,
            // getBytes uses UTF-8 by default, which matches the declared charset.
            String orderContract = Base64.encodeToString(orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT);
            String orderPreInfo = Base64.encodeToString(orderSummary.orderPreInfoHTML.getBytes(), Base64.DEFAULT);
            String orderWithdrawal = Base64.encodeToString(orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT);

            wvContract.loadData(orderContract, "text/html; charset=UTF-8", "base64");
            wvPreInfo.loadData(orderPreInfo, "text/html; charset=UTF-8", "base64");
            wvWithdrawal.loadData(orderWithdrawal, "text/html; charset=UTF-8", "base64");
        }

        // Price and currency go in as separate format arguments. The result is then parsed as
        // HTML, so the string resource can carry markup.
        String paymentAcceptanceString = MorhipoApp.requireInstance().getString(R.string.
                paymentAcceptanceDescription,
                com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(com.telnedex.morhipo.models.User.current().cart.checkoutPrice),
                com.telnedex.morhipo.models.User.current().cart.currency

        );
        paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(paymentAcceptanceString));

        StringBuilder totalBuilder = new StringBuilder();
        // Shows the same "price currency" text in the total row as in the info text above.
        AppUtils.appendAndSetText(totalBuilder, AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat, com.telnedex.morhipo.models.User.current().cart.checkoutPrice, totalBuilder, " ").cart.currency, total);

        // Called even when orderSummary is null; the two null arguments are left to CardHelper.
        CardHelper.bindCartSummary(orderSummary, paymentSummary, null, null);

        AnalyticsTracker.trackCheckoutPayment();
        return rv;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Switches the shared header to its default mode with a logo once the activity exists.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
    }

    @OnClick(R.id.continueButton)
    public void onContinuePressed() {

        // The click is tracked before the terms check, so blocked presses are counted too.
        AnalyticsTracker.formatEventKey(requireInstance().getString(R.string.ct_category_odeme_garantipay),
                requireInstance().getString(R.string.ct_action_click),
                requireInstance().getString(R.string.bkm_ok));
        if (termsAccepted) {
            AnalyticsTracker.trackEvent(requireInstance().getString(R.string.category_payment_start),
                    requireInstance().getString(R.string.action_payment_garantipay),
                    requireInstance().getString(R.string.label_payment_started));
            // The spinner stays up until a callback dismisses it; the success receiver's order
            // check does this on a reply.
            ProgressDialogs.showProgress();
            // Handling of the checkout reply is done by GarantiPayResponseCallback, which gets
            // this fragment.
            ApiClient.getInstance().shortApi.checkoutGarantiPay().enqueue(new GarantiPayResponseCallback(this));
            AnalyticsTracker.trackAddPaymentInfo(com.telnedex.morhipo.models.User.current().cart, requireInstance().getString(R.string.ct_category_odeme_garantipay));
        } else {
            // A red box and the attention icon mark the missing acceptance. onAcceptTermsPressed
            // hides the icon again.
            checkboxIV.setImageResource(R.drawable.checkbox_unchecked_red);
            paymentAttention.setVisibility(View.VISIBLE);
            // The dialog is not cancelable, and OK only closes it so the user can accept the terms.
            AppUtils.setMessageAndCancelable(R.string.bkm_need_ok, AppUtils.setTitleFromResource(R.string.need_ok, new MaterialAlertDialogBuilder(MainActivity.activity)), false).
                    setPositiveButton(requireInstance().getString(R.string.ok), null).
                    show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // The pop-up flag is set before the base class start logic runs.
        setEnablePopUp(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.btnEditAddress)
    public void onEditAddressPressed() {
        // In one-page mode a new address screen replaces this one. Otherwise, flags 0 (without
        // POP_BACK_STACK_INCLUSIVE) pop every entry above the existing SelectAddressFragment entry
        // and keep that entry on top.
        if (com.telnedex.morhipo.models.User.current().cart.enableOnePage) {
            FragmentNavigator.instance.replaceFragment(new SelectAddressFragment(), false);
        } else {
            FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
        }

        AnalyticsTracker.formatEventKey(requireInstance().getString(R.string.ct_category_odeme_garantipay),
                requireInstance().getString(R.string.ct_action_click), "Adres Duzenle");
    }

    @OnClick(R.id.paymentTypeSelectButton)
    public void onPaymentTypeSelected() {
        // Pops back to the payment type entry and keeps it, with the same non-inclusive rule as
        // the address button.
        FragmentNavigator.fragmentManager.popBackStack(PaymentTypeFragment.class.getName(), 0);
    }

    @OnClick(R.id.addressSelectButton)
    public void onAddressSelected() {
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
    }

    @OnClick(R.id.total)
    public void manageTotalDetailsViewVisibility() {
        // Shows or hides the cart summary panel and turns the arrow along with it.
        CardHelper.togglePanel(paymentSummary, totalArrow);
    }

    @OnClick(R.id.changePaymentBtn)
    public void onChangePaymentMethod() {
        // A plain pop only removes the top entry and goes back one screen.
        FragmentNavigator.fragmentManager.popBackStack();
    }

    @OnClick(R.id.txtAcceptTerms)
    public void onAcceptTermsPressed() {
        // Whatever the new state is, the text color goes back to black and the attention icon is
        // hidden.
        termsAccepted = !termsAccepted;
        checkboxIV.setImageResource(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        txtAcceptTerms.setTextColor(Color.BLACK);
        paymentAttention.setVisibility(View.GONE);
    }

    @OnClick(R.id.contractLinkTV)
    public void getClarification() {
        ProgressDialogs.showProgress();
        // Only onSuccess is overridden, so failures are left to BaseCallback's own handling.
        ApiClient.getInstance().shortApi.getClarificationContract().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                ClarificationContract res = (ClarificationContract) o;
                // The spinner is dismissed before the activity check, so it is cleared even if the
                // fragment has been detached.
                ProgressDialogs.dismissProgress();
                if (getActivity() == null) {
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, because the dialog supplies the layout params when
                // setView attaches it.
                @SuppressLint("InflateParams") View clView = inflater.inflate(R.layout.popup_spannable, null, false);
                TextView gpTC = clView.findViewById(R.id.contentTV);
                gpTC.setText(Html.fromHtml(res.getResult().getClarificationContract()));
                // Uses a new RegisterFragment only for its helper, which makes the links inside
                // the HTML text tappable.
                new RegisterFragment().makeLinksClickable(clView);
                AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).
                        setTitle(requireInstance().getString(R.string.clarification_contract)).
                        setView(clView).setCancelable(false), null);

            }
        });
    }

    @Override
    public String getTitle() {
        return requireInstance().getString(R.string.title_checkout_garantipay);
    }

    /**
     * Handles a success broadcast. It sends the broadcast's "orderId" extra to the server as
     * "orderNumber" to check the payment. A successful check opens the completion screen;
     * otherwise the server's message is shown.
     */
    BroadcastReceiver paymentSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HashMap<String, String> params = AppUtils.createEmptyMap();
            params.put("orderNumber", intent.getExtras().getString("orderId"));
            ApiClient.getInstance().longApi.checkGarantiPayPayment(params).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(Object res) {
                    CheckBKMOrderResponse result = (CheckBKMOrderResponse) res;
                    ProgressDialogs.dismissProgress();
                    // Even after a success broadcast, the server's Success flag has the final say.
                    // When it is false, the fail event is tracked and result.Message is shown.
                    if (result.Success) {
                        AnalyticsTracker.trackPurchase(orderSummary,result.Result.OrderCode,com.telnedex.morhipo.models.User.current().cart);
                        AnalyticsTracker.trackEvent(requireInstance().getString(R.string.category_payment_end),
                                requireInstance().getString(R.string.action_payment_garantipay),
                                requireInstance().getString(R.string.label_payment_success));
                        CheckoutCompleteFragment checkoutCompleteFrg = new CheckoutCompleteFragment();
                        checkoutCompleteFrg.orderSummary = orderSummary;
                        // The completion screen gets the server's order code, not the id from the
                        // broadcast.
                        checkoutCompleteFrg.orderId = result.Result.OrderCode;
                        checkoutCompleteFrg.checkoutOptions = "GarantiPay";
                        FragmentNavigator.instance.replaceFragmentWithAnimation(checkoutCompleteFrg, true, 1);
                    } else {
                        AnalyticsTracker.trackEvent(requireInstance().getString(R.string.category_payment_end),
                                requireInstance().getString(R.string.action_payment_garantipay),
                                requireInstance().getString(R.string.label_payment_fail));
                        AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error,
                                new MaterialAlertDialogBuilder(MainActivity.activity)).
                                setMessage(result.Message), null);
                    }
                }
            });
            // Both receivers are unregistered right after the check is queued, before its reply
            // comes in. A later success or fail broadcast is therefore not handled again.
            LocalBroadcastManager.getInstance(MainActivity.activity).unregisterReceiver(paymentFailReceiver);
            LocalBroadcastManager.getInstance(MainActivity.activity).unregisterReceiver(paymentSuccessReceiver);
        }
    };

    /**
     * Handles a failure broadcast. It tracks the failure, unregisters both receivers, and shows a
     * cancel-titled error dialog.
     */
    BroadcastReceiver paymentFailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AnalyticsTracker.trackEvent(requireInstance().getString(R.string.category_payment_end),
                    requireInstance().getString(R.string.action_payment_garantipay),
                    requireInstance().getString(R.string.label_payment_fail));
            LocalBroadcastManager.getInstance(MainActivity.activity).unregisterReceiver(paymentFailReceiver);
            LocalBroadcastManager.getInstance(MainActivity.activity).unregisterReceiver(paymentSuccessReceiver);
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.garantipay_error1,
                    AppUtils.setTitleFromResource(R.string.iptal,
                            new MaterialAlertDialogBuilder(MainActivity.activity))), null);
            // The token is sent to the Crashlytics log only when the intent, its extras and the
            // token are all present.
            if (intent != null && intent.getExtras() != null && intent.getExtras().getString("token") != null) {
                FirebaseCrashlytics.getInstance()
                        .log("E/--GarantiPay_onGarantiPayFail-- token: "
                                + intent.getExtras().getString("token"));
            }
        }
    };

}
