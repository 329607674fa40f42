package com.beldevex.mastercard.android;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Patterns;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.IMfsActionQR;
import com.beldevex.mfs.IMfsGetCardsResponse;
import com.beldevex.mfs.MfsTransactionService;

/**
 * Entry point for the flows in this class. Network calls go through mfsManager, and screens are
 * placed into the container whose id name comes from Utils.getFragmentContainerLayoutName().
 */
public class MfsRunner {

    /**
     * These fields are static, so every MfsRunner instance shares them. Each one holds the
     * fragment most recently created by any runner, and destroy() clears them for all.
     */
    static Fragment fragmentCompleteRegistration;
    static MfsRunner$RegisterFragment fragmentRegister;
    static Fragment fragmentSelectCard;
    static Fragment fragmentPinEnter;
    static Fragment fragmentPinEnter3D;
    static Fragment fragmentDirectPurchase;
    static Fragment fragmentChangeMsisdn;
    static Fragment fragmentPurchaseAndRegister;
    static Fragment forgotPasswordFragment;

    /**
     * Static and overwritten by each scanCard call, so only the most recent scan's handler is
     * kept.
     */
    public static ICardIOCallback callback = null;
    public MfsTransactionService mfsManager;
    /**
     * Holds only the last thread started by a series call. GetCards, the purchase methods and
     * updateUser do not store their threads here.
     */
    Thread newThread;

    public MfsRunner(Context context) {
        // Starts with a fixed service address. setUrl replaces it.
        mfsManager = new MfsTransactionService("https://www.masterpassturkiye.com:8084/v2", new FilterType(context), "+01");
    }

    /**
     * Webservice baglantisinda kullanilacak olan host bilgisinin uygulamaya tanimlanmasini saglayan metottur. Sondaki "/" karakteri silinir.
     * @param host servis adresi
     */
    public void setUrl(String host) {
        // Strips one trailing slash only: "a//" becomes "a/". A null host throws here.
        if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        mfsManager.setBaseUrl(host);
    }

    /**
     * Acik olan kayit ve satin alma fragmentlerine verilen bilgiyi iletir.
     * @param data iletilecek bilgi
     */
    public void setToken(String data) {
        // Each target fragment is updated only if that static field is set. The fields are
        // whichever fragments were last created by any runner.
        if (fragmentRegister != null) fragmentRegister.setMerchantCode(data);
        if (fragmentDirectPurchase != null) ((MfsRunner$DirectPurchaseFragment) fragmentDirectPurchase).setPhoneNumber(data);
        if (fragmentPurchaseAndRegister != null) ((MfsRunner$PurchaseAndRegisterFragment) fragmentPurchaseAndRegister).setToken(data);
    }


    /**
     * Kullanicinin kartlarini cekebilmesini saglayan metottur.
     * @param phoneNumber data verilen phone number
     * @param merchantCode data verilen merchant code
     * @param transactionCallback sonucun iletilecegi {@link IMfsGetCardsResponse}
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void GetCards(String phoneNumber, String merchantCode, IMfsGetCardsResponse transactionCallback, boolean series) {
        // If series is true, fetchCards runs and onCardsFetched is called on a new thread.
        // Otherwise both run on the caller's thread, which blocks for the call.
        if (series) {
            new Thread(new MfsRunner$1(this, transactionCallback, phoneNumber, merchantCode)).start();
        } else {
            transactionCallback.onCardsFetched(this, mfsManager.fetchCards(phoneNumber, merchantCode));
        }
    }

    /**
     * Satın alma gerçekleştirmek için
     * @param currency data verilen currency
     * @param countryCode data verilen country code
     * @param amount data verilen miktar
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param context
     * @param arrayEnum {@link MfsEditText}
     */
    public void Purchase(FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener, String currency, String countryCode, String amount, MfsEditText arrayEnum) {
        // Passes "" as cardedit. The other overload takes it from the caller.
        purchaseWithParameters(context, phoneNumber, onCompleteListener, currency, countryCode, amount, "", arrayEnum);
    }

    /**
     * Satın alma gerçekleştirmek için
     * @param cardedit data verilen card edit
     * @param currency data verilen currency
     * @param countryCode data verilen country code
     * @param amount data verilen miktar
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param context
     */
    public void Purchase(FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener, String currency, String countryCode, String amount, String cardedit, MfsEditText mfsEditTexts) {
        purchaseWithParameters(context, phoneNumber, onCompleteListener, currency, countryCode, amount, cardedit, mfsEditTexts);
    }

    /**
     * Satın alma işlemini ayri bir thread'de baslatir.
     * @param cardedit data verilen card edit
     * @param currency data verilen currency
     * @param countryCode data verilen country code
     * @param phpPrice data verilen miktar
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param context
     */
    private void purchaseWithParameters(final FragmentActivity context, final String phoneNumber, final IMfsAction onCompleteListener, final String currency, final String countryCode, final String phpPrice, final String cardedit, final MfsEditText mfsEditTexts) {
        // Always runs on a new thread, regardless of the caller. Results arrive through
        // onCompleteListener from that thread.
        new Thread(new MfsRunner$12(this,
                onCompleteListener, mfsEditTexts, countryCode, phoneNumber, phpPrice, currency, cardedit, context)).start();
    }

    public void InitiateRecurringPayment( final FragmentActivity context,  final String phoneNumber,  final String cardNumber, final String expiry, final String amount, final String currency, final String cvv, final String cardName, final IMfsAction onCompleteListener) {
        innerRecurringPayment(context,phoneNumber,cardNumber,expiry,amount,currency,cvv,cardName,onCompleteListener);
    }

    private void innerRecurringPayment(final FragmentActivity context, final String phoneNumber, final String cardNumber, final String expiry, final String amount, final String currency, final String cvv, final String cardName, final IMfsAction onCompleteListener) {
        new Thread(new MfsRunner$16(this, onCompleteListener,
                amount, phoneNumber, cardNumber, expiry, currency, cvv, cardName, context)).start();
    }

    /**
     * Pin dogrulama gerçekleştirir
     * @param context
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param pin girilen pin bilgisi
     * @param async asenkron mu calisacak belirtiyoruz.
     */
    public void VerifyPin(final FragmentActivity context, String phoneNumber, final IMfsAction onCompleteListener, String pin, boolean async) {
        // With async false, the network call in doVerifyPin blocks the caller's thread.
        if (async)
            new Thread(new MfsRunner$17(this, onCompleteListener, phoneNumber, pin, context)).start();
        else
            doVerifyPin(onCompleteListener, phoneNumber, pin, context);
    }

    /**
     * Maps the response code to a pin screen. "5001" gives pinType 1, "5002" gives 2, both "5007"
     * and "5008" give 4, and "5015" gives 3. "5010" opens the 3D pin screen. Any other code,
     * including success, goes to onCompleted. A null response code throws.
     */
    final void doVerifyPin(final IMfsAction onCompleteListener, String phoneNumber, final String pin, final FragmentActivity context) {
        // Progress is reported before the blocking verifyPin call, on the same thread as that
        // call.
        onCompleteListener.onShowProgress();
        MfsResponse response = mfsManager.verifyPin(phoneNumber, pin);

        //yanit koduna gore ilgili pin ekrani gosterilir
        if (response.getResponseCode().equals("5001")) {
            showPinDialog(context, mfsManager, "", "", onCompleteListener, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            showPinDialog(context, mfsManager, "", "", onCompleteListener, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            showPinDialog(context, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            showPinDialog(context, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5015")) {
            showPinDialog(context, mfsManager, "", "", onCompleteListener, "", response.getToken(), 3);
        } else if (response.getResponseCode().equals("5010")) {
            // showPinDialog3D posts its work to the UI thread. showPinDialog instead runs on
            // whatever thread calls it.
            showPinDialog3D(context, mfsManager, response, onCompleteListener);
        } else {
            onCompleteListener.onCompleted(response);
        }
    }

    /**
     * Direct satin alma gerçekleştirmek için
     * @param countryCode data verilen country code
     * @param currency data verilen currency
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param context
     */
    final void directPurchaseInner(FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener, String countryCode, String currency) {
        // The container id is looked up by name at runtime. getIdentifier returns 0 if no such id
        // exists in the app package.
        FragmentTransaction ft = context.getSupportFragmentManager().a();
        // Kept in a static field so that setToken can reach this fragment later.
        MfsRunner$DirectPurchaseFragment f = (MfsRunner$DirectPurchaseFragment) (fragmentDirectPurchase = MfsRunner$DirectPurchaseFragment.newInstance(context, mfsManager, onCompleteListener, currency, countryCode, phoneNumber));
        ft.b(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).a("directPurchase");
        ft.e();
    }

    /**
     * CardIO kütüphanesi ile kart taratmak için ekranı açar; sonuç callback ile alanlara aktarılır.
     * @param activity {@link FragmentActivity}
     * @param name {@link MaskedMfsEditText}
     * @param maltiIDCardEditText {@link MfsSpinner}
     * @param maltiCardEditText {@link MfsSpinner}
     * @param callback {@link IMfsAction}
     */
    public static void scanCard(FragmentActivity activity, MaskedMfsEditText name, MfsSpinner maltiIDCardEditText, MfsSpinner maltiCardEditText, IMfsAction callback) {
        // The handler that receives the scan result is stored in the static callback. A second
        // scan before the first finishes replaces it.
        activity.startActivity(new Intent(activity, MfsCardIOActivity.class));
        MfsRunner.callback = new MfsRunner$18(name, callback, maltiIDCardEditText, maltiCardEditText);
    }

    /**
     * CardIO kütüphanesi ile kart taratmak için ekranı açar; sonuç callback ile alanlara aktarılır.
     * @param activity {@link FragmentActivity}
     * @param name {@link MaskedMfsIconEditText}
     * @param maltiIDCardEditText {@link MfsSpinner}
     * @param maltiCardEditText {@link MfsSpinner}
     * @param callback {@link IMfsAction}
     */
    public static void scanCard(FragmentActivity activity, MaskedMfsIconEditText name, MfsSpinner maltiIDCardEditText, MfsSpinner maltiCardEditText, IMfsAction callback) {
        activity.startActivity(new Intent(activity, MfsCardIOActivity.class));
        MfsRunner.callback = new MfsRunner$19(name, callback, maltiIDCardEditText, maltiCardEditText);
    }

    /**
     * Numara degisiminin saglandigi method
     * @param context
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void ChangeMsisdn(FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener, boolean series) {
        if (series) {
            // Only the thread creation is asynchronous here. The non-series path shows the
            // fragment directly on the caller's thread.
            newThread = new Thread(new MfsRunner$20(this, context, phoneNumber, onCompleteListener));
            newThread.start();
        } else {
            changeMsisdnInner(context, phoneNumber, onCompleteListener);
        }
    }

    /**
     * Numara degisimi fragmentini gosterir
     * @param context
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     */
    final void changeMsisdnInner(FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener) {

        // Same container lookup as the other screens. The new fragment is also kept in
        // fragmentChangeMsisdn.
        FragmentTransaction ft = context.getSupportFragmentManager().a();
        MfsRunner$ChangeMsisdnFragment f = (MfsRunner$ChangeMsisdnFragment) (fragmentChangeMsisdn = MfsRunner$ChangeMsisdnFragment.newInstance(context, mfsManager, onCompleteListener, phoneNumber));
        ft.b(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).a("changeMsisdn");
        ft.e();

        // onFragmentShown is called only after the transaction is issued. lastScreen 7 marks this
        // flow; other flows use 5, 9 and 10.
        MfsResponse mfsResponse = new MfsResponse();
        mfsResponse.setResult( true);
        mfsResponse.setLastScreen( 7);
        onCompleteListener.onFragmentShown(mfsResponse);


    }


    /**
     * Kayit tamamlama islemini gerceklestiren metod
     * @param context
     * @param phoneNumber data verilen phone number
     * @param cardId data verilen card id
     * @param onCompleteListener {@link IMfsAction}
     * @param cardName data verilen card name
     */
    public void CompleteRegistration(FragmentActivity context, String phoneNumber, String cardId, String cardName, IMfsAction onCompleteListener) {

        // Runs synchronously with no network call. It only places the screen and reports
        // lastScreen 10.
        showCompleteRegistration(context, mfsManager, onCompleteListener, phoneNumber, cardId, cardName);

    }


    public void CompleteRegistration(FragmentActivity context, String phoneNumber, String cardNumber, String expiry, String cardName, IMfsAction onCompleteListener) {

        // Progress is reported on the caller's thread before the worker starts, so it precedes any
        // result.
        onCompleteListener.onShowProgress();
        new Thread(new MfsRunner$21(this, cardName,
                phoneNumber, onCompleteListener,
                cardNumber, expiry, context)).start();

    }

    /**
     * Kayit islemini yurutecek metod
     * @param context
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param series ayri bir thread'de calistirilsin mi
     * @param merchantNumber data verilen merchant number
     */
    public void Register(FragmentActivity context, String phoneNumber, String merchantNumber, IMfsAction onCompleteListener, boolean series) {
        if (series) {
            newThread = new Thread(new MfsRunner$22(this, context, phoneNumber, onCompleteListener, merchantNumber));
            newThread.start();
        } else {
            registerInner(context, phoneNumber, onCompleteListener, merchantNumber);
        }
    }

    /**
     * Parola unutma fragmentini gosterecek method. Verilen alan {@link MfsEditText} degilse hata firlatilir.
     * @param phoneNumber data verilen phone number
     * @param CountryCode data verilen country code
     * @param edit {@link MfsEditText}
     * @param onCompleteListener {@link IMfsAction}
     * @param series ayri bir thread'de calistirilsin mi
     */

    public void ForgotPassword(FragmentActivity context, String phoneNumber, String CountryCode, MfsEditText edit, IMfsAction onCompleteListener, boolean series) {
        String cardNumber = null;
        if (edit != null) {
            // The class name must match exactly, so subclasses of MfsEditText are rejected too. A
            // null edit is allowed and leaves cardNumber null.
            if (edit.getClass().getName().equals(MfsEditText.class.getName()))
                cardNumber = edit.getText().toString();
            else throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
        }
        // The thread only wraps forgotPasswordInner. cardNumber is read above on the caller's
        // thread.
        if (series) {
            newThread = new Thread(new MfsRunner$2(this, context, onCompleteListener, phoneNumber, CountryCode, cardNumber));
            newThread.start();
        } else {
            forgotPasswordInner(context, onCompleteListener, phoneNumber, CountryCode, cardNumber);
        }
    }

    /**
     * Kayit fragmentini gosterir.
     * @param context
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param merchantCode data verilen merchant code
     */
    final void registerInner(FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener, String merchantCode) {

        FragmentTransaction ft = context.getSupportFragmentManager().a();
        // Typed as the concrete fragment so setToken can call setMerchantCode without a cast.
        MfsRunner$RegisterFragment f = fragmentRegister = MfsRunner$RegisterFragment.newInstance(context, mfsManager, merchantCode, onCompleteListener, phoneNumber);
        ft.b(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).a("register");
        ft.e();
    }


    /**
     * Safe to call from a worker thread because the work is posted with runOnUiThread.
     */
    public static void showPinDialog3D(final FragmentActivity context, final MfsTransactionService mfsManager, final MfsResponse res, final IMfsAction onCompleteListener) {

        context.runOnUiThread(new MfsRunner$3(context, mfsManager,
                res, onCompleteListener));

    }

    /**
     * Parola yenileme fragmentini gosteren metottur.
     * @param context
     * @param onCompleteListener
     * @param phoneNumber data verilen phone number
     * @param merchantCode data verilen merchant code
     * @param countryCode data verilen country code
     */
    final void forgotPasswordInner(FragmentActivity context, IMfsAction onCompleteListener, String phoneNumber, String merchantCode, String countryCode) {

        FragmentTransaction ft = context.getSupportFragmentManager().a();
        MfsRunner$ForgotPasswordFragment f = (MfsRunner$ForgotPasswordFragment) (forgotPasswordFragment = MfsRunner$ForgotPasswordFragment.newInstance(context, mfsManager, merchantCode, countryCode, phoneNumber, onCompleteListener));
        ft.b(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).a("forgotPassword");
        ft.e();

        // lastScreen 5 identifies this screen to onFragmentShown.
        MfsResponse mfsResponse = new MfsResponse();
        mfsResponse.setResult( true);
        mfsResponse.setLastScreen( 5);
        onCompleteListener.onFragmentShown(mfsResponse);

    }


    /**
     * Kart ekleme islemini gerceklestirebilmek icin uygulanacak metottur.
     * @param phoneNumber data verilen phone number
     * @param accountNo data verilen account no
     * @param ccvNo data verilen ccv no
     * @param onCompleteListener
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void AddCardToMasterPass(final FragmentActivity activity, String phoneNumber, String accountNo, String ccvNo, IMfsAction onCompleteListener, boolean series) {
        // The inner method takes ccvNo before accountNo, the reverse of this method's parameters.
        // Keep that order when calling it.
        if (series) {
            newThread = new Thread(new MfsRunner$4(this, activity, phoneNumber, ccvNo, accountNo, onCompleteListener));
            newThread.start();
        } else {
            addCardToMasterPassInner(activity, phoneNumber, ccvNo, accountNo, onCompleteListener);
        }
    }

    /**
     * Kart ekleme isleminin gerceklestigi metottur.
     * @param activity
     * @param phoneNumber
     * @param ccvNo
     * @param accountNo
     * @param onCompleteListener
     */
    final void addCardToMasterPassInner(final FragmentActivity activity, String phoneNumber, String ccvNo, String accountNo, IMfsAction onCompleteListener) {
        // Blocks on the network. With series true this runs on the worker thread.
        MfsResponse response = mfsManager.addCard(ccvNo, phoneNumber, accountNo);

        // Same code-to-pin mapping as doVerifyPin, except "5015" is not mapped here and reaches
        // onCompleted.
        if (response.getResponseCode().equals("5001")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5010")) {
            showPinDialog3D(activity, mfsManager, response, onCompleteListener);
        } else {
            onCompleteListener.onCompleted(response);
        }

    }

    /**
     * Karti MasterPass'e linkleyen metot.
     * @param phoneNumber data verilen phone number
     * @param cardNumber data verilen card number
     * @param onCompleteListener
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void LinkCardToMasterPass(final FragmentActivity activity, String phoneNumber, String cardNumber, IMfsAction onCompleteListener, boolean series) {
        if (series) {
            newThread = new Thread(new MfsRunner$5(this, activity, phoneNumber, cardNumber, onCompleteListener));
            newThread.start();
        } else {
            linkCardToMasterPassInner(activity, phoneNumber, cardNumber, onCompleteListener);
        }
    }

    /**
     * Eski imza; ignoredValue kullanilmaz.
     * @param phoneNumber data verilen phone number
     * @param cardNumber data verilen card number
     * @param onCompleteListener
     * @param series ayri bir thread'de calistirilsin mi
     */
    @Deprecated
    public void LinkCardToMasterPass(final FragmentActivity activity, String phoneNumber, String ignoredValue, String cardNumber, IMfsAction onCompleteListener, boolean series) {
        // Behaves like the overload above. ignoredValue is never forwarded.
        if (series) {
            newThread = new Thread(new MfsRunner$6(this, activity, phoneNumber, cardNumber, onCompleteListener));
            newThread.start();
        } else {
            linkCardToMasterPassInner(activity, phoneNumber, cardNumber, onCompleteListener);
        }
    }

    /**
     * Card link etme isleminin gerceklestigi metottur
     * @param activity
     * @param phoneNumber
     * @param cardNumber
     * @param onCompleteListener
     */
    final void linkCardToMasterPassInner(final FragmentActivity activity, String phoneNumber, String cardNumber, IMfsAction onCompleteListener) {
        // linkCard takes cardNumber before phoneNumber.
        MfsResponse response = mfsManager.linkCard(cardNumber, phoneNumber);

        // "5015" is not mapped here, so it reaches onCompleted like any other unmapped code.
        if (response.getResponseCode().equals("5001")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5010")) {
            showPinDialog3D(activity, mfsManager, response, onCompleteListener);
        } else {
            onCompleteListener.onCompleted(response);
        }

    }

    /**
     * Kullanici bilgilerini gunceller.
     * @param context
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener
     */
    public void updateUser(FragmentActivity context, String key, String phoneNumber, String productName, String price, String orderId, IMfsAction onCompleteListener, boolean series) {
        // Both branches end up on a new thread, because the overload below always starts one.
        if (series) {
            newThread = new Thread(new MfsRunner$7(this, context, key, phoneNumber, productName, price, orderId, onCompleteListener));
            newThread.start();
        } else {
            updateUser(context, key, phoneNumber, productName, price, orderId, onCompleteListener);
        }
    }

    final void updateUser(FragmentActivity context, String key, String phoneNumber, String productName, String price, String orderId, IMfsAction onCompleteListener) {
        // Always starts its own thread, even when reached from the non-series path above.
        new Thread(new MfsRunner$8(
                this, productName, price,
                orderId, phoneNumber, key,
                context, onCompleteListener)
        ).start();
    }

    public void CheckMasterPassEndUser(final FragmentActivity activity, String username, String phoneNumber, IMfsAction onCompleteListener, boolean series) {
        if (series) {
            newThread = new Thread(new MfsRunner$9(this, activity, username, phoneNumber, onCompleteListener));
            newThread.start();
        } else {
            checkMasterPassEndUserInner(activity, username, phoneNumber, onCompleteListener);
        }
    }

    final void checkMasterPassEndUserInner(final FragmentActivity activity, String username, String phoneNumber, IMfsAction onCompleteListener) {
        // checkEndUser takes phoneNumber before username, the reverse of this method's parameters.
        MfsResponse response = mfsManager.checkEndUser(phoneNumber, username);

        // "5015" is not mapped here and reaches onCompleted.
        if (response.getResponseCode().equals("5001")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            showPinDialog(activity, mfsManager, "", "", onCompleteListener, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5010")) {
            showPinDialog3D(activity, mfsManager, response, onCompleteListener);
        } else {
            onCompleteListener.onCompleted(response);
        }

    }

    /**
     * Qr kod okumayi gerceklestirebilecek olan MfsRunner metodudur.
     * @param phoneNumber
     * @param qrCode
     * @param callback
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void ParseQrCode(String phoneNumber, String qrCode, IMfsActionQR callback, boolean series) {
        // With series false, parseQrCodeInner blocks the caller's thread.
        if (series) {
            newThread = new Thread(new MfsRunner$10(this, phoneNumber, qrCode, callback));
            newThread.start();
        } else parseQrCodeInner(phoneNumber, qrCode, callback);
    }

    /**
     * QR Kod okuma isleminin gerceklestigi metot.
     * @param phoneNumber
     * @param qrCode
     * @param onCompleteCallback
     */
    final void parseQrCodeInner(String phoneNumber, String qrCode, IMfsActionQR onCompleteCallback) {

        // parseQrCode takes qrCode before phoneNumber. The callback runs on the same thread as the
        // call.
        onCompleteCallback.onCompleted(mfsManager.parseQrCode(qrCode, phoneNumber));

    }

    /**
     * Kartlarin silinebilmesi icin gelistirilen metot
     * @param phoneNumber
     * @param token
     * @param merchantCode
     * @param callback
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void DeleteCard(FragmentActivity activity, String phoneNumber, String merchantCode, String token, IMfsAction callback, boolean series) {
        if (series) {
            newThread = new Thread(new MfsRunner$11(this, activity, phoneNumber, merchantCode, token, callback));
            newThread.start();
        } else {
            deleteInner(activity, phoneNumber, merchantCode, token, callback);
        }
    }

    /**
     * Silme isleminin core logic icin uygulanan metoddur.
     * @param phoneNumber
     * @param token
     * @param merchantCode
     * @param callback
     */
    final void deleteInner(FragmentActivity activity, String phoneNumber, String merchantCode, String token, IMfsAction callback) {

        // The two empty strings and the fixed reason text are sent with every deletion.
        MfsResponse response = mfsManager.deleteCard(phoneNumber, token, "", "", merchantCode, "manually deleted");

        // "5015" is not mapped here and reaches onCompleted.
        if (response.getResponseCode().equals("5001")) {
            showPinDialog(activity, mfsManager, "", "", callback, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            showPinDialog(activity, mfsManager, "", "", callback, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            showPinDialog(activity, mfsManager, "", "", callback, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            showPinDialog(activity, mfsManager, "", "", callback, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5010")) {
            showPinDialog3D(activity, mfsManager, response, callback);
        } else {
            callback.onCompleted(response);
        }
    }


    /**
     * Satın alma ve kayıt fragmentini gösterir
     * @param context
     * @param phoneNumber data verilen phone number
     * @param callback {@link IMfsAction}
     * @param series ayri bir thread'de calistirilsin mi
     * @param merchantCode data verilen merchant code
     * @param currency data verilen currency
     * @param countryCode data verilen country code
     */
    public void purchaseAndRegister(FragmentActivity context, String phoneNumber, String merchantCode, String currency, String countryCode, IMfsAction callback, boolean series) {
        if (series) {
            newThread = new Thread(new MfsRunner$13(this, context, phoneNumber, callback, countryCode, currency, merchantCode));
            newThread.start();
        } else {
            purchaseAndRegisterInner(context, phoneNumber, callback, countryCode, currency, merchantCode);
        }
    }

    /**
     * Satın alma ve kayıt fragmentini ekrana yerleştiren metod
     * @param context
     * @param phoneNumber data verilen phone number
     * @param countryCode data verilen country code
     * @param currency data verilen currency
     * @param merchantCode data verilen merchant code
     * @param onCompleteListener {@link IMfsAction}
     */
    final void purchaseAndRegisterInner(final FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener, String countryCode, String currency, String merchantCode) {
        FragmentTransaction ft = context.getSupportFragmentManager().a();
        MfsRunner$PurchaseAndRegisterFragment f = (MfsRunner$PurchaseAndRegisterFragment) (fragmentPurchaseAndRegister = MfsRunner$PurchaseAndRegisterFragment.newInstance(context, mfsManager, onCompleteListener, currency, countryCode, phoneNumber, merchantCode));
        ft.b(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).a("purchaseAndRegister");
        ft.e();

        // lastScreen 9 identifies this screen to onFragmentShown.
        MfsResponse mfsResponse = new MfsResponse();
        mfsResponse.setResult( true);
        mfsResponse.setLastScreen( 9);
        onCompleteListener.onFragmentShown(mfsResponse);
    }

    /**
     * Direct satin alma fragmentini gosterir
     * @param context
     * @param currency data verilen currency
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param countryCode data verilen country code
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void directPurchase(FragmentActivity context, String phoneNumber, String currency, String countryCode, IMfsAction onCompleteListener, boolean series) {

        // With series false, the fragment is placed directly on the caller's thread.
        if (series) {
            newThread = new Thread(new MfsRunner$14(this, context, phoneNumber, onCompleteListener, countryCode, currency));
            newThread.start();
        } else {
            directPurchaseInner(context, phoneNumber, onCompleteListener, countryCode, currency);
        }
    }

    /**
     * Only context, mfsManager, onCompleteListener, token and pinType reach the fragment. key,
     * phoneNumber and merchantCode are not passed on.
     */
    public static void showPinDialog(final FragmentActivity context, final MfsTransactionService mfsManager, String key, String phoneNumber, final IMfsAction onCompleteListener, String merchantCode, String token, int pinType) {

        // Show the pin entry fragment
        FragmentTransaction ft = context.getSupportFragmentManager().a();
        // Kept in fragmentPinEnter, which destroy() clears.
        MfsRunner$PinFragmentRegister f = (MfsRunner$PinFragmentRegister) (fragmentPinEnter = MfsRunner$PinFragmentRegister.newInstance("", context, mfsManager, onCompleteListener, token, pinType, ""));

        ft.b(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).a("showpin");
        ft.e();

    }

    public static void showCompleteRegistration(final FragmentActivity context, final MfsTransactionService mfsManager, final IMfsAction onCompleteListener, String phoneNumber, String cardId, String name) {

        FragmentTransaction ft = context.getSupportFragmentManager().a();
        MfsRunner$CompleteRegistrationFragment f = (MfsRunner$CompleteRegistrationFragment) (fragmentCompleteRegistration = MfsRunner$CompleteRegistrationFragment.newInstance(context, mfsManager, onCompleteListener, phoneNumber, cardId, name));
        ft.b(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).a("completeRegistration");
        ft.e();

        // Reported only after the transaction is issued, with lastScreen 10.
        MfsResponse mfsResponse = new MfsResponse();
        mfsResponse.setResult( true);
        mfsResponse.setLastScreen( 10);
        onCompleteListener.onFragmentShown(mfsResponse);

    }

    /**
     * The whole sequence must match Patterns.PHONE, not just part of it. A null target throws.
     */
    public final static boolean isValidPhoneNumber(CharSequence target) {
        return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Kart numarasini Luhn algoritmasi ile dogrular.
     * @param cardNo
     */
    static boolean validateCardNo(String cardNo) {

        // Expects a digit-only string. Character.getNumericValue returns -1 or other values for
        // non-digits, which skews the sum. An empty string totals 0 and returns true, and a null
        // string throws.
        char chars[] = cardNo.toCharArray();
        int[] iChars = new int[chars.length];
        for (int i = 0; i < chars.length; i++) {
            iChars[i] = Character.getNumericValue(chars[i]);
        }

        // Doubles every second digit, starting from the one just left of the last digit and moving
        // leftwards.
        for (int i = iChars.length - 2; i > -1; i -= 2) {

            iChars[i] = iChars[i] * 2;
            // A doubled digit above 9 has 9 subtracted, which equals the sum of its two digits.
            // For "59", 5 becomes 10 and then 1; 1 + 9 = 10, so the number passes.
            if (iChars[i] > 9) iChars[i] = iChars[i] - 9;
        }

        int iTotal = 0;

        for (int i = 0; i < iChars.length; i++) {

            iTotal += iChars[i];
        }


        // The number is valid only when the total is a multiple of 10.
        if (iTotal % 10 == 0)
            return true;
        else
            return false;

    }

    /**
     * Yanit koduna bakarak pin dialog actiran metot.
     * @param response
     * @param activity
     * @param callback
     * @param manager
     */
    public static void askPinAccordingToCode(MfsResponse response, FragmentActivity activity, IMfsAction callback, MfsTransactionService manager) {
        // Same mapping as doVerifyPin, including "5015" mapping to pinType 3. Any unmapped code
        // goes to callback.onCompleted.
        if (response.getResponseCode().equals("5001")) {
            showPinDialog(activity, manager, "", "", callback, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            showPinDialog(activity, manager, "", "", callback, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            showPinDialog(activity, manager, "", "", callback, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            showPinDialog(activity, manager, "", "", callback, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5015")) {
            showPinDialog(activity, manager, "", "", callback, "", response.getToken(), 3);
        } else if (response.getResponseCode().equals("5010")) {
            showPinDialog3D(activity, manager, response, callback);
        } else {
            callback.onCompleted(response);
        }
    }

    /**
     * Clears the static fields, so the effect reaches every MfsRunner instance, not just this one.
     */
    public void destroy() {
        fragmentCompleteRegistration = null;
        fragmentRegister = null;
        fragmentSelectCard = null;
        fragmentPinEnter = null;
        fragmentPinEnter3D = null;
        fragmentDirectPurchase = null;
        fragmentChangeMsisdn = null;
        fragmentPurchaseAndRegister = null;
        forgotPasswordFragment = null;
        callback = null;

    }

    public static void startTimer(TextView textCounter, Button button, IMfsAction callback) {
        // The button is disabled before the countdown starts, so it cannot be pressed again while
        // the timer runs.
        button.setClickable(false);
        button.setEnabled(false);
        //3 dakikalik timer. 1 saniye de bir interval donecek.
        new MfsRunner$15(180000L, 1000L, textCounter, button, callback).start();
    }
}
