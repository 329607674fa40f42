/*
 * Runs the credit-card checkout screen. It takes a typed, scanned or saved card, asks
 * CardPaymentManager which options that card allows, and turns the chosen options into payment and
 * checkout requests. Field edits and toggles lead to updateOrderOptions, which passes
 * checkoutStateListener to checkoutOptions.start. That listener redraws the installment, 3D Secure
 * and bonus rows, and its renderInstallments call ends in refreshPaymentStatus, which posts the
 * payment to get a fresh order summary for updateAddressSummary to draw. Order choices live in the
 * shared User.current().order, and the paymentInProgress flag stops requests started by
 * refreshPaymentStatus and postCreditCardPayment from overlapping.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.BooleanEvent;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.CardNumberWatcher;
import com.telnedex.morhipo.extensions.ExpiryDatePickerDialog;
import com.telnedex.morhipo.extensions.LetterOnlyInputFilter;
import com.telnedex.morhipo.extensions.TextInputEditTextWithBackListener;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.masterpass.MasterPassMSISDNFragment;
import com.telnedex.morhipo.fragments.profile.RegisterFragment;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.CreditCardInstallment;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckoutResponse;
import com.telnedex.morhipo.service.response.ClarificationContract;
import com.telnedex.morhipo.service.response.GetMasterPassAgreementResponse;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.service.response.GetWithdrawalResponse;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;
import com.telnedex.morhipo.service.response.PostMasterPassPaymentResponse;
import com.telnedex.morhipo.service.response.UnusedResponse;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.CardPaymentManager;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.orhanobut.hawk.Hawk;
import com.beldevex.common.Card;
import com.beldevex.mastercard.android.MfsEditText;
import com.beldevex.mastercard.android.MfsRunner;
import com.beldevex.mastercard.db.Utils;

import app.util.AppUtils;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CheckoutCreditCardFragment extends BaseFragment {
    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.mainSV)
    ScrollView mainSV;

    @BindView(R.id.nameInputET)
    TextInputEditTextWithBackListener nameInputET;
    @BindView(R.id.nameInputLayout)
    TextInputLayout nameInputLayout;

    @BindView(R.id.cardInputET)
    TextInputEditTextWithBackListener cardInputET;
    @BindView(R.id.cardInputLayout)
    TextInputLayout cardInputLayout;

    @BindView(R.id.cvvInputET)
    TextInputEditTextWithBackListener cvvInputET;
    @BindView(R.id.cvvInputLayout)
    TextInputLayout cvvInputLayout;

    @BindView(R.id.expiryDateInputET)
    TextInputEditTextWithBackListener expiryDateInputET;
    @BindView(R.id.expiryDateInputLayout)
    TextInputLayout expiryDateInputLayout;

    @BindView(R.id.btnScanCard)
    LinearLayout btnScanCard;

    @BindView(R.id.txtDeliveryAddressName)
    TextView txtDeliveryAddressName;
    @BindView(R.id.txtDeliveryAddressDesc)
    TextView txtDeliveryAddressDesc;
    @BindView(R.id.txtDeliveryAddressCityCounty)
    TextView txtDeliveryAddressCityCounty;
    @BindView(R.id.btnEditAddress)
    TextView btnEditAddress;
    @BindView(R.id.paymentMethodDetailLayout)
    FrameLayout paymentMethodDetailLayout;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.paymentSummary)
    ConstraintLayout paymentSummary;
    @BindView(R.id.totalArrow)
    ImageView totalArrow;
    @BindView(R.id.wvWithdrawal)
    WebView wvWithdrawal;
    @BindView(R.id.wvWithdrawalGroup)
    Group wvWithdrawalGroup;
    @BindView(R.id.wvPreInfo)
    WebView wvPreInfo;
    @BindView(R.id.wvPreInfoGroup)
    Group wvPreInfoGroup;
    @BindView(R.id.wvContract)
    WebView wvContract;
    @BindView(R.id.wvContractGroup)
    Group wvContractGroup;
    @BindView(R.id.installmentContainer)
    LinearLayout installmentContainer;
    @BindView(R.id.installmentsLL)
    LinearLayout installmentsLL;
    @BindView(R.id.use3DSecureLL)
    LinearLayout use3DSecureLL;
    @BindView(R.id.use3DSecureCheckboxLL)
    LinearLayout use3DSecureCheckboxLL;

    @BindView(R.id.useBonusLL)
    LinearLayout useBonusLL;
    @BindView(R.id.txtBonusAmountQuestion)
    TextView txtBonusAmountQuestion;
    @BindView(R.id.bonusCheckboxIV)
    ImageView bonusCheckboxIV;

    @BindView(R.id.useMorhipoBonusLL)
    LinearLayout useMorhipoBonusLL;
    @BindView(R.id.txtBankBonusAmountQuestion)
    TextView txtBankBonusAmountQuestion;
    @BindView(R.id.bankBonusCheckboxIV)
    ImageView bankBonusCheckboxIV;

    @BindView(R.id.chipParaContainerLL)
    LinearLayout chipParaContainerLL;
    @BindView(R.id.useChipParaLL)
    LinearLayout useChipParaLL;
    @BindView(R.id.txtChipParaAmountQuestion)
    TextView txtChipParaAmountQuestion;
    @BindView(R.id.chipParaCheckboxIV)
    ImageView chipParaCheckboxIV;

    @BindView(R.id.useMorhipoChipParaLL)
    LinearLayout useMorhipoChipParaLL;
    @BindView(R.id.txtMorhipoChipParaAmountQuestion)
    TextView txtMorhipoChipParaAmountQuestion;
    @BindView(R.id.bankChipParaCheckboxIV)
    ImageView bankChipParaCheckboxIV;

    @BindView(R.id.useMorhipoXChipParaLL)
    LinearLayout useMorhipoXChipParaLL;
    @BindView(R.id.txtMorhipoXChipParaAmountQuestion)
    TextView txtMorhipoXChipParaAmountQuestion;
    @BindView(R.id.bankXChipParaCheckboxIV)
    ImageView bankXChipParaCheckboxIV;
    @BindView(R.id.payment_attention)
    ImageView paymentAttention;

    @BindView(R.id.txtAcceptTerms)
    TextView txtAcceptTerms;
    @BindView(R.id.checkboxIV)
    ImageView checkboxIV;
    @BindView(R.id.iv3DSecure)
    ImageView iv3DSecure;
    @BindView(R.id.txt3DSecure)
    TextView txt3DSecure;
    @BindView(R.id.txt3DSecureHint)
    TextView txt3DSecureHint;
    @BindView(R.id.use3DSecureWVContainer)
    LinearLayout use3DSecureWVContainer;
    @BindView(R.id.linkOutsideCardsLL)
    LinearLayout linkOutsideCardsLL;

    @BindView(R.id.cardEntryContainerCardDataLL)
    LinearLayout cardEntryContainerCardDataLL;
    @BindView(R.id.btnToggleMasterPassSave)
    LinearLayout btnToggleMasterPassSave;
    @BindView(R.id.ivCheckboxMasterPassSave)
    ImageView ivCheckboxMasterPassSave;
    @BindView(R.id.txtCheckboxMasterPassSave)
    TextView txtCheckboxMasterPassSave;
    @BindView(R.id.txtMasterPassTerms)
    TextView txtMasterPassTerms;

    @BindView(R.id.savedCardsRowContainerLL)
    LinearLayout savedCardsRowContainerLL;

    @BindView(R.id.saveAsNewCardQuestionLL)
    LinearLayout saveAsNewCardQuestionLL;
    @BindView(R.id.savedCardUseOtherCardOptionLL)
    LinearLayout savedCardUseOtherCardOptionLL;
    @BindView(R.id.cardEntryContainerLL)
    LinearLayout cardEntryContainerLL;
    @BindView(R.id.savedCardUseOtherCardRadioIV)
    ImageView savedCardUseOtherCardRadioIV;

    @BindView(R.id.ll_masterpass_warning)
    LinearLayout ll_masterpass_warning;

    @BindView(R.id.debitCardInfoLL)
    LinearLayout debitCardInfoLL;

    @BindView(R.id.cvvInfoBtn)
    ImageView cvvInfoBtn;
    @BindView(R.id.use3DSecureWV)
    WebView use3DSecureWV;

    @BindView(R.id.paymentAcceptanceDescription)
    TextView paymentAcceptanceDescription;

    /**
     * When true, a typed card is run through the CT_MASTERPASS_NEW options and paid through
     * postMasterPassPayment rather than the plain card endpoints. buildPaymentParams also reads it
     * to send the typed card data with saveCreditCard "true". selectSavedCard turns it off.
     */
    boolean saveAsNewCard = false;
    WebViewClient use3DSecureClient;

    /**
     * Keyed by saved card number. When updateSavedCardsView redraws the rows, the selected card's
     * CVC box is refilled from this map, so a typed code survives the redraw. This class only
     * reads it.
     */
    HashMap<String, String> savedCardCvcs = new HashMap<>();

    /**
     * Set before a card payment post or a saved-card order-info request starts, and checked first,
     * so a second call while one is pending returns at once. Both card endpoints clear it in their
     * success and failure handlers.
     */
    boolean paymentInProgress = false;
    /**
     * Toggled by onAcceptTermsPressed and preset to true when remote config isCvcChecked is on.
     * While it is false, onContinuePressed does not pay; it marks the checkbox red and shows a
     * dialog instead.
     */
    boolean acceptedTerms = false;

    /**
     * Built from the OrderSummaryResult of a successful payment post. While it is null, the
     * address, totals and contract views fall back to the cart and the stored order. It is also
     * handed to CheckoutCompleteFragment and to the purchase tracker.
     */
    OrderSummary orderSummary;
    /**
     * Holds what the current card allows: installments, the 3D Secure mode, which bonuses exist,
     * the CVC rules and the foreign-card flag. reset is called whenever the card changes, and
     * start is called with the new card and checkoutStateListener.
     */
    CardPaymentManager checkoutOptions = new CardPaymentManager();

    /**
     * Non-null only while a saved card is chosen. Most methods branch on it to pick the saved-card
     * path over the typed-card path, and rows are matched to it by reference, not by equals.
     */
    Card selectedCard;
    TextView savedCardCvcTitle;
    /**
     * These three point into the selected saved card's row and are reassigned each time
     * updateSavedCardsView redraws the rows. savedCardCvcInput is set to null when no CVC is
     * required and there is no default CVC, so callers check it for null before reading it.
     */
    MfsEditText savedCardCvcInput;
    LinearLayout savedCardCvcContainer;

    /**
     * The installment object that matches order.selectedInstallmentID. renderInstallments sets it
     * to the first row when none is chosen, resetPaymentSelection clears it, and updateTotals
     * reads its price and maturity difference.
     */
    CreditCardInstallment selectedInstallment;

    WebView agreementWebView;
    String withdrawalHtml;

    /**
     * expiryMonth and expiryYear stay null until the picker or a card scan fills them, and several
     * checks read null as "no expiry yet". cardNo holds the card number without hyphens.
     * isCardInputComplete and validateCardNumber rewrite it, and selectSavedCard sets it to the
     * saved card's number.
     */
    String expiryMonth, expiryYear, cardNo;

    /**
     * Called back from checkoutOptions.start and redraws every option row for the new card. A
     * bonus or chip money row whose option is unavailable is hidden and its order flag is forced
     * to false, so a choice made for an earlier card is not sent with this one.
     */
    CardPaymentManager.PaymentCallback checkoutStateListener = new CardPaymentManager.PaymentCallback() {
        @Override
        public void onComplete() {
            renderInstallments();

            // For a saved card the 3D Secure row is hidden and the order simply follows
            // use3DSecure. When no CVC is needed, the CVC box is hidden and filled with the CVC
            // the manager supplies.
            if (selectedCard != null) {
                use3DSecureLL.setVisibility(View.GONE);
                User.current().order.use3DSecure = checkoutOptions.use3DSecure;

                if (!checkoutOptions.cvcRequired) {
                    savedCardCvcContainer.setVisibility(View.GONE);
                    if (savedCardCvcInput != null && checkoutOptions.defaultCvcValue != null) {
                        savedCardCvcInput.setText(checkoutOptions.defaultCvcValue);
                    }
                }
            }
            else {
                // A typed card has three 3D Secure modes. With use3DSecure it is forced on and
                // only the hint shows. With mobile3DSecure it is optional: a checkbox mirrors the
                // stored flag and Secure3DToggleListener takes the taps. Otherwise it is forced
                // off and the row is hidden.
                if (checkoutOptions.use3DSecure) {
                    User.current().order.use3DSecure = true;

                    use3DSecureLL.setVisibility(View.VISIBLE);
                    txt3DSecureHint.setVisibility(View.VISIBLE);
                    use3DSecureCheckboxLL.setVisibility(View.GONE);
                }
                else if (checkoutOptions.mobile3DSecure) {
                    use3DSecureLL.setVisibility(View.VISIBLE);
                    txt3DSecureHint.setVisibility(View.GONE);
                    use3DSecureCheckboxLL.setVisibility(View.VISIBLE);
                    iv3DSecure.setImageResource(User.current().order.use3DSecure ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
                    use3DSecureLL.setOnClickListener(new Secure3DToggleListener(CheckoutCreditCardFragment.this));
                }
                else {
                    use3DSecureLL.setVisibility(View.GONE);
                    User.current().order.use3DSecure = false;
                }
            }

            // The amount is looked up by its option code in checkoutOptions and shown in bold
            // through Html.fromHtml. The checkbox is drawn from the stored order flag, so a choice
            // the user already made stays visible after a redraw. The four rows below follow the
            // same pattern with their own codes and flags.
            if (checkoutOptions.bnsAvailable) {
                useBonusLL.setVisibility(View.VISIBLE);
                txtBonusAmountQuestion.setText(Html.fromHtml("<b>" + checkoutOptions.findBonus("BNS").Amount + " TL </b>" + "Bonus'unuz var! Bu siparişinizde kullanmak ister misiniz?"));
                bonusCheckboxIV.setImageResource(User.current().order.useBonus ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
            }
            else {
                useBonusLL.setVisibility(View.GONE);
                User.current().order.useBonus = false;
            }

            if (checkoutOptions.morhipoBonusAvailable) {
                useMorhipoBonusLL.setVisibility(View.VISIBLE);
                txtBankBonusAmountQuestion.setText(Html.fromHtml("<b>" + checkoutOptions.findBonus("FBB").Amount + " TL </b>" + "Shopnet'e özel Bonus'unuz var! Bu siparişinizde kullanmak ister misiniz?"));
                bankBonusCheckboxIV.setImageResource(User.current().order.useMorhipoBonus ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
            }
            else {
                useMorhipoBonusLL.setVisibility(View.GONE);
                User.current().order.useMorhipoBonus = false;
            }

            if (checkoutOptions.chipParaAvailable) {
                useChipParaLL.setVisibility(View.VISIBLE);
                txtChipParaAmountQuestion.setText(Html.fromHtml("<b>" + checkoutOptions.findBonus("CHIPPARA").Amount + " TL </b>" + "Chip Para'nız var! Bu siparişinizde kullanmak ister misiniz?"));
                chipParaCheckboxIV.setImageResource(User.current().order.useChipPara ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
            }
            else {
                useChipParaLL.setVisibility(View.GONE);
                User.current().order.useChipPara = false;
            }

            if (checkoutOptions.morhipoChipParaAvailable) {
                useMorhipoChipParaLL.setVisibility(View.VISIBLE);
                txtMorhipoChipParaAmountQuestion.setText(Html.fromHtml("<b>" + checkoutOptions.findBonus("FIRMACHIPPARA").Amount + " TL </b>" + "Shopnet'e özel Chip Para'nız var! Bu siparişinizde kullanmak ister misiniz?"));
                bankChipParaCheckboxIV.setImageResource(User.current().order.useMorhipoChipPara ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
            }
            else {
                useMorhipoChipParaLL.setVisibility(View.GONE);
                User.current().order.useMorhipoChipPara = false;
            }

            if (checkoutOptions.morhipoXChipParaAvailable) {
                useMorhipoXChipParaLL.setVisibility(View.VISIBLE);
                txtMorhipoXChipParaAmountQuestion.setText(Html.fromHtml("<b>" + checkoutOptions.findBonus("XFIRMACHIPPARA").Amount + " TL </b>" + "Shopnet Kampanya Chip Para'nız var! Bu siparişinizde kullanmak ister misiniz?"));
                bankXChipParaCheckboxIV.setImageResource(User.current().order.useMorhipoXChipPara ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
            }
            else {
                useMorhipoXChipParaLL.setVisibility(View.GONE);
                User.current().order.useMorhipoXChipPara = false;
            }

            final CardPaymentManager options = checkoutOptions;
            // The shared chip container shows when any one of the three chip rows is available,
            // and hides only when all three are unavailable.
            final boolean chipParaEnabled = options.chipParaAvailable || options.morhipoChipParaAvailable || options.morhipoXChipParaAvailable;
            chipParaContainerLL.setVisibility(chipParaEnabled ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Last step of a typed-card payment without 3D Secure, reached through startCheckout. On
     * success it records the purchase (only if a summary exists) and replaces the screen with
     * CheckoutCompleteFragment, carrying the summary and the returned order code. On failure it
     * shows the server's message in an error dialog. Either way it first dismisses the progress
     * that startCheckout opened.
     */
    private BaseCallback<CheckoutResponse> checkoutCallback = new BaseCallback<CheckoutResponse>() {
        @Override
        public void onSuccess(CheckoutResponse response) {
            ProgressDialogs.dismissProgress();

            if (response.Success) {
                if (orderSummary != null) {
                    AnalyticsTracker.trackPurchase(orderSummary, response.Result.OrderCode, User.current().cart);
                }
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end),
                        MorhipoApp.requireInstance().getString(R.string.action_payment_credit),
                        MorhipoApp.requireInstance().getString(R.string.label_payment_success));

                CheckoutCompleteFragment fragment = new CheckoutCompleteFragment();
                fragment.orderSummary = orderSummary;
                fragment.orderId = response.Result.OrderCode;
                fragment.checkoutOptions = "Kredi Kartı";
                FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
            } else {
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end),
                        MorhipoApp.requireInstance().getString(R.string.action_payment_credit),
                        MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(response.Message).setCancelable(true), null);
            }
        }
    };

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_payment;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_checkout_credit_card);
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @OnClick
    public void manageTotalDetailsViewVisibility() {
        // Expands or collapses the payment summary panel, and passes totalArrow along with it to
        // CardHelper.togglePanel.
        CardHelper.togglePanel(paymentSummary, totalArrow);
    }

    @OnClick
    public void onAddressSelected() {
        // Pops the back stack down to the SelectAddressFragment entry. The flag 0 keeps that entry
        // itself, so the address screen comes back on top.
        FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
    }

    @OnTextChanged
    public void onCVVChanged() {
        // Each CVV edit re-runs updateOrderOptions. The card input only counts as complete once
        // the CVV length fits the card length (see isCardInputComplete), so the options load as
        // soon as the last CVV digit is typed.
        updateOrderOptions();
    }

    @OnFocusChange
    public void onCVVFocusChanged(boolean hasFocus) {
        // CVV errors appear only when the field loses focus. Gaining focus clears them, so no
        // error shows while the user is still typing.
        if (!hasFocus)
            validateCvv();
        else {
            cvvInputLayout.setError(null);
            cvvInputLayout.setErrorEnabled(false);
        }
    }

    @OnEditorAction
    public boolean onCardNameCompleted(int actionId) {
        nameInputET.clearFocus();
        MainActivity.activity.hideSoftKeyboard();
        // The scroll is posted to run on a later pass of the main thread, after the focus change
        // and keyboard hiding have been handled, so getTop is read from the settled layout.
        mainSV.post(new Runnable() {
            @Override
            public void run() {
                mainSV.smoothScrollTo(0, paymentMethodDetailLayout.getTop());
            }
        });

        // Returning true marks the editor action as handled, so the keyboard's default action does
        // not run as well.
        return true;
    }

    @OnFocusChange
    public void onCardNameFocusChanged(boolean hasFocus) {
        // Losing focus validates the name and recomputes the options.
        // onToggleMasterPassSavePressed relies on this: it clears the name focus instead of
        // calling updateOrderOptions itself.
        if (!hasFocus) {
            validateCardName();
            updateOrderOptions();
        } else {
            nameInputLayout.setError(null);
            nameInputLayout.setErrorEnabled(false);
        }
    }

    @OnEditorAction
    public boolean onCardNumberCompleted() {
        updateOrderOptions();

        // With no expiry chosen yet, the picker opens as the next step, and after a pick it moves
        // focus to the CVV. Otherwise the card field gives up focus and the keyboard hides. The
        // window-token check is needed because hideSoftInputFromWindow needs a view attached to a
        // window.
        if (expiryMonth == null || expiryYear == null) {
            onExpiryDatePressed();
        } else {
            cardInputET.clearFocus();
            if (cardInputET.getWindowToken() != null)
                ((InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(cardInputET.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return true;
    }

    @OnFocusChange
    public void onCardNumberFocusChanged(boolean hasFocus) {
        // The analytics event is sent on every focus change, both gaining and losing focus.
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kart),MorhipoApp.requireInstance().getString(R.string.ct_action_click),"Kart Numarasi");

        if (!hasFocus)
            validateCardNumber();
        else {
            cardInputLayout.setError(null);
            cardInputLayout.setErrorEnabled(false);
        }
    }

    @OnClick
    public void onChangePaymentMethod() {
        // In one-page carts the payment type screen is opened in place. Otherwise the previous
        // back stack entry is popped.
        if (User.current().cart.enableOnePage)
            FragmentNavigator.instance.replaceFragment(new PaymentTypeFragment(), false);
        else
            FragmentNavigator.fragmentManager.popBackStack();
    }

    /**
     * Confirms the order. A saved card goes to confirmMasterPassPayment once its CVC and the terms
     * pass. A typed card must pass validatePaymentForm(true) and the terms, then pays either
     * directly or through the save-card flow. Any failure marks the bad field or the terms and
     * shows a dialog, or scrolls to the card form.
     */
    @OnClick
    public void onContinuePressed() {
        FirebaseCrashlytics.getInstance().log("E/Debug: Pressed");
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kart),MorhipoApp.requireInstance().getString(R.string.ct_action_click),"Siparisi Onayla");

        // Payment info is tracked on every press with the terms accepted, even when the checks
        // below then stop the payment.
        if(acceptedTerms)
        {
            AnalyticsTracker.trackAddPaymentInfo(User.current().cart,MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kart));
        }

        // For a saved card the checks go in this order. With no CVC required and the terms
        // accepted, it confirms at once. Then a required CVC under 3 characters is rejected. Then
        // missing terms are rejected. What remains is a valid CVC with the terms accepted. If
        // savedCardCvcInput is null, the CVC check is skipped.
        if (selectedCard != null) {
            if(!checkoutOptions.cvcRequired && acceptedTerms)
            {
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_start),
                        MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved),
                        MorhipoApp.requireInstance().getString(R.string.label_payment_started));
                confirmMasterPassPayment();
            }
            else if (checkoutOptions.cvcRequired && savedCardCvcInput != null && savedCardCvcInput.getText().toString().length() < 3)
            {
                savedCardCvcInput.setBackgroundResource(R.drawable.rectangle_ffffff_stroke_ff0000);
                savedCardCvcTitle.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.red));

                final String msg = "Lütfen kayıtlı kartınızın güvenlik kodunu giriniz.";
                AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle("Güvenlik Kodu").setMessage(msg).setCancelable(true), null);

                mainSV.post(new Runnable() {
                    @Override
                    public void run() {
                        mainSV.smoothScrollTo(0, paymentMethodDetailLayout.getTop());
                    }
                });
            }
            else if (!acceptedTerms) {
                checkboxIV.setImageResource(R.drawable.checkbox_unchecked_red);
                paymentAttention.setVisibility(View.VISIBLE);

                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.bkm_need_ok, AppUtils.setTitleFromResource(R.string.need_ok, new MaterialAlertDialogBuilder(MainActivity.activity))), null);
            }
            else {
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_start),
                        MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved),
                        MorhipoApp.requireInstance().getString(R.string.label_payment_started));
                confirmMasterPassPayment();
            }
        } else {
            // validatePaymentForm(true) sets the field errors and shows dialogs for a missing
            // installment or 3D Secure choice. On failure the form is only scrolled into view.
            if (validatePaymentForm(true)) {
                if (acceptedTerms) {
                    // Without saving the card, the payment post first refreshes orderSummary
                    // through postCreditCardPayment. The order then either checks out directly or,
                    // with 3D Secure, opens the bank step in use3DSecureWV.
                    if (!saveAsNewCard) {
                        FirebaseCrashlytics.getInstance().log("E/Debug: Not save as new");
                        postCreditCardPayment(new PaymentResponseCallback() {
                            @Override
                            public void onResult(PostCreditCardPaymentResponse response) {
                                updateAddressSummary(CheckoutCreditCardFragment.this);

                                if (!User.current().order.use3DSecure)
                                    startCheckout(CheckoutCreditCardFragment.this);
                                else {
                                    AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_start),
                                            MorhipoApp.requireInstance().getString(R.string.action_payment_credit3d),
                                            MorhipoApp.requireInstance().getString(R.string.label_payment_started));
                                    // The header is hidden and the web view container shown over
                                    // the form. The activity keeps a reference to that container
                                    // in secure3DLL.
                                    EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE, ""));

                                    use3DSecureWVContainer.setVisibility(View.VISIBLE);
                                    ProgressDialogs.showProgress();

                                    MainActivity.activity.secure3DLL = use3DSecureWVContainer;
                                    String url = MorhipoApp.requireInstance().getString(R.string.service_url_middleware) + "Order/PostDataToBank";
                                    HashMap<String, String> postParams = new HashMap<>();
                                    postParams.put("appVersion", MorhipoApp.requireInstance().getVersionName());
                                    postParams.put("osVersion", Build.VERSION.RELEASE);
                                    postParams.put("platform", "android");
                                    postParams.put("deviceType", MorhipoApp.isTablet() ? "tablet" : "phone");
                                    // loadUrl with a map sends its entries as extra HTTP request
                                    // headers. So the app version, OS version, platform and device
                                    // type travel as headers on the Order/PostDataToBank request,
                                    // and Secure3DWebViewClient handles the pages that load next.
                                    use3DSecureWV.loadUrl(url,postParams);
                                }
                            }
                        });
                    } else {
                        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_start),
                                MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_register),
                                MorhipoApp.requireInstance().getString(R.string.label_payment_started));
                        // Saving the card skips postCreditCardPayment. postMasterPassPayment
                        // builds its request from buildPaymentParams, and
                        // CreditCardPaymentCallback receives the result.
                        postMasterPassPayment(new CreditCardPaymentCallback(CheckoutCreditCardFragment.this));
                    }
                } else {
                    // The red checkbox and attention icon stay until onAcceptTermsPressed resets
                    // them.
                    checkboxIV.setImageResource(R.drawable.checkbox_unchecked_red);
                    paymentAttention.setVisibility(View.VISIBLE);

                    AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.bkm_need_ok, AppUtils.setTitleFromResource(R.string.need_ok, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);
                }
            }
            else {
                mainSV.post(new Runnable() {
                    @Override
                    public void run() {
                        mainSV.smoothScrollTo(0, paymentMethodDetailLayout.getTop());
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The outer payment layout is inflated here, and the credit-card form is placed inside
        // paymentMethodDetailLayout before binding.
        View view = inflater.inflate(R.layout.fragment_payment, container, false);

        FrameLayout layout = view.findViewById(R.id.paymentMethodDetailLayout);
        // Clears any children the layout already holds, so the card-entry content is its only
        // child.
        layout.removeAllViews();
        ConstraintLayout content = (ConstraintLayout) MainActivity.inflater.inflate(R.layout.checkout_payment_credit_card, layout, false);
        layout.addView(content);

        // Binding runs after the card-entry layout is added, so bound views that live inside that
        // layout can be found. Binding earlier would miss them.
        ButterKnife.bind(this, view);

        wvWithdrawal.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
        wvPreInfo.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);
        wvContract.getSettings().setTextSize(WebSettings.TextSize.SMALLEST);

        wvWithdrawal.setBackgroundColor(Color.WHITE);
        wvPreInfo.setBackgroundColor(Color.WHITE);
        wvContract.setBackgroundColor(Color.WHITE);
        wvWithdrawal.setBackgroundResource(R.color.white);
        wvPreInfo.setBackgroundResource(R.color.white);
        wvContract.setBackgroundResource(R.color.white);

        // Name input passes LetterOnlyInputFilter, then AllCaps turns it to upper case, and
        // LengthFilter caps it at 39 characters, the same limit validateCardName checks.
        nameInputET.setFilters(new InputFilter[]{new LetterOnlyInputFilter(), new InputFilter.AllCaps(), new InputFilter.LengthFilter(39)});
        nameInputET.setBackListener(new NameBackListener(this));

        // CardNumberWatcher is attached to the card field with a CheckoutRefreshListener as its
        // listener. Each input field also gets its own back-key listener class.
        CardNumberWatcher cardNumberWatcher = new CardNumberWatcher(cardInputET);
        cardNumberWatcher.listener = new CheckoutRefreshListener(this);
        cardInputET.addTextChangedListener(cardNumberWatcher);
        cardInputET.setBackListener(new CardNumberBackListener(CheckoutCreditCardFragment.this));
        cvvInputET.setBackListener(new CvvBackListener(this));

        txtMasterPassTerms.setPaintFlags(txtMasterPassTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Two links are bound inside txtCheckboxMasterPassSave: the first opens the terms through
        // MasterPassTermsListener, and the second only styles its word in black medium type, with
        // no click handler.
        com.klinker.android.link_builder.Link s2 = new com.klinker.android.link_builder.Link("Kullanım şartlarını");
        s2.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
        s2.setTypeface(AppHelpers.typefaceMedium);
        s2.setUnderlined(false);
        s2.setOnClickListener(new MasterPassTermsListener(this));

        com.klinker.android.link_builder.Link s3 = new com.klinker.android.link_builder.Link("MasterCard");
        s3.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        s3.setTypeface(AppHelpers.typefaceMedium);
        s3.setUnderlined(false);

        AppUtils.bindTwoHandlers(txtCheckboxMasterPassSave, s2, s3);

        // The scan button shows only when remote config turns on getCardIO.
        btnScanCard.setVisibility(RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getCardIO() ? View.VISIBLE : View.GONE);

        use3DSecureClient = new Secure3DWebViewClient(this);
        // The 3D Secure web view runs JavaScript and may open windows on its own.
        // Secure3DWebViewClient is set as its client.
        use3DSecureWV.getSettings().setJavaScriptEnabled(true);
        use3DSecureWV.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        use3DSecureWV.setWebViewClient(use3DSecureClient);
        use3DSecureWV.setWebChromeClient(new WebChromeClient());

        // A remote flag picks between inline web views for withdrawal, contract and pre-info, each
        // with its own client, and plain terms text whose two links open popups.
        if (RemoteConfigManager.INSTANCE.getInitData().isCheckoutViewsVisible()) {
            wvWithdrawalGroup.setVisibility(View.VISIBLE);
            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);

            wvPreInfo.getSettings().setJavaScriptEnabled(true);
            wvPreInfo.setWebViewClient(new PreInfoWebViewClient2(CheckoutCreditCardFragment.this));

            wvWithdrawal.getSettings().setJavaScriptEnabled(true);
            wvWithdrawal.setWebViewClient(new WithdrawalWebViewClient2(CheckoutCreditCardFragment.this));

            wvContract.getSettings().setJavaScriptEnabled(true);
            wvContract.setWebViewClient(new ContractWebViewClient2(CheckoutCreditCardFragment.this));
        }
        else {
            wvWithdrawalGroup.setVisibility(View.GONE);
            wvContractGroup.setVisibility(View.GONE);
            wvPreInfoGroup.setVisibility(View.GONE);

            com.klinker.android.link_builder.Link s1_1 = new com.klinker.android.link_builder.Link(MorhipoApp.requireInstance().getString(R.string.preinfo_text));
            s1_1.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            s1_1.setTypeface(AppHelpers.typefaceMedium);
            s1_1.setUnderlined(false);

            s1_1.setOnClickListener(new WithdrawalInfoListener(CheckoutCreditCardFragment.this));

            com.klinker.android.link_builder.Link s1_2 = new com.klinker.android.link_builder.Link(MorhipoApp.requireInstance().getString(R.string.rules_text));
            s1_2.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
            s1_2.setTypeface(AppHelpers.typefaceMedium);
            s1_2.setUnderlined(false);

            s1_2.setOnClickListener(new OrderContractPopupListener(CheckoutCreditCardFragment.this));

            AppUtils.bindTwoHandlers(txtAcceptTerms, s1_1, s1_2);
        }

        // When remote config isCvcChecked is on, the terms start out accepted with the checkbox
        // ticked.
        if (RemoteConfigManager.INSTANCE.getInitData().isCvcChecked()) {
            acceptedTerms = true;
            checkboxIV.setImageResource(R.drawable.checkbox_checked);
        }

        // Options are reset on each view creation, so none from an earlier visit apply until a
        // card is entered.
        checkoutOptions.reset();

        ApiClient.getInstance().shortApi.getWithdrawalTerms().enqueue(new BaseCallback<GetWithdrawalResponse>() {
            @Override
            public void onSuccess(GetWithdrawalResponse response) {
                if (response.Success) {
                    // The HTML is base64-encoded because loadData with "base64" does not read
                    // characters such as '#' or '%' as URL syntax. The raw HTML is kept in
                    // withdrawalHtml.
                    byte[] data = response.Result.OrderWithdrawalHTML.getBytes();
                    String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                    wvWithdrawal.loadData(base64, "text/html; charset=UTF-8", "base64");
                    withdrawalHtml = response.Result.OrderWithdrawalHTML;
                }
            }
        });

        // The progress opened here is dismissed in the else branch. When the cart and remote
        // config both enable the saved-card service, MasterPassParametersCallback takes over.
        // Otherwise the status is set to disabled, so updateSavedCardsView hides the saved-card
        // options, and the address is drawn.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getPaymentCreditCard().enqueue(new BaseCallback<PostCreditCardPaymentResponse>() {
            @Override
            public void onSuccess(PostCreditCardPaymentResponse response) {
                if(User.current().cart.isMasterPassEnabled && RemoteConfigManager.INSTANCE.getInitData().isMasterpassEnabled()) {
                    ApiClient.getInstance().shortApi.getMasterPassParameters().enqueue(new MasterPassParametersCallback(CheckoutCreditCardFragment.this));
                }
                else {
                    ProgressDialogs.dismissProgress();
                    MasterPassHelper.status = MasterPassHelper.MasterPassStatus.MASTERPASS_DISABLED;
                    updateAddressSummary(CheckoutCreditCardFragment.this);
                }
            }
        });

        AnalyticsTracker.trackCheckoutPayment();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the header title once the activity exists.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO, MorhipoApp.requireInstance().getString(R.string.title_checkout_credit_card)));
    }

    /**
     * Rebuilds one row per installment and turns on the radio whose ID matches
     * order.selectedInstallmentID. The count label shows only above 1: a row with count 3 shows "3
     * x" next to its monthly price, while a single payment shows the price alone.
     */
    private void renderInstallments() {
        installmentContainer.removeAllViews();
        final ArrayList<CreditCardInstallment> creditCardInstallments = checkoutOptions.installments;

        if (creditCardInstallments != null) {
            for (CreditCardInstallment installment : creditCardInstallments) {
                View row = MainActivity.inflater.inflate(R.layout.row_payment_installment, installmentContainer, false);

                ImageView radio = row.findViewById(R.id.radio);
                TextView description = row.findViewById(R.id.description);
                TextView installmentCount = row.findViewById(R.id.installmentCount);
                TextView price = row.findViewById(R.id.price);

                // When nothing is chosen (-1), the first row becomes the default. Both the ID and
                // the object are set, so updateTotals has a price without waiting for a tap.
                if (User.current().order.selectedInstallmentID == -1 && checkoutOptions.installments.indexOf(installment) == 0) {
                    User.current().order.selectedInstallmentID = installment.InstallmentID;
                    selectedInstallment = installment;
                }

                radio.setImageResource(User.current().order.selectedInstallmentID.equals(installment.InstallmentID) ? R.drawable.radio_on : R.drawable.radio_off);

                description.setText(installment.InstallmentName);

                installmentCount.setVisibility(installment.count > 1 ? View.VISIBLE : View.GONE);
                installmentCount.setText(installment.count + " x");

                price.setText(AppUtils.appendFormattedNumber(com.telnedex.morhipo.utilities.AppUtils.numberFormat, installment.pricePerMonth, new StringBuilder(), " TL"));
                row.setOnClickListener(new InstallmentClickListener(CheckoutCreditCardFragment.this, installment));

                installmentContainer.addView(row);
                // installmentsLL becomes visible only inside the loop, so an empty list leaves it
                // as it was.
                installmentsLL.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list shows a dialog and logs to Crashlytics, and leaves the container empty.
            AppUtils.setMessageAndCancelable(R.string.installment_notloaded, AppUtils.setTitleFromResource(R.string.installment, new MaterialAlertDialogBuilder(MainActivity.activity)), true)
                    .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null).show();
            FirebaseCrashlytics.getInstance().log("E/Exception: creditCardInstallments null");
        }

        // After the rows: totals are redrawn, then refreshPaymentStatus posts the payment with the
        // chosen installment, and on success calls updateAddressSummary. showCvvKeyboard reopens
        // the keyboard only if the CVV field still has focus.
        updateTotals();
        refreshPaymentStatus();
        showCvvKeyboard();

        // A foreign card hides the save-card question here, and updateSavedCardsView does the
        // same, so both redraw paths agree.
        if (checkoutOptions.foreignCard) {
            saveAsNewCardQuestionLL.setVisibility(View.GONE);
        }
    }

    /**
     * Static wrapper that takes the fragment as an argument and calls its private
     * renderInstallments.
     */
    static void renderInstallments(CheckoutCreditCardFragment fragment) {
        fragment.renderInstallments();
    }

    /**
     * Removes the helper's current fragment first, then adds the MSISDN fragment on top, with a
     * CardSavedCheckListener on this fragment set as its completion listener.
     */
    static void showMasterPassMsisdn(CheckoutCreditCardFragment fragment) {
        MasterPassHelper.removeMasterPassFragment();
        CardSavedCheckListener listener = new CardSavedCheckListener(fragment);
        MfsRunner runner = MasterPassHelper.mfsRunner;
        MasterPassMSISDNFragment msisdnFragment = new MasterPassMSISDNFragment();
        msisdnFragment.completionListener = listener;
        FragmentNavigator.instance.addFragment(msisdnFragment, true, 1);
    }

    /**
     * Draws the delivery address, the saved cards, the contract web views and the totals. With no
     * summary yet, the address comes from the stored order, the market address or the
     * click-and-collect address. Once a summary exists, its own address text is used.
     */
    void updateAddressSummary() {
        // Carts that hold market products hide the edit-address button.
        if(!User.current().cart.marketCartProducts.isEmpty()) {
            btnEditAddress.setVisibility(View.GONE);
        }

        if (orderSummary == null) {
            if(!User.current().order.isClickAndCollectDelivery) {
                if (User.current().cart.enableOnePage) {
                    Address address = User.current().order.getDeliveryAddress();

                    txtDeliveryAddressName.setText(address.AddressName);
                    AppUtils.appendAndSetText(new StringBuilder().append(address.AddressLine1).append(" "), address.AddressLine2, txtDeliveryAddressDesc);

                    // District is optional: with one, the line reads "District / County City", and
                    // without one it reads "County City".
                    if (TextUtils.isEmpty(address.DistrictName)) {
                        AppUtils.appendAndSetText(new StringBuilder().append(address.CountyName).append(" "), address.CityName, txtDeliveryAddressCityCounty);
                    } else {
                        AppUtils.appendAndSetText(new StringBuilder().append(address.DistrictName).append(" / ").append(address.CountyName).append(" "), address.CityName, txtDeliveryAddressCityCounty);
                    }
                } else {
                    // Outside one-page mode, a missing delivery address is fetched from the
                    // shipment info, and OrderShipmentInfoCallback2 continues from there.
                    if (User.current().order.getDeliveryAddress() == null) {
                        ProgressDialogs.showProgress();
                        ApiClient.getInstance().shortApi.getOrderShipmentInfo().enqueue(new OrderShipmentInfoCallback2(CheckoutCreditCardFragment.this));
                    } else {
                        if (User.current().cart.marketCartProducts.size() > 0 && User.current().marketAddress != null) {
                            // market cart delivers to the market address
                            com.evmerel.morhipomarketsdk.model.Address address = User.current().marketAddress;

                            txtDeliveryAddressName.setText(address.getAddressName());

                            AppUtils.setAddressText(address, new StringBuilder(), " \n", " / ", txtDeliveryAddressDesc);
                        } else {
                            Address address = User.current().order.getDeliveryAddress();

                            txtDeliveryAddressName.setText(address.AddressName);
                            AppUtils.appendAndSetText(new StringBuilder().append(address.AddressLine1).append(" "), address.AddressLine2, txtDeliveryAddressDesc);
                            if (TextUtils.isEmpty(address.DistrictName)) {
                                AppUtils.appendAndSetText(new StringBuilder().append(address.CountyName).append(" "), address.CityName, txtDeliveryAddressCityCounty);
                            } else {
                                AppUtils.appendAndSetText(new StringBuilder().append(address.DistrictName).append(" / ").append(address.CountyName).append(" "), address.CityName, txtDeliveryAddressCityCounty);
                            }
                        }
                    }
                }
            }
            else {
                // Click-and-collect uses a fixed label. Each address line is written only when
                // both of its parts are non-null, so a partial address leaves the old text in
                // place.
                if (User.current().order.clickAndCollectAddress != null) {
                    txtDeliveryAddressName.setText(MorhipoApp.requireInstance().getString(R.string.clickcollect));
                    if (User.current().order.clickAndCollectAddress.AddressLine1 != null && User.current().order.clickAndCollectAddress.AddressLine2 != null) {
                        AppUtils.appendAndSetText(new StringBuilder(),User.current().order.clickAndCollectAddress.AddressLine1 + " " + User.current().order.clickAndCollectAddress.AddressLine2, txtDeliveryAddressDesc);
                    }
                    if (User.current().order.clickAndCollectAddress.District != null && User.current().order.clickAndCollectAddress.City != null) {
                        AppUtils.appendAndSetText(new StringBuilder(),User.current().order.clickAndCollectAddress.District + " / " + User.current().order.clickAndCollectAddress.City, txtDeliveryAddressCityCounty);
                    }
                }
            }

        } else {
            txtDeliveryAddressName.setText(orderSummary.deliveryAddressName);
            txtDeliveryAddressDesc.setText(orderSummary.deliveryAddress);
            txtDeliveryAddressCityCounty.setText(orderSummary.deliveryCityCounty);
        }

        updateSavedCardsView();

        // Contract and pre-info views show only once a summary exists. Loading about:blank first
        // clears the document from the previous summary.
        if (orderSummary == null) {
            wvContractGroup.setVisibility(View.GONE);
            wvPreInfoGroup.setVisibility(View.GONE);
        } else {
            wvContractGroup.setVisibility(View.VISIBLE);
            wvPreInfoGroup.setVisibility(View.VISIBLE);

            wvContract.loadUrl("about:blank");
            wvPreInfo.loadUrl("about:blank");

            // The server HTML is adapted for the app: container and morhipo_body class names get
            // app variants, the external stylesheet link is removed, and an inline style is put
            // after the html tag. The edited text is written back into orderSummary.
            if (orderSummary.orderContractHTML != null) {
                orderSummary.orderContractHTML = orderSummary.orderContractHTML.replace("container", "container_app");
                orderSummary.orderContractHTML = orderSummary.orderContractHTML.replace("morhipo_body", "morhipo_body_app");
                orderSummary.orderContractHTML = orderSummary.orderContractHTML.replace("https://www.shopnet.example/style/css/shopnet.min.css", "");
                orderSummary.orderContractHTML = orderSummary.orderContractHTML.replace("<html lang=\\\"tr\\\">", "<html lang=\\\"tr\\\"><style type=\\\"text/css\\\">body {color:rgb(128,128,128); font-family: %@; font-size:60%%; margin:9; padding:0;}</style>");
                wvContract.loadDataWithBaseURL("", orderSummary.orderContractHTML, "text/html; charset=utf-8", "UTF-8", null);
            }
            if (orderSummary.orderPreInfoHTML != null) {
                orderSummary.orderPreInfoHTML = orderSummary.orderPreInfoHTML.replace("container", "container_app");
                orderSummary.orderPreInfoHTML = orderSummary.orderPreInfoHTML.replace("morhipo_body", "morhipo_body_app");
                orderSummary.orderPreInfoHTML = orderSummary.orderPreInfoHTML.replace("https://www.shopnet.example/style/css/shopnet.min.css", "");
                orderSummary.orderPreInfoHTML = orderSummary.orderPreInfoHTML.replace("<html lang=\\\"tr\\\">", "<html lang=\\\"tr\\\"><style type=\\\"text/css\\\">body {color:rgb(128,128,128); font-family: %@; font-size:60%%; margin:9; padding:0;}</style>");
                wvPreInfo.loadDataWithBaseURL("", orderSummary.orderPreInfoHTML, "text/html; charset=utf-8", "UTF-8", null);
            }

            wvPreInfo.setBackgroundColor(Color.WHITE);
            wvContract.setBackgroundColor(Color.WHITE);
            wvPreInfo.setBackgroundResource(R.color.white);
            wvContract.setBackgroundResource(R.color.white);
        }

        updateTotals();
    }

    static void updateAddressSummary(CheckoutCreditCardFragment fragment) {
        fragment.updateAddressSummary();
    }

    /**
     * Does nothing when the same card object is tapped again. resetPaymentSelection sets
     * selectedCard to null, so the new card must be assigned after that call. It also turns off
     * save-as-new and the helper's 3D Secure flag, then redraws the rows and asks for the options
     * of the new card.
     */
    static void selectSavedCard(CheckoutCreditCardFragment fragment, Card selectedCard) {
        if (fragment.selectedCard != selectedCard) {
            fragment.resetPaymentSelection();
            fragment.selectedCard = selectedCard;

            fragment.cardEntryContainerLL.setBackgroundResource(R.drawable.white_bg_radius_4_border_2_gray_ee);
            fragment.savedCardUseOtherCardRadioIV.setImageResource(R.drawable.radio_off);
            fragment.cardEntryContainerCardDataLL.setVisibility(View.GONE);
            fragment.saveAsNewCardQuestionLL.setVisibility(View.GONE);

            fragment.saveAsNewCard = false;
            MasterPassHelper.using3DSecure = false;
            fragment.ivCheckboxMasterPassSave.setImageResource(R.drawable.checkbox_unchecked_gray);
            fragment.ll_masterpass_warning.setVisibility(View.GONE);
            fragment.cardNo = selectedCard.getCardNo();

            fragment.updateSavedCardsView();
            fragment.updateOrderOptions();
        }
    }

    /**
     * Sends the final checkout request, and checkoutCallback handles the result and dismisses the
     * progress opened here.
     */
    static void startCheckout(CheckoutCreditCardFragment fragment) {
        ProgressDialogs.showProgress();
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_start),
                MorhipoApp.requireInstance().getString(R.string.action_payment_credit),
                MorhipoApp.requireInstance().getString(R.string.label_payment_started));
        ApiClient.getInstance().shortApi.checkout().enqueue(fragment.checkoutCallback);
    }

    static void commitMasterPass(CheckoutCreditCardFragment fragment, String token) {
        fragment.commitMasterPass(token);
    }

    /**
     * Clears the helper's state before committing, then sends the purchase token as responseToken.
     * MasterPassCommitCallback receives the result.
     */
    void commitMasterPass(String token) {
        MasterPassHelper.reset();
        final HashMap<String, String> map = new HashMap<>();
        map.put("responseToken", token);
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.commitMasterPassPurchase(map)
                .enqueue(new MasterPassCommitCallback(CheckoutCreditCardFragment.this));
    }

    /**
     * Re-posts the payment so the summary matches the current choices. A saved card or save-as-new
     * uses getMasterPassOrderInfo, guarded by paymentInProgress. A typed card uses
     * postCreditCardPayment. Each callback redraws through updateAddressSummary.
     */
    final void refreshPaymentStatus() {
        if (selectedCard != null || saveAsNewCard) {
            PaymentResponseCallback callback = new PaymentResponseCallback() {
                @Override
                public void onResult(PostCreditCardPaymentResponse response) {
                    if (response != null)
                        updateAddressSummary(CheckoutCreditCardFragment.this);
                }
            };

            if (!paymentInProgress) {
                paymentInProgress = true;
                ProgressDialogs.showProgress();
                ApiClient.getInstance().shortApi.getMasterPassOrderInfo(buildPaymentParams()).enqueue(new MasterPassPaymentCallback(CheckoutCreditCardFragment.this, callback));
            }
        } else {
            // A typed card is posted only when its input is complete and an installment is chosen,
            // so a half-typed card triggers no request.
            if (isCardInputComplete() && User.current().order.selectedInstallmentID != -1) {
                postCreditCardPayment(new PaymentResponseCallback() {
                    @Override
                    public void onResult(PostCreditCardPaymentResponse response) {
                        if (response.Success)
                            updateAddressSummary(CheckoutCreditCardFragment.this);
                    }
                });
            }
        }
    }

    /**
     * Picks the card to get options for. A saved card sends only its number as
     * CT_MASTERPASS_SAVED. A complete typed card that passes the Luhn check sends its details,
     * typed by saveAsNewCard. Anything else resets the selection and hides the option rows.
     */
    final void updateOrderOptions() {
        if (selectedCard != null) {
            checkoutOptions.start(selectedCard.getCardNo(), null, null, null, CardPaymentManager.CardType.CT_MASTERPASS_SAVED, checkoutStateListener);
        }
        else {
            if (isCardInputComplete() && validateCardNumber()) {
                String cardNumber = cardNo;
                String cardHolder = nameInputET.getText().toString().trim();
                String month = expiryMonth;
                String year = expiryYear;
                String cvv = cvvInputET.getText().toString();
                CardPaymentManager.CardType cardType = saveAsNewCard ? CardPaymentManager.CardType.CT_MASTERPASS_NEW : CardPaymentManager.CardType.CT_CREDITCARD;
                checkoutOptions.start(cardNumber, cardHolder, month, year, cardType, checkoutStateListener);
            }
            else {
                resetPaymentSelection();
            }
        }
    }

    /**
     * Checks whether the typed card is complete enough to ask for options, and as a side effect
     * sets cardNo to the digits without hyphens, or to "" when the length is wrong.
     */
    private boolean isCardInputComplete() {
        String unmaskCardNumber = cardInputET.getText().toString().replace("-", "");
        // Only 16 digits, or 15 digits starting with 3, pass. For example "4111-1111-1111-1111"
        // becomes 16 digits, while 15 digits starting with 4 are rejected.
        if (unmaskCardNumber.length() != 16 && !(unmaskCardNumber.length() == 15 && unmaskCardNumber.startsWith("3"))) {
            cardNo = "";
            return false;
        } else {
            cardNo = unmaskCardNumber;
        }

        String cvv = cvvInputET.getText().toString();
        String name = nameInputET.getText().toString().trim();

        // The length sum ties the CVV to the card. 16 digits plus a 3-digit CVV gives 19. 15
        // digits allows 3 digits (sum 18, first clause) or 4 digits (sum 19). 16 digits with 4
        // digits gives 20 and fails. Expiry and a non-blank name are also required.
        return expiryMonth != null && expiryYear != null && ((cardNo.length() == 15 && cardNo.length() + cvv.length() == 18) || (cardNo.length() + cvv.length() == 19)) && !TextUtils.isEmpty(name);
    }

    /**
     * Builds the saved-card request parameters. The bonus flags are always sent as "false" here,
     * while postCreditCardPayment sends the order's choices. A null use3DSecure is sent as
     * "false". A saved card sends a fixed owner name and empty expiry fields, and only the
     * typed-card branch sends its own details.
     */
    private HashMap<String, String> buildPaymentParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("msisdn", MasterPassHelper.getMsisdn());
        map.put("paymentinstalment", String.valueOf(User.current().order.selectedInstallmentID));
        map.put("use3DSecure", User.current().order.use3DSecure != null && User.current().order.use3DSecure ? "true" : "false");
        map.put("usebonus", "false");
        map.put("usemorhipobonus", "false");
        map.put("usechippara","false");
        map.put("usemorhipochippara", "false");
        map.put("usemorhipoxchippara", "false");

        if (selectedCard == null || saveAsNewCard) {
            map.put("saveCreditCard", "true");
            map.put("cardnumber", cardNo);
            map.put("cardownername", nameInputET.getText().toString());
            map.put("expirydatemonth", expiryMonth);
            map.put("expirydateyear", expiryYear);
        } else {
            map.put("saveCreditCard", "false");
            map.put("cardnumber", selectedCard.getCardNo());
            map.put("cardownername", "MasterPass");
            map.put("expirydatemonth", "");
            map.put("expirydateyear", "");
        }

        return map;
    }

    /**
     * Posts the typed card payment and replaces orderSummary with the returned summary. It returns
     * at once while another post is pending.
     */
    private void postCreditCardPayment(final PaymentResponseCallback callback) {
        if (paymentInProgress)
            return;

        paymentInProgress = true;

        // Validates silently. A true result means an installment is chosen and use3DSecure is
        // non-null, so unboxing it below does not fail. When validation fails no request goes out,
        // and the else branch clears paymentInProgress again.
        if (validatePaymentForm(false)) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("cardnumber", cardNo);
            map.put("cardownername", nameInputET.getText().toString().trim());
            map.put("ccv2code", cvvInputET.getText().toString());
            map.put("expirydatemonth", expiryMonth);
            map.put("expirydateyear", expiryYear);
            map.put("instalmentid", String.valueOf(User.current().order.selectedInstallmentID));
            map.put("usebonus", User.current().order.useBonus ? "true" : "false");
            map.put("usemorhipobonus", User.current().order.useMorhipoBonus ? "true" : "false");
            map.put("usechippara", User.current().order.useChipPara ? "true" : "false");
            map.put("usemorhipochippara", User.current().order.useMorhipoChipPara ? "true" : "false");
            map.put("usemorhipoxchippara", User.current().order.useMorhipoXChipPara ? "true" : "false");

            if (!User.current().order.use3DSecure)
                {
                    ProgressDialogs.showProgress();
                    ApiClient.getInstance().longApi.postCreditCardPayment(map).enqueue(new BaseCallback<PostCreditCardPaymentResponse>() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            paymentInProgress = false;
                        }

                        @Override
                        public void onSuccess(PostCreditCardPaymentResponse response) {
                            ProgressDialogs.dismissProgress();

                            paymentInProgress = false;
                            // The summary is replaced only when both the outer and nested Success
                            // are true, but the callback gets the response either way.
                            if (response.Success && response.result.OrderSummaryResult.Success)
                                orderSummary = new OrderSummary(response.result.OrderSummaryResult);

                            if (callback != null)
                                callback.onResult(response);
                        }
                    });
                }
            else {
                // Only the 3D Secure endpoint gets isDebit, and it is always "false".
                map.put("isDebit", "false");
                ProgressDialogs.showProgress();
                ApiClient.getInstance().longApi.postCreditCardPayment3DS(map).enqueue(new BaseCallback<PostCreditCardPaymentResponse>() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        paymentInProgress = false;
                        FirebaseCrashlytics.getInstance().log("E/GetSummary: Set present False");
                    }

                    @Override
                    public void onSuccess(PostCreditCardPaymentResponse response) {
                        ProgressDialogs.dismissProgress();
                        paymentInProgress = false;
                        if (response.Success && response.result.OrderSummaryResult.Success)
                            orderSummary = new OrderSummary(response.result.OrderSummaryResult);
                        if (callback != null)
                            callback.onResult(response);
                    }
                });
                FirebaseCrashlytics.getInstance().log("E/postCreditCardPayment3DS: SENT");
            }
            // The keyboard is reopened right after sending, if the CVV field has focus.
            showCvvKeyboard();
        }
        else
            paymentInProgress = false;
    }

    /**
     * Runs all three field validators without stopping at the first failure, so every bad field
     * shows its error at once. Expiry is checked next. Only then is a missing installment or 3D
     * Secure choice reported; both re-run updateOrderOptions to fetch them. showErrors only
     * controls the dialogs: field errors are always set.
     */
    private boolean validatePaymentForm(boolean showErrors) {
        boolean isCompleted = true;

        if (!validateCardName())
            isCompleted = false;
        if (!validateCardNumber()) //check card validity
            isCompleted = false;
        if (!validateCvv())
            isCompleted = false;

        if (expiryMonth == null || expiryYear == null) {
            isCompleted = false;
            expiryDateInputLayout.setErrorEnabled(true);
            AppUtils.setLayoutErrorFromResource(R.string.no_blank, expiryDateInputLayout);
        } else {
            expiryDateInputLayout.setErrorEnabled(false);
            expiryDateInputLayout.setError(null);
        }

        if (isCompleted && User.current().order.selectedInstallmentID == -1) {
            isCompleted = false;

            if (showErrors)
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.installment_error1, AppUtils.setTitleFromResource(R.string.installment_options, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);

            updateOrderOptions();
        }
        else if (isCompleted && User.current().order.use3DSecure == null) {
            isCompleted = false;
            if (showErrors)
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.d_error1, AppUtils.setTitleFromResource(R.string.d_options, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);

            updateOrderOptions();
        }

        return isCompleted;
    }

    /**
     * Starts the scanner with expiry and holder name required, manual entry and confirmation
     * turned off, the app theme kept and Turkish locale. Request code 1001 is the one
     * onActivityResult checks.
     */
    private void openCardScanner() {
        Intent scanIntent = new Intent(MainActivity.activity, CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.parseColor("#7a4792"));
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "tr");
        startActivityForResult(scanIntent, 1001);
    }

    /**
     * Sets up the card area by the helper's status. With saved cards for this account it lists
     * them as selectable rows with an "other card" option. Other statuses show a plain white form,
     * with the save question shown unless the service is disabled. HAS_SAVED_CARD_ELSEWHERE also
     * offers linking outside cards.
     */
    private void updateSavedCardsView() {
        if (MasterPassHelper.status == MasterPassHelper.MasterPassStatus.MASTERPASS_DISABLED) {
            cardEntryContainerLL.setBackgroundColor(Color.WHITE);
            cardEntryContainerLL.setPadding(0, 0, 0, 0);

            savedCardUseOtherCardOptionLL.setVisibility(View.GONE);
            saveAsNewCardQuestionLL.setVisibility(View.GONE);
            linkOutsideCardsLL.setVisibility(View.GONE);
        } else if (MasterPassHelper.status == MasterPassHelper.MasterPassStatus.HAS_NOT_MSISDN) {
            cardEntryContainerLL.setBackgroundColor(Color.WHITE);
            cardEntryContainerLL.setPadding(0, 0, 0, 0);
            savedCardUseOtherCardOptionLL.setVisibility(View.GONE);
            saveAsNewCardQuestionLL.setVisibility(View.VISIBLE);
            linkOutsideCardsLL.setVisibility(View.GONE);
        } else if (MasterPassHelper.status == MasterPassHelper.MasterPassStatus.HAS_NOT_MASTERPASS) {
            cardEntryContainerLL.setBackgroundColor(Color.WHITE);
            cardEntryContainerLL.setPadding(0, 0, 0, 0);
            savedCardUseOtherCardOptionLL.setVisibility(View.GONE);
            saveAsNewCardQuestionLL.setVisibility(View.VISIBLE);
            linkOutsideCardsLL.setVisibility(View.GONE);
        } else if (MasterPassHelper.status == MasterPassHelper.MasterPassStatus.HAS_SAVED_CARD_ELSEWHERE) {
            cardEntryContainerLL.setBackgroundColor(Color.WHITE);
            cardEntryContainerLL.setPadding(0, 0, 0, 0);
            savedCardUseOtherCardOptionLL.setVisibility(View.GONE);
            saveAsNewCardQuestionLL.setVisibility(View.VISIBLE);

            // The stored Calendar comes from onHideCardLinkOptionPressed.
            Calendar lastHidden = Hawk.get("LinkOutsideCardsLastHidden");

            // the link option stays hidden for 30 days after the user hid it
            if (lastHidden != null) {
                // Once the 30 days are over, the key is deleted so the link keeps showing.
                // Example: hidden at time T, at T+29 days the computed T+30 is still after now, so
                // the link is hidden; at T+31 it shows and the key is removed.
                lastHidden.add(Calendar.DAY_OF_YEAR, 30);

                if (lastHidden.compareTo(Calendar.getInstance()) > 0)
                    linkOutsideCardsLL.setVisibility(View.GONE);
                else {
                    linkOutsideCardsLL.setVisibility(View.VISIBLE);
                    Hawk.delete("LinkOutsideCardsLastHidden");
                }
            } else
                linkOutsideCardsLL.setVisibility(View.VISIBLE);

        } else if (MasterPassHelper.status == MasterPassHelper.MasterPassStatus.HAS_SAVED_CARD_IN_MORHIPO && MasterPassHelper.savedCards.size() > 0) {
            // 10 dp converted to pixels for the current screen; at a density of 2.0 that gives 20
            // px.
            final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, MainActivity.activity.getResources().getDisplayMetrics());

            cardEntryContainerLL.setBackgroundResource(R.drawable.white_bg_radius_4_border_2_gray_ee);
            cardEntryContainerLL.setPadding(padding, padding, padding, padding);

            savedCardUseOtherCardOptionLL.setVisibility(View.VISIBLE);
            linkOutsideCardsLL.setVisibility(View.GONE);

            // Rows are rebuilt from scratch on each call. A row's CVC box shows only when that
            // card is selected and a CVC is required.
            savedCardsRowContainerLL.removeAllViews();
            for (Card card : MasterPassHelper.savedCards) {
                boolean isSelected = card == selectedCard;
                boolean cvcRequired = checkoutOptions.cvcRequired;

                View row = MainActivity.inflater.inflate(R.layout.row_checkout_masterpass_savedcard, savedCardsRowContainerLL, false);
                row.setBackgroundResource(isSelected ? R.drawable.white_bg_radius_4_border_2_purple : R.drawable.white_bg_radius_4_border_2_gray_ee);

                ImageView radio = row.findViewById(R.id.savedCardRadioIV);
                TextView cardName = row.findViewById(R.id.txtSavedCardName);
                TextView cardNumber = row.findViewById(R.id.txtSavedCardNumber);
                LinearLayout cvcInputLayout = row.findViewById(R.id.savedCardCVCInputLL);

                radio.setImageResource(isSelected ? R.drawable.radio_on : R.drawable.radio_off);
                cardName.setText(card.getCardName());
                cardNumber.setText(card.getCardNo());
                cvcInputLayout.setVisibility(isSelected && cvcRequired ? View.VISIBLE : View.GONE);

                // CVC views are rebound from the new row of the selected card, a CVC typed earlier
                // is restored from savedCardCvcs, and the editor-action and focus listeners are
                // attached.
                if (card == selectedCard) {
                    savedCardCvcInput = row.findViewById(R.id.etSavedCardCVC);
                    savedCardCvcTitle = row.findViewById(R.id.etSavedCardCVCTitle);
                    savedCardCvcContainer = row.findViewById(R.id.savedCardCVCInputLL);

                    if (savedCardCvcs.get(card.getCardNo()) != null) {
                        savedCardCvcInput.setText(savedCardCvcs.get(card.getCardNo()));
                    }

                    savedCardCvcInput.setOnEditorActionListener(new CheckoutEditorActionListener(this));
                    savedCardCvcInput.setOnFocusChangeListener(new CardNumberFocusListener(this, card));

                    // With no CVC required, an empty or missing default leaves savedCardCvcInput
                    // null, so onContinuePressed skips its CVC check. A non-empty default is
                    // written into the box instead.
                    if (!checkoutOptions.cvcRequired && (checkoutOptions.defaultCvcValue == null || checkoutOptions.defaultCvcValue.equals(""))) {
                        savedCardCvcInput = null;
                    } else if (!checkoutOptions.cvcRequired && savedCardCvcInput != null) {
                        savedCardCvcInput.setText(checkoutOptions.defaultCvcValue);
                    }
                }

                row.setOnClickListener(new CardClickListener(this, card));
                savedCardsRowContainerLL.addView(row);
            }
        } else {
            saveAsNewCardQuestionLL.setVisibility(View.VISIBLE);
        }

        final CardPaymentManager options = checkoutOptions;

        // A foreign card hides the save question whatever the status branch above chose.
        if(options.foreignCard) {
            if (options != null) {
                saveAsNewCardQuestionLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The total comes from one of three sources, in this order: the summary's price with its
     * currency symbol, then the selected installment's InstalmentPrice, then the cart's
     * checkoutPrice. paymentAcceptanceDescription gets the same amount.
     */
    private void updateTotals() {
        if (orderSummary == null) {
            if (selectedInstallment != null) {
                AppUtils.appendAndSetText(new StringBuilder().append(com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(selectedInstallment.InstalmentPrice)).append(" "), User.current().cart.currency, total);
                paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(MorhipoApp.requireInstance().getString(R.string.paymentAcceptanceDescription, com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(selectedInstallment.InstalmentPrice), User.current().cart.currency)));
            } else {
                StringBuilder sb = new StringBuilder();
                AppUtils.appendAndSetText(sb, AppUtils.appendFormattedAndGetUser(com.telnedex.morhipo.utilities.AppUtils.numberFormat, User.current().cart.checkoutPrice, sb, " ").cart.currency, total);
                paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(MorhipoApp.requireInstance().getString(R.string.paymentAcceptanceDescription, com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(User.current().cart.checkoutPrice), User.current().cart.currency)));
            }
        } else {
            StringBuilder sb = new StringBuilder();
            AppUtils.appendFormattedFloat(com.telnedex.morhipo.utilities.AppUtils.numberFormat, orderSummary.checkoutPrice, sb, " ");
            AppUtils.appendAndSetText(sb, orderSummary.currencySymbol, total);
            paymentAcceptanceDescription.setText(com.telnedex.morhipo.utilities.AppUtils.fromHtmlCompat(MorhipoApp.requireInstance().getString(R.string.paymentAcceptanceDescription, com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(orderSummary.checkoutPrice), User.current().cart.currency)));
        }

        // The maturity label is set only for a positive MaturityDifference, formatted with
        // numberFormat and the cart currency. Zero or a negative value leaves it null for
        // bindCartSummary.
        String maturityLabel = null;
        if (selectedInstallment != null) {
            if (selectedInstallment.MaturityDifference > 0)
                maturityLabel = com.telnedex.morhipo.utilities.AppUtils.numberFormat.format(selectedInstallment.MaturityDifference) + " " + User.current().cart.currency;
        }

        CardHelper.bindCartSummary(orderSummary, paymentSummary, null, maturityLabel);
    }

    /**
     * Posts the saved-card payment from buildPaymentParams. On success it copies the returned
     * values into MasterPassHelper and Utils for the purchase step, then passes the nested card
     * payment response to the callback. On failure it tracks which saved-card path failed and
     * shows the server's message.
     */
    private void postMasterPassPayment(final PaymentResponseCallback callback) {
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.postMasterPassPayment(buildPaymentParams()).enqueue(new BaseCallback<PostMasterPassPaymentResponse>() {
            @Override
            public void onSuccess(PostMasterPassPaymentResponse response) {
                ProgressDialogs.dismissProgress();

                // orderSummary is replaced only when the outer, nested payment and summary results
                // all report Success. The helper values below are stored whenever the outer
                // response succeeds.
                if (response.Success) {
                    PostCreditCardPaymentResponse paymentResponse = response.result.orderSummary.postCreditCardPaymentResponse;
                    if (paymentResponse.Success) {
                        GetOrderSummaryResponse summaryResponse = paymentResponse.result.OrderSummaryResult;
                        if (summaryResponse.Success) {
                            orderSummary = new OrderSummary(summaryResponse);
                        }
                    }

                    final PostMasterPassPaymentResponse.Result result = response.result;
                    MasterPassHelper.merchantCode = result.Token;
                    MasterPassHelper.orderNo = result.OrderCode;
                    MasterPassHelper.retryCount = Integer.valueOf(result.InstallmentCount);
                    MasterPassHelper.customerId = response.result.PaymentAmount;

                    // The bank integration code picks the macro merchant id. "YKB" depends on
                    // use3DSecure, "YKB3D" always uses the YKB id, and any other code, or null,
                    // uses the default id.
                    if (User.current().order.bankIntegrationCode != null &&
                            User.current().order.bankIntegrationCode.equals("YKB")) {
                        Utils.setMacroMerchantId(User.current().order.use3DSecure ? MasterPassHelper.macroMerchantIdYKB : MasterPassHelper.macroMerchantId);
                    } else if (User.current().order.bankIntegrationCode != null &&
                            User.current().order.bankIntegrationCode.equals("YKB3D")) {
                        Utils.setMacroMerchantId(MasterPassHelper.macroMerchantIdYKB);
                    } else {
                        Utils.setMacroMerchantId(MasterPassHelper.macroMerchantId);
                    }

                    Utils.setLastPurchaseInstallmentCount(
                            MasterPassHelper.retryCount);

                    if (callback != null)
                        callback.onResult(response.result.orderSummary.postCreditCardPaymentResponse);
                } else {
                    if (selectedCard != null) {
                        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end),
                                MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved),
                                MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
                    } else {
                        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end),
                                MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_register),
                                MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
                    }
                    AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(response.Message).setCancelable(true), null);
                }
            }
        });
    }

    /**
     * Clears the card-dependent choices and hides every option row and both contract views.
     * Setting the installment ID to -1 lets the next renderInstallments pick the first row again.
     * selectedCard is cleared last, so a caller switching cards must assign it after this call.
     */
    private void resetPaymentSelection() {
        User.current().order.selectedInstallmentID = -1;
        selectedInstallment = null;

        checkoutOptions.reset();
        installmentsLL.setVisibility(View.GONE);
        use3DSecureLL.setVisibility(View.GONE);

        useBonusLL.setVisibility(View.GONE);
        useMorhipoBonusLL.setVisibility(View.GONE);
        chipParaContainerLL.setVisibility(View.GONE);
        useChipParaLL.setVisibility(View.GONE);
        useMorhipoChipParaLL.setVisibility(View.GONE);
        useMorhipoXChipParaLL.setVisibility(View.GONE);

        bonusCheckboxIV.setImageResource(R.drawable.checkbox_unchecked);
        bankBonusCheckboxIV.setImageResource(R.drawable.checkbox_unchecked);
        chipParaCheckboxIV.setImageResource(R.drawable.checkbox_unchecked);
        bankChipParaCheckboxIV.setImageResource(R.drawable.checkbox_unchecked);
        bankXChipParaCheckboxIV.setImageResource(R.drawable.checkbox_unchecked);

        wvContractGroup.setVisibility(View.GONE);
        wvPreInfoGroup.setVisibility(View.GONE);

        selectedCard = null;
    }

    private void showCvvKeyboard() {
        // The keyboard is forced open only while the CVV field has focus, so a call from a
        // background refresh does not pull it up over other fields.
        if (cvvInputET.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(cvvInputET, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Reads the card text with its hyphens, which does not change the leading character. A CVV of
     * 3 digits always passes, and 4 digits pass only for a card starting with 3. 4 digits on other
     * cards get credit_error3, any other non-empty length gets credit_error4, and empty gets
     * no_blank.
     */
    private boolean validateCvv() {
        String unmaskCardNumber = cardInputET.getText().toString();
        String cvv = cvvInputET.getText().toString();
        if (cvv.length() != 3 && !(cvv.length() == 4 && unmaskCardNumber.startsWith("3"))) {
            if (unmaskCardNumber.startsWith("3")==false && cvv.length() == 4) {
                cvvInputLayout.setErrorEnabled(true);
                cvvInputLayout.setError(MorhipoApp.requireInstance().getString(R.string.credit_error3));
                return false;
            } else if (!TextUtils.isEmpty(cvv)) {
                cvvInputLayout.setErrorEnabled(true);
                cvvInputLayout.setError(MorhipoApp.requireInstance().getString(R.string.credit_error4));
                return false;
            } else {
                cvvInputLayout.setErrorEnabled(true);
                cvvInputLayout.setError(MorhipoApp.requireInstance().getString(R.string.no_blank));
                return false;
            }
        } else {
            cvvInputLayout.setError(null);
            cvvInputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * An empty name fails with no_blank, and more than 39 characters fails with
     * credit_cardnameerror, the same limit the input filter sets. The errors are cleared when the
     * field gains focus in onCardNameFocusChanged.
     */
    private boolean validateCardName() {
        if (nameInputET.getText().toString().isEmpty()) {
            nameInputLayout.setErrorEnabled(true);
            nameInputLayout.setError(MorhipoApp.requireInstance().getString(R.string.no_blank));
            return false;
        } else if (nameInputET.getText().toString().length() > 39) {
            nameInputLayout.setErrorEnabled(true);
            nameInputLayout.setError(MorhipoApp.requireInstance().getString(R.string.credit_cardnameerror));
            return false;
        }

        return true;
    }

    private boolean validateCardNumber() {
        String cardNumber = cardInputET.getText().toString().replace("-","");
        boolean cardcheck;

        // The Luhn check runs only on a valid length, and cardNo is updated only when the number
        // passes. A wrong length or a failed checksum both end at the credit_error1 below.
        if (cardNumber.isEmpty()) {
            cardInputLayout.setErrorEnabled(true);
            cardInputLayout.setError(MorhipoApp.requireInstance().getString(R.string.no_blank));
            return false;
        } else if (cardNumber.length() == 16 || (cardNumber.startsWith("3") && cardNumber.length() == 15)) {
            // Luhn checksum
            int nSum = 0;
            boolean isSecond = false;
            int nDigits = cardNumber.length();
            for (int i = nDigits - 1; i >= 0; i--) {
                int d = Integer.parseInt(cardNumber.substring(i, i + 1));
                // Every second digit from the right is doubled, and 9 is taken off any result
                // above 9. For example 7 becomes 14, then 5, which equals adding the two digits 1
                // and 4.
                if (isSecond) {
                    d = d * 2;
                    if (d > 9) {
                        d = d - 9;
                    }
                }
                nSum += d;
                isSecond = !isSecond;
            }
            // The number is valid when the digit sum is a multiple of 10: a sum of 30 passes, 31
            // fails.
            cardcheck = (nSum % 10 == 0);
            if (cardcheck) {
                cardNo = cardNumber;
                return true;
            }
        }

        cardInputLayout.setErrorEnabled(true);
        cardInputLayout.setError(MorhipoApp.requireInstance().getString(R.string.credit_error1));
        return false;
    }

    @OnClick
    public void cvvInfoBtnClick() {
        AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.masterpass_cvv, new MaterialAlertDialogBuilder(MainActivity.activity)), null);
    }

    @OnClick
    public void getClarification(){
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getClarificationContract().enqueue(new BaseCallback<ClarificationContract>() {
            @Override
            public void onSuccess(ClarificationContract response) {
                ProgressDialogs.dismissProgress();
                // The fragment may have detached while the request was pending, when getActivity
                // returns null, so the popup is skipped.
                if (getActivity() == null) {
                    return;
                }
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup_spannable, null, false);

                TextView contentTV = popupView.findViewById(R.id.contentTV);
                contentTV.setText(Html.fromHtml(response.getResult().getClarificationContract()));

                // A RegisterFragment is created only to reuse makeLinksClickable on the popup
                // view.
                new RegisterFragment().makeLinksClickable(popupView);

                AppUtils.showPositiveDialog(R.string.ok,
                        new MaterialAlertDialogBuilder(MainActivity.activity)
                                .setTitle(MorhipoApp.requireInstance().getString(R.string.clarification_contract))
                                .setView(popupView)
                                .setCancelable(false)
                        ,null);
            }
        });
    }

    /**
     * Posts the saved-card payment first. Its callback starts the purchase with the selected card
     * and the CVC box. The token that comes back is either committed at once or, when the purchase
     * went through 3D Secure, followed by polling for the completed order.
     */
    public void confirmMasterPassPayment() {
        postMasterPassPayment(new PaymentResponseCallback() {
            @Override
            public void onResult(PostCreditCardPaymentResponse response) {
                MasterPassHelper.purchase(selectedCard, savedCardCvcInput, CheckoutCreditCardFragment.this, new MasterPassHelper.TokenCallback() {
                    @Override
                    public void onToken(String token) {
                        if (!MasterPassHelper.using3DSecure)
                            commitMasterPass(CheckoutCreditCardFragment.this, token);
                        else {
                            // The helper's 3D Secure flag is cleared before polling starts, so the
                            // next purchase begins with it off. CreditCardResultListener receives
                            // the polling result.
                            MasterPassHelper.using3DSecure = false;
                            ProgressDialogs.showProgress();
                            MasterPassHelper.checkOrderCompleted(10, new CreditCardResultListener(CheckoutCreditCardFragment.this));
                        }
                    }
                });
            }
        });
    }

    @OnClick
    public void onAcceptTermsPressed() {
        // Toggling also clears the red text and attention icon that onContinuePressed set when the
        // terms were missing.
        acceptedTerms = !acceptedTerms;
        checkboxIV.setImageResource(acceptedTerms ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        txtAcceptTerms.setTextColor(Color.BLACK);
        paymentAttention.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 1001 that carry a scan result are used; a cancelled scan
        // or other codes are ignored.
        if (requestCode == 1001 && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_checkout),
                    MorhipoApp.requireInstance().getString(R.string.action_card_scan),
                    MorhipoApp.requireInstance().getString(R.string.label_completed));

            // The selection is reset first so options from the previous card are dropped. The
            // setText calls below then fire the fields' text listeners, and the CVV one re-runs
            // updateOrderOptions.
            resetPaymentSelection();

            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            cardInputET.setText(scanResult.cardNumber);

            if (scanResult.isExpiryValid()) {
                // A scanned expiry keeps the full year and shows it as "month / year", while the
                // picker shows only a two-digit year. A scan with no valid expiry leaves the
                // previous values.
                expiryMonth = String.valueOf(scanResult.expiryMonth);
                expiryYear = String.valueOf(scanResult.expiryYear);
                expiryDateInputET.setText(expiryMonth + " / " + expiryYear);
            }

            if (scanResult.cvv != null) {
                cvvInputET.setText(scanResult.cvv);
            }

            if (scanResult.cardholderName != null) {
                nameInputET.setText(scanResult.cardholderName);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick
    public void onEditAddressPressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kart),MorhipoApp.requireInstance().getString(R.string.ct_action_click),MorhipoApp.requireInstance().getString(R.string.ct_edit_address));

        if (User.current().cart.enableOnePage)
            FragmentNavigator.instance.replaceFragment(new SelectAddressFragment(), false);
        else
            FragmentNavigator.fragmentManager.popBackStack(SelectAddressFragment.class.getName(), 0);
    }

    @OnClick
    public void onExpiryDatePressed() {
        final ExpiryDatePickerDialog picker = new ExpiryDatePickerDialog(MainActivity.activity);
        // Years before the current one cannot be picked.
        picker.minYear = Calendar.getInstance().get(Calendar.YEAR);

        picker.build(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                expiryDateInputLayout.setErrorEnabled(false);
                expiryDateInputLayout.setError(null);

                expiryMonth = picker.getSelectedMonth();
                expiryYear = String.valueOf(picker.getSelectedYear());

                // substring(2) drops the first two characters of the four-digit year for display
                // only; expiryYear keeps all four.
                String shortYear = expiryYear.substring(2);
                expiryDateInputET.setText(picker.getSelectedMonth() + " / " + shortYear);

                // After a 50 ms delay, a synthetic touch down and up at the field's corner focuses
                // the CVV field as a tap would. Options are then recomputed now that an expiry
                // exists.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cvvInputET.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                        cvvInputET.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        updateOrderOptions();
                    }
                }, 50);
            }
        }, null);

        picker.show();
    }

    @OnClick
    public void onHideCardLinkOptionPressed() {
        linkOutsideCardsLL.setVisibility(View.GONE);
        // The stored time is what updateSavedCardsView reads to keep the link hidden.
        Hawk.put("LinkOutsideCardsLastHidden", Calendar.getInstance());
    }

    @OnClick
    public void onLinkOutsideCardsPressed() {
        // A MasterPassListener is passed to linkCard, and on linking it saves the MSISDN and
        // rechecks the status.
        MasterPassHelper.linkCard(new MasterPassListener(), CheckoutCreditCardFragment.this);
    }

    @OnClick
    public void onMasterPassTermsPressed() {
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getMasterPassAgreement().enqueue(new BaseCallback<GetMasterPassAgreementResponse>() {
            @Override
            public void onSuccess(GetMasterPassAgreementResponse response) {
                ProgressDialogs.dismissProgress();
                // A failed or empty response closes the progress and shows nothing.
                if (response == null || !response.Success || response.Result == null)
                    return;

                View popup = ((LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_html, null, false);
                popup.setPadding(20, 20, 20, 20);

                agreementWebView = popup.findViewById(R.id.htmlView);
                agreementWebView.getSettings().setJavaScriptEnabled(true);
                agreementWebView.getSettings().setLoadWithOverviewMode(true);
                agreementWebView.getSettings().setUseWideViewPort(true);
                agreementWebView.getSettings().setBuiltInZoomControls(false);
                agreementWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);

                // The agreement is base64-encoded for loadData for the same reason as the
                // withdrawal terms.
                byte[] data = response.Result.MasterPassAgreement.getBytes();
                String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                agreementWebView.loadData(base64, "text/html; charset=UTF-8", "base64");

                AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setView(popup).setCancelable(false), null);
            }
        });
    }

    /**
     * Delivered sticky on the main thread with the camera permission result. Removing the sticky
     * event and unregistering right away means one event is handled per permission request. true
     * opens the scanner, and false shows the credit_scan error.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BooleanEvent event) {
        EventBus.getDefault().removeStickyEvent(BooleanEvent.class);
        EventBus.getDefault().unregister(this);

        if (event.value)
            openCardScanner();
        else
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageFromResource(R.string.credit_scan, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))), null);
    }

    @OnClick
    public void onPaymentTypeSelected() {
        FragmentNavigator.fragmentManager.popBackStack(PaymentTypeFragment.class.getName(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick
    public void onScanCardPressed() {
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_checkout),
                MorhipoApp.requireInstance().getString(R.string.action_card_scan),
                MorhipoApp.requireInstance().getString(R.string.label_click));

        // The bus is registered only when the permission has to be asked for, so onMessageEvent
        // can receive the answer. Request code 1001 is the same one the scanner result uses.
        if (ContextCompat.checkSelfPermission(MainActivity.activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().register(this);
            ActivityCompat.requestPermissions(MainActivity.activity, new String[]{android.Manifest.permission.CAMERA}, 1001);
        } else
            openCardScanner();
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

    /**
     * Turns saving the typed card on or off, updates its checkbox and warning, and recomputes the
     * options for the new card type.
     */
    @OnClick
    public void onToggleMasterPassSavePressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_odeme_kart),MorhipoApp.requireInstance().getString(R.string.ct_action_click),"Masterpass");
        saveAsNewCard = !saveAsNewCard;
        ivCheckboxMasterPassSave.setImageResource(saveAsNewCard ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked_gray);
        ll_masterpass_warning.setVisibility(saveAsNewCard?View.VISIBLE:View.GONE);

        // Saving the card turns off both bonus choices and hides their rows; the chip money rows
        // are left as they are.
        if(saveAsNewCard) {
            User.current().order.useBonus = false;
            bonusCheckboxIV.setImageResource(User.current().order.useBonus ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);

            User.current().order.useMorhipoBonus = false;
            bankBonusCheckboxIV.setImageResource(User.current().order.useMorhipoBonus ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);

            useBonusLL.setVisibility(View.GONE);
            useMorhipoBonusLL.setVisibility(View.GONE);
        }

        // If the name field has focus, clearing it triggers onCardNameFocusChanged, which already
        // calls updateOrderOptions, so only the other case calls it here.
        if (nameInputET.hasFocus()) {
            nameInputET.clearFocus();
            MainActivity.activity.hideSoftKeyboard();
        } else
            updateOrderOptions();
    }

    @OnClick
    public void onUseBankBonusPressed() {
        // Each bonus or chip money toggle re-runs refreshPaymentStatus so a new summary is fetched
        // with the changed flag. The four handlers below follow the same pattern.
        User.current().order.useMorhipoBonus = !User.current().order.useMorhipoBonus;
        bankBonusCheckboxIV.setImageResource(User.current().order.useMorhipoBonus ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        refreshPaymentStatus();
    }

    @OnClick
    public void onUseBonusPressed() {
        User.current().order.useBonus = !User.current().order.useBonus;
        bonusCheckboxIV.setImageResource(User.current().order.useBonus ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        refreshPaymentStatus();
    }

    @OnClick
    public void onUseChipParaPressed() {
        User.current().order.useChipPara = !User.current().order.useChipPara;
        chipParaCheckboxIV.setImageResource(User.current().order.useChipPara ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        refreshPaymentStatus();
    }

    @OnClick
    public void onUseMorhipoChipParaPressed() {
        User.current().order.useMorhipoChipPara = !User.current().order.useMorhipoChipPara;
        bankChipParaCheckboxIV.setImageResource(User.current().order.useMorhipoChipPara ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        refreshPaymentStatus();
    }

    @OnClick
    public void onUseMorhipoXChipParaPressed() {
        User.current().order.useMorhipoXChipPara = !User.current().order.useMorhipoXChipPara;
        bankXChipParaCheckboxIV.setImageResource(User.current().order.useMorhipoXChipPara ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        refreshPaymentStatus();
    }

    @OnClick
    public void onUseOtherCardPressed() {
        // Only acts while a saved card is selected. The reset clears selectedCard, so the rows
        // redraw with none selected before the card form is opened and its options requested.
        if (selectedCard != null) {
            resetPaymentSelection();
            updateSavedCardsView();

            cardEntryContainerLL.setBackgroundResource(R.drawable.white_bg_radius_4_border_2_purple);
            savedCardUseOtherCardRadioIV.setImageResource(R.drawable.radio_on);
            cardEntryContainerCardDataLL.setVisibility(View.VISIBLE);
            saveAsNewCardQuestionLL.setVisibility(View.VISIBLE);

            updateOrderOptions();
        }
    }

    /**
     * Receives the card payment response once a request finishes. The saved-card callback in
     * refreshPaymentStatus checks for null first, while the typed-card callback reads Success
     * directly.
     */
    interface PaymentResponseCallback {
        void onResult(PostCreditCardPaymentResponse response);
    }

    /**
     * Linking callback. After the card is linked it saves the MSISDN through the API, and
     * CardHolder then rechecks the status.
     */
    class MasterPassListener implements MasterPassHelper.LinkCallback {
        final CheckoutCreditCardFragment fragment = CheckoutCreditCardFragment.this;

        @Override
        public void onLinked() {
            HashMap<String, String> map = new HashMap<>();
            map.put("msisdn", MasterPassHelper.getMsisdn());
            ApiClient.getInstance().shortApi.saveMasterPassMSISDN(map).enqueue(new CardHolder());
        }

        class CardHolder extends BaseCallback<UnusedResponse> {
            final MasterPassListener parent = MasterPassListener.this;

            @Override
            public void onSuccess(final UnusedResponse response) {
                // Inside CardHolder, this is the BaseCallback, not the fragment.
                MasterPassHelper.checkMasterPassStatus(new MasterPassDialogCallback(this));
            }
        }
    }
}
