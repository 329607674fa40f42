/*
 * Drives a card payment through a chain of asynchronous requests, where each response handler
 * starts the next step. start stores the card details and shows a progress dialog; it may first
 * clear a MasterPass payment context. Then checkCardType asks the server about the card and
 * decides whether 3-D Secure is needed. MasterPass cards go straight to submitPayment, while other
 * cards go through requestCreditCardBonus, whose CreditCardBonusCallback either submits or falls
 * back to requestChipPara. The public fields filled along the way are shared with those callbacks,
 * and cardName and bankIntegrationCode are also copied onto the current user's order.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.models.Bonus;
import com.telnedex.morhipo.models.CreditCardInstallment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckCreditCardTypeResponse;
import com.telnedex.morhipo.service.response.UnusedResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class CardPaymentManager {

    /**
     * Selects the request path in submitPayment and the 3-D Secure rule in checkCardType: a plain
     * card, a MasterPass card being newly entered, or a card already saved in MasterPass.
     */
    public enum CardType {

        CT_CREDITCARD,
        CT_MASTERPASS_NEW,
        CT_MASTERPASS_SAVED
    }

    public static interface PaymentCallback {

        void onComplete();
    }

    public ArrayList<CreditCardInstallment> installments;

    /**
     * Bank bonus entries set by CreditCardBonusCallback; findBonus searches this list before
     * morhipoBonuses.
     */
    public ArrayList<Bonus> bonuses;

    public ArrayList<Bonus> morhipoBonuses;

    /**
     * True for both MasterPass card types; checkCardType uses it to skip the bonus and chip
     * lookups.
     */
    private boolean masterPass;

    private CardType cardType;

    private String cardNumber;

    private String cardOwner;

    private String expiryMonth;

    private String expiryYear;

    public String cardName;

    public String bankIntegrationCode;

    public String defaultCvcValue;

    /**
     * Decided in checkCardType from the card type, the debit flag and the server's Force3DSecure
     * value; submitPayment uses it to pick the 3-D Secure endpoint or form value.
     */
    public boolean use3DSecure;

    public boolean mobile3DSecure;

    public boolean debitCard;

    public boolean cvcRequired;

    /**
     * Availability flags for bonus and chip payments: cleared for MasterPass cards, set by the
     * bonus callback, and all cleared by reset.
     */
    public boolean bnsAvailable;

    public boolean morhipoBonusAvailable;

    public boolean chipParaAvailable;

    public boolean morhipoChipParaAvailable;

    public boolean morhipoXChipParaAvailable;

    public boolean foreignCard;

    PaymentCallback callback;

    public CardPaymentManager() {

    }

    /**
     * Stores every argument before any request is sent, because each later step reads the card
     * data from this instance. cardType must be non-null, since equals is called on it straight
     * away.
     */
    public void start(String cardNumber, final String cardOwner, String expiryMonth, String expiryYear, CardType cardType, PaymentCallback callback) {

        this.cardNumber = cardNumber;
        this.cardOwner = cardOwner;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardType = cardType;
        this.callback = callback;

        masterPass = (cardType.equals(CardType.CT_MASTERPASS_NEW) || cardType.equals(CardType.CT_MASTERPASS_SAVED));

        ProgressDialogs.showProgress();

        // A plain card entered while a MasterPass msisdn is known first asks the server to remove
        // the payment from that context. Card-type checking starts only from that response, so the
        // two requests run in sequence.
        if (cardType.equals(CardType.CT_CREDITCARD)
                && MasterPassHelper.getMsisdn() != null) {
            HashMap<String, String> form = new HashMap<String, String>();
            form.put("msisdn", MasterPassHelper.getMsisdn());
            ApiClient.getInstance().shortApi.removePaymentFromContext(form)
                    .enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            UnusedResponse resp = (UnusedResponse) response;
                            checkCardType();
                        }
                    });
        } else {

            this.checkCardType();
        }

    }

    /**
     * Sends the full card number under the cardBinNumber key. The 3-D Secure decision below runs
     * only when Success is true. The routing to submitPayment or the bonus lookup runs either way,
     * using whatever values the fields already hold.
     */
    private void checkCardType() {

        HashMap<String, String> form = new HashMap<>();
        form.put("cardBinNumber", this.cardNumber);

        ApiClient.getInstance().shortApi.checkCreditCardType(form)
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        CheckCreditCardTypeResponse resp = (CheckCreditCardTypeResponse) response;
                        if (resp.Success) {
                            cardName = resp.Result.CardName;
                            bankIntegrationCode = resp.Result.BankIntegrationCode;
                            mobile3DSecure = resp.Result.IsMobileApp3DSecureEnabled;
                            cvcRequired = resp.Result.IsCVCRequired;
                            defaultCvcValue = resp.Result.DefaultCVCValue;
                            foreignCard = resp.Result.IsForeignCard;

                            User.current().order.cardName = cardName;
                            User.current().order.bankIntegrationCode = bankIntegrationCode;

                            boolean requiresSecure = resp.Result.Force3DSecure;
                            debitCard = resp.Result.IsDebit;
                            use3DSecure = false;

                            // For plain and new MasterPass cards, 3-D Secure is used when the card
                            // is debit or the server forces it; the first branch is reached only
                            // with debitCard false, so it sets false. Saved MasterPass cards use
                            // 3-D Secure only for debit cards. For example, a non-debit card with
                            // Force3DSecure true gives true as a plain card but false as a saved
                            // MasterPass card.
                            if (cardType.equals(CardType.CT_CREDITCARD) || cardType.equals(CardType.CT_MASTERPASS_NEW)) {
                                if (!debitCard && !requiresSecure) {
                                    use3DSecure = debitCard;
                                } else {
                                    use3DSecure = true;
                                }
                            } else {
                                use3DSecure = debitCard;
                            }
                        }

                        // For MasterPass all five flags are cleared and the payment is submitted
                        // without a bonus lookup.
                        if (masterPass) {
                            bnsAvailable = false;
                            morhipoBonusAvailable = false;
                            chipParaAvailable = false;
                            morhipoChipParaAvailable = false;
                            morhipoXChipParaAvailable = false;

                            submitPayment();
                        } else {
                            requestCreditCardBonus(CardPaymentManager.this);
                        }
                    }
                });
    }

    /**
     * Started from checkCardType for non-MasterPass cards. The expiry is month and year joined
     * with no separator, so the padding of the inputs decides the value sent.
     */
    static void requestCreditCardBonus(final CardPaymentManager payment) {

        HashMap<String, String> form = new HashMap<>();
        form.put("cardnumber", payment.cardNumber);

        form.put("expdate", payment.expiryMonth + payment.expiryYear);

        ApiClient.getInstance().shortApi.getCreditCardBonus(form)
                .enqueue(new CreditCardBonusCallback(payment));
    }

    /**
     * Static and package-private so CreditCardBonusCallback can start it when no bank bonus is
     * found; adds the card holder name and hands the response to CreditCardBonusCallback2.
     */
    static void requestChipPara(final CardPaymentManager payment) {

        HashMap<String, String> form = new HashMap<>();
        form.put("cardnumber", payment.cardNumber);

        form.put("expdate", payment.expiryMonth + payment.expiryYear);
        form.put("cardholder", payment.cardOwner);

        ApiClient.getInstance().shortApi.getCreditChipPara(form)
                .enqueue(new CreditCardBonusCallback2(payment));
    }

    /**
     * Returns the first entry whose Type equals the given code, checking bank bonuses before
     * morhipoBonuses, so a code present in both resolves to the bank entry. Returns null when
     * neither list holds it or both lists are null.
     */
    public Bonus findBonus(String type) {

        if (bonuses != null) {
            for (Bonus bonus : bonuses) {
                if (bonus.Type.equals(type)) {
                    return bonus;
                }
            }
        }

        if (morhipoBonuses != null) {
            for (Bonus bonus : morhipoBonuses) {
                if (bonus.Type.equals(type)) {
                    return bonus;
                }
            }
        }

        return null;
    }

    /**
     * Builds a form for the current cardType and enqueues it. Every use flag is sent as the string
     * "false" whatever the availability fields say, and HashMap accepts the null values put for
     * the CVC and instalment keys.
     */
    public void submitPayment() {

        if (cardType.equals(CardType.CT_CREDITCARD)) {
            HashMap<String, String> form = new HashMap<>();
            form.put("cardnumber", this.cardNumber);
            form.put("cardownername", this.cardOwner);
            form.put("ccv2code", null);
            form.put("expirydatemonth", this.expiryMonth);
            form.put("expirydateyear", this.expiryYear);
            form.put("instalmentid", null);
            form.put("usebonus", "false");
            form.put("usemorhipobonus", "false");
            form.put("usechippara", "false");
            form.put("usemorhipochippara", "false");
            form.put("usemorhipoxchippara", "false");

            // Without 3-D Secure the plain card is posted through longApi. With it, isDebit is
            // added and the 3-D Secure endpoint is used; each path has its own response callback.
            if (!use3DSecure) {
                ApiClient.getInstance().longApi.postCreditCardPayment(form).enqueue(new CreditCardPaymentCallback(this));
            } else {
                String nne = (debitCard ? "true" : "false");
                form.put("isDebit", "" + nne);
                ApiClient.getInstance().longApi.postCreditCardPayment3DS(form).enqueue(new CreditCardInstallmentsCallback(this));
            }
        } else if (cardType.equals(CardType.CT_MASTERPASS_NEW)) {

            HashMap<String, String> form = new HashMap<String, String>();
            form.put("msisdn", MasterPassHelper.getMsisdn());
            form.put("paymentinstalment", null);
            form.put("use3DSecure", "" + (use3DSecure ? "true" : "false"));
            form.put("usebonus", "false");
            form.put("usemorhipobonus", "false");
            form.put("usechippara", "false");
            form.put("usemorhipochippara", "false");
            form.put("usemorhipoxchippara", "false");
            form.put("saveCreditCard", "true");

            form.put("cardnumber", this.cardNumber);
            form.put("cardownername", this.cardOwner);
            form.put("expirydatemonth", this.expiryMonth);
            form.put("expirydateyear", this.expiryYear);

            ApiClient.getInstance().shortApi.getMasterPassOrderInfo(form)
                    .enqueue(new MasterPassPaymentCallback(this));
        } else if (cardType.equals(CardType.CT_MASTERPASS_SAVED)) {

            HashMap<String, String> form = new HashMap<String, String>();
            form.put("msisdn", MasterPassHelper.getMsisdn());
            form.put("paymentinstalment", null);
            form.put("use3DSecure", "" + (use3DSecure ? "true" : "false"));
            form.put("usebonus", "false");
            form.put("usemorhipobonus", "false");
            form.put("usechippara", "false");
            form.put("usemorhipochippara", "false");
            form.put("usemorhipoxchippara", "false");
            form.put("saveCreditCard", "false");

            form.put("cardnumber", this.cardNumber);
            form.put("cardownername", "MasterPass");
            form.put("expirydatemonth", "");
            form.put("expirydateyear", "");

            ApiClient.getInstance().shortApi.getMasterPassOrderInfo(form)
                    .enqueue(new MasterPassInstallmentsLogCallback(this));
        }
    }

    /**
     * Clears card information and the 3-D Secure and bonus flags. It leaves the card details,
     * cardType, bonus lists, debitCard, cvcRequired and foreignCard as they are.
     */
    public void reset() {

        bankIntegrationCode = null;
        cardName = null;

        mobile3DSecure = false;
        use3DSecure = false;

        bnsAvailable = false;
        morhipoBonusAvailable = false;
        chipParaAvailable = false;
        morhipoChipParaAvailable = false;
        morhipoXChipParaAvailable = false;
    }
}
