/*
 * Drives the pay-on-delivery checkout screen: the user picks cash or card at the door and, for
 * card, a card option and an installment, and each choice is posted to the server, whose reply
 * becomes an OrderSummary that refreshSummary draws into the address, totals and contract views.
 * The fragment's fields hold the chosen method, the card option, the cached installment lists and
 * the latest summary, while the chosen installment id also lives on User.current().order.
 * onCreateView sets up the contract web views or link spans from remote config, starts the
 * withdrawal-terms and payment-on-delivery requests, and forces cash as the starting method.
 * onContinuePressed checks the card choice and terms acceptance before calling checkout, whose
 * callback opens CheckoutCompleteFragment.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.profile.RegisterFragment;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.CreditCardInstallment;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckoutResponse;
import com.telnedex.morhipo.service.response.ClarificationContract;
import com.telnedex.morhipo.service.response.GetCreditCardInstallmentsResponse;
import com.telnedex.morhipo.service.response.GetPaymentOnDeliveryResponse;
import com.telnedex.morhipo.service.response.GetWithdrawalResponse;
import com.telnedex.morhipo.service.response.PostOnDeliveryPaymentResponse;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * State is shared with the static helpers loadInstallments and refreshSummary, which take the
 * fragment as an argument, and with the web view clients and click listeners that onCreateView
 * builds around this fragment.
 */
public class CheckoutOnDeliveryFragment extends BaseFragment {

    @BindView(R.id.paymentSummary)
    ConstraintLayout paymentSummary;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.paymentAcceptanceDescription)
    TextView paymentAcceptanceDescription;
    @BindView(R.id.txtDeliveryAddressName)
    TextView txtDeliveryAddressName;
    @BindView(R.id.txtDeliveryAddressDesc)
    TextView txtDeliveryAddressDesc;
    @BindView(R.id.txtDeliveryAddressCityCounty)
    TextView txtDeliveryAddressCityCounty;
    @BindView(R.id.btnEditAddress)
    TextView btnEditAddress;
    @BindView(R.id.checkboxIV)
    ImageView checkboxIV;
    @BindView(R.id.txtAcceptTerms)
    TextView txtAcceptTerms;
    @BindView(R.id.wvContract)
    WebView wvContract;
    @BindView(R.id.wvContractGroup)
    Group wvContractGroup;
    @BindView(R.id.wvWithdrawal)
    WebView wvWithdrawal;
    @BindView(R.id.wvWithdrawalGroup)
    Group wvWithdrawalGroup;
    @BindView(R.id.wvPreInfo)
    WebView wvPreInfo;
    @BindView(R.id.wvPreInfoGroup)
    Group wvPreInfoGroup;
    @BindView(R.id.totalArrow)
    ImageView totalArrow;
    @BindView(R.id.payment_attention)
    ImageView paymentAttention;
    @BindView(R.id.cardSelectionET)
    TextInputEditText cardSelectionET;
    @BindView(R.id.cardSelectionLayout)
    TextInputLayout cardSelectionLayout;
    @BindView(R.id.installmentContainer)
    LinearLayout installmentContainer;
    @BindView(R.id.mainSV)
    ScrollView mainSV;
    @BindView(R.id.payCardIcon)
    ImageView payCardIcon;
    @BindView(R.id.payCashIcon)
    ImageView payCashIcon;
    @BindView(R.id.payCardText)
    TextView payCardText;
    @BindView(R.id.payCashText)
    TextView payCashText;
    @BindView(R.id.payCardBg)
    View payCardBg;
    @BindView(R.id.payCashBg)
    View payCashBg;
    @BindView(R.id.payCardGroup)
    Group payCardGroup;
    @BindView(R.id.paymentMethodDetailLayout)
    FrameLayout paymentMethodDetailLayout;
    /**
     * Stays null until a postOnDeliveryPayment reply succeeds; refreshSummary picks its address,
     * contract and total sources by whether this is null.
     */
    OrderSummary orderSummary;
    /**
     * Payment method as the handlers use it: -1 none, 1 cash, 2 card; the guard at the top of each
     * pay handler compares against it.
     */
    Integer paymentMethod = -1;
    /**
     * Index of the option picked in the card dialog: 0 for the first option, 1 for the other, -1
     * while nothing is picked, which onContinuePressed rejects for card payment.
     */
    Integer cardSelection = -1;
    /**
     * Bank card id sent for the second dialog option, and also the id sent when installments are
     * fetched; -1 until set.
     */
    Integer selectedBankCardId = -1;
    /**
     * Cached installment list for the second card option; loadInstallments fetches again while
     * this or firstCardInstallments is null.
     */
    GetCreditCardInstallmentsResponse otherCardInstallments = null;
    /**
     * Bank card id sent with the installment choice when the first dialog option (index 0) is
     * picked.
     */
    Integer firstBankCardId = -1;
    /**
     * Cached installment list that renderInstallments shows when cardSelection is 0.
     */
    GetCreditCardInstallmentsResponse firstCardInstallments = null;
    /**
     * Mirrors User.current().order.selectedInstallmentID as an object so refreshSummary can read
     * its MaturityDifference.
     */
    CreditCardInstallment selectedInstallment;
    /**
     * Must be true before onContinuePressed calls checkout; toggled by onAcceptTermsPressed.
     */
    Boolean termsAccepted = false;
    /**
     * When non-null, refreshSummary passes its OnDeliveryAmount to the cart summary panel.
     */
    GetPaymentOnDeliveryResponse paymentOnDelivery = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_payment, container, false);
        AnalyticsTracker.trackCheckoutPayment();
        // The detail frame is emptied and the cash-on-delivery layout inserted before
        // ButterKnife.bind runs, so views that live in the inserted layout are already in the
        // hierarchy when ids are bound.
        FrameLayout paymentMethodFrame = fragmentView.findViewById(R.id.paymentMethodDetailLayout);
        paymentMethodFrame.removeAllViews();
        paymentMethodFrame.addView((ConstraintLayout) MainActivity.inflater.inflate(R.layout.checkout_payment_cash_on_delivery, paymentMethodFrame, false));

        ButterKnife.bind(this, fragmentView);

        RemoteConfigManager remoteConfigManager = RemoteConfigManager.INSTANCE;
        // With the remote config flag on, the three contract web views are shown inline; otherwise
        // they are hidden and the same documents are reached through link spans in the
        // accept-terms text.
        if (remoteConfigManager.getInitData().isCheckoutViewsVisible()) {
            wvWithdrawalGroup.setVisibility(View.VISIBLE);
            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);

            wvWithdrawal.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvPreInfo.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            wvContract.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
            // JavaScript is enabled on each web view and each gets its own client built around
            // this fragment, so page events are handled by code that can reach the fragment.
            wvPreInfo.getSettings().setJavaScriptEnabled(true);
            wvPreInfo.setWebViewClient(new OnDeliveryPreInfoWebViewClient(this));
            wvWithdrawal.getSettings().setJavaScriptEnabled(true);
            wvWithdrawal.setWebViewClient(new CheckoutOnDeliveryWebViewClient(this));
            wvContract.getSettings().setJavaScriptEnabled(true);
            wvContract.setWebViewClient(new OnDeliveryContractWebClient(this));
        } else {
            wvWithdrawalGroup.setVisibility(View.GONE);
            wvContractGroup.setVisibility(View.GONE);
            wvPreInfoGroup.setVisibility(View.GONE);

            // Two spans are built on the accept-terms text: the pre-info string opens through the
            // withdrawal listener and the rules string through the contract listener, and
            // bindTwoHandlers attaches both to txtAcceptTerms.
            com.klinker.android.link_builder.Link withdrawalBuilder = new com.klinker.android.link_builder.Link(MorhipoApp.requireInstance().getString(R.string.preinfo_text));
            withdrawalBuilder.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            withdrawalBuilder.setTypeface(AppHelpers.typefaceMedium);
            withdrawalBuilder.setUnderlined(false);
            withdrawalBuilder.setOnClickListener(new OnDeliveryWithdrawalClickListener(this));

            com.klinker.android.link_builder.Link contractBuilder = new com.klinker.android.link_builder.Link(MorhipoApp.requireInstance().getString(R.string.rules_text));
            contractBuilder.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            contractBuilder.setTypeface(AppHelpers.typefaceMedium);
            contractBuilder.setUnderlined(false);
            contractBuilder.setOnClickListener(new OnDeliveryContractClickListener(this));

            app.util.AppUtils.bindTwoHandlers(txtAcceptTerms, withdrawalBuilder, contractBuilder);
        }

        // When this remote config flag is set, terms start out accepted and the checkbox is drawn
        // checked; the user can still untick it.
        if (remoteConfigManager.getInitData().isCvcChecked()) {
            termsAccepted = true;
            checkboxIV.setImageResource(R.drawable.checkbox_checked);
        }

        // Fetched on its own, outside the progress dialog; the web view is only filled when the
        // reply reports Success.
        ApiClient.getInstance().shortApi.getWithdrawalTerms().enqueue(new BaseCallback<GetWithdrawalResponse>() {
            @Override
            public void onSuccess(GetWithdrawalResponse response) {
                if (response.Success) {
                    // The HTML is base64 encoded so characters such as '#' or '%' in the markup
                    // are not read as URL syntax by loadData; getBytes uses the platform default
                    // charset, UTF-8 on Android, matching the declared charset.
                    String encodedWithdrawal = Base64.encodeToString(response.Result.OrderWithdrawalHTML.getBytes(), Base64.DEFAULT);
                    wvWithdrawal.loadData(encodedWithdrawal, "text/html; charset=UTF-8", "base64");
                }
            }
        });

        // The progress dialog shown here is left for the payment-on-delivery callback and the
        // later payment replies to dismiss.
        ProgressDialogs.showProgress();

        ApiClient.getInstance().shortApi.getPaymentOnDelivery().enqueue(new OnDeliveryPaymentCallback(this));

        // Fields outlive the view, so after the view is rebuilt paymentMethod may still be 1;
        // setting it to -1 stops the guard in onPayCashPressed from returning early, so the new
        // views get cash styling and the cash choice is posted again.
        paymentMethod = -1;
        onPayCashPressed();

        return fragmentView;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_checkout_on_delivery);
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
    }

    /**
     * Shows a single-choice dialog with two card options; cardSelection is passed as the checked
     * index, so -1 opens it with nothing ticked.
     */
    @OnClick
    public void selectCardPressed() {
        final String[] options = new String[]{MorhipoApp.requireInstance().getString(R.string.selectcard_is), MorhipoApp.requireInstance().getString(R.string.selectcard_other)};
        new MaterialAlertDialogBuilder(MainActivity.activity)
                .setTitle(MorhipoApp.requireInstance().getString(R.string.select_quantity))
                .setSingleChoiceItems(options, cardSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cardSelectionLayout.setError(null);
                        cardSelectionLayout.setErrorEnabled(false);
                        // Clearing the stored installment id lets renderInstallments preselect the
                        // first installment of the newly chosen list instead of keeping an id from
                        // the other list.
                        User.current().order.selectedInstallmentID = -1;
                        selectedInstallment = null;
                        cardSelection = i;
                        cardSelectionET.setText(options[i]);
                        // Fetches or reuses the installment lists and then renders the ones for
                        // the new option.
                        loadInstallments(CheckoutOnDeliveryFragment.this);
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Requests installments only while either cache is null; once both are filled it renders
     * straight from memory with no network call.
     */
    static void loadInstallments(CheckoutOnDeliveryFragment fragment) {
        if (fragment.otherCardInstallments == null || fragment.firstCardInstallments == null) {

            ProgressDialogs.showProgress();
            HashMap<String, String> parameters = new HashMap<>();
            // The bin value is fixed, and bankCardId comes from selectedBankCardId, which is -1
            // until set.
            parameters.put("bin", "540669");
            parameters.put("bankCardId", String.valueOf(fragment.selectedBankCardId));
            ApiClient.getInstance().shortApi.getCreditCardInstallments(parameters)
                    .enqueue(new CreditCardInstallmentsCallback(fragment));
        } else {
            fragment.renderInstallments();
        }
    }

    /**
     * Rebuilds the installment rows for the chosen card option, then posts the chosen card and
     * installment so the server returns an updated order summary.
     */
    final void renderInstallments() {
        // cardSelection 0 picks firstCardInstallments; any other value, including 1, picks
        // otherCardInstallments.
        GetCreditCardInstallmentsResponse installmentsResponse =
                cardSelection.equals(0) ? firstCardInstallments : otherCardInstallments;

        // Rows are cleared first because this method runs again on every row tap, and appending
        // would duplicate the list.
        installmentContainer.removeAllViews();

        // A missing Result or list leaves the container empty but still visible, and the payment
        // post below still runs.
        if (installmentsResponse.Result != null && installmentsResponse.Result.CreditCardInstallments != null) {
            for (final CreditCardInstallment installment : installmentsResponse.Result.CreditCardInstallments) {

                View view = MainActivity.inflater.inflate(R.layout.row_payment_installment, installmentContainer, false);
                ImageView radio = (ImageView) view.findViewById(R.id.radio);
                TextView description = (TextView) view.findViewById(R.id.description);
                TextView installmentCountTV = (TextView) view.findViewById(R.id.installmentCount);
                TextView priceTV = (TextView) view.findViewById(R.id.price);

                // Preselect the first installment when none is chosen yet
                if (User.current().order.selectedInstallmentID == -1 && installmentsResponse.Result.CreditCardInstallments.indexOf(installment) == 0) {
                    User.current().order.selectedInstallmentID = installment.InstallmentID;
                    selectedInstallment = installment;
                }

                // Exactly one row shows radio_on: the one whose InstallmentID equals the stored
                // id.
                radio.setImageResource(User.current().order.selectedInstallmentID.equals(installment.InstallmentID) ? R.drawable.radio_on : R.drawable.radio_off);
                description.setText(installment.InstallmentName);
                // The count label shows only for more than one payment: count 3 and pricePerMonth
                // 100 show "3 x" beside the formatted 100 plus " TL", while count 1 hides "1 x".
                installmentCountTV.setVisibility(installment.count > 1 ? View.VISIBLE : View.GONE);
                installmentCountTV.setText(installment.count + " x");
                priceTV.setText(AppUtils.numberFormat.format(installment.pricePerMonth) + " TL");
                // A tap stores the installment and re-renders, which redraws the radios and posts
                // the new choice to the server.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        User.current().order.selectedInstallmentID = installment.InstallmentID;
                        selectedInstallment = installment;
                        renderInstallments();
                    }
                });

                installmentContainer.addView(view);
            }
        }
        // Shown even when no rows were added.
        installmentContainer.setVisibility(View.VISIBLE);


        // Each render, row taps included, sends the current choice, so the summary totals follow
        // the selected installment.
        ProgressDialogs.showProgress();
        HashMap<String, String> parameters = new HashMap<>();

        // With cardSelection 0 the id sent is firstBankCardId; with 1 it is selectedBankCardId.
        parameters.put("bankCardId", String.valueOf(cardSelection.equals(0) ?
                firstBankCardId : selectedBankCardId));
        parameters.put("installmentId", String.valueOf(User.current().order.selectedInstallmentID));

        ApiClient.getInstance().shortApi.postOnDeliveryPayment(parameters).enqueue(new BaseCallback<PostOnDeliveryPaymentResponse>() {
            @Override
            public void onSuccess(PostOnDeliveryPaymentResponse response) {
                ProgressDialogs.dismissProgress();
                // Only a reply with Success and a result replaces orderSummary; anything else
                // leaves the old summary and shows a short error toast.
                if (response != null && response.Success && response.result != null) {
                    orderSummary = new OrderSummary(response.result.OrderSummaryResult);
                    refreshSummary(CheckoutOnDeliveryFragment.this);
                } else {
                    Toast.makeText(MorhipoApp.requireInstance(), MorhipoApp.requireInstance().getString(R.string.an_error_occured), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Leaves this screen by popping the top back-stack entry.
     */
    @OnClick
    public void onChangePaymentMethod() {
        FragmentNavigator.fragmentManager.popBackStack();
    }


    @OnClick
    public void onPayCreditCardPressed() {

        // Pressing the card option while it is already active does nothing.
        if (paymentMethod == 2) return;

        paymentMethod = 2;

        // The card option must be picked again each time card payment is chosen; onContinuePressed
        // blocks checkout while this is -1.
        cardSelection = -1;
        payCardBg.setBackgroundResource(R.drawable.white_bg_radius_4_border_2_purple);
        payCardIcon.setImageResource(R.drawable.ic_pay_card_active);
        payCardText.setTextColor(androidx.core.content.ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.morhipo_purple_new));
        payCardGroup.setVisibility(View.VISIBLE);

        payCashBg.setBackgroundResource(R.drawable.white_bg_radius_4_border_2_gray_ee);
        payCashIcon.setImageResource(R.drawable.ic_pay_cash_passive);
        payCashText.setTextColor(androidx.core.content.ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.black));

        // The scroll is posted so it runs after the card group has been laid out, when getTop of
        // the detail layout includes it.
        mainSV.post(new Runnable() {
            @Override
            public void run() {
                mainSV.smoothScrollTo(0, paymentMethodDetailLayout.getTop());
            }
        });
    }

    @OnClick
    public void onPayCashPressed() {
        // Ignored when cash is already active, which is why onCreateView resets paymentMethod
        // before calling this.
        if (paymentMethod == 1) return;

        paymentMethod = 1;
        // Card and installment state is cleared so that a later switch back to card starts from a
        // fresh card choice and a first-row preselect.
        cardSelection = -1;
        User.current().order.selectedInstallmentID = -1;
        selectedInstallment = null;

        payCashBg.setBackgroundResource(R.drawable.white_bg_radius_4_border_2_purple);
        payCashIcon.setImageResource(R.drawable.ic_pay_cash_active);
        payCashText.setTextColor(androidx.core.content.ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.morhipo_purple_new));

        payCardBg.setBackgroundResource(R.drawable.white_bg_radius_4_border_2_gray_ee);
        payCardIcon.setImageResource(R.drawable.ic_pay_card_passive);
        payCardText.setTextColor(androidx.core.content.ContextCompat.getColor(MorhipoApp.requireInstance().getApplicationContext(), R.color.black));

        payCardGroup.setVisibility(View.GONE);

        HashMap<String, String> parameters = new HashMap<>();

        // Cash payment is sent with fixed card and installment ids
        parameters.put("bankCardId", String.valueOf(70));
        parameters.put("installmentId", String.valueOf(818));

        // The reply goes to OnDeliveryPaymentDialogCallback, which replaces orderSummary on
        // success and shows an error dialog otherwise.
        ApiClient.getInstance().shortApi.postOnDeliveryPayment(parameters).enqueue(new OnDeliveryPaymentDialogCallback());
    }

    @OnClick
    public void onEditAddressPressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kapida), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_edit_address));
        // A one-page cart opens a new SelectAddressFragment; otherwise the back stack is popped
        // down to the existing SelectAddressFragment entry, which stays because the flag is 0.
        if (User.current().cart.enableOnePage)
            FragmentNavigator.instance.replaceFragment(new SelectAddressFragment(), false);
        else
            FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);


    }

    @OnClick
    public void onPaymentTypeSelected() {
        // Pops every entry above the PaymentTypeFragment entry, leaving it on top.
        FragmentNavigator.fragmentManager.popBackStack(PaymentTypeFragment.class.getName(), 0);
    }

    @OnClick
    public void onAcceptTermsPressed() {
        // The toggle also clears the red checkbox and warning icon that onContinuePressed sets
        // when terms are not accepted.
        termsAccepted = !termsAccepted;
        checkboxIV.setImageResource(termsAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        txtAcceptTerms.setTextColor(Color.BLACK);
        paymentAttention.setVisibility(View.INVISIBLE);
    }

    @OnClick
    public void onAddressSelected() {
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
    }

    @Override
    public void onStart() {
        // Pop-ups are disabled before super.onStart runs.
        setEnablePopUp(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Fetches the clarification text and shows it in a non-cancelable dialog with clickable links.
     */
    @OnClick
    public void getClarification() {
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getClarificationContract().enqueue(new BaseCallback<ClarificationContract>() {
            @Override
            public void onSuccess(ClarificationContract response) {
                ProgressDialogs.dismissProgress();
                // The reply may arrive after the fragment has been detached, when there is no
                // activity to inflate the dialog view from.
                if (getActivity() == null) {
                    return;
                }
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View spannableView = layoutInflater.inflate(R.layout.popup_spannable, null, false);
                TextView contractTV = (TextView) spannableView.findViewById(R.id.contentTV);
                contractTV.setText(Html.fromHtml(response.getResult().getClarificationContract()));
                // A new RegisterFragment is created only to call makeLinksClickable on the
                // inflated view; it is never shown.
                RegisterFragment registerFragment = new RegisterFragment();
                registerFragment.makeLinksClickable(spannableView);
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.clarification_contract))
                        .setView(spannableView)
                        .setCancelable(false)
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                        .show();
            }
        });
    }

    @OnClick
    public void manageTotalDetailsViewVisibility() {
        // Expands or collapses the cart summary panel and its arrow.
        CardHelper.togglePanel(paymentSummary, totalArrow);
    }

    @OnClick
    public void onContinuePressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kapida), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.bkm_ok));

        // For card payment a card option must be picked; otherwise the screen scrolls to the
        // detail area, the field shows an error, and checkout is not called.
        if (paymentMethod == 2) {
            if (cardSelection == -1) {
                mainSV.post(new Runnable() {
                    @Override
                    public void run() {
                        mainSV.smoothScrollTo(0, paymentMethodDetailLayout.getTop());
                    }
                });
                cardSelectionLayout.setErrorEnabled(true);
                cardSelectionLayout.setError(MorhipoApp.requireInstance().getString(R.string.choose_card));
                return;
            }
        }

        // Cash payment, or card payment with a card picked, reaches here; checkout runs only when
        // terms are accepted, otherwise the checkbox turns red and a dialog asks for acceptance.
        if (termsAccepted) {
            ProgressDialogs.showProgress();
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_start), MorhipoApp.requireInstance().getString(R.string.action_payment_delivery), MorhipoApp.requireInstance().getString(R.string.label_payment_started));
            AnalyticsTracker.trackAddPaymentInfo(User.current().cart, MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kapida));
            // Sent with no parameters; the reply goes to checkoutCallback.
            ApiClient.getInstance().shortApi.checkout().enqueue(checkoutCallback);
        } else {
            checkboxIV.setImageResource(R.drawable.checkbox_unchecked_red);
            paymentAttention.setVisibility(View.VISIBLE);

            new MaterialAlertDialogBuilder(MainActivity.activity)
                    .setTitle(MorhipoApp.requireInstance().getString(R.string.need_ok))
                    .setMessage(MorhipoApp.requireInstance().getString(R.string.bkm_need_ok))
                    .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                    .show();
        }
    }

    /**
     * Handles the final checkout reply and dismisses the progress dialog shown by
     * onContinuePressed.
     */
    private BaseCallback<CheckoutResponse> checkoutCallback = new BaseCallback<CheckoutResponse>() {
        @Override
        public void onSuccess(CheckoutResponse response) {
            ProgressDialogs.dismissProgress();

            if (response.Success) {
                // The purchase is tracked only when a summary exists, because trackPurchase is
                // given orderSummary.
                if (orderSummary != null)
                    AnalyticsTracker.trackPurchase(orderSummary, response.Result.OrderCode, User.current().cart);
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_delivery), MorhipoApp.requireInstance().getString(R.string.label_payment_success));

                CheckoutCompleteFragment checkoutCompleteFragment = new CheckoutCompleteFragment();
                // The completion screen receives the summary, the server's order code and the
                // on-delivery title.
                checkoutCompleteFragment.orderSummary = orderSummary;
                checkoutCompleteFragment.orderId = response.Result.OrderCode;
                checkoutCompleteFragment.checkoutOptions = MorhipoApp.requireInstance().getString(R.string.title_checkout_on_delivery);

                FragmentNavigator.instance.replaceFragmentWithAnimation(checkoutCompleteFragment, true, 1);
            } else {
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_delivery), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(response.Message)
                        .setCancelable(false)
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                        .show();
            }
        }
    };

    /**
     * Fills the address, contract, total and summary views from orderSummary when a server summary
     * exists, and from the user's cart and order otherwise.
     */
    static void refreshSummary(CheckoutOnDeliveryFragment fragment) {

        // With market products in the cart, address editing is hidden; it is never shown again
        // here once hidden.
        if (!User.current().cart.marketCartProducts.isEmpty())
            fragment.btnEditAddress.setVisibility(View.GONE);

        // Without a summary, the address comes from the order: the delivery address, or the
        // click-and-collect point when that delivery type is set.
        if (fragment.orderSummary == null) {
            if (!User.current().order.isClickAndCollectDelivery) {

                Address deliveryAddress = User.current().order.getDeliveryAddress();

                if (deliveryAddress != null) {
                    if (deliveryAddress.AddressName != null) {
                        fragment.txtDeliveryAddressName.setText(deliveryAddress.AddressName);
                    }

                    // The description is only set when both address lines are present, so a null
                    // line keeps the previous text rather than showing "null".
                    if (deliveryAddress.AddressLine1 != null && deliveryAddress.AddressLine2 != null) {
                        fragment.txtDeliveryAddressDesc.setText(deliveryAddress.AddressLine1 + " " + deliveryAddress.AddressLine2);
                    }

                    // An empty district gives "Kadikoy Istanbul"; district Moda gives "Moda /
                    // Kadikoy Istanbul".
                    if (TextUtils.isEmpty(deliveryAddress.DistrictName))
                        fragment.txtDeliveryAddressCityCounty.setText(deliveryAddress.CountyName + " " + deliveryAddress.CityName);
                    else
                        fragment.txtDeliveryAddressCityCounty.setText(deliveryAddress.DistrictName + " / " + deliveryAddress.CountyName + " " + deliveryAddress.CityName);
                }
            } else {
                // The click-and-collect branch reads clickAndCollectAddress without a null check.
                fragment.txtDeliveryAddressName.setText(R.string.clickcollect);
                fragment.txtDeliveryAddressDesc.setText(User.current().order.clickAndCollectAddress.AddressLine1 + " " + User.current().order.clickAndCollectAddress.AddressLine2);
                fragment.txtDeliveryAddressCityCounty.setText(User.current().order.clickAndCollectAddress.District + " / " + User.current().order.clickAndCollectAddress.City);
            }
        } else {
            // With a summary, a cart with market products and a market address shows that address,
            // folding county and city into the description; otherwise the summary's own address
            // fields are used.
            if (User.current().cart.marketCartProducts.size() > 0 && User.current().marketAddress != null) {

                com.evmerel.morhipomarketsdk.model.Address mhpaddress = User.current().marketAddress;

                fragment.txtDeliveryAddressName.setText(mhpaddress.getAddressName());

                fragment.txtDeliveryAddressDesc.setText(
                        mhpaddress.getDistrictName() + " " + mhpaddress.getAddressText() + " \n" +
                                mhpaddress.getCountyName() + " / " +
                                mhpaddress.getCityName()
                );

            } else {
                fragment.txtDeliveryAddressName.setText(fragment.orderSummary.deliveryAddressName);
                fragment.txtDeliveryAddressDesc.setText(fragment.orderSummary.deliveryAddress);
                fragment.txtDeliveryAddressCityCounty.setText(fragment.orderSummary.deliveryCityCounty);
            }
        }

        // Contract and pre-info web views appear only once a summary exists, since their HTML
        // comes from it.
        if (fragment.orderSummary == null) {
            fragment.wvContractGroup.setVisibility(View.GONE);
            fragment.wvPreInfoGroup.setVisibility(View.GONE);
        } else {
            fragment.wvContractGroup.setVisibility(View.VISIBLE);
            fragment.wvPreInfoGroup.setVisibility(View.VISIBLE);
            // Each web view is loaded with a blank page first, so the previous document is cleared
            // before the new HTML is loaded.
            fragment.wvContract.loadUrl("about:blank");
            fragment.wvPreInfo.loadUrl("about:blank");

            String encodedData = Base64.encodeToString(fragment.orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT);
            fragment.wvContract.loadData(encodedData, "text/html; charset=UTF-8", "base64");

            String dataToLoadPreInfo = Base64.encodeToString(fragment.orderSummary.orderPreInfoHTML.getBytes(), Base64.DEFAULT);
            fragment.wvPreInfo.loadData(dataToLoadPreInfo, "text/html; charset=UTF-8", "base64");
        }


        // The total and the acceptance text use the cart's checkoutPrice and currency until a
        // summary exists, then the summary's price and currency symbol.
        if (fragment.orderSummary == null) {
            fragment.total.setText(AppUtils.numberFormat.format(User.current().cart.checkoutPrice) + " " + User.current().cart.currency);
            fragment.paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(MorhipoApp.requireInstance().getString(R.string.paymentAcceptanceDescription, AppUtils.numberFormat.format(User.current().cart.checkoutPrice), User.current().cart.currency)));
        } else {
            fragment.total.setText(AppUtils.numberFormat.format(fragment.orderSummary.checkoutPrice) + " " + fragment.orderSummary.currencySymbol);
            fragment.paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(MorhipoApp.requireInstance().getString(R.string.paymentAcceptanceDescription, AppUtils.numberFormat.format(fragment.orderSummary.checkoutPrice), fragment.orderSummary.currencySymbol)));
        }

        // null here tells bindCartSummary there is no payment-on-delivery amount to show.
        String firstPricesPassed = fragment.paymentOnDelivery == null ? null :
                (fragment.paymentOnDelivery.Result.PaymentOnDelivery.OnDeliveryAmount + " " + User.current().cart.currency);
        // An installment only adds a difference line when MaturityDifference is above zero: 12.5
        // gives the formatted 12.5 plus the cart currency, while 0 gives null.
        String installmentPricePassed = fragment.selectedInstallment == null ? null :
                (fragment.selectedInstallment.MaturityDifference.floatValue() > 0 ? AppUtils.numberFormat.format(fragment.selectedInstallment.MaturityDifference) + " " + User.current().cart.currency : null);

        // All summary rows are drawn by CardHelper from the summary, which may be null, and the
        // two optional strings.
        CardHelper.bindCartSummary(fragment.orderSummary, fragment.paymentSummary, firstPricesPassed, installmentPricePassed);
    }

    /**
     * Inner class so it can set orderSummary and pass this fragment to refreshSummary; it handles
     * replies to the fixed-id cash post.
     */
    class OnDeliveryPaymentDialogCallback extends BaseCallback<PostOnDeliveryPaymentResponse> {
        @Override
        public void onSuccess(PostOnDeliveryPaymentResponse response) {
            ProgressDialogs.dismissProgress();
            if (response.Success && response.result != null) {
                orderSummary = new OrderSummary(response.result.OrderSummaryResult);
                refreshSummary(CheckoutOnDeliveryFragment.this);
            } else {
                // On failure the server's Message is shown in a non-cancelable dialog whose OK
                // button runs OnDeliveryErrorDialogListener, built around this callback.
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(response.Message)
                        .setCancelable(false)
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new OnDeliveryErrorDialogListener(this))
                        .show();
            }
        }
    }
}
