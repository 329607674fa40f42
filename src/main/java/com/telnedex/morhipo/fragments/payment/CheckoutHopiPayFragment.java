/*
 * Builds and drives the Hopi Pay checkout screen. onCreateView fills the payment layout with the
 * delivery address, order total, cart summary and agreement texts, and remote config decides
 * whether agreements show as inline WebViews or as dialog links. The checkbox state in
 * termsAccepted gates onContinuePressed, which shows a progress dialog and starts the checkout
 * request through HopiPayCallback. The result of an activity started for request code 12346
 * arrives in onActivityResult. On success it completes the order with orderCode and
 * thirdPartyPaymentId and opens the completion screen; on cancellation it shows a cancel dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import android.app.Activity;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppUtils;
import com.evmerel.morhipomarketsdk.model.Address;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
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
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.ClarificationContract;
import com.telnedex.morhipo.service.response.CompleteOrderResponse;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class CheckoutHopiPayFragment extends BaseFragment {

    /**
     * Read only in onActivityResult, where they are sent as the OrderCode and ThirdPartyPaymentId
     * parameters of completeOrder. They are package-private, so other classes in this package can
     * assign them.
     */
    String thirdPartyPaymentId, orderCode;
    @BindView(R.id.txtDeliveryAddressName)
    TextView txtDeliveryAddressName, txtDeliveryAddressDesc, txtDeliveryAddressCityCounty,
            total, txtAcceptTerms, paymentAcceptanceDescription, txtHopiInfo, btnEditAddress;
    @BindView(R.id.paymentMethodDetailLayout)
    FrameLayout paymentMethodDetailLayout;
    @BindView(R.id.paymentSummary)
    ConstraintLayout paymentSummary;
    @BindView(R.id.wvWithdrawal)
    WebView wvWithdrawal, wvPreInfo, wvContract;
    @BindView(R.id.wvWithdrawalGroup)
    Group wvWithdrawalGroup, wvContractGroup, wvPreInfoGroup;
    @BindView(R.id.checkboxIV)
    ImageView checkboxIV, paymentAttention, totalArrow;
    /**
     * Starts false and flips on each checkbox tap. Remote config can force it to true while the
     * view is built, and onContinuePressed refuses to proceed while it is false.
     */
    Boolean termsAccepted = false;
    /**
     * Public so the creating code can assign it before onCreateView runs. When it is null, the
     * address block and the agreement WebViews are skipped. It is also handed on to
     * CheckoutCompleteFragment once the order completes.
     */
    public OrderSummary orderSummary;

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.hopi_pay);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment, container, false);

        // The binding has not run yet, so the container is looked up by hand. The Hopi layout
        // replaces whatever it holds and is added before ButterKnife.bind, so bound views inside
        // it can be found. The binding's required lookups throw when an id is absent.
        FrameLayout linearInflater = (FrameLayout) view.findViewById(R.id.paymentMethodDetailLayout);
        linearInflater.removeAllViews();
        linearInflater.addView(((ConstraintLayout) MainActivity.inflater.inflate(R.layout.checkout_payment_hopi, linearInflater, false)));
        ButterKnife.bind(this, view);
        // The edit button is hidden whenever the cart holds market products, whether or not
        // orderSummary is set.
        if (!User.current().cart.marketCartProducts.isEmpty()) {
            btnEditAddress.setVisibility(View.GONE);
        }
        if (orderSummary != null) {
            // The address source is chosen in order. A cart with market products and a market
            // address uses that address. Otherwise a non click-and-collect order uses the
            // summary's delivery fields. Anything else shows the click-and-collect label with the
            // store address.
            if (User.current().cart.marketCartProducts.size() > 0 && User.current().marketAddress != null) {
                Address marketAddress = User.current().marketAddress;
                txtDeliveryAddressName.setText(marketAddress.getAddressName());
                // Only the name and description views are set here; the city/county view keeps its
                // layout text on this path.
                AppUtils.setAddressText(marketAddress, new StringBuilder(), " \n", " / ", txtDeliveryAddressDesc);
            } else if (!User.current().order.isClickAndCollectDelivery) {
                txtDeliveryAddressName.setText(orderSummary.deliveryAddressName);
                txtDeliveryAddressDesc.setText(orderSummary.deliveryAddress);
                txtDeliveryAddressCityCounty.setText(orderSummary.deliveryCityCounty);

            } else {
                // The store address lines are filled only when clickAndCollectAddress is set.
                // Otherwise only the label shows.
                txtDeliveryAddressName.setText(MorhipoApp.requireInstance().getString(R.string.clickcollect));

                if (User.current().order.clickAndCollectAddress != null) {
                    StringBuilder addressBuilder = new StringBuilder();
                    // AddressLine1 and AddressLine2 are joined with a space separator into the
                    // description view. The helper's return value supplies the user whose second
                    // address line is read.
                    AppUtils.appendAndSetText(addressBuilder,
                            AppUtils.appendAndGetUser(addressBuilder, User.current().order.clickAndCollectAddress.AddressLine1, " ")
                                    .order.clickAndCollectAddress.AddressLine2, txtDeliveryAddressDesc);


                    StringBuilder cityBuilder = new StringBuilder();
                    // District and City are joined with " / " into the city/county view, built the
                    // same way as the address line above.
                    AppUtils.appendAndSetText(cityBuilder,
                            AppUtils.appendAndGetUser(cityBuilder, User.current().order.clickAndCollectAddress.District, " / ")
                                    .order.clickAndCollectAddress.City, txtDeliveryAddressCityCounty);
                }
            }
        }

        // The total reads as the formatted checkoutPrice, a space, then the cart currency.
        StringBuilder totalBuilder = new StringBuilder();
        AppUtils.appendAndSetText(totalBuilder,
                AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat, User.current().cart.checkoutPrice, totalBuilder, " ")
                        .cart.currency, total);

        CardHelper.bindCartSummary(orderSummary, paymentSummary, null, null);

        // The contract and pre-info groups are shown, and for withdrawal the WebView itself is
        // shown rather than its group. The remote-config branch below runs afterwards, so in its
        // hidden case these groups still end up GONE.
        if (orderSummary != null) {
            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);
            wvWithdrawal.setVisibility(View.VISIBLE);
            // Base64 lets loadData take the HTML unchanged. With no encoding argument, the data is
            // read as URL-escaped text, where characters such as # and % have special meaning.
            String encodedContractBase64 = Base64.encodeToString(orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT);
            String encodedPreInfoBase64 = Base64.encodeToString(orderSummary.orderPreInfoHTML.getBytes(), Base64.DEFAULT);
            String encodedEWithdrawalBase64 = Base64.encodeToString(orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT);
            wvContract.loadData(encodedContractBase64, "text/html; charset=UTF-8", "base64");
            wvPreInfo.loadData(encodedPreInfoBase64, "text/html; charset=UTF-8", "base64");
            wvWithdrawal.loadData(encodedEWithdrawalBase64, "text/html; charset=UTF-8", "base64");
        }

        // The string resource receives the formatted price and the currency as arguments, and the
        // result is parsed as HTML so markup in the resource is rendered.
        paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(MorhipoApp.requireInstance().getString(R.string.paymentAcceptanceDescription,
                com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(User.current().cart.checkoutPrice), User.current().cart.currency)));

        // When the flag is on, the three WebViews stay inline with the smallest text size,
        // JavaScript enabled and their own clients. When it is off, the groups are hidden and the
        // agreements open as dialogs from links in txtAcceptTerms.
        if (RemoteConfigManager.INSTANCE.getInitData().isCheckoutViewsVisible()) {
            wvWithdrawal.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvPreInfo.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvContract.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);

            wvPreInfo.getSettings().setJavaScriptEnabled(true);
            wvPreInfo.setWebViewClient(new HopiPreInfoWebViewClient(this));

            wvWithdrawal.getSettings().setJavaScriptEnabled(true);
            wvWithdrawal.setWebViewClient(new HopiWithdrawalWebViewClient(this));

            wvContract.getSettings().setJavaScriptEnabled(true);
            wvContract.setWebViewClient(new HopiContractWebViewClient(this));
        } else {
            wvWithdrawalGroup.setVisibility(View.GONE);
            wvContractGroup.setVisibility(View.GONE);
            wvPreInfoGroup.setVisibility(View.GONE);

            // Links match by text, so the terms text must contain the preinfo_text and rules_text
            // strings for these click handlers to attach.
            Link preInfoDialogListener = new Link(MorhipoApp.requireInstance().getString(R.string.preinfo_text));
            preInfoDialogListener.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            preInfoDialogListener.setTypeface(AppHelpers.typefaceMedium);
            preInfoDialogListener.setUnderlined(false);
            preInfoDialogListener.setOnClickListener(new HopiWithdrawalDialogListener(this));

            Link rulesDialogListener = new Link(MorhipoApp.requireInstance().getString(R.string.rules_text));
            rulesDialogListener.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            rulesDialogListener.setTypeface(AppHelpers.typefaceMedium);
            rulesDialogListener.setUnderlined(false);
            rulesDialogListener.setOnClickListener(new HopiContractDialogListener(this));

            AppUtils.bindTwoHandlers(txtAcceptTerms, preInfoDialogListener, rulesDialogListener);
        }

        // This remote config flag pre-ticks the terms box. A later tap then unticks it, because
        // onAcceptTermsPressed toggles the flag.
        if (RemoteConfigManager.INSTANCE.getInitData().isCvcChecked()) {
            termsAccepted = true;
            checkboxIV.setImageResource(R.drawable.checkbox_checked);
        }

        // Built the same way as the total text. The same string is passed into the info message
        // and used as a link pattern, so the link below finds exactly this substring.
        StringBuilder amountBuilder = new StringBuilder();
        String amountOfOrder = amountBuilder.append(AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat, User.current().cart.checkoutPrice,
                amountBuilder, " ").cart.currency)
                .toString();
        txtHopiInfo.setText(MorhipoApp.requireInstance().getString(R.string.hopi_info_new, amountOfOrder));


        // These three links have no click listener and only restyle matching text in black medium
        // type: the amount and two fixed phrases. Only text that appears in txtHopiInfo is
        // affected.
        Link listener = new Link(amountOfOrder);
        listener.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        listener.setTypeface(AppHelpers.typefaceMedium);
        listener.setUnderlined(false);

        Link listener1 = new Link("Hopi ile Mobil \u00d6deme");
        listener1.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        listener1.setTypeface(AppHelpers.typefaceMedium);
        listener1.setUnderlined(false);


        Link listener2 = new Link("Sipari\u015fi Onayla");
        listener2.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        listener2.setTypeface(AppHelpers.typefaceMedium);
        listener2.setUnderlined(false);

        LinkBuilder.on(txtHopiInfo).addLink(listener).addLink(listener1).addLink(listener2).build();

        // Logged on every view creation, including when the view is recreated on returning to this
        // fragment.
        AnalyticsTracker.trackCheckoutPayment();
        return view;
    }

    @OnClick
    public void onContinuePressed() {
        // The click event is logged before the terms check, so refused attempts are counted too.
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_hopipay), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.bkm_ok));
        // When the terms are not accepted, the checkbox turns red and the attention icon appears,
        // and a dialog asks for acceptance; no request is sent. onAcceptTermsPressed clears the
        // red state.
        if (!termsAccepted) {
            checkboxIV.setImageResource(R.drawable.checkbox_unchecked_red);
            paymentAttention.setVisibility(View.VISIBLE);
            AppUtils.showPositiveDialog(R.string.ok,
                    AppUtils.setMessageFromResource(R.string.bkm_need_ok, AppUtils.setTitleFromResource(R.string.need_ok,
                            new MaterialAlertDialogBuilder(MainActivity.activity))), null);
        } else {
            AnalyticsTracker.trackAddPaymentInfo(User.current().cart, MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_hopipay));
            // This method does not dismiss the progress dialog. onActivityResult dismisses it for
            // both result codes it handles.
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.checkout()
                    .enqueue(new HopiPayCallback(this));
        }
    }

    @OnClick
    public void getClarification() {
        // The progress dialog stays until the contract arrives; only onSuccess is overridden here.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getClarificationContract()
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ClarificationContract contract = (ClarificationContract) object;
                        ProgressDialogs.dismissProgress();
                        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.popup_spannable, null, false);
                        TextView contentTV = view.findViewById(R.id.contentTV);

                        // The contract body is HTML and is rendered into the popup's text view.
                        contentTV.setText(Html.fromHtml(contract.getResult().getClarificationContract()));

                        // A new RegisterFragment is created only to run makeLinksClickable on the
                        // popup view. It is never shown.
                        RegisterFragment registerFragment = new RegisterFragment();
                        registerFragment.makeLinksClickable(view);

                        // The dialog is not cancelable, so it closes only through its OK button.
                        AppUtils.showPositiveDialog(R.string.ok,
                                new MaterialAlertDialogBuilder(MainActivity.activity)
                                        .setTitle(MorhipoApp.requireInstance().getString(R.string.clarification_contract))
                                        .setCancelable(false)
                                        .setView(view), null);
                    }
                });
    }

    @OnClick
    public void onAcceptTermsPressed() {
        // The assignment inside the condition flips the flag before choosing the image. For
        // example, false becomes true and shows checkbox_checked, and a second tap makes it false
        // and shows checkbox_unchecked. Every tap also clears the red warning state.
        checkboxIV.setImageResource((termsAccepted = !termsAccepted) ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        txtAcceptTerms.setTextColor(Color.BLACK);
        paymentAttention.setVisibility(View.GONE);

    }

    @OnClick
    public void onEditAddressPressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_hopipay), MorhipoApp.requireInstance().getString(R.string.ct_action_click), "Adres Duzenle");
        // In one-page checkout, a fresh SelectAddressFragment replaces this one. Otherwise the
        // back stack is popped to the existing SelectAddressFragment entry.
        if (User.current().cart.enableOnePage) {
            FragmentNavigator.instance.replaceFragment(new SelectAddressFragment(), false);
        } else {
            // With flags 0, FragmentManager pops every entry above the one named after
            // SelectAddressFragment and keeps that entry. If no entry has that name, nothing is
            // popped.
            FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
        }
    }

    @OnClick
    public void manageTotalDetailsViewVisibility() {
        // Shows or hides the cart summary panel and updates the arrow icon to match.
        CardHelper.togglePanel(paymentSummary, totalArrow);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public int getFragmentLayout() {
        // Same layout that onCreateView inflates itself.
        return R.layout.fragment_payment;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @OnClick
    public void onChangePaymentMethod() {
        // Pops a single back-stack entry, returning to the previous screen.
        FragmentNavigator.fragmentManager.popBackStack();
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onStart() {
        // Set before super.onStart so the base class already sees the flag when its start logic
        // runs.
        setEnablePopUp(false);
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 12346) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // Reached only for request code 12346 with RESULT_OK. The order code and payment
                // id stored on this fragment become the request's parameters.
                HashMap<String, String> params = new HashMap<>();
                params.put("OrderCode", orderCode);
                params.put("ThirdPartyPaymentId", thirdPartyPaymentId);
                ApiClient.getInstance().shortApi.completeOrder(params)
                        .enqueue(new BaseCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                // The progress dialog shown by onContinuePressed is dismissed only
                                // now. The completion screen gets the summary, the order code and
                                // a fixed checkout-option label.
                                CompleteOrderResponse completeOrderResponse = (CompleteOrderResponse) object;
                                ProgressDialogs.dismissProgress();
                                CheckoutCompleteFragment checkoutCompleteFragment = new CheckoutCompleteFragment();
                                checkoutCompleteFragment.orderSummary = orderSummary;
                                checkoutCompleteFragment.orderId = orderCode;
                                checkoutCompleteFragment.checkoutOptions = "Hopi Pay";
                                FragmentNavigator.instance.replaceFragmentWithAnimation(checkoutCompleteFragment, true, 1);
                            }
                        });

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancellation, the progress dialog is dismissed and a cancel dialog is shown.
                // Any other result code for this request is ignored and leaves the progress dialog
                // showing.
                ProgressDialogs.dismissProgress();
                AppUtils.showPositiveDialog(R.string.ok,
                        AppUtils.setMessageFromResource(R.string.hopipay_error1, AppUtils.setTitleFromResource(R.string.iptal,
                                new MaterialAlertDialogBuilder(MainActivity.activity))),
                        null);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
