/*
 * Connects a CheckoutCreditCardFragment to its inflated view tree. The constructor looks up each
 * required view by resource id, casts it to the expected widget type and stores it in a fragment
 * field. It also attaches listeners that forward taps, focus changes, editor actions and CVV text
 * edits to fragment methods. Construct it only after the layout holding every one of these ids is
 * inflated, because each lookup is mandatory. unbind ends the binding and may run only once; of
 * the listeners, it detaches only the CVV text watcher.
 */
package com.telnedex.morhipo.fragments.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.TextInputEditTextWithBackListener;

/**
 * An Unbinder that links the card-entry checkout fragment to its views. Every listener it installs
 * calls straight into the fragment, so the fragment's handler methods and fields must stay
 * accessible to this class.
 */
public class CheckoutCreditCardFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and then refuses a second
     * call.
     */
    private CheckoutCreditCardFragment target;
    /**
     * Kept in a field so unbind can remove it from cvvInputET. The anonymous listeners need no
     * field because the views hold them.
     */
    private TextWatcher cvvTextWatcher;


    /**
     * source is the root of the inflated layout. Each lookup searches below it, and the resulting
     * views overwrite the fragment's fields, so binding twice replaces the first set of
     * references. The anonymous listeners capture the parameter target, not the field, so clearing
     * the field later does not stop them from reaching the fragment.
     */
    public CheckoutCreditCardFragment_ViewBinding(final CheckoutCreditCardFragment target, View source) {
        this.target = target;

        // Reused scratch reference for each view that needs listeners as well as, or instead of, a
        // fragment field.
        View view;
        // ButterKnife's findRequiredView throws IllegalStateException when the id is absent from
        // source, and castView throws when the view is not of the given class. The quoted text
        // names the field in that error, so a layout missing any id here fails at bind time rather
        // than later with a null field.
        target.paymentMethodDetailLayout = Utils.castView(Utils.findRequiredView(source, R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'"), R.id.paymentMethodDetailLayout, "field 'paymentMethodDetailLayout'", FrameLayout.class);
        target.use3DSecureLL = Utils.castView(Utils.findRequiredView(source, R.id.use3DSecureLL, "field 'use3DSecureLL'"), R.id.use3DSecureLL, "field 'use3DSecureLL'", LinearLayout.class);
        target.iv3DSecure = Utils.castView(Utils.findRequiredView(source, R.id.iv3DSecure, "field 'iv3DSecure'"), R.id.iv3DSecure, "field 'iv3DSecure'", ImageView.class);
        target.txt3DSecure = Utils.castView(Utils.findRequiredView(source, R.id.txt3DSecure, "field 'txt3DSecure'"), R.id.txt3DSecure, "field 'txt3DSecure'", TextView.class);
        // The 3D Secure web view and its container are bound separately, so the fragment can show
        // or hide the container while it loads the web view.
        target.use3DSecureWV = Utils.castView(Utils.findRequiredView(source, R.id.use3DSecureWV, "field 'use3DSecureWV'"), R.id.use3DSecureWV, "field 'use3DSecureWV'", WebView.class);
        target.use3DSecureWVContainer = Utils.castView(Utils.findRequiredView(source, R.id.use3DSecureWVContainer, "field 'use3DSecureWVContainer'"), R.id.use3DSecureWVContainer, "field 'use3DSecureWVContainer'", LinearLayout.class);
        target.use3DSecureCheckboxLL = Utils.castView(Utils.findRequiredView(source, R.id.use3DSecureCheckboxLL, "field 'use3DSecureCheckboxLL'"), R.id.use3DSecureCheckboxLL, "field 'use3DSecureCheckboxLL'", LinearLayout.class);
        target.txt3DSecureHint = Utils.castView(Utils.findRequiredView(source, R.id.txt3DSecureHint, "field 'txt3DSecureHint'"), R.id.txt3DSecureHint, "field 'txt3DSecureHint'", TextView.class);
        target.debitCardInfoLL = Utils.castView(Utils.findRequiredView(source, R.id.debitCardInfoLL, "field 'debitCardInfoLL'"), R.id.debitCardInfoLL, "field 'debitCardInfoLL'", LinearLayout.class);
        target.cardInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.cardInputLayout, "field 'cardInputLayout'"), R.id.cardInputLayout, "field 'cardInputLayout'", TextInputLayout.class);
        // One lookup serves both the field and its two listeners. The message lists all three uses
        // so that a missing id reports everything that depended on it.
        view = Utils.findRequiredView(source, R.id.cardInputET, "field 'cardInputET', method 'onCardNumberCompleted', and method 'onCardNumberFocusChanged'");
        target.cardInputET = Utils.castView(view, R.id.cardInputET, "field 'cardInputET'", TextInputEditTextWithBackListener.class);
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The fragment's boolean becomes the listener's return value. Under the TextView
                // contract, true consumes the IME action and false lets the default handling, such
                // as moving focus, run. actionId and event are not passed on here, unlike the name
                // field.
                return target.onCardNumberCompleted();
            }
        });
        // A View keeps only one OnFocusChangeListener, so a later setOnFocusChangeListener call on
        // cardInputET elsewhere would silently replace this forwarding.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Called on both gaining and losing focus; hasFocus tells the fragment which one
                // occurred.
                target.onCardNumberFocusChanged(hasFocus);
            }
        });
        target.expiryDateInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.expiryDateInputLayout, "field 'expiryDateInputLayout'"), R.id.expiryDateInputLayout, "field 'expiryDateInputLayout'", TextInputLayout.class);
        target.expiryDateInputET = Utils.castView(Utils.findRequiredView(source, R.id.expiryDateInputET, "field 'expiryDateInputET'"), R.id.expiryDateInputET, "field 'expiryDateInputET'", TextInputEditTextWithBackListener.class);
        target.cvvInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.cvvInputLayout, "field 'cvvInputLayout'"), R.id.cvvInputLayout, "field 'cvvInputLayout'", TextInputLayout.class);
        // Same pattern as the card number field, but the CVV field gets a text watcher in place of
        // an editor action listener.
        view = Utils.findRequiredView(source, R.id.cvvInputET, "field 'cvvInputET', method 'onCVVFocusChanged', and method 'onCVVChanged'");
        target.cvvInputET = Utils.castView(view, R.id.cvvInputET, "field 'cvvInputET'", TextInputEditTextWithBackListener.class);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onCVVFocusChanged(hasFocus);
            }
        });
        // Built before being attached so the same instance is held in the field, which
        // removeTextChangedListener needs in order to find it.
        cvvTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires once per edit, including programmatic setText. Typing "1", "2", "3" gives
                // three calls, while pasting "123" at once gives one call with count 3. The
                // fragment receives no arguments and must read the field itself.
                target.onCVVChanged();
            }

            // Left empty; only onTextChanged is forwarded.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(cvvTextWatcher);
        // cvvInfoBtn is both stored and made clickable, so the fragment can also change its
        // visibility or image.
        view = Utils.findRequiredView(source, R.id.cvvInfoBtn, "field 'cvvInfoBtn' and method 'cvvInfoBtnClick'");
        target.cvvInfoBtn = Utils.castView(view, R.id.cvvInfoBtn, "field 'cvvInfoBtn'", ImageView.class);
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it via a posted runnable. A second tap on any debounced view before that
        // runs is dropped. For example, a double tap on the CVV info button opens its handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cvvInfoBtnClick();
            }
        });
        target.nameInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.nameInputLayout, "field 'nameInputLayout'"), R.id.nameInputLayout, "field 'nameInputLayout'", TextInputLayout.class);
        // The name field combines editor action and focus listeners, like the card number field.
        view = Utils.findRequiredView(source, R.id.nameInputET, "field 'nameInputET', method 'onCardNameCompleted', and method 'onCardNameFocusChanged'");
        target.nameInputET = Utils.castView(view, R.id.nameInputET, "field 'nameInputET'", TextInputEditTextWithBackListener.class);
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the card number handler, this one receives actionId, letting the fragment
                // react only to specific IME actions such as done or next.
                return target.onCardNameCompleted(actionId);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onCardNameFocusChanged(hasFocus);
            }
        });
        // The scroll view is bound so the fragment can scroll to fields; it has no listeners.
        target.mainSV = Utils.castView(Utils.findRequiredView(source, R.id.mainSV, "field 'mainSV'"), R.id.mainSV, "field 'mainSV'", ScrollView.class);
        // The bonus, bank bonus and chip para rows below are bound as fields only. Their taps
        // arrive through the separate button ids bound near the end of the constructor.
        target.useBonusLL = Utils.castView(Utils.findRequiredView(source, R.id.useBonusLL, "field 'useBonusLL'"), R.id.useBonusLL, "field 'useBonusLL'", LinearLayout.class);
        target.useMorhipoBonusLL = Utils.castView(Utils.findRequiredView(source, R.id.useMorhipoBonusLL, "field 'useMorhipoBonusLL'"), R.id.useMorhipoBonusLL, "field 'useMorhipoBonusLL'", LinearLayout.class);
        target.bonusCheckboxIV = Utils.castView(Utils.findRequiredView(source, R.id.bonusCheckboxIV, "field 'bonusCheckboxIV'"), R.id.bonusCheckboxIV, "field 'bonusCheckboxIV'", ImageView.class);
        target.txtBonusAmountQuestion = Utils.castView(Utils.findRequiredView(source, R.id.txtBonusAmountQuestion, "field 'txtBonusAmountQuestion'"), R.id.txtBonusAmountQuestion, "field 'txtBonusAmountQuestion'", TextView.class);
        target.txtBankBonusAmountQuestion = Utils.castView(Utils.findRequiredView(source, R.id.txtBankBonusAmountQuestion, "field 'txtBankBonusAmountQuestion'"), R.id.txtBankBonusAmountQuestion, "field 'txtBankBonusAmountQuestion'", TextView.class);
        target.bankBonusCheckboxIV = Utils.castView(Utils.findRequiredView(source, R.id.bankBonusCheckboxIV, "field 'bankBonusCheckboxIV'"), R.id.bankBonusCheckboxIV, "field 'bankBonusCheckboxIV'", ImageView.class);
        // Each chip para variant has its own row, question text and checkbox image, so the
        // fragment toggles them independently.
        target.chipParaContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.chipParaContainerLL, "field 'chipParaContainerLL'"), R.id.chipParaContainerLL, "field 'chipParaContainerLL'", LinearLayout.class);
        target.useChipParaLL = Utils.castView(Utils.findRequiredView(source, R.id.useChipParaLL, "field 'useChipParaLL'"), R.id.useChipParaLL, "field 'useChipParaLL'", LinearLayout.class);
        target.useMorhipoChipParaLL = Utils.castView(Utils.findRequiredView(source, R.id.useMorhipoChipParaLL, "field 'useMorhipoChipParaLL'"), R.id.useMorhipoChipParaLL, "field 'useMorhipoChipParaLL'", LinearLayout.class);
        target.useMorhipoXChipParaLL = Utils.castView(Utils.findRequiredView(source, R.id.useMorhipoXChipParaLL, "field 'useMorhipoXChipParaLL'"), R.id.useMorhipoXChipParaLL, "field 'useMorhipoXChipParaLL'", LinearLayout.class);
        target.chipParaCheckboxIV = Utils.castView(Utils.findRequiredView(source, R.id.chipParaCheckboxIV, "field 'chipParaCheckboxIV'"), R.id.chipParaCheckboxIV, "field 'chipParaCheckboxIV'", ImageView.class);
        target.txtChipParaAmountQuestion = Utils.castView(Utils.findRequiredView(source, R.id.txtChipParaAmountQuestion, "field 'txtChipParaAmountQuestion'"), R.id.txtChipParaAmountQuestion, "field 'txtChipParaAmountQuestion'", TextView.class);
        target.txtMorhipoChipParaAmountQuestion = Utils.castView(Utils.findRequiredView(source, R.id.txtMorhipoChipParaAmountQuestion, "field 'txtMorhipoChipParaAmountQuestion'"), R.id.txtMorhipoChipParaAmountQuestion, "field 'txtMorhipoChipParaAmountQuestion'", TextView.class);
        target.txtMorhipoXChipParaAmountQuestion = Utils.castView(Utils.findRequiredView(source, R.id.txtMorhipoXChipParaAmountQuestion, "field 'txtMorhipoXChipParaAmountQuestion'"), R.id.txtMorhipoXChipParaAmountQuestion, "field 'txtMorhipoXChipParaAmountQuestion'", TextView.class);
        target.bankChipParaCheckboxIV = Utils.castView(Utils.findRequiredView(source, R.id.bankChipParaCheckboxIV, "field 'bankChipParaCheckboxIV'"), R.id.bankChipParaCheckboxIV, "field 'bankChipParaCheckboxIV'", ImageView.class);
        target.bankXChipParaCheckboxIV = Utils.castView(Utils.findRequiredView(source, R.id.bankXChipParaCheckboxIV, "field 'bankXChipParaCheckboxIV'"), R.id.bankXChipParaCheckboxIV, "field 'bankXChipParaCheckboxIV'", ImageView.class);
        target.installmentsLL = Utils.castView(Utils.findRequiredView(source, R.id.installmentsLL, "field 'installmentsLL'"), R.id.installmentsLL, "field 'installmentsLL'", LinearLayout.class);
        target.installmentContainer = Utils.castView(Utils.findRequiredView(source, R.id.installmentContainer, "field 'installmentContainer'"), R.id.installmentContainer, "field 'installmentContainer'", LinearLayout.class);
        // Three web views, each with a ConstraintLayout Group below. Changing a Group's visibility
        // applies to all views it references at once.
        target.wvWithdrawal = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawal, "field 'wvWithdrawal'"), R.id.wvWithdrawal, "field 'wvWithdrawal'", WebView.class);
        target.wvPreInfo = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfo, "field 'wvPreInfo'"), R.id.wvPreInfo, "field 'wvPreInfo'", WebView.class);
        target.wvContract = Utils.castView(Utils.findRequiredView(source, R.id.wvContract, "field 'wvContract'"), R.id.wvContract, "field 'wvContract'", WebView.class);
        target.wvWithdrawalGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'"), R.id.wvWithdrawalGroup, "field 'wvWithdrawalGroup'", Group.class);
        target.wvContractGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvContractGroup, "field 'wvContractGroup'"), R.id.wvContractGroup, "field 'wvContractGroup'", Group.class);
        target.wvPreInfoGroup = Utils.castView(Utils.findRequiredView(source, R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'"), R.id.wvPreInfoGroup, "field 'wvPreInfoGroup'", Group.class);
        // The delivery address texts are display-only; taps on the address area go through
        // selectAddressFL and btnEditAddress.
        target.txtDeliveryAddressName = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'"), R.id.txtDeliveryAddressName, "field 'txtDeliveryAddressName'", TextView.class);
        target.txtDeliveryAddressDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'"), R.id.txtDeliveryAddressDesc, "field 'txtDeliveryAddressDesc'", TextView.class);
        target.txtDeliveryAddressCityCounty = Utils.castView(Utils.findRequiredView(source, R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'"), R.id.txtDeliveryAddressCityCounty, "field 'txtDeliveryAddressCityCounty'", TextView.class);
        // total and totalArrow are updated by the fragment; the tap that expands the details
        // arrives via totalDetailsBtn.
        target.total = Utils.castView(Utils.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'", TextView.class);
        target.checkboxIV = Utils.castView(Utils.findRequiredView(source, R.id.checkboxIV, "field 'checkboxIV'"), R.id.checkboxIV, "field 'checkboxIV'", ImageView.class);
        target.txtAcceptTerms = Utils.castView(Utils.findRequiredView(source, R.id.txtAcceptTerms, "field 'txtAcceptTerms'"), R.id.txtAcceptTerms, "field 'txtAcceptTerms'", TextView.class);
        // The scan button is a LinearLayout, not a Button, so castView checks against
        // LinearLayout; changing the layout tag requires changing this class too.
        view = Utils.findRequiredView(source, R.id.btnScanCard, "field 'btnScanCard' and method 'onScanCardPressed'");
        target.btnScanCard = Utils.castView(view, R.id.btnScanCard, "field 'btnScanCard'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanCardPressed();
            }
        });
        target.paymentAcceptanceDescription = Utils.castView(Utils.findRequiredView(source, R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'"), R.id.paymentAcceptanceDescription, "field 'paymentAcceptanceDescription'", TextView.class);
        // A TextView that is clickable through the forwarded listener, in addition to being kept
        // as a field.
        view = Utils.findRequiredView(source, R.id.txtMasterPassTerms, "field 'txtMasterPassTerms' and method 'onMasterPassTermsPressed'");
        target.txtMasterPassTerms = Utils.castView(view, R.id.txtMasterPassTerms, "field 'txtMasterPassTerms'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMasterPassTermsPressed();
            }
        });
        target.cardEntryContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.cardEntryContainerLL, "field 'cardEntryContainerLL'"), R.id.cardEntryContainerLL, "field 'cardEntryContainerLL'", LinearLayout.class);
        target.cardEntryContainerCardDataLL = Utils.castView(Utils.findRequiredView(source, R.id.cardEntryContainerCardDataLL, "field 'cardEntryContainerCardDataLL'"), R.id.cardEntryContainerCardDataLL, "field 'cardEntryContainerCardDataLL'", LinearLayout.class);
        // The "use other card" row is clickable as a whole. Its radio image on the next line is a
        // separate field the fragment updates to show the selection.
        view = Utils.findRequiredView(source, R.id.savedCardUseOtherCardOptionLL, "field 'savedCardUseOtherCardOptionLL' and method 'onUseOtherCardPressed'");
        target.savedCardUseOtherCardOptionLL = Utils.castView(view, R.id.savedCardUseOtherCardOptionLL, "field 'savedCardUseOtherCardOptionLL'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseOtherCardPressed();
            }
        });
        target.savedCardUseOtherCardRadioIV = Utils.castView(Utils.findRequiredView(source, R.id.savedCardUseOtherCardRadioIV, "field 'savedCardUseOtherCardRadioIV'"), R.id.savedCardUseOtherCardRadioIV, "field 'savedCardUseOtherCardRadioIV'", ImageView.class);
        target.savedCardsRowContainerLL = Utils.castView(Utils.findRequiredView(source, R.id.savedCardsRowContainerLL, "field 'savedCardsRowContainerLL'"), R.id.savedCardsRowContainerLL, "field 'savedCardsRowContainerLL'", LinearLayout.class);
        // The click is attached to the question row, while btnToggleMasterPassSave and its
        // checkbox image are bound as fields only. A tap anywhere on the row runs
        // onToggleMasterPassSavePressed.
        view = Utils.findRequiredView(source, R.id.saveAsNewCardQuestionLL, "field 'saveAsNewCardQuestionLL' and method 'onToggleMasterPassSavePressed'");
        target.saveAsNewCardQuestionLL = Utils.castView(view, R.id.saveAsNewCardQuestionLL, "field 'saveAsNewCardQuestionLL'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToggleMasterPassSavePressed();
            }
        });
        target.btnToggleMasterPassSave = Utils.castView(Utils.findRequiredView(source, R.id.btnToggleMasterPassSave, "field 'btnToggleMasterPassSave'"), R.id.btnToggleMasterPassSave, "field 'btnToggleMasterPassSave'", LinearLayout.class);
        target.ivCheckboxMasterPassSave = Utils.castView(Utils.findRequiredView(source, R.id.ivCheckboxMasterPassSave, "field 'ivCheckboxMasterPassSave'"), R.id.ivCheckboxMasterPassSave, "field 'ivCheckboxMasterPassSave'", ImageView.class);
        // Field names follow the fragment's declarations, including this one's underscore style,
        // since the assignment targets those exact names.
        target.ll_masterpass_warning = Utils.castView(Utils.findRequiredView(source, R.id.ll_masterpass_warning, "field 'll_masterpass_warning'"), R.id.ll_masterpass_warning, "field 'll_masterpass_warning'", LinearLayout.class);
        target.txtCheckboxMasterPassSave = Utils.castView(Utils.findRequiredView(source, R.id.txtCheckboxMasterPassSave, "field 'txtCheckboxMasterPassSave'"), R.id.txtCheckboxMasterPassSave, "field 'txtCheckboxMasterPassSave'", TextView.class);
        target.linkOutsideCardsLL = Utils.castView(Utils.findRequiredView(source, R.id.linkOutsideCardsLL, "field 'linkOutsideCardsLL'"), R.id.linkOutsideCardsLL, "field 'linkOutsideCardsLL'", LinearLayout.class);
        // The resource id is payment_attention while the field is paymentAttention. The error
        // message uses the field name, so search by both when tracing a failure.
        target.paymentAttention = Utils.castView(Utils.findRequiredView(source, R.id.payment_attention, "field 'paymentAttention'"), R.id.payment_attention, "field 'paymentAttention'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnEditAddress, "field 'btnEditAddress' and method 'onEditAddressPressed'");
        target.btnEditAddress = Utils.castView(view, R.id.btnEditAddress, "field 'btnEditAddress'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditAddressPressed();
            }
        });
        target.totalArrow = Utils.castView(Utils.findRequiredView(source, R.id.totalArrow, "field 'totalArrow'"), R.id.totalArrow, "field 'totalArrow'", ImageView.class);
        // ConstraintLayout here is the androidx class; a layout using the framework class or
        // another parent would fail castView.
        target.paymentSummary = Utils.castView(Utils.findRequiredView(source, R.id.paymentSummary, "field 'paymentSummary'"), R.id.paymentSummary, "field 'paymentSummary'", ConstraintLayout.class);
        // From here on, views are looked up only to attach click handlers and are not stored on
        // the fragment, so the fragment cannot reach them through fields.
        view = Utils.findRequiredView(source, R.id.btnLinkOutsideCards, "method 'onLinkOutsideCardsPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkOutsideCardsPressed();
            }
        });
        // The bonus and chip para buttons that follow each forward to their own handler. The
        // debounce flag shared across them means tapping two of them in quick succession runs only
        // the first.
        view = Utils.findRequiredView(source, R.id.useBonusButton, "method 'onUseBonusPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseBonusPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.useBankBonusButton, "method 'onUseBankBonusPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseBankBonusPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.useChipParaButton, "method 'onUseChipParaPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseChipParaPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.useMorhipoChipParaButton, "method 'onUseMorhipoChipParaPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseMorhipoChipParaPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.useMorhipoXChipParaButton, "method 'onUseMorhipoXChipParaPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUseMorhipoXChipParaPressed();
            }
        });
        // Hides the card link option; linkOutsideCardsLL, bound earlier, is the field the fragment
        // can show or hide.
        view = Utils.findRequiredView(source, R.id.btnHideCardLinkOption, "method 'onHideCardLinkOptionPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHideCardLinkOptionPressed();
            }
        });
        // The kvkkTitle view triggers getClarification; the id and method name are used as they
        // stand.
        view = Utils.findRequiredView(source, R.id.kvkkTitle, "method 'getClarification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getClarification();
            }
        });
        // acceptTermsButton forwards the tap, while checkboxIV and txtAcceptTerms are the fields
        // the fragment updates to show the state.
        view = Utils.findRequiredView(source, R.id.acceptTermsButton, "method 'onAcceptTermsPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptTermsPressed();
            }
        });
        // With the debounce, a rapid double tap on continue calls onContinuePressed once.
        view = Utils.findRequiredView(source, R.id.continueButton, "method 'onContinuePressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinuePressed();
            }
        });
        // expiryDateInputET has no listeners of its own; date selection starts from this separate
        // button.
        view = Utils.findRequiredView(source, R.id.expiryDateButton, "method 'onExpiryDatePressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExpiryDatePressed();
            }
        });
        // Address selection, payment method change and payment type selection are each driven by
        // one click handler with no stored view.
        view = Utils.findRequiredView(source, R.id.selectAddressFL, "method 'onAddressSelected'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddressSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.changePaymentMethod, "method 'onChangePaymentMethod'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePaymentMethod();
            }
        });
        view = Utils.findRequiredView(source, R.id.paymentTypeFL, "method 'onPaymentTypeSelected'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPaymentTypeSelected();
            }
        });
        // Same pattern as the other click-only views: the view is looked up, given a debounced
        // click handler and not stored.
        view = Utils.findRequiredView(source, R.id.totalDetailsBtn, "method 'manageTotalDetailsViewVisibility'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.manageTotalDetailsViewVisibility();
            }
        });
    }

    /**
     * Call once when the fragment's views go away. It does not clear the fragment's view fields or
     * the other listeners, which stay on their views.
     */
    @Override
    public void unbind() {
        // target doubles as the bound flag, so a second unbind throws instead of dereferencing
        // null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Must run before target is cleared, since target is the only path to cvvInputET. It also
        // relies on cvvInputET still being set on the fragment.
        target.cvvInputET.removeTextChangedListener(cvvTextWatcher);
        // Clearing the field does not affect the listeners, which hold the constructor's captured
        // reference.
        target = null;
        // Drops the watcher only after it has been removed from the view.
        cvvTextWatcher = null;
    }
}
