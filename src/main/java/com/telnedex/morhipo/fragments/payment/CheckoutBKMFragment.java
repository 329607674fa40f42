/*
 * Shows the BKM checkout screen and starts the BKM payment. onCreateView inflates
 * fragment_payment, and LoadView puts the checkout_payment_bkm layout into its detail frame, binds
 * the views and fills them from User.current() and from orderSummary. A caller must set
 * orderSummary before the view is created for the address and legal-text sections to appear. The
 * termsAccepted flag is shared by three methods: LoadView may pre-check it from remote config,
 * onAcceptTermsPressed toggles it, and onContinuePressed refuses to submit without it. Most
 * buttons pop the fragment back stack to earlier checkout screens, and continuing sends a
 * checkoutBKM request whose reply goes to BkmTokenCallback.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.Context;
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
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class CheckoutBKMFragment extends BaseFragment {

    /**
     * Read only in LoadView. When it is null, the delivery-address block and the contract,
     * pre-info and withdrawal HTML are skipped, and null is passed on to
     * CardHelper.bindCartSummary.
     */
    public OrderSummary orderSummary;
    /**
     * A boxed Boolean that starts false; it gates onContinuePressed and picks the checkbox image.
     */
    Boolean termsAccepted = false;

    @BindView(R.id.paymentMethodDetailLayout)
    FrameLayout paymentMethodDetailLayout;
    @BindView(R.id.wvWithdrawalGroup)
    Group wvWithdrawalGroup;
    @BindView(R.id.wvWithdrawal)
    WebView wvWithdrawal;
    @BindView(R.id.wvPreInfoGroup)
    Group wvPreInfoGroup;
    @BindView(R.id.wvPreInfo)
    WebView wvPreInfo;
    @BindView(R.id.wvContractGroup)
    Group wvContractGroup;
    @BindView(R.id.wvContract)
    WebView wvContract;
    @BindView(R.id.txtDeliveryAddressName)
    TextView txtDeliveryAddressName;
    @BindView(R.id.txtDeliveryAddressDesc)
    TextView txtDeliveryAddressDesc;
    @BindView(R.id.txtDeliveryAddressCityCounty)
    TextView txtDeliveryAddressCityCounty;
    @BindView(R.id.checkboxIV)
    ImageView checkboxIV;
    @BindView(R.id.txtAcceptTerms)
    TextView txtAcceptTerms;
    @BindView(R.id.txtBKMInfo1)
    TextView txtBKMInfo1;
    @BindView(R.id.paymentAcceptanceDescription)
    TextView paymentAcceptanceDescription;
    @BindView(R.id.payment_attention)
    ImageView paymentAttention;
    @BindView(R.id.btnEditAddress)
    TextView btnEditAddress;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.totalArrow)
    ImageView totalArrow;
    @BindView(R.id.paymentSummary)
    ConstraintLayout paymentSummary;


    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_checkout_bkm);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    /**
     * Builds the whole screen from the freshly inflated view. It reads global singletons
     * (RemoteConfigManager, User.current(), MainActivity) rather than arguments, so their data
     * must be ready when the view is created.
     */
    private void LoadView(View view) {
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.paymentMethodDetailLayout);
        // Clearing first keeps exactly one BKM detail layout in the frame; that layout is inflated
        // without attaching and then added explicitly.
        layout.removeAllViews();
        layout.addView((ConstraintLayout) MainActivity.inflater.inflate(R.layout.checkout_payment_bkm, layout, false));
        // Binding runs after the detail layout is added so that ids from that layout are part of
        // the tree ButterKnife searches; binding earlier would fail on any of them.
        ButterKnife.bind(this, view);
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
        // The remote-config flag picks how the legal texts are shown. When true, the three WebView
        // groups are shown at the smallest text size, each with JavaScript enabled and its own
        // WebViewClient. When false, the groups are hidden and two phrases in txtAcceptTerms
        // become tappable links that open the texts through the given listeners.
        if(remoteConfigManager.getInitData().isCheckoutViewsVisible()){
            wvWithdrawalGroup.setVisibility(View.VISIBLE);
            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);
            wvWithdrawal.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvPreInfo.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvContract.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);

            wvPreInfo.getSettings().setJavaScriptEnabled(true);
            wvPreInfo.setWebViewClient(new BkmPreInfoWebClient(this));

            wvWithdrawal.getSettings().setJavaScriptEnabled(true);
            wvWithdrawal.setWebViewClient(new BkmWithdrawalWebClient(this));

            wvContract.getSettings().setJavaScriptEnabled(true);
            wvContract.setWebViewClient(new BkmContractWebClient(this));
        }else{
            wvWithdrawalGroup.setVisibility(View.GONE);
            wvContractGroup.setVisibility(View.GONE);
            wvPreInfoGroup.setVisibility(View.GONE);


            // LinkBuilder styles and makes clickable only those parts of txtAcceptTerms that match
            // each link's exact text, here the preinfo_text and rules_text strings.
            Link preInfo = new Link(MorhipoApp.requireInstance().getString(R.string.preinfo_text));
            preInfo.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            preInfo.setTypeface(AppHelpers.typefaceMedium);
            preInfo.setUnderlined(false);
            preInfo.setOnClickListener(new WithdrawalHtmlDialogListener(this));

            Link contracts = new Link(MorhipoApp.requireInstance().getString(R.string.rules_text));
            contracts.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            contracts.setTypeface(AppHelpers.typefaceMedium);
            contracts.setUnderlined(false);
            contracts.setOnClickListener(new ContractHtmlDialogListener(this));
            LinkBuilder.on(txtAcceptTerms).addLink(preInfo).addLink(contracts).build();
        }

        RemoteConfigManager manager = RemoteConfigManager.INSTANCE;
        // When the remote flag is set the box starts checked, so the user can continue without
        // tapping it. Otherwise termsAccepted keeps its current value and the layout's own
        // checkbox image stays.
        if(manager.getInitData().isCvcChecked())
        {
            termsAccepted = true;
            checkboxIV.setImageResource(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        }


        // Any market-cart product hides the edit-address button.
        if(!User.current().cart.marketCartProducts.isEmpty()){
            btnEditAddress.setVisibility(View.GONE);
        }

        if(orderSummary != null){
            // A market cart with a market address takes precedence over orderSummary. Its county
            // and city are appended to the description after a line break, so address text X,
            // county A and city B show as X, a new line, then "A / B".
            // txtDeliveryAddressCityCounty is not set in this branch.
            if(User.current().cart.marketCartProducts.size() > 0 && User.current().marketAddress != null){
                Address address = User.current().marketAddress;
                txtDeliveryAddressName.setText(address.getAddressName());
                this.txtDeliveryAddressDesc.setText(address.getAddressText() + " \n" + address.getCountyName() + " / " + address.getCityName());
            }else{
                // Otherwise the address comes from orderSummary for home delivery. For
                // click-and-collect it comes from the order's click-and-collect address, whose two
                // address lines are joined by a space and followed by "District / City".
                if(!User.current().order.isClickAndCollectDelivery){
                    txtDeliveryAddressName.setText(orderSummary.deliveryAddressName);
                    this.txtDeliveryAddressDesc.setText(orderSummary.deliveryAddress);
                    this.txtDeliveryAddressCityCounty.setText(orderSummary.deliveryCityCounty);
                }else {
                    this.txtDeliveryAddressName.setText(MorhipoApp.requireInstance().getString(R.string.clickcollect));
                    this.txtDeliveryAddressDesc.setText(User.current().order.clickAndCollectAddress.AddressLine1 + " " + User.current().order.clickAndCollectAddress.AddressLine2);
                    this.txtDeliveryAddressCityCounty.setText(User.current().order.clickAndCollectAddress.District + " / " + User.current().order.clickAndCollectAddress.City);
                }
            }
        }

        // The string is numberFormat's output for checkoutPrice, a space, then the currency. It is
        // both inserted into bkm_info_new and used as a link text, so the inserted amount is found
        // again and drawn in black medium type.
        String checkoutPrice = com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(User.current().cart.checkoutPrice) + " " + User.current().cart.currency;
        txtBKMInfo1.setText(MorhipoApp.requireInstance().getString(R.string.bkm_info_new, checkoutPrice));
        Link currency = new Link(checkoutPrice);
        currency.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        currency.setTypeface(AppHelpers.typefaceMedium);
        currency.setUnderlined(false);
        // These two links only restyle fixed phrases and have no click listener; they take effect
        // only where those exact phrases occur in the formatted bkm_info_new text.
        Link holderBKM = new Link("BKM Express ile");
        holderBKM.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        holderBKM.setTypeface(AppHelpers.typefaceMedium);
        holderBKM.setUnderlined(false);
        Link holderSiparis = new Link("Sipari\u015fi Onayla");
        holderSiparis.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        holderSiparis.setTypeface(AppHelpers.typefaceMedium);
        holderSiparis.setUnderlined(false);
        LinkBuilder linkBuilder = LinkBuilder.on(txtBKMInfo1);
        linkBuilder.addLink(currency);
        linkBuilder.addLink(holderBKM);
        linkBuilder.addLink(holderSiparis);
        linkBuilder.build();

        // With an order summary, the contract and pre-info groups are shown even if the
        // remote-config branch hid them. For the withdrawal text, the WebView itself is made
        // visible rather than its group.
        if (orderSummary != null) {
            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);
            wvWithdrawal.setVisibility(View.VISIBLE);
            // The HTML is Base64-encoded and loaded with the "base64" encoding because loadData
            // otherwise treats characters such as '#' and '%' in raw content as URL syntax.
            // getBytes uses the platform default charset, which on Android is UTF-8 and matches
            // the declared charset.
            String contract = Base64.encodeToString(orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT);
            String preInfo = Base64.encodeToString(orderSummary.orderPreInfoHTML.getBytes(), Base64.DEFAULT);
            String withdrawal = Base64.encodeToString(orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT);

            wvContract.loadData(contract, "text/html; charset=UTF-8", "base64");
            wvPreInfo.loadData(preInfo, "text/html; charset=UTF-8", "base64");
            wvWithdrawal.loadData(withdrawal, "text/html; charset=UTF-8", "base64");
        }

        // The price and currency are formatted into an HTML string resource and parsed with
        // fromHtmlCompat, so any markup in that resource is rendered.
        paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(MorhipoApp.requireInstance().getString(R.string.paymentAcceptanceDescription, com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(User.current().cart.checkoutPrice), User.current().cart.currency)));

        this.total.setText(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(User.current().cart.checkoutPrice) + " " + User.current().cart.currency);

        CardHelper.bindCartSummary(orderSummary,paymentSummary,null,null);
    }

    @Override
    public void onStart() {
        setEnablePopUp(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Posts on the default EventBus so that whatever handles HeaderEvent switches to the mode
        // carried in the event. This runs once the activity exists, after onCreateView.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
    }

    @OnClick
    public void onChangePaymentMethod() {
        // Pops only the top back-stack entry, returning to whatever screen sits beneath this one.
        FragmentNavigator.fragmentManager.popBackStack();
    }


    @OnClick
    public void onEditAddressPressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_bkm),
                MorhipoApp.requireInstance().getString(R.string.ct_action_click), "Adres Duzenle");

        // In one-page checkout a new SelectAddressFragment replaces this one. Otherwise the back
        // stack is popped down to the existing SelectAddressFragment entry; flag 0 keeps that
        // entry on the stack, and if no entry has that name nothing is popped.
        if (User.current().cart.enableOnePage) {
            FragmentNavigator.instance.replaceFragment(new SelectAddressFragment(), false);
        } else {
            FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
        }
    }

    @OnClick
    public void onAcceptTermsPressed() {
        // Each tap toggles the flag but always clears the red warning state that onContinuePressed
        // sets, whether the box ends up checked or not.
        termsAccepted = !termsAccepted;
        checkboxIV.setImageResource(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        txtAcceptTerms.setTextColor(Color.BLACK);
        paymentAttention.setVisibility(View.GONE);
    }

    @OnClick
    public void getClarification() {
        ProgressDialogs.showProgress();
        // Only onSuccess is handled here. The progress dialog is dismissed before the activity
        // check, so it is not left showing when the fragment has been detached.
        ApiClient.getInstance().shortApi.getClarificationContract().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object model) {
                ClarificationContract data = (ClarificationContract) model;
                ProgressDialogs.dismissProgress();
                if (getActivity() == null) {
                    return;
                }

                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View hintView = inflater.inflate(R.layout.popup_spannable, null, false);
                ((TextView) hintView.findViewById(R.id.contentTV)).setText(Html.fromHtml(data.getResult().getClarificationContract()));

                // A new RegisterFragment is created solely to call makeLinksClickable on the popup
                // view; it is never shown.
                RegisterFragment registerFragment = new RegisterFragment();
                registerFragment.makeLinksClickable(hintView);
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.clarification_contract))
                        .setCancelable(false)
                        .setView(hintView)
                        .setPositiveButton(R.string.ok, null)
                        .show();
            }
        });

    }

    @OnClick
    public void onContinuePressed() {

        // The click is tracked before the terms check, so it is recorded even when submission is
        // refused.
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_bkm), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.bkm_ok));
        // Without accepted terms, the checkbox turns red, the attention icon shows and a dialog
        // explains why, and no request is sent.
        if (!termsAccepted) {
            checkboxIV.setImageResource(R.drawable.checkbox_unchecked_red);
            paymentAttention.setVisibility(View.VISIBLE);
            new MaterialAlertDialogBuilder(MainActivity.activity)
                    .setTitle(R.string.need_ok)
                    .setMessage(R.string.bkm_need_ok)
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return;
        }

        AnalyticsTracker.trackAddPaymentInfo(User.current().cart, MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_bkm));
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_start),
                MorhipoApp.requireInstance().getString(R.string.action_payment_bkm),
                MorhipoApp.requireInstance().getString(R.string.label_payment_started));
        // The progress dialog shown here is not dismissed in this method; the checkoutBKM result,
        // sent with the fields below, goes to BkmTokenCallback, which receives this fragment.
        ProgressDialogs.showProgress();
        HashMap<String, String> fields = new HashMap<>();
        fields.put("rs", "1");
        fields.put("oss", "5.0");
        fields.put("ua", "android");
        fields.put("dt", MorhipoApp.isPhone() ? "3" : "4");
        // Deep links BKM returns to after a successful or cancelled payment
        fields.put("msu", "morhipo://bkmreturntrue?token=");
        fields.put("mcu", "morhipo://bkmreturnfalse?token=");
        ApiClient.getInstance().shortApi.checkoutBKM(fields).enqueue(new BkmTokenCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // This inflates the same fragment_payment layout that getFragmentLayout reports. LoadView
        // must run before the view is returned so that every bound field is set.
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        LoadView(view);
        AnalyticsTracker.trackCheckoutPayment();
        return view;
    }


    @OnClick
    public void manageTotalDetailsViewVisibility(){
        // CardHelper.togglePanel receives the summary panel and its arrow together.
        CardHelper.togglePanel(paymentSummary,totalArrow);
    }

    @OnClick
    public void onAddressSelected() {
        // Pops back to the SelectAddressFragment entry and keeps it; unlike onEditAddressPressed,
        // this never creates a new fragment.
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
    }

    @OnClick
    public void onPaymentTypeSelected() {
        // The same kind of back-stack pop, this time to the PaymentTypeFragment entry.
        FragmentNavigator.fragmentManager.popBackStack(PaymentTypeFragment.class.getName(), 0);
    }
}
