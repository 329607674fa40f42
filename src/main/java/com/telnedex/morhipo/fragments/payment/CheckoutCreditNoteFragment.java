/*
 * Shows the credit-note payment step of checkout. On view creation it binds the layout, uses
 * remote config to choose how the contract texts are shown, presets the terms checkbox when
 * configured, and loads credit-note details from the API. That load fills two message lines and
 * then submits the credit-note payment through CreditNoteSubmitCallback. The continue button
 * proceeds only while termsAccepted is true. It then starts a checkout request, or reloads the
 * credit note while checkoutPending is set. Other click handlers return to earlier steps on the
 * fragment back stack or open a clarification dialog fetched from the API.
 */
package com.telnedex.morhipo.fragments.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.profile.RegisterFragment;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.ClarificationContract;
import com.telnedex.morhipo.service.response.CreditNotePayment;
import com.telnedex.morhipo.service.response.GetCreditNoteResponse;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;

import com.klinker.android.link_builder.Link;
import app.util.AppUtils;

public class CheckoutCreditNoteFragment extends BaseFragment {

    /**
     * Flags value passed to popBackStack. With 0 the named entry itself is not popped, so the user
     * lands back on that step's fragment.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Flipped by the checkbox row and possibly preset from remote config; onContinuePressed
     * proceeds only while it is true.
     */
    private boolean termsAccepted;
    /**
     * Bound to the view with id txtPaymentTypeTitle. It holds the accept-terms wording and its
     * links, and its colour is reset to black when the checkbox is toggled.
     */
    @BindView(R.id.txtPaymentTypeTitle)
    TextView txtAcceptTerms;
    @BindView(R.id.checkboxIV)
    ImageView checkboxIV;
    @BindView(R.id.paymentAttention)
    ImageView paymentAttention;

    @BindView(R.id.txtDeliveryDate)
    TextView txtDeliveryDate;
    @BindView(R.id.txtDeliveryAddressName)
    TextView txtDeliveryAddressName;
    @BindView(R.id.txtDeliveryAddressDesc)
    TextView txtDeliveryAddressDesc;
    @BindView(R.id.txtDeliveryAddressCityCounty)
    TextView txtDeliveryAddressCityCounty;
    @BindView(R.id.btnEditAddress)
    LinearLayout btnEditAddress;

    @BindView(R.id.txtSubTotal)
    TextView txtSubTotal;
    @BindView(R.id.txtCoupon)
    TextView txtCoupon;
    @BindView(R.id.txtDiscount)
    TextView txtDiscount;
    @BindView(R.id.txtCargo)
    TextView txtCargo;
    @BindView(R.id.txtCheckoutPrice)
    TextView txtCheckoutPrice;
    @BindView(R.id.txtHopiSpent)
    TextView txtHopiSpent;
    @BindView(R.id.txtCouponTitle)
    TextView txtCouponTitle;
    @BindView(R.id.txtCargoTitle)
    TextView txtCargoTitle;

    @BindView(R.id.hepsiExpTV)
    TextView hepsiExpTV;
    @BindView(R.id.hepsiExpFeeTV)
    TextView hepsiExpFeeTV;

    @BindView(R.id.discountLL)
    LinearLayout discountLL;
    @BindView(R.id.couponLL)
    LinearLayout couponLL;
    @BindView(R.id.hopiSpentLL)
    LinearLayout hopiSpentLL;
    @BindView(R.id.hepsiExpLL)
    LinearLayout hepsiExpLL;

    // extra fee
    @BindView(R.id.llExtraFee)
    LinearLayout llExtraFee;
    @BindView(R.id.tvExtraFeeTitle)
    TextView tvExtraFeeTitle;
    @BindView(R.id.tvExtraFee)
    TextView tvExtraFee;

    // market Fee
    @BindView(R.id.marketFeeLL)
    LinearLayout marketFeeLL;
    @BindView(R.id.marketFeeTitle)
    TextView marketFeeTitle;
    @BindView(R.id.marketFeeTV)
    TextView marketFeeTV;
    @BindView(R.id.marketPochetteFeeLL)
    LinearLayout marketPochetteFeeLL;
    @BindView(R.id.marketPochetteFeeTitle)
    TextView marketPochetteFeeTitle;
    @BindView(R.id.marketPochetteFeeTV)
    TextView marketPochetteFeeTV;

    /**
     * Defaults to false, so the first continue press starts a checkout. While it is true,
     * continuing reloads the credit note instead.
     */
    boolean checkoutPending;

    @BindView(R.id.txtInfo1)
    TextView txtInfo1;
    @BindView(R.id.txtCreditNoteInfo1)
    TextView txtCreditNoteInfo1;
    @BindView(R.id.txtCreditNoteInfo2)
    TextView txtCreditNoteInfo2;

    @BindView(R.id.wv_pre_info)
    WebView wvPreInfo;
    @BindView(R.id.wv_withdrawal)
    WebView wvWithdrawal;
    @BindView(R.id.wv_contract)
    WebView wvContract;

    @BindView(R.id.ll_contract_info)
    LinearLayout ll_contract_info;

    @BindView(R.id.wv_pre_info_ll)
    LinearLayout wvPreInfoLL;
    @BindView(R.id.wv_contract_ll)
    LinearLayout wvContractLL;

    /**
     * Null until loadCreditNote gets a successful response that carries a payment;
     * updateMessageLines reads it.
     */
    private CreditNotePayment creditNotePayment;
    public OrderSummary orderSummary;

    /**
     * Shows progress and fetches the credit note. If the response reports success, it stores the
     * payment, fills the message lines when a payment is present, and submits the payment. The
     * submit is sent whether or not a payment object came back, and this method dismisses the
     * progress dialog only on the failure branch.
     */
    final void loadCreditNote() {
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getCreditNotePayment().enqueue(new BaseCallback<GetCreditNoteResponse>() {
            @Override
            public void onSuccess(GetCreditNoteResponse response) {
                if (response.Success) {
                    creditNotePayment = response.result.CreditNotePayment;
                    if (creditNotePayment != null) updateMessageLines(CheckoutCreditNoteFragment.this);

                    ApiClient.getInstance().shortApi.postCreditNotePayment().enqueue(new CreditNoteSubmitCallback(CheckoutCreditNoteFragment.this));

                } else {
                    ProgressDialogs.dismissProgress();
                    showProcessFailedDialog(CheckoutCreditNoteFragment.this);
                }
            }
        });

    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_checkout_credit_note);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment_credit_note;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getFragmentLayout reports. ButterKnife.bind must run
        // before any @BindView field below is read.
        View view = inflater.inflate(R.layout.fragment_payment_credit_note, container, false);

        ButterKnife.bind(this, view);


        RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
        // Remote config picks one of two presentations. Either three WebViews show the
        // pre-information, withdrawal and contract texts, or the contract block is hidden and two
        // phrases inside the accept-terms text become tappable.
        if (remoteConfigManager.getInitData().isCheckoutViewsVisible()) {

            wvWithdrawal.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvPreInfo.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvContract.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);

            // JavaScript is enabled per WebView, and each WebView gets its own client that
            // receives this fragment.
            wvPreInfo.getSettings().setJavaScriptEnabled(true);
            wvPreInfo.setWebViewClient(new PreInfoWebViewClient(this));

            wvWithdrawal.getSettings().setJavaScriptEnabled(true);
            wvWithdrawal.setWebViewClient(new WithdrawalWebViewClient(this));

            wvContract.getSettings().setJavaScriptEnabled(true);
            wvContract.setWebViewClient(new ContractWebViewClient(this));
        } else {
            ll_contract_info.setVisibility(View.GONE);

            // Spannable texts
            Link link1 = new Link(MorhipoApp.requireInstance().getString(R.string.preinfo_text));
            // link1 targets the preinfo_text phrase and link2 the rules_text phrase. Both get the
            // purple colour, the medium typeface and no underline, and they differ only in their
            // click listener.
            link1.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            link1.setTypeface(AppHelpers._typefaceMedium);
            link1.setUnderlined(false); // remove underline
            link1.setOnClickListener(new WithdrawalHtmlClickListener(this));

            Link link2 = new Link(MorhipoApp.requireInstance().getString(R.string.rules_text));
            link2.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            link2.setTypeface(AppHelpers._typefaceMedium);
            link2.setUnderlined(false); // remove underline
            link2.setOnClickListener(new ContractDialogClickListener(this));

            AppUtils.bindTwoHandlers(txtAcceptTerms, link1, link2);
        }

        // When isCvcChecked is on, the terms start accepted and the checkbox shows checked, so
        // continue works without a tap.
        if (remoteConfigManager.getInitData().isCvcChecked()) {
            termsAccepted = true;
            checkboxIV.setImageResource(R.drawable.checkbox_checked);
        }

        // The credit note is loaded, and the checkout payment screen tracked, every time the view
        // is created.
        loadCreditNote();

        AnalyticsTracker.trackCheckoutPayment();

        return view;
    }

    @Override
    public void onStart() {
        // Pop-ups are disabled before the base class's onStart runs.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted on the default EventBus so the header switches to the mode named in the event
        // while this screen is shown.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
    }

    @OnClick(R.id.btnEditAddress)
    public void onEditAddressPressed() {
        // With the one-page cart, a new SelectAddressFragment replaces this one. Otherwise the
        // back stack pops to the entry named after SelectAddressFragment: with entries Address,
        // PaymentType, CreditNote, Address is left on top.
        if (User.current().cart.enableOnePage)
            FragmentNavigator.instance.replaceFragment(new SelectAddressFragment(), false);
        else
            FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), DEFAULT_CODE);
    }

    @OnClick(R.id.address_selection)
    public void onAddressSelected() {
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), DEFAULT_CODE);
    }

    @OnClick(R.id.paymentType)
    public void onPaymentTypeSelected() {
        FragmentNavigator.fragmentManager.popBackStack(PaymentTypeFragment.class.getName(), DEFAULT_CODE);
    }

    @OnClick(R.id.ll_accept_usage_fee)
    public void onAcceptTermsPressed() {
        // Each tap flips the flag and clears the warning state that onContinuePressed sets: the
        // text turns black and the attention icon is hidden.
        termsAccepted = !termsAccepted;
        checkboxIV.setImageResource(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        txtAcceptTerms.setTextColor(Color.BLACK);
        paymentAttention.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_continue)
    public void onContinuePressed() {
        // Analytics is recorded on every accepted press, even when the press only reloads the
        // credit note.
        if (termsAccepted) {
            AnalyticsTracker.trackEvent(
                    MorhipoApp.requireInstance().getString(R.string.category_payment_start),
                    MorhipoApp.requireInstance().getString(R.string.action_payment_creditnote),
                    MorhipoApp.requireInstance().getString(R.string.label_payment_started));
            AnalyticsTracker.trackAddPaymentInfo(User.current().cart, "İade Çeki ile Odeme");
            // Progress is shown before the checkout request, and CreditNoteCheckoutCallback
            // receives this fragment.
            if (!checkoutPending) {
                ProgressDialogs.showProgress();
                ApiClient.getInstance().shortApi.checkout().enqueue(new CreditNoteCheckoutCallback(this));
            } else
                loadCreditNote();
        } else {
            // With terms unaccepted, the checkbox switches to its red unchecked image and the
            // attention icon appears. A non-cancelable dialog then shows the bkm_need_ok message
            // under the need_ok title, with a single OK button.
            checkboxIV.setImageResource(R.drawable.checkbox_unchecked_red);
            paymentAttention.setVisibility(View.VISIBLE);
            //terms not accepted dialog
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.bkm_need_ok, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.need_ok)).setCancelable(false)), null);

        }
    }

    @OnClick(R.id.ll_clarification)
    public void getClarification() {
        // On success the progress dialog is dismissed before the activity check, so it does not
        // stay up if the fragment has been detached.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getClarificationContract().enqueue(new BaseCallback<ClarificationContract>() {
            @Override
            public void onSuccess(ClarificationContract clarificationContract) {
                ProgressDialogs.dismissProgress();
                // The response can arrive after the fragment has left its activity; without this
                // check getActivity() would be null below.
                if (getActivity() == null) {
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null root because the layout becomes a dialog's content view,
                // which is why the lint warning is suppressed.
                @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.popup_spannable, null, false);
                TextView dialogContent = layout.findViewById(R.id.contentTV);
                // The contract arrives as HTML and is rendered as styled text. makeLinksClickable,
                // called on a new RegisterFragment instance, then makes its links tappable.
                dialogContent.setText(Html.fromHtml(clarificationContract.getResult().getClarificationContract()));

                //clickable links
                new RegisterFragment().makeLinksClickable(layout);

                // Because of setCancelable(false), back presses and outside touches do not close
                // the dialog; only OK does.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.clarification_contract))
                        .setView(layout)
                        .setCancelable(false);

                AppUtils.showPositiveDialog(R.string.ok, builder, null);
            }
        });
    }

    /**
     * Requires creditNotePayment to be non-null and the views to be bound, as loadCreditNote
     * checks before calling it. Both message lines are parsed as HTML.
     */
    static void updateMessageLines(CheckoutCreditNoteFragment instance) {
        instance.txtCreditNoteInfo1.setText(Html.fromHtml(instance.creditNotePayment.MessageLine1));
        instance.txtCreditNoteInfo2.setText(Html.fromHtml(instance.creditNotePayment.MessageLine2));
    }

    /**
     * Shows the process_failed message under the error title, with a single OK button.
     */
    static void showProcessFailedDialog(CheckoutCreditNoteFragment instance) {
        AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.process_failed, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))), null);
    }
}
