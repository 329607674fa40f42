/*
 * Wraps one MfsService in a set of payment, card and account operations for an Android host
 * activity. Each operation does one of two things. It may call the service and route the returned
 * response code to a PIN fragment, a 3D web fragment or the caller's IMfsAction.onCompleted. Or it
 * may place a form fragment into the container whose id Utils names at runtime. Most public
 * methods take a series flag that picks a new Thread over the caller's thread, and the newest
 * fragment of each kind plus the card-scan handler sit in static fields shared by every instance,
 * read by setToken and cleared by destroy. Form fragments find layouts and views by resource name,
 * throw RuntimeException when a view's exact class is not the expected Mfs widget, report local
 * validation failures as MfsResponse objects with E_ codes, and run the service call on a new
 * thread.
 */
package com.beldevex.mastercard.android;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.util.Patterns;
import android.widget.Button;
import android.widget.TextView;

import com.beldevex.common.MfsResponse;
import com.beldevex.http.HttpTransport;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;
import com.beldevex.mfs.IMfsActionQR;
import com.beldevex.mfs.IMfsGetCardsResponse;
import com.beldevex.mfs.MfsService;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.beldevex.common.Card;
import java.util.ArrayList;

/**
 * An instance owns one MfsService and starts work through instance methods. The static helpers
 * below take the activity and service as arguments, so worker runnables and fragments that hold no
 * MfsRunner can still open PIN screens and route response codes.
 */
public class MfsRunner {

    /**
     * These slots are static, so one slot per fragment kind is shared by every MfsRunner instance.
     * Each slot is written by the method that shows that fragment and holds only the most recently
     * created one, even after it has left the screen.
     */
    static Fragment fragmentCompleteRegistration;
    /**
     * Typed as RegisterFragment rather than Fragment, so setToken can call setMerchantCode on it
     * without a cast, unlike the other slots it forwards to.
     */
    static RegisterFragment fragmentRegister;
    /**
     * Within this class this slot is only cleared, by destroy; no method here fills it.
     */
    static Fragment fragmentSelectCard;
    /**
     * Written both by showPinDialog and by PinFragmentRegister.showPinFragment, so it tracks the
     * newest PIN screen whichever path opened it.
     */
    static Fragment fragmentPinEnter;
    /**
     * Written on the main thread by ShowPin3DRunnable, while the other slots are written on
     * whatever thread calls their show method.
     */
    static Fragment fragmentPinEnter3D;
    static Fragment fragmentDirectPurchase;
    static Fragment fragmentChangeMsisdn;
    static Fragment fragmentPurchaseAndRegister;
    static Fragment forgotPasswordFragment;

    /**
     * Card-scan result handler. scanCard sets it, and the scan callbacks reset it to null once a
     * scan finishes or is canceled; destroy clears it too. A second scanCard call replaces any
     * handler that is still waiting, so only the latest form receives the scan.
     */
    public static ICardIOCallback callback = null;
    /**
     * Created once in the constructor and reached by the worker runnables through
     * runner.mfsManager, so every request made through this instance shares one base address and
     * one transport.
     */
    public MfsService mfsManager;
    /**
     * Holds the thread most recently started by a series branch. Each such call overwrites it, and
     * within this class it is only assigned and started, never joined.
     */
    Thread newThread;

    public MfsRunner(Context context) {
        // The service starts with a built-in base address, an HttpTransport bound to the given
        // context and a fixed third argument; setUrl can replace the address afterwards without
        // rebuilding the service.
        mfsManager = new MfsService("https://www.masterpassturkiye.com:8084/v2", new HttpTransport(context), "+01");
    }

    /**
     * Webservice baglantisinda kullanilacak olan host bilgisinin uygulamaya tanimlanmasini saglayan metottur. Sondaki "/" karakteri silinir.
     * @param host servis adresi
     */
    public void setUrl(String host) {
        // Only one trailing slash is removed: "api/v2/" becomes "api/v2", but "api/v2//" becomes
        // "api/v2/". A null host throws NullPointerException at endsWith before the service is
        // touched.
        if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        mfsManager.setBaseUrl(host);
    }

    /**
     * Acik olan kayit ve satin alma fragmentlerine verilen bilgiyi iletir.
     * @param data iletilecek bilgi
     */
    public void setToken(String data) {
        // The same string goes to three different setters. It becomes the merchant code of the
        // register and purchase-and-register screens and the phone number of the direct purchase
        // screen. A slot that was never filled is null and simply skipped, so calling this before
        // any screen was shown does nothing.
        if (fragmentRegister != null) fragmentRegister.setMerchantCode(data);
        if (fragmentDirectPurchase != null) ((DirectPurchaseFragment) fragmentDirectPurchase).setPhoneNumber(data);
        if (fragmentPurchaseAndRegister != null) ((PurchaseAndRegisterFragment) fragmentPurchaseAndRegister).setMerchantCode(data);
    }


    /**
     * Kullanicinin kartlarini cekebilmesini saglayan metottur.
     * @param phoneNumber data verilen phone number
     * @param merchantCode data verilen merchant code
     * @param transactionCallback sonucun iletilecegi {@link IMfsGetCardsResponse}
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void GetCards(String phoneNumber, String merchantCode, IMfsGetCardsResponse transactionCallback, boolean series) {
        // If series is true, listManagement runs and onCardsFetched is called on a new thread.
        // Otherwise both run on the caller's thread, which blocks for the call.
        if (series) {
            // The worker calls onCardsFetched with the runnable itself as the first argument,
            // whereas the synchronous branch below passes this MfsRunner, so a callback should not
            // depend on that argument's type.
            new Thread(new GetCardsRunnable(this, transactionCallback, phoneNumber, merchantCode)).start();
        } else {
            // listManagement blocks until the service answers, so this branch holds the caller's
            // thread for the whole request and delivers the result on that same thread.
            transactionCallback.onCardsFetched(this, mfsManager.listManagement(phoneNumber, merchantCode));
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
        // Passes an empty cardedit, so this overload differs from the next one only in that value.
        // Both always end on a worker thread; there is no synchronous purchase.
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
        // Forwards every argument unchanged; the only difference from the overload above is that
        // the caller supplies cardedit.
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
        // There is no synchronous variant: the purchase always runs on a new thread.
        // PurchaseRunnable takes its arguments by position, so the order here must stay in step
        // with that constructor when either changes.
        new Thread(new PurchaseRunnable(this,
                onCompleteListener, mfsEditTexts, countryCode, phoneNumber, phpPrice, currency, cardedit, context)).start();
    }

    /**
     * Recurring payments take no series flag; the request always runs on a worker thread started
     * by the private method below.
     */
    public void InitiateRecurringPayment( final FragmentActivity context,  final String phoneNumber,  final String cardNumber, final String expiry, final String amount, final String currency, final String cvv, final String cardName, final IMfsAction onCompleteListener) {
        innerRecurringPayment(context,phoneNumber,cardNumber,expiry,amount,currency,cvv,cardName,onCompleteListener);
    }

    /**
     * RecurringPaymentRunnable stores these values by position in fields with other names: token
     * receives cardNumber, orderNo receives expiry, referenceNo receives currency, cardName
     * receives cvv and installmentCount receives cardName. It sends them to the service in that
     * field order.
     */
    private void innerRecurringPayment(final FragmentActivity context, final String phoneNumber, final String cardNumber, final String expiry, final String amount, final String currency, final String cvv, final String cardName, final IMfsAction onCompleteListener) {
        new Thread(new RecurringPaymentRunnable(this, onCompleteListener,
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
        // With async false the whole exchange, including the blocking network call and any
        // fragment transaction it leads to, runs on the caller's thread.
        if (async)
            new Thread(new VerifyPinRunnable(this, onCompleteListener, phoneNumber, pin, context)).start();
        else
            doVerifyPin(onCompleteListener, phoneNumber, pin, context);
    }

    /**
     * Shared by both VerifyPin branches. It shows progress, asks the service to check the PIN,
     * then routes the response code exactly as askPinAccordingToCode does.
     */
    final void doVerifyPin(final IMfsAction onCompleteListener, String phoneNumber, final String pin, final FragmentActivity context) {
        // Progress is signalled before the blocking request, so the host can show a waiting state
        // while verifyPin runs on this same thread.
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
            // Only this branch hands over the whole response instead of just its token;
            // PinFragment3D later passes it to MfsWebView.loadUrl.
            showPinDialog3D(context, mfsManager, response, onCompleteListener);
        } else {
            // Every other code, success or failure alike, ends here, so a code outside the six
            // listed above never opens a PIN screen.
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
        // Unlike most other show methods here, this one reports no last screen itself;
        // DirectPurchaseFragment.onViewCreated reports screen 8 once its view exists.
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        // The static slot is assigned inside the same expression, so setToken can reach the new
        // fragment even before the scheduled transaction has run.
        DirectPurchaseFragment f = (DirectPurchaseFragment) (fragmentDirectPurchase = DirectPurchaseFragment.newInstance(context, mfsManager, onCompleteListener, currency, countryCode, phoneNumber));
        // The container id is resolved by name from Utils in the host's package. replace removes
        // whatever fragment sits in that container, and the back stack name lets a Back press
        // return to it.
        ft.replace(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).addToBackStack("directPurchase");
        // commit only schedules the transaction; the fragment is attached later on the main
        // thread, not during this call.
        ft.commit();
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
        // Opens the scanning activity first and stores the handler straight after.
        // MaskedCardScanCallback later writes the scanned number into the masked field and selects
        // the expiry rows, using the first spinner for the month and the second for the year.
        activity.startActivity(new Intent(activity, MfsCardIOActivity.class));
        MfsRunner.callback = new MaskedCardScanCallback(name, callback, maltiIDCardEditText, maltiCardEditText);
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
        // Same flow as the overload above, for an icon-bearing masked card field; the new handler
        // replaces any earlier one in the static slot.
        activity.startActivity(new Intent(activity, MfsCardIOActivity.class));
        MfsRunner.callback = new MaskedIconCardScanCallback(name, callback, maltiIDCardEditText, maltiCardEditText);
    }

    /**
     * Numara degisiminin saglandigi method
     * @param context
     * @param phoneNumber data verilen phone number
     * @param onCompleteListener {@link IMfsAction}
     * @param series ayri bir thread'de calistirilsin mi
     */
    public void ChangeMsisdn(FragmentActivity context, String phoneNumber, IMfsAction onCompleteListener, boolean series) {
        // With series true the fragment transaction is built and committed on a new thread;
        // otherwise on the caller's thread. Either way no network request is made here.
        if (series) {
            newThread = new Thread(new ChangeMsisdnRunnable(this, context, phoneNumber, onCompleteListener));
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

        // The phone number goes into newInstance's requestId position, so ChangeMsisdnTask later
        // sends it to updateUser as the request id, not as either number.
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        ChangeMsisdnFragment f = (ChangeMsisdnFragment) (fragmentChangeMsisdn = ChangeMsisdnFragment.newInstance(context, mfsManager, onCompleteListener, phoneNumber));
        ft.replace(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).addToBackStack("changeMsisdn");
        ft.commit();

        // Screen 7 is reported right after commit, before the scheduled transaction has created
        // the fragment's view.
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

        // Runs on the caller's thread and makes no network call; the request happens only when the
        // user presses the complete button on the shown fragment.
        showCompleteRegistration(context, mfsManager, onCompleteListener, phoneNumber, cardId, cardName);

    }


    /**
     * This overload registers a card directly from number and expiry. Progress is shown on the
     * caller's thread, then CompleteRegistrationRunnable checks the card name and calls
     * registerCard on a new thread.
     */
    public void CompleteRegistration(FragmentActivity context, String phoneNumber, String cardNumber, String expiry, String cardName, IMfsAction onCompleteListener) {

        onCompleteListener.onShowProgress();
        new Thread(new CompleteRegistrationRunnable(this, cardName,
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
        // Same threading choice as ChangeMsisdn; registerInner only builds and commits a fragment
        // transaction.
        if (series) {
            newThread = new Thread(new RegisterRunnable(this, context, phoneNumber, onCompleteListener, merchantNumber));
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
        // cardNumber stays null when no edit field is given, and that null is passed on to the
        // fragment unchanged.
        String cardNumber = null;
        if (edit != null) {
            // The check compares exact class names, so a subclass of MfsEditText is rejected just
            // like a plain EditText.
            if (edit.getClass().getName().equals(MfsEditText.class.getName()))
                cardNumber = edit.getText().toString();
            else throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
        }
        if (series) {
            newThread = new Thread(new ForgotPasswordRunnable(this, context, onCompleteListener, phoneNumber, CountryCode, cardNumber));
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

        // The register fragment reports screen 1 itself from onViewCreated, so nothing is reported
        // here.
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        RegisterFragment f = fragmentRegister = RegisterFragment.newInstance(context, mfsManager, merchantCode, onCompleteListener, phoneNumber);
        ft.replace(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).addToBackStack("register");
        ft.commit();
    }


    /**
     * Posts the transaction to the main thread with runOnUiThread, so worker runnables can call it
     * directly. showPinDialog, by contrast, builds its transaction on whatever thread calls it.
     */
    public static void showPinDialog3D(final FragmentActivity context, final MfsService mfsManager, final MfsResponse res, final IMfsAction onCompleteListener) {

        context.runOnUiThread(new ShowPin3DRunnable(context, mfsManager,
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

        // Builds and commits the forgot-password screen, then reports screen 5 at once, before the
        // transaction has run.
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        // The ForgotPasswordFragment constructor stores the fourth argument of newInstance in its
        // currency field, which ForgotPasswordTask later sends to forgotPassword.
        ForgotPasswordFragment f = (ForgotPasswordFragment) (forgotPasswordFragment = ForgotPasswordFragment.newInstance(context, mfsManager, phoneNumber, countryCode, merchantCode, onCompleteListener));
        ft.replace(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).addToBackStack("forgotPassword");
        ft.commit();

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
        // AddCardRunnable receives ccvNo before accountNo, the same order the inner method takes
        // them, so both branches send identical values.
        if (series) {
            newThread = new Thread(new AddCardRunnable(this, activity, phoneNumber, ccvNo, accountNo, onCompleteListener));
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
        // The service takes the CVV first, then the phone number, then the account number.
        MfsResponse response = mfsManager.addCardToMasterPass(ccvNo, phoneNumber, accountNo);

        // This ladder has no 5015 case, so a 5015 response reaches onCompleted instead of a
        // PIN-set screen. The link, end-user check and delete ladders below share this gap, while
        // doVerifyPin and the purchase ladders handle 5015.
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
        // Both branches end in the same inner method; series only decides which thread makes the
        // request.
        if (series) {
            newThread = new Thread(new LinkCardRunnable(this, activity, phoneNumber, cardNumber, onCompleteListener));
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
        // ignoredValue is dropped on both branches, so this overload behaves exactly like the
        // five-argument one.
        if (series) {
            newThread = new Thread(new LinkCardDeprecatedRunnable(this, activity, phoneNumber, cardNumber, onCompleteListener));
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
        // linkCardToClient takes cardNumber before phoneNumber.
        MfsResponse response = mfsManager.linkCardToClient(cardNumber, phoneNumber);

        // Same routing as the add-card ladder: no 5015 case, and 5007 and 5008 both open PIN type
        // 4.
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
        // With series true the worker thread calls the seven-argument overload, which starts yet
        // another thread, so the request runs off the caller's thread on both branches; series
        // only adds one more thread.
        if (series) {
            newThread = new Thread(new UpdateUserSeriesRunnable(this, context, key, phoneNumber, productName, price, orderId, onCompleteListener));
            newThread.start();
        } else {
            updateUser(context, key, phoneNumber, productName, price, orderId, onCompleteListener);
        }
    }

    /**
     * Always starts a new thread; UpdateUserRunnable makes the request and routes the code,
     * including 5015, to the PIN screens.
     */
    final void updateUser(FragmentActivity context, String key, String phoneNumber, String productName, String price, String orderId, IMfsAction onCompleteListener) {
        new Thread(new UpdateUserRunnable(
                this, productName, price,
                orderId, phoneNumber, key,
                context, onCompleteListener)
        ).start();
    }

    /**
     * Same threading choice as the other series methods; the inner method makes a blocking
     * request.
     */
    public void CheckMasterPassEndUser(final FragmentActivity activity, String username, String phoneNumber, IMfsAction onCompleteListener, boolean series) {
        if (series) {
            newThread = new Thread(new CheckEndUserRunnable(this, activity, username, phoneNumber, onCompleteListener));
            newThread.start();
        } else {
            checkMasterPassEndUserInner(activity, username, phoneNumber, onCompleteListener);
        }
    }

    final void checkMasterPassEndUserInner(final FragmentActivity activity, String username, String phoneNumber, IMfsAction onCompleteListener) {
        // checkMasterPassEndUser takes phoneNumber before username, the reverse of this method's parameters.
        MfsResponse response = mfsManager.checkMasterPassEndUser(phoneNumber, username);

        // No 5015 case here either; that code falls through to onCompleted with the raw response.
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
        // On both branches the QR callback receives the raw service response, with no PIN or 3D
        // routing.
        if (series) {
            newThread = new Thread(new ParseQrCodeRunnable(this, phoneNumber, qrCode, callback));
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

        // verifyQrPayment takes qrCode before phoneNumber. The callback runs on the same thread as the
        // call.
        onCompleteCallback.onCompleted(mfsManager.verifyQrPayment(qrCode, phoneNumber));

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
        // Same threading choice as the other series methods; deleteInner blocks on the request.
        if (series) {
            newThread = new Thread(new DeleteCardRunnable(this, activity, phoneNumber, merchantCode, token, callback));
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

        // The service receives two empty strings in its third and fourth positions and the fixed
        // reason text "manually deleted".
        MfsResponse response = mfsManager.deleteCard(phoneNumber, token, "", "", merchantCode, "manually deleted");

        // Routing matches the add-card ladder, with no 5015 case; the response goes to the
        // callback passed in, which is also the listener the PIN screen reports to.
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
        // PurchaseAndRegisterRunnable stores countryCode, currency and merchantCode in fields
        // named cardName, amount and orderNo and passes them back in that order, so both branches
        // give the inner method the same values.
        if (series) {
            newThread = new Thread(new PurchaseAndRegisterRunnable(this, context, phoneNumber, callback, countryCode, currency, merchantCode));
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
        // This fragment has no onViewCreated report of its own, so screen 9 is sent from here
        // right after commit.
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        PurchaseAndRegisterFragment f = (PurchaseAndRegisterFragment) (fragmentPurchaseAndRegister = PurchaseAndRegisterFragment.newInstance(context, mfsManager, onCompleteListener, currency, countryCode, phoneNumber, merchantCode));
        ft.replace(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).addToBackStack("purchaseAndRegister");
        ft.commit();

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

        // DirectPurchaseRunnable holds countryCode and currency in fields named amount and orderNo
        // and passes them back in that order, so both branches reach directPurchaseInner with the
        // same values.
        if (series) {
            newThread = new Thread(new DirectPurchaseRunnable(this, context, phoneNumber, onCompleteListener, countryCode, currency));
            newThread.start();
        } else {
            directPurchaseInner(context, phoneNumber, onCompleteListener, countryCode, currency);
        }
    }

    /**
     * Builds the PIN screen on the caller's thread. key, phoneNumber and merchantCode are not
     * used. The fragment gets an empty session id and keeps the token in its merchantCode field,
     * which later becomes the second argument to resendOtp and validateTransaction.
     */
    public static void showPinDialog(final FragmentActivity context, final MfsService mfsManager, String key, String phoneNumber, final IMfsAction onCompleteListener, String merchantCode, String token, int pinType) {

        // Show the pin entry fragment
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        // pinType picks the layout and the reported screen: 1 uses pin_enter_sms, 2 pin_enter, 3
        // pin_set and 4 pin_enter_sms_mpass.
        PinFragmentRegister f = (PinFragmentRegister) (fragmentPinEnter = PinFragmentRegister.newInstance("", context, mfsManager, onCompleteListener, token, pinType, ""));

        // Every PIN screen uses the back stack name "showpin", so repeated prompts stack up under
        // the same name.
        ft.replace(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).addToBackStack("showpin");
        ft.commit();

    }

    /**
     * Shows the card-name form for an already known card id. The name argument goes into the
     * fragment's requestRef field; the card name the user types is sent separately.
     */
    public static void showCompleteRegistration(final FragmentActivity context, final MfsService mfsManager, final IMfsAction onCompleteListener, String phoneNumber, String cardId, String name) {

        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        CompleteRegistrationFragment f = (CompleteRegistrationFragment) (fragmentCompleteRegistration = CompleteRegistrationFragment.newInstance(context, mfsManager, onCompleteListener, phoneNumber, cardId, name));
        ft.replace(context.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", context.getPackageName()), f).addToBackStack("completeRegistration");
        ft.commit();

        // Screen 10 is reported immediately, before the transaction has created the view.
        MfsResponse mfsResponse = new MfsResponse();
        mfsResponse.setResult( true);
        mfsResponse.setLastScreen( 10);
        onCompleteListener.onFragmentShown(mfsResponse);

    }

    /**
     * Matches the whole input against the platform's Patterns.PHONE; callers pass the raw digits
     * without the country code.
     */
    public final static boolean isValidPhoneNumber(CharSequence target) {
        return Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Kart numarasini Luhn algoritmasi ile dogrular.
     * @param cardNo
     */
    static boolean validateCardNo(String cardNo) {

        // Luhn check. Each character becomes its numeric value; a character without one, such as a
        // space, becomes -1 and still enters the sum, and letters count from 10 upward.
        char chars[] = cardNo.toCharArray();
        int[] iChars = new int[chars.length];
        for (int i = 0; i < chars.length; i++) {
            iChars[i] = Character.getNumericValue(chars[i]);
        }

        // Doubles every second digit counting from the right, starting with the second-to-last,
        // and subtracts 9 from any result above 9: for "59" the 5 doubles to 10 and becomes 1.
        for (int i = iChars.length - 2; i > -1; i -= 2) {

            iChars[i] = iChars[i] * 2;
            if (iChars[i] > 9) iChars[i] = iChars[i] - 9;
        }

        // For "59" the total is 1 + 9 = 10, which passes; "19" gives 2 + 9 = 11 and fails. An
        // empty string sums to 0 and passes, so callers test for an empty number first.
        int iTotal = 0;

        for (int i = 0; i < iChars.length; i++) {

            iTotal += iChars[i];
        }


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
    public static void askPinAccordingToCode(MfsResponse response, FragmentActivity activity, IMfsAction callback, MfsService manager) {
        // Same ladder as doVerifyPin, with the service passed in explicitly, so code without an
        // MfsRunner instance can route a response code the same way.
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
     * Clears the static fragment slots and the scan handler for every instance at once, since they
     * are static. mfsManager stays set, so this instance can still make requests afterwards.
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

    /**
     * Disables the resend button at once; ResendTimer enables it again when the countdown ends and
     * notifies the listener.
     */
    public static void startTimer(TextView textCounter, Button button, IMfsAction callback) {
        button.setClickable(false);
        button.setEnabled(false);
        //3 dakikalik timer. 1 saniye de bir interval donecek.
        new ResendTimer(180000L, 1000L, textCounter, button, callback).start();
    }

    /**
     * Worker for GetCards with series true. listManagement runs and onCardsFetched is called on this
     * thread.
     */
    static class GetCardsRunnable implements Runnable {
        /**
         * Holds the GetCards arguments for the worker thread; the cardToken field receives the
         * merchantCode given to GetCards.
         */
        final MfsRunner runner;
           final IMfsGetCardsResponse response;
        final String phoneNumber;
           final String cardToken;

          GetCardsRunnable(MfsRunner ceRunner, IMfsGetCardsResponse cardsResponse, String phoneNumber, String cardToken) {
            this.runner = ceRunner;
               this.response = cardsResponse;
               this.phoneNumber = phoneNumber;
               this.cardToken = cardToken;
        }


    	@Override
        public void run() {
            // Passes this runnable, not the MfsRunner, as the first argument of onCardsFetched,
            // and runs both the request and the callback on the worker thread.
            response.onCardsFetched(this, runner.mfsManager.listManagement(phoneNumber, cardToken));
        }
    }

    /**
     * Carries the ForgotPassword arguments to a worker thread and passes its three strings to
     * forgotPasswordInner in the order they were stored; that method only builds a fragment
     * transaction.
     */
    static class ForgotPasswordRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final IMfsAction action;
        final String msisdn;
        final String cardNumber;
        final String expiryDate;

        ForgotPasswordRunnable(MfsRunner runner, FragmentActivity activity, IMfsAction action, String msisdn, String cardNumber, String expiryDate) {
            this.runner = runner;
            this.activity = activity;
            this.action = action;
            this.msisdn = msisdn;
            this.cardNumber = cardNumber;
            this.expiryDate = expiryDate;
        }

        @Override
        public void run() {
            this.runner.forgotPasswordInner(this.activity, this.action, this.msisdn, this.cardNumber, this.expiryDate);
        }
    }

    /**
     * Posted with runOnUiThread by showPinDialog3D, so its fragment transaction and the static
     * fragmentPinEnter3D write happen on the main thread.
     */
    static final class ShowPin3DRunnable implements Runnable {
        final FragmentActivity activity;
        final MfsService mfsService;
        final MfsResponse response;
        final IMfsAction action;

        ShowPin3DRunnable(FragmentActivity activity, MfsService mfsService, MfsResponse response, IMfsAction action) {
            this.activity = activity;
            this.mfsService = mfsService;
            this.response = response;
            this.action = action;
        }

        @Override
        public void run() {
            FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
            PinFragment3D fragment = (PinFragment3D) (MfsRunner.fragmentPinEnter3D = PinFragment3D.newInstance(this.activity, this.mfsService, this.response, this.action));
            // The 3D screen replaces the current fragment and is stacked under the name "pin3d".
            fragmentTransaction.replace(this.activity.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", this.activity.getPackageName()), fragment).addToBackStack("pin3d");
            fragmentTransaction.commit();
        }
    }

    /**
     * Field names differ from what they hold: cardNumber receives the CVV and cardName the account
     * number, and run passes them on in that order, matching the inner method's parameters.
     */
    static class AddCardRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final String cardNumber;
        final String cardName;
        final IMfsAction action;

        AddCardRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, String cardNumber, String cardName, IMfsAction action) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.cardNumber = cardNumber;
            this.cardName = cardName;
            this.action = action;
        }

        @Override
        public void run() {
            this.runner.addCardToMasterPassInner(this.activity, this.msisdn, this.cardNumber, this.cardName, this.action);
        }
    }

    /**
     * Holds an msisdn and token. When run, it passes them unchanged to
     * runner.linkCardToMasterPassInner, with the same body as LinkCardDeprecatedRunnable.
     */
    static class LinkCardRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final String token;
        final IMfsAction action;

        LinkCardRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, String token, IMfsAction action) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.token = token;
            this.action = action;
        }

        @Override
        public void run() {
            this.runner.linkCardToMasterPassInner(this.activity, this.msisdn, this.token, this.action);
        }
    }

    /**
     * Holds an msisdn and token. When run, it passes them unchanged to
     * runner.linkCardToMasterPassInner, with the same body as LinkCardRunnable.
     */
    static class LinkCardDeprecatedRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final String token;
        final IMfsAction action;

        LinkCardDeprecatedRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, String token, IMfsAction action) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.token = token;
            this.action = action;
        }

        @Override
        public void run() {
            this.runner.linkCardToMasterPassInner(this.activity, this.msisdn, this.token, this.action);
        }
    }

    /**
     * Created by updateUser's series branch. run calls the seven-argument updateUser, which starts
     * UpdateUserRunnable on yet another thread.
     */
    static class UpdateUserSeriesRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final String newValue;
        final String valueType;
        final String oldValue;
        final String requestId;
        final IMfsAction action;

        /**
         * Field names differ from the caller's: msisdn holds key, newValue phoneNumber, valueType
         * productName, oldValue price and requestId orderId. run passes them back unchanged in
         * that order.
         */
        UpdateUserSeriesRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, String newValue, String valueType, String oldValue, String requestId, IMfsAction action) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.newValue = newValue;
            this.valueType = valueType;
            this.oldValue = oldValue;
            this.requestId = requestId;
            this.action = action;
        }

        @Override
        public void run() {
            this.runner.updateUser(this.activity, this.msisdn, this.newValue, this.valueType, this.oldValue, this.requestId, this.action);
        }
    }

    /**
     * Makes the user-update request on its worker thread and routes the response code like
     * doVerifyPin, with 5015 opening the PIN-set screen.
     */
    static class UpdateUserRunnable implements Runnable {
        final MfsRunner runner;
        final String msisdn;
        final String newValue;
        final String valueType;
        final String oldValue;
        final String requestId;
        final FragmentActivity activity;
        final IMfsAction action;

        UpdateUserRunnable(MfsRunner runner, String msisdn, String newValue, String valueType, String oldValue, String requestId, FragmentActivity activity, IMfsAction action) {
            this.runner = runner;
            this.msisdn = msisdn;
            this.newValue = newValue;
            this.valueType = valueType;
            this.oldValue = oldValue;
            this.requestId = requestId;
            this.activity = activity;
            this.action = action;
        }

        @Override
        public void run() {
            MfsResponse response = this.runner.mfsManager.updateUser(this.msisdn, this.newValue, this.valueType, this.oldValue, this.requestId);
            // 5015 is tested before 5008 here, unlike some other ladders; since the codes are
            // distinct, the order changes nothing.
            if (response.getResponseCode().equals("5001")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 1);
            } else if (response.getResponseCode().equals("5002")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 2);
            } else if (response.getResponseCode().equals("5007")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
            } else if (response.getResponseCode().equals("5015")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 3);
            } else if (response.getResponseCode().equals("5008")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
            } else if (response.getResponseCode().equals("5010")) {
                MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response, this.action);
            } else {
                this.action.onCompleted(response);
            }
        }
    }

    /**
     * msisdn holds the username and token holds the phone number, and run hands them back to the
     * inner method in that same order.
     */
    static class CheckEndUserRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final String token;
        final IMfsAction action;

        CheckEndUserRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, String token, IMfsAction action) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.token = token;
            this.action = action;
        }

        @Override
        public void run() {
            this.runner.checkMasterPassEndUserInner(this.activity, this.msisdn, this.token, this.action);
        }
    }

    /**
     * The constructor takes phoneNumber before qrCode, and run hands them to parseQrCodeInner in
     * that same order.
     */
    static class ParseQrCodeRunnable implements Runnable {
           final MfsRunner runner;
           final String qrCode;
           final String phoneNumber;
           final IMfsActionQR callback;

        ParseQrCodeRunnable(MfsRunner ceRunner, String phoneNumber, String qrCode, IMfsActionQR callback) {
               this.runner = ceRunner;
               this.qrCode = qrCode;
               this.phoneNumber = phoneNumber;
               this.callback = callback;
           }


    	@Override
        public void run() {
            runner.parseQrCodeInner(phoneNumber, qrCode, callback);
        }
    }

    /**
     * Fields are filled and passed back in the order DeleteCard received them, so both DeleteCard
     * branches send the same request.
     */
    static class DeleteCardRunnable implements Runnable {
          final MfsRunner runner;
           final FragmentActivity context;
           final String merchantCode;
           final String phoneNumber;
           final String token;
           final IMfsAction callback;

        DeleteCardRunnable(MfsRunner ceRunner, FragmentActivity context, String phoneNumber, String merchantCode, String token, IMfsAction callback) {
               this.runner = ceRunner;
               this.context = context;
               this.phoneNumber = phoneNumber;
               this.merchantCode = merchantCode;
               this.token = token;
               this.callback = callback;
           }


    	@Override
        public void run() {
            runner.deleteInner(context, phoneNumber, merchantCode, token, callback);
        }
    }

    /**
     * Runs one purchase with CVV. It checks the CVV field, calls remotePurchaseOther, then sends the
     * response code to a PIN dialog, the 3D dialog or onCompleted.
     */
    static class PurchaseRunnable implements Runnable {
        final MfsRunner runner;
        final IMfsAction action;
        final MfsEditText cvvText;
        final String amount;
        final String msisdn;
        final String token;
        final String orderNo;
        final String referenceNo;
        final FragmentActivity activity;

        PurchaseRunnable(MfsRunner runner, IMfsAction action, MfsEditText cvvText, String amount, String msisdn, String token, String orderNo, String referenceNo, FragmentActivity activity) {
            this.runner = runner;
            this.action = action;
            this.cvvText = cvvText;
            this.amount = amount;
            this.msisdn = msisdn;
            this.token = token;
            this.orderNo = orderNo;
            this.referenceNo = referenceNo;
            this.activity = activity;
        }

        @Override
        public void run() {
            MfsResponse response;
            // Progress is shown before validation, so even the local CVV failure below arrives
            // after onShowProgress.
            this.action.onShowProgress();
            String cvv = null;
            // A null field skips the check and sends a null CVV to the service.
            if (this.cvvText != null) {
                // Exact class-name comparison: a subclass of MfsEditText throws just as a plain
                // EditText does.
                if (!this.cvvText.getClass().getName().equals(MfsEditText.class.getName())) {
                    throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");
                }
                cvv = this.cvvText.getText().toString();
                // Only the length is checked: "123" and "1234" pass, while "12" is answered with
                // CVV_IS_INVALID and no request is made; letters are not rejected here.
                if (cvv.length() != 3 && cvv.length() != 4) {
                    response = new MfsResponse();
                    response.setResult(false);
                    response.setResponseCode("CVV_IS_INVALID");
                    response.setResponseDescription("CVV/CVC2 is invalid");
                    this.action.onCompleted(response);
                    return;
                }
            }
            String amount = this.amount;
            // Only an exactly empty amount falls back to Utils.getAmount(); a null amount passes
            // through to the service.
            if ("".equals(amount)) {
                amount = Utils.getAmount();
            }
            // Blocks this worker thread until the service answers.
            response = this.runner.mfsManager.remotePurchaseOther(this.msisdn, this.token, amount, this.orderNo, this.referenceNo, cvv);
            // This ladder includes 5015, which opens the PIN-set screen; 5007 and 5008 both open
            // PIN type 4.
            if (response.getResponseCode().equals("5001")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 1);
            } else if (response.getResponseCode().equals("5002")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 2);
            } else if (response.getResponseCode().equals("5007")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
            } else if (response.getResponseCode().equals("5008")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
            } else if (response.getResponseCode().equals("5015")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 3);
            } else if (response.getResponseCode().equals("5010")) {
                MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response, this.action);
            } else {
                this.action.onCompleted(response);
            }
        }
    }

    /**
     * Holds the purchaseAndRegister arguments for the worker thread; run only builds the fragment
     * transaction, with no request.
     */
    static class PurchaseAndRegisterRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final IMfsAction action;
        final String cardName;
        final String amount;
        final String orderNo;

        PurchaseAndRegisterRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action, String cardName, String amount, String orderNo) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.action = action;
            this.cardName = cardName;
            this.amount = amount;
            this.orderNo = orderNo;
        }

        @Override
        public void run() {
            this.runner.purchaseAndRegisterInner(this.activity, this.msisdn, this.action, this.cardName, this.amount, this.orderNo);
        }
    }

    /**
     * Holds the directPurchase arguments for the worker thread; run only builds the fragment
     * transaction, with no request.
     */
    static class DirectPurchaseRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final IMfsAction action;
        final String amount;
        final String orderNo;

        DirectPurchaseRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action, String amount, String orderNo) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.action = action;
            this.amount = amount;
            this.orderNo = orderNo;
        }

        @Override
        public void run() {
            this.runner.directPurchaseInner(this.activity, this.msisdn, this.action, this.amount, this.orderNo);
        }
    }

    /**
     * Drives the resend counter: the text view shows whole seconds left, and the button is usable
     * again when time runs out.
     */
    static final class ResendTimer extends CountDownTimer {
        final TextView counterText;
        final Button button;
        final IMfsAction action;

        ResendTimer(long millisInFuture, long countDownInterval, TextView counterText, Button button, IMfsAction action) {
            super(millisInFuture, countDownInterval);
            this.counterText = counterText;
            this.button = button;
            this.action = action;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 179500 ms left shows 179.
            this.counterText.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // CountDownTimer does not tick at zero, so finish writes "0" itself before re-enabling
            // the button.
            this.counterText.setText("0");
            this.button.setClickable(true);
            this.button.setEnabled(true);
            // The listener is told only after the button is usable again.
            this.action.onTimerFinish();
        }
    }

    /**
     * Runs one recurring-payment request on a worker thread and routes the response code like
     * PurchaseRunnable, without any CVV check.
     */
    static class RecurringPaymentRunnable implements Runnable {
        final MfsRunner runner;
        final IMfsAction action;
        final String amount;
        final String msisdn;
        final String token;
        final String orderNo;
        final String referenceNo;
        final String cardName;
        final String installmentCount;
        final FragmentActivity activity;

        RecurringPaymentRunnable(MfsRunner runner, IMfsAction action, String amount, String msisdn, String token, String orderNo, String referenceNo, String cardName, String installmentCount, FragmentActivity activity) {
            this.runner = runner;
            this.action = action;
            this.amount = amount;
            this.msisdn = msisdn;
            this.token = token;
            this.orderNo = orderNo;
            this.referenceNo = referenceNo;
            this.cardName = cardName;
            this.installmentCount = installmentCount;
            this.activity = activity;
        }

        @Override
        public void run() {
            this.action.onShowProgress();
            String amount = this.amount;
            // Only "" falls back to Utils.getAmount(). A null amount reaches initiateManageRecurringPayment as is.
            if ("".equals(amount)) {
                amount = Utils.getAmount();
            }
            // Fields go to the service in constructor order: msisdn, token, amount, orderNo,
            // referenceNo, cardName, installmentCount.
            MfsResponse response = this.runner.mfsManager.initiateManageRecurringPayment(this.msisdn, this.token, amount, this.orderNo, this.referenceNo, this.cardName, this.installmentCount);
            // Full ladder including 5015; 5007 and 5008 both open PIN type 4.
            if (response.getResponseCode().equals("5001")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 1);
            } else if (response.getResponseCode().equals("5002")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 2);
            } else if (response.getResponseCode().equals("5007")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
            } else if (response.getResponseCode().equals("5008")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
            } else if (response.getResponseCode().equals("5015")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 3);
            } else if (response.getResponseCode().equals("5010")) {
                MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response, this.action);
            } else {
                this.action.onCompleted(response);
            }
        }
    }

    /**
     * As VerifyPin builds it, the pin field holds the phone number and the token field holds the
     * PIN. run passes them to doVerifyPin in that order, so the service still gets the phone
     * number first, then the PIN.
     */
    static class VerifyPinRunnable implements Runnable {
        final MfsRunner runner;
        final IMfsAction action;
        final String pin;
        final String token;
        final FragmentActivity activity;

        VerifyPinRunnable(MfsRunner runner, IMfsAction action, String pin, String token, FragmentActivity activity) {
            this.runner = runner;
            this.action = action;
            this.pin = pin;
            this.token = token;
            this.activity = activity;
        }

        @Override
        public void run() {
            this.runner.doVerifyPin(this.action, this.pin, this.token, this.activity);
        }
    }

    /**
     * Writes a scanned card into a MaskedMfsEditText, reports a card type to the listener and
     * selects the matching expiry rows.
     */
    static final class MaskedCardScanCallback implements ICardIOCallback {
        final MaskedMfsEditText cardNumberText;
        final IMfsAction action;
        final MfsSpinner monthSpinner;
        final MfsSpinner yearSpinner;

        MaskedCardScanCallback(MaskedMfsEditText cardNumberText, IMfsAction action, MfsSpinner monthSpinner, MfsSpinner yearSpinner) {
            this.cardNumberText = cardNumberText;
            this.action = action;
            this.monthSpinner = monthSpinner;
            this.yearSpinner = yearSpinner;
        }

        @Override
        public void onCardScanned(String cardNumber, String expMonth, String expYear) {
            // Writes the number, then reports a type from its first digit: 4 gives 1, 5 gives 2, 3
            // gives 3, 6 gives 4 and anything else 5. An empty number throws
            // StringIndexOutOfBoundsException at substring.
            this.cardNumberText.setText(cardNumber);
            if (cardNumber.substring(0, 1).equalsIgnoreCase("4")) {
                this.action.onGetCardType(1);
            } else if (cardNumber.substring(0, 1).equalsIgnoreCase("5")) {
                this.action.onGetCardType(2);
            } else if (cardNumber.substring(0, 1).equalsIgnoreCase("3")) {
                this.action.onGetCardType(3);
            } else if (cardNumber.substring(0, 1).equalsIgnoreCase("6")) {
                this.action.onGetCardType(4);
            } else {
                this.action.onGetCardType(5);
            }
            // Spinner rows are found by value through the adapter cast to ArrayAdapter. An empty
            // month or year, or a missing spinner, leaves that selection alone; a value not in the
            // adapter gives position -1.
            if (!expMonth.isEmpty() && this.monthSpinner != null) {
                this.monthSpinner.setSelection(((ArrayAdapter) this.monthSpinner.getAdapter()).getPosition(expMonth));
            }
            if (!expYear.isEmpty() && this.yearSpinner != null) {
                this.yearSpinner.setSelection(((ArrayAdapter) this.yearSpinner.getAdapter()).getPosition(expYear));
            }
            // Clearing the static slot after use lets the next scanCard call install a fresh
            // handler and drops the slot's hold on these views.
            MfsRunner.callback = null;
        }

        @Override
        public void onScanCanceled() {
            // Canceling clears the slot as well, so a later result can no longer reach these views
            // through it.
            MfsRunner.callback = null;
        }
    }

    /**
     * Same behaviour as MaskedCardScanCallback, for a card field of type MaskedMfsIconEditText.
     */
    static final class MaskedIconCardScanCallback implements ICardIOCallback {
        final MaskedMfsIconEditText cardNumberText;
        final IMfsAction action;
        final MfsSpinner monthSpinner;
        final MfsSpinner yearSpinner;

        MaskedIconCardScanCallback(MaskedMfsIconEditText cardNumberText, IMfsAction action, MfsSpinner monthSpinner, MfsSpinner yearSpinner) {
            this.cardNumberText = cardNumberText;
            this.action = action;
            this.monthSpinner = monthSpinner;
            this.yearSpinner = yearSpinner;
        }

        @Override
        public void onCardScanned(String cardNumber, String expMonth, String expYear) {
            // Type mapping from the first digit is the same as in MaskedCardScanCallback; there is
            // no type 0 here, unlike the typing callbacks.
            this.cardNumberText.setText(cardNumber);
            if (cardNumber.substring(0, 1).equalsIgnoreCase("4")) {
                this.action.onGetCardType(1);
            } else if (cardNumber.substring(0, 1).equalsIgnoreCase("5")) {
                this.action.onGetCardType(2);
            } else if (cardNumber.substring(0, 1).equalsIgnoreCase("3")) {
                this.action.onGetCardType(3);
            } else if (cardNumber.substring(0, 1).equalsIgnoreCase("6")) {
                this.action.onGetCardType(4);
            } else {
                this.action.onGetCardType(5);
            }
            if (!expMonth.isEmpty() && this.monthSpinner != null) {
                this.monthSpinner.setSelection(((ArrayAdapter) this.monthSpinner.getAdapter()).getPosition(expMonth));
            }
            if (!expYear.isEmpty() && this.yearSpinner != null) {
                this.yearSpinner.setSelection(((ArrayAdapter) this.yearSpinner.getAdapter()).getPosition(expYear));
            }
            // As above, the static slot is released once the scan has been applied.
            MfsRunner.callback = null;
        }

        @Override
        public void onScanCanceled() {
            MfsRunner.callback = null;
        }
    }

    /**
     * Holds the ChangeMsisdn arguments for the worker thread; run only builds the fragment
     * transaction.
     */
    static class ChangeMsisdnRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final IMfsAction action;

        ChangeMsisdnRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.action = action;
        }

        @Override
        public void run() {
            this.runner.changeMsisdnInner(this.activity, this.msisdn, this.action);
        }
    }

    /**
     * Registers a card by number and expiry on a worker thread after a local card-name check.
     */
    static class CompleteRegistrationRunnable implements Runnable {
        final MfsRunner runner;
        final String cardName;
        final String msisdn;
        final IMfsAction action;
        final String cardNumber;
        final String expiryDate;
        final FragmentActivity activity;

        CompleteRegistrationRunnable(MfsRunner runner, String cardName, String msisdn, IMfsAction action, String cardNumber, String expiryDate, FragmentActivity activity) {
            this.runner = runner;
            this.cardName = cardName;
            this.msisdn = msisdn;
            this.action = action;
            this.cardNumber = cardNumber;
            this.expiryDate = expiryDate;
            this.activity = activity;
        }

        @Override
        public void run() {
            // Names shorter than two characters fail locally: "A" returns E_CARD_NAME_EMPTY and
            // "AB" goes on. A null name throws here.
            if (this.cardName.length() < 2) {
                MfsResponse response = new MfsResponse();
                response.setResponseCode("E_CARD_NAME_EMPTY");
                response.setResponseDescription("Card name should be at least 2 chars length");
                response.setResult(false);
                // The phone number is copied into every response this runnable returns, local or
                // remote.
                response.setMsisdn(this.msisdn);
                this.action.onCompleted(response);
                return;
            }
            // Arguments are phone number, card number, expiry and card name, in that order.
            MfsResponse response2 = this.runner.mfsManager.registerCard(this.msisdn, this.cardNumber, this.expiryDate, this.cardName);
            response2.setMsisdn(this.msisdn);
            // Full ladder including 5015; the response is routed only after its msisdn has been
            // set.
            if (response2.getResponseCode().equals("5001")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 1);
            } else if (response2.getResponseCode().equals("5002")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 2);
            } else if (response2.getResponseCode().equals("5007")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 4);
            } else if (response2.getResponseCode().equals("5008")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 4);
            } else if (response2.getResponseCode().equals("5015")) {
                MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 3);
            } else if (response2.getResponseCode().equals("5010")) {
                MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response2, this.action);
            } else {
                // For final codes the back stack is emptied only on success and only when Utils
                // allows fragment clearing; the listener is told after the pop is requested.
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                supportFragmentManager.beginTransaction();
                if (response2.getResult() && !Utils.getDisableFragmentClear()) {
                    // popBackStack with a null name and the inclusive flag removes every back
                    // stack entry. It is asynchronous, so onCompleted may run before the screens
                    // are gone.
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                this.action.onCompleted(response2);
            }
        }
    }

    /**
     * The token field holds the merchant number given to Register, which run passes on as
     * registerInner's merchant code.
     */
    static class RegisterRunnable implements Runnable {
        final MfsRunner runner;
        final FragmentActivity activity;
        final String msisdn;
        final IMfsAction action;
        final String token;

        RegisterRunnable(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action, String token) {
            this.runner = runner;
            this.activity = activity;
            this.msisdn = msisdn;
            this.action = action;
            this.token = token;
        }

        @Override
        public void run() {
            this.runner.registerInner(this.activity, this.msisdn, this.action, this.token);
        }
    }

    /**
     * Class MfsRunner.ChangeMsisdnFragment.
     */
    public static class ChangeMsisdnFragment extends Fragment {

    	/**
    	 * Receives the progress, cancel and result events from both listeners and from
    	 * ChangeMsisdnTask.
    	 */
    	IMfsAction callback;
    	MfsService mfsService;
    	FragmentActivity activity;
    	MaskedMfsEditText oldMsisdnInput;
    	MaskedMfsEditText newMsisdnInput;
    	Button submitButton;
    	Button cancelButton;
    	/**
    	 * Holds the phone number given to ChangeMsisdn; it is sent to updateUser as the last
    	 * argument.
    	 */
    	String requestId;
    	public String pendingMsisdn;
    	/**
    	 * Set by the submit listener to the country code followed by the raw digits of the
    	 * old-number field.
    	 */
    	public String oldMsisdn;
    	public String newMsisdn;
    	/**
    	 * Static, so one newInstance call marks every later instance of this class as ready,
    	 * including ones the framework recreates with the no-arg constructor.
    	 */
    	static boolean ready = false;

    	/**
    	 * Sets the static ready flag before construction; the private constructor carries the
    	 * service and listener, which the no-arg constructor leaves null.
    	 */
    	static ChangeMsisdnFragment newInstance(FragmentActivity activity, MfsService service, IMfsAction callback, String requestId) {
    		ready = true;
    		ChangeMsisdnFragment f = new ChangeMsisdnFragment(activity, service, requestId, callback);
    		return f;
    	}

    	/**
    	 * Used by the fragment framework to recreate the fragment; an instance built this way has
    	 * no activity, service or callback.
    	 */
    	public ChangeMsisdnFragment() {
    	}

    	private ChangeMsisdnFragment(FragmentActivity activity, MfsService service, String requestId, IMfsAction callback) {
    		this.mfsService = service;
    		this.callback = callback;
    		this.activity = activity;
    		this.requestId = requestId;
    		this.pendingMsisdn = this.pendingMsisdn;
    	}

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        	// With ready false no view is created, and the fragment shows nothing.
        	if (ready == false)
        		return null;

            // Layout and view ids are found by name in the activity's package at runtime, so
            // renaming a resource breaks this lookup without a compile error.
            int rid = activity.getResources().getIdentifier("change_msisdn", "layout", activity.getPackageName());
            View result = inflater.inflate(rid, container, false);
            submitButton = (Button)result.findViewById(activity.getResources().getIdentifier("btnSubmit", "id", activity.getPackageName()));

            rid = 0;
            // getIdentifier returns 0 for an unknown name rather than throwing, so rid stays 0
            // when the resource does not exist.
            try { rid = activity.getResources().getIdentifier("mobileNoOld", "id", activity.getPackageName()); } catch (Exception ex) {}
            // The found view must be exactly MaskedMfsEditText; any other class, a subclass
            // included, throws.
            if (!result.findViewById(rid).getClass().getName().equals(MaskedMfsEditText.class.getName()))
            	throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");

            oldMsisdnInput = null;
            if (rid != 0)
            	oldMsisdnInput = (MaskedMfsEditText)result.findViewById(rid);

            rid = 0;
            try { rid = activity.getResources().getIdentifier("mobileNoNew", "id", activity.getPackageName()); } catch (Exception ex) {}
            if (!result.findViewById(rid).getClass().getName().equals(MaskedMfsEditText.class.getName()))
            	throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");

            newMsisdnInput = null;
            if (rid != 0)
            	newMsisdnInput = (MaskedMfsEditText)result.findViewById(rid);

            // The cancel button is optional: it is wired only when both its id and its view exist.
            rid = activity.getResources().getIdentifier("btnCancel", "id", activity.getPackageName());
            if (rid != 0) {
            	cancelButton = (Button)result.findViewById(rid);
            	if (cancelButton != null)
            		cancelButton.setOnClickListener(new ChangeMsisdnCancelListener(this));
            }

            final MfsResponse result2 = new MfsResponse();

            // Submit is wired last, after both number fields have been resolved.
            submitButton.setOnClickListener(new ChangeMsisdnSubmitListener(this));

            return result;
        }

        /**
         * Cancel only notifies the listener; removing the fragment is left to the host.
         */
        static class ChangeMsisdnCancelListener implements View.OnClickListener {
            final ChangeMsisdnFragment fragment;

            ChangeMsisdnCancelListener(ChangeMsisdnFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View view) {
                this.fragment.callback.onCanceled();
            }
        }

        static class ChangeMsisdnSubmitListener implements View.OnClickListener  {

        	final ChangeMsisdnFragment fragment;
        	ChangeMsisdnSubmitListener(final ChangeMsisdnFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onClick(View v) {
        		// Validates both numbers on the main thread, and only then starts the network
        		// request on a new thread.
        		MfsResponse result = new MfsResponse();
        		// Progress is signalled before validation, so a validation failure arrives after
        		// onShowProgress.
        		fragment.callback.onShowProgress();

        		if (fragment.oldMsisdnInput != null) {
        			// The stored number is the country code from Utils followed by the raw digits:
        			// prefix "+0" and digits "12345" give "+012345".
        			String v1 = Utils.getCountryCode() + fragment.oldMsisdnInput.getRawText();
        			if (!v1.equals(""))
        				fragment.oldMsisdn = v1;

        			// Patterns.PHONE checks only the raw digits, without the prefix.
        			if ( ! MfsRunner.isValidPhoneNumber(fragment.oldMsisdnInput.getRawText())) {
        				result.setResponseCode("E_MOBILE_NO_INVALID");
        				result.setResponseDescription("Mobile no is invalid");
        				result.setResult(false);
        				fragment.callback.onCompleted(result);
        				return;
        			}
        		}

        		// A number equal to the bare country code means the field held no digits.
        		if (fragment.oldMsisdn.equals(Utils.getCountryCode())) {
        			result.setResponseCode("E_MOBILE_NO_EMPTY");
        			result.setResponseDescription("Mobile no is empty");
        			result.setResult(false);
        			fragment.callback.onCompleted(result);
        			return;
        		}

        		if (fragment.newMsisdnInput != null) {
        			String v1 = Utils.getCountryCode() + fragment.newMsisdnInput.getRawText();
        			if (!v1.equals(""))
        				fragment.newMsisdn = v1;

        			if ( ! MfsRunner.isValidPhoneNumber(fragment.newMsisdnInput.getRawText())) {
        				result.setResponseCode("E_MOBILE_NO_INVALID");
        				result.setResponseDescription("Mobile no is invalid");
        				result.setResult(false);
        				fragment.callback.onCompleted(result);
        				return;
        			}
        		}

        		if (fragment.newMsisdn.equals(Utils.getCountryCode())) {
        			result.setResponseCode("E_MOBILE_NO_EMPTY");
        			result.setResponseDescription("Mobile no is empty");
        			result.setResult(false);
        			fragment.callback.onCompleted(result);
        			return;
        		}

        		// The request runs off the main thread; ChangeMsisdnTask routes the response code
        		// itself.
        		Thread t = new Thread(new ChangeMsisdnTask(this));
        		t.start();
        	}

            static class ChangeMsisdnTask implements Runnable {
                final ChangeMsisdnSubmitListener parent;

                ChangeMsisdnTask(ChangeMsisdnSubmitListener parent) {
                    this.parent = parent;
                }

                @Override
                public void run() {
                    // The old number is sent both as the account and as the old value, with the
                    // value type "MSISDN" and the phone number given to ChangeMsisdn as the
                    // request id.
                    MfsResponse mfsResponse = this.parent.fragment.mfsService.updateUser(this.parent.fragment.oldMsisdn, this.parent.fragment.newMsisdn, "MSISDN", this.parent.fragment.oldMsisdn, this.parent.fragment.requestId);
                    // Full ladder with 5015; the PIN screens report to this fragment's callback.
                    if (mfsResponse.getResponseCode().equals("5001")) {
                        MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 1);
                    } else if (mfsResponse.getResponseCode().equals("5002")) {
                        MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 2);
                    } else if (mfsResponse.getResponseCode().equals("5007")) {
                        MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 4);
                    } else if (mfsResponse.getResponseCode().equals("5015")) {
                        MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 3);
                    } else if (mfsResponse.getResponseCode().equals("5008")) {
                        MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 4);
                    } else if (mfsResponse.getResponseCode().equals("5010")) {
                        MfsRunner.showPinDialog3D(this.parent.fragment.activity, this.parent.fragment.mfsService, mfsResponse, this.parent.fragment.callback);
                    } else {
                        this.parent.fragment.callback.onCompleted(mfsResponse);
                    }
                }
            }
        }
    }

    /**
     * Class MfsRunner.CompleteRegistrationFragment.
     */

    public static class CompleteRegistrationFragment extends Fragment {

    	IMfsAction callback;
    	MfsService mfsService;
    	FragmentActivity activity;
    	TextView cardNameInput;
    	Button completeButton;
    	Button cancelButton;
    	String cardId;
    	/**
    	 * Holds the name argument of showCompleteRegistration and is sent as
    	 * completeRegistration's third argument.
    	 */
    	String requestRef;
    	public String msisdn;
    	/**
    	 * Static flag set by newInstance; onCreateView returns no view while it is false.
    	 */
    	static boolean ready = false;

    	static CompleteRegistrationFragment newInstance(FragmentActivity activity, MfsService service, IMfsAction callback, String msisdn, String cardId, String requestRef) {
    		ready = true;
    		CompleteRegistrationFragment f = new CompleteRegistrationFragment(activity, service, callback, msisdn, cardId, requestRef);
    		return f;
    	}

    	public CompleteRegistrationFragment() {
    	}

    	private CompleteRegistrationFragment(FragmentActivity activity, MfsService service, IMfsAction callback, String msisdn, String cardId, String requestRef) {
    		this.mfsService = service;
    		this.msisdn = msisdn;
    		this.callback = callback;
    		this.activity = activity;
    		this.cardId = cardId;
    		this.requestRef = requestRef;
    	}

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        	if (ready == false)
        		return null;
            // Layout and ids are resolved by name in the host's package at runtime.
            int rid = activity.getResources().getIdentifier("complete_registration", "layout", activity.getPackageName());
            View result = inflater.inflate(rid, container, false);
            // The view is cast to MfsEditText, so a view of another type throws ClassCastException
            // here; only its text is read later.
            cardNameInput = (MfsEditText)result.findViewById(activity.getResources().getIdentifier("cardName", "id", activity.getPackageName()));
            completeButton = (Button)result.findViewById(activity.getResources().getIdentifier("btnComplete", "id", activity.getPackageName()));

            rid = activity.getResources().getIdentifier("btnCancel", "id", activity.getPackageName());
            if (rid != 0) {
            	cancelButton = (Button)result.findViewById(rid);
            	if (cancelButton != null)
            		cancelButton.setOnClickListener(new CompleteRegistrationCancelListener(this));
            }

            // Submit starts the request; the cancel button above only notifies the listener.
            completeButton.setOnClickListener(new CompleteRegistrationSubmitListener(this));
            return result;
        }

        static class CompleteRegistrationCancelListener implements View.OnClickListener  {

        	final CompleteRegistrationFragment fragment;
        	CompleteRegistrationCancelListener(final CompleteRegistrationFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onClick(View v) {
        		fragment.callback.onCanceled();
        	}
        }

        static class CompleteRegistrationSubmitListener implements View.OnClickListener  {

        	final CompleteRegistrationFragment fragment;
        	CompleteRegistrationSubmitListener(final CompleteRegistrationFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onClick(View v) {
        		// Progress is shown on the main thread before the worker thread starts.
        		fragment.callback.onShowProgress();
        		Thread t = new Thread(new CompleteRegistrationTask(this));
        		t.start();
        	}

            static class CompleteRegistrationTask implements Runnable  {

            	final CompleteRegistrationSubmitListener owner;
            	CompleteRegistrationTask(CompleteRegistrationSubmitListener owner) {
            		this.owner = owner;
            	}

            	@Override
            	public void run() {
            		// The name is read when the task runs, not at the moment the button was
            		// pressed.
            		String cardName = owner.fragment.cardNameInput.getText().toString();
            		MfsResponse result;

            		// A name under two characters fails locally with E_CARD_NAME_EMPTY and the
            		// phone number attached; no request is made.
            		if ( cardName.length() < 2) {
            			result = new MfsResponse();
            			result.setResponseCode("E_CARD_NAME_EMPTY");
            			result.setResponseDescription("Card name should be at least 2 chars length");
            			result.setResult(false);
            			result.setMsisdn(owner.fragment.msisdn);
            			owner.fragment.callback.onCompleted(result);
            			return;
            		}
            		else 
            			result = owner.fragment.mfsService.completeRegistration(owner.fragment.cardId, owner.fragment.msisdn, owner.fragment.requestRef, cardName);

            		// The phone number is copied onto the service response before it is routed.
            		result.setMsisdn(owner.fragment.msisdn);

            		if (result.getResponseCode().equals("5001"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 1);
            		else if (result.getResponseCode().equals("5002"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 2);
            		else if (result.getResponseCode().equals("5007"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 4);
            		else if (result.getResponseCode().equals("5008"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 4);
            		else if (result.getResponseCode().equals("5015"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.mfsService, "", "", (owner.fragment.callback), "", result.getToken(), 3);
            		else if (result.getResponseCode().equals("5010"))
            			MfsRunner.showPinDialog3D(owner.fragment.activity, owner.fragment.mfsService, result, owner.fragment.callback);
            		else {
            			FragmentManager fm = owner.fragment.activity.getSupportFragmentManager();
            			fm.beginTransaction();

            			// Only a successful final response, with clearing allowed by Utils,
            			// empties the back stack before the listener hears of it.
            			if (result.getResult() && !Utils.getDisableFragmentClear()) {
            				fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            			}

            			owner.fragment.callback.onCompleted(result);
            		}
            	}
            }
        }
    }

    /**
     * DirectPurchaseFragment integrated to ActicityFragment
     */
    public static class DirectPurchaseFragment extends Fragment {

        Button submitButton;
        MaskedMfsEditText cardNumberEditText;
        MaskedMfsIconEditText cardNumberIconEditText;
        EditText cardHolderNameEditText,cvcEditText;
        MfsSpinner expMonthSpinner, expYearSpinner;
        CheckBox acceptTermsCheckBox;
        TextView acceptTermsLink;
        Button cancelButton;
        Button scanCardButton;
        MfsService service;
        IMfsAction action;
        FragmentActivity activity;
        String phoneNumber, lastInput, countryCode, currency;
        /**
         * Static, set by newInstance; onCreateView returns no view while it is false.
         */
        static boolean isActive =  false;

        @Override
        public void onDetach() {
            super.onDetach();
            // When Utils disables fragment clearing and the detach is not a pop marked by Utils,
            // leaving this screen counts as a cancel.
            if(Utils.getDisableFragmentClear() && !Utils.getIsFragmentPop())
                action.onCanceled();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            MfsResponse response = new MfsResponse();
            response.setResult(true);
            response.setLastScreen(8);
            // Screen 8 is reported here once the view exists, which is why directPurchaseInner
            // reports nothing.
            action.onFragmentShown(response);
        }

        static DirectPurchaseFragment newInstance(FragmentActivity activity,
                                                                   MfsService service,
                                                                   IMfsAction action, String cntryCode, String currency, String phnNumber) {

            DirectPurchaseFragment f = new DirectPurchaseFragment(activity, service, cntryCode, action, currency, phnNumber);

            isActive = true;
            return f;
        }

        /**
         * Called by MfsRunner.setToken, so the string given there replaces the phone number sent
         * with the purchase.
         */
        public void setPhoneNumber(String phnNumber) {
        	phoneNumber = phnNumber;
        }

        private DirectPurchaseFragment(FragmentActivity activity, MfsService service,
                                                      String cntryCode, IMfsAction action, String currency, String phnNumber){

            this.service = service;
            this.action = action;
            this.activity = activity;
            phoneNumber = phnNumber;
            this.lastInput = lastInput;
            this.countryCode = cntryCode;
            this.currency = currency;
        }

        /**
         * Used by the fragment framework to recreate the fragment; service, listener and activity
         * stay null.
         */
        public DirectPurchaseFragment() {
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Clears Utils' pop flag on every view creation, so a later detach counts as a cancel
            // unless something sets the flag again first.
            Utils.setIsFragmentPop(false);
            if(!DirectPurchaseFragment.isActive)
            {
            	View direct_purchase_layout = null;
                return direct_purchase_layout;
            }



            int direct_purchase_id = activity.getResources().
                    getIdentifier("direct_purchase", "layout", activity.getPackageName());
            View direct_purchase = inflater.inflate(direct_purchase_id,
                    container, false);

            int btnPurchaseId = activity.getResources().
                    getIdentifier("btnPurchase", "id", activity.getPackageName());
            // A submit button supplied through Utils takes the place of the layout's own button.
            if(Utils.getSubmitButton()==null)
            	submitButton = (Button) direct_purchase.findViewById(btnPurchaseId);
         else   	
            	submitButton = Utils.getSubmitButton();


            int checkTermsId = activity.getResources().
                    getIdentifier("checkTerms", "id", activity.getPackageName());
            // A checkbox from Utils likewise replaces the layout's one; with neither present the
            // box is null and counts as accepted on submit.
            if(Utils.getAcceptTermsCheckBox() ==null)
            	acceptTermsCheckBox = (CheckBox) direct_purchase.findViewById(checkTermsId);
            else
            	acceptTermsCheckBox = Utils.getAcceptTermsCheckBox();
            if(acceptTermsCheckBox != null)
            {
            	// Each change is forwarded to the host; unlike the register screens, the checkbox
            	// does not enable or disable the submit button here.
            	acceptTermsCheckBox.setOnCheckedChangeListener(new DirectPurchaseTermsCheckListener(this));
            }

            int btnCancelId = activity.getResources().
                    getIdentifier("btnCancel", "id", activity.getPackageName());
            if(btnCancelId !=0)
            {
    	        cancelButton = (Button) direct_purchase.findViewById(btnCancelId);
    	        if(cancelButton != null)
    	        {
    	        	cancelButton.setOnClickListener(new DirectPurchaseCancelListener(this));
    	        }
            }


            int acceptTermsLinkId = activity.getResources().
                    getIdentifier("checkTermsLink", "id", activity.getPackageName());
            // A terms link from Utils replaces the layout's one; the listener is set without a
            // null check.
            if(Utils.getAcceptTermsLink()==null)
            	acceptTermsLink = (TextView) direct_purchase.findViewById(acceptTermsLinkId);
            else
            	acceptTermsLink = Utils.getAcceptTermsLink();
            acceptTermsLink.setOnClickListener(new DirectPurchaseTermsLinkListener(this));



            int expMonthId = activity.getResources().
                    getIdentifier("expMonth", "id", activity.getPackageName());

            int expYearId = activity.getResources().
                    getIdentifier("expYear", "id", activity.getPackageName());

            int cardNumberId = activity.getResources().
                    getIdentifier("number", "id", activity.getPackageName());

            // Optional fields: a missing view leaves the field null, and the submit listener skips
            // the checks that need it.
            try
            {
    	        int cardholderNameId = activity.getResources().
    	                getIdentifier("cardHolderName", "id", activity.getPackageName());
    	        cardHolderNameEditText = (EditText) direct_purchase.findViewById(cardholderNameId);
            }catch(Exception e){}
            try
            {
    	        int cardCvcId = activity.getResources().
    	                getIdentifier("cvc", "id", activity.getPackageName());
    	        cvcEditText = (EditText) direct_purchase.findViewById(cardCvcId);
            }catch(Exception e){}


            // The card number view must be exactly MaskedMfsEditText or MaskedMfsIconEditText;
            // anything else throws.
            if(!direct_purchase.findViewById(cardNumberId).getClass().getName().
                    equals(MaskedMfsEditText.class.getName()) && !direct_purchase.findViewById(cardNumberId).getClass().getName().
                    equals(MaskedMfsIconEditText.class.getName()))
                throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");


            try
            {
            expMonthSpinner = (MfsSpinner) direct_purchase.findViewById(expMonthId);
            expYearSpinner = (MfsSpinner) direct_purchase.findViewById(expYearId);
            }catch(Exception e){}



            // Exactly one of the two card number fields is set, depending on the view's class; the
            // other stays null.
            if(direct_purchase.findViewById(cardNumberId).getClass().getName().
                    equals(MaskedMfsEditText.class.getName()))
            	cardNumberEditText = (MaskedMfsEditText) direct_purchase.
                    findViewById(cardNumberId);

            if(cardNumberEditText==null)
            	cardNumberIconEditText = (MaskedMfsIconEditText) direct_purchase.
                        findViewById(cardNumberId);

            if(cardNumberEditText != null)
            {
    	        // The card field reports its first character and first six characters as the user
    	        // types, and the callbacks forward them to the host.
    	        cardNumberEditText.setCardTypeCallback(new DirectPurchaseCardTypeCallback(this));
            }
            else
            {
            	if(cardNumberIconEditText != null)
            	{
            		cardNumberIconEditText.setCardTypeCallback(new DirectPurchaseIconCardTypeCallback(this));
            	}
            }

            // The view with id "cvc" is looked up again and handed to the submit listener as its
            // CVV source.
            TextView cvcDescription = (TextView)direct_purchase.findViewById(activity.getResources().
                    getIdentifier("cvc", "id", activity.getPackageName()));

            int scanCardId = activity.getResources().
                    getIdentifier("btnScanCard", "id", activity.getPackageName());
            if(scanCardId !=0)
            {
    	        scanCardButton = (Button) direct_purchase.findViewById(scanCardId);
    	        if(scanCardButton != null)
    	        {
    	        	scanCardButton.setOnClickListener(new DirectPurchaseScanCardListener(this));
    	        }
            }

            // The camera icon opens the scanner only when Utils provides an icon and the
            // icon-bearing field is in use.
            if(Utils.getCameraIcon() !=null)
            {
            	if(cardNumberIconEditText !=null)
            	{
            		cardNumberIconEditText.setIconListener(new DirectPurchaseCameraIconListener(this));
            	}
            }

            // The submit listener reads every field at click time, not when the view is built.
            submitButton.setOnClickListener(new DirectPurchaseSubmitListener(this, cvcDescription));

            return direct_purchase;
        }

        static class DirectPurchaseTermsCheckListener implements CompoundButton.OnCheckedChangeListener {

        	final DirectPurchaseFragment fragment;
        	DirectPurchaseTermsCheckListener(final DirectPurchaseFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        		fragment.action.onCheckTermsChanged(isChecked);
        	}
        }

        static class DirectPurchaseCancelListener implements View.OnClickListener{ 
        	final DirectPurchaseFragment fragment;
        	DirectPurchaseCancelListener(final DirectPurchaseFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onClick(View view) {
        		fragment.action.onCanceled();
        	}
        }

        static class DirectPurchaseTermsLinkListener implements View.OnClickListener{ 
        	final DirectPurchaseFragment fragment;
        	DirectPurchaseTermsLinkListener(final DirectPurchaseFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onClick(View view) {
        		fragment.action.onShowTermsAndConditions();
        	}
        }

        static class DirectPurchaseCardTypeCallback implements ICardTypeCallback  {
        	final DirectPurchaseFragment fragment;
        	DirectPurchaseCardTypeCallback(final DirectPurchaseFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void getFirstChar(char first) {
        		// The char codes 52, 53, 51 and 54 are the digits '4', '5', '3' and '6', mapped to
        		// types 1 to 4; a space gives 0 and any other character 5.
        		if (first == ' ')
                	fragment.action.onGetCardType(0); // unknown
                else if (first == (char)52)
                	fragment.action.onGetCardType(1); // visa
                else if (first == (char)53)
                	fragment.action.onGetCardType(2); // mc
                else if (first == (char)51)
                	fragment.action.onGetCardType(3); // ae
                else if (first == (char)54)
                	fragment.action.onGetCardType(4);
                else
                	fragment.action.onGetCardType(5);
        	}

        	@Override
        	public void getFirst6Chars(String first6) {
        		// Forwards the first six digits unchanged to the host.
        		fragment.action.onGetFirst6Digits(first6);
        	}

        	@Override
        	public void cancelInstallment() {
        		fragment.action.onCancelInstallment();
        	}
        }

        /**
         * Same mapping as DirectPurchaseCardTypeCallback, attached when the icon-bearing field is
         * used.
         */
        static class DirectPurchaseIconCardTypeCallback implements ICardTypeCallback {
        	final DirectPurchaseFragment fragment;
        	DirectPurchaseIconCardTypeCallback(final DirectPurchaseFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void getFirstChar(char first) {
        		if (first == ' ')
                	fragment.action.onGetCardType(0); // unknown
                else if (first == (char)52)
                	fragment.action.onGetCardType(1); // visa
                else if (first == (char)53)
                	fragment.action.onGetCardType(2); // mc
                else if (first == (char)51)
                	fragment.action.onGetCardType(3); // ae
                else if (first == (char)54)
                	fragment.action.onGetCardType(4);
                else
                	fragment.action.onGetCardType(5);
        	}

        	@Override
        	public void getFirst6Chars(String first6) {
        		fragment.action.onGetFirst6Digits(first6);
        	}

        	@Override
        	public void cancelInstallment() {
        		fragment.action.onCancelInstallment();
        	}
        }

        static class DirectPurchaseScanCardListener implements View.OnClickListener  {
        	final DirectPurchaseFragment fragment;
        	DirectPurchaseScanCardListener(final DirectPurchaseFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onClick(View v) {
            	// Passes the plain masked field, which is null when the layout uses the
            	// icon-bearing field.
            	MfsRunner.scanCard(fragment.activity, fragment.cardNumberEditText, fragment.expMonthSpinner, fragment.expYearSpinner, (fragment.action));
        	}
        }

        static class DirectPurchaseCameraIconListener implements MaskedMfsIconEditText.CameraIconListener {
        	final DirectPurchaseFragment fragment;
        	DirectPurchaseCameraIconListener(final DirectPurchaseFragment fragment) {
        		this.fragment = fragment;
        	}

        	@Override
        	public void onIconClick() {
            	// Passes the icon-bearing field together with the two expiry spinners.
            	MfsRunner.scanCard(fragment.activity, fragment.cardNumberIconEditText, fragment.expMonthSpinner, fragment.expYearSpinner, (fragment.action));
        	}
        }

        static class DirectPurchaseSubmitListener implements View.OnClickListener  {
        	final TextView cvvField;
        	final DirectPurchaseFragment fragment;
        	DirectPurchaseSubmitListener(final DirectPurchaseFragment fragment, final TextView cvvField) {
        		this.fragment = fragment;
        		this.cvvField = cvvField;
        	}

        	@Override
        	public void onClick(View v) {

        		// A host hook from Utils runs first, before any validation or progress signal.
        		if (Utils.getSubmitButtonListener() != null)
        			Utils.getSubmitButtonListener().onClick();

        		MfsResponse result = new MfsResponse();
        		// Progress is signalled before validation, so local failures also arrive after
        		// onShowProgress.
        		fragment.action.onShowProgress();
        		String rawText = "";
        		if(fragment.cardNumberEditText != null)
        			rawText = fragment.cardNumberEditText.getRawText();
        		else if (fragment.cardNumberIconEditText != null)
        			rawText = fragment.cardNumberIconEditText.getRawText();
        		// An empty number is rejected before the Luhn check, which would accept it.
        		if(rawText.equals("")){ // E_CARD_NUMBER_EMPTY
        			result.setResponseCode("E_CARD_NUMBER_EMPTY");
        			result.setResponseDescription("Card number is empty");
        			result.setResult(false);
        			fragment.action.onCompleted(result);
        			return;
        		}
        		else if( ! MfsRunner.validateCardNo(rawText)){ // E_CARD_NUMBER_INVALID
        			result.setResponseCode("E_CARD_NUMBER_INVALID");
        			result.setResponseDescription("Card number is invalid");
        			result.setResult(false);
        			fragment.action.onCompleted(result);
        			return;
        		}
        		// Expiry starts from values set through Utils and is then overridden by whichever
        		// spinners exist.
        		String expMonth = "";
        		String expYear = "";
        		if(Utils.getExpiryMonth() != "")
        			expMonth = Utils.getExpiryMonth();
        		if(Utils.getExpiryYear() != "")
        			expYear = Utils.getExpiryYear();
        		if(fragment.expYearSpinner != null)
        			expYear = fragment.expYearSpinner.getSelectedItem().toString();
        		if(fragment.expMonthSpinner != null)
        			expMonth = fragment.expMonthSpinner.getSelectedItem().toString();
        		// A spinner whose selected item id is 0 counts as no choice; with an ArrayAdapter
        		// the id is the position, so the first row counts as unchosen.
        		if(expMonth.equals("") || (fragment.expMonthSpinner!= null && fragment.expMonthSpinner.getSelectedItemId() == 0) ){ // E_MONTH_EMPTY
        			result.setResponseCode("E_MONTH_EMPTY");
        			result.setResponseDescription("Expire month is empty");
        			result.setResult(false);
        			fragment.action.onCompleted(result);
        			return;
        		}
        		else if(expYear.equals("") || (fragment.expYearSpinner != null && fragment.expYearSpinner.getSelectedItemId() == 0)){ // E_YEAR_EMPTY
        			result.setResponseCode("E_YEAR_EMPTY");
        			result.setResponseDescription("Expire year is empty");
        			result.setResult(false);
        			fragment.action.onCompleted(result);
        			return;
        		}
        		// "2099" becomes "99"; a two-digit year is kept as it is.
        		if(expYear.length() == 4)
        			expYear = expYear.substring(2, 4);

        		// Month "7" becomes "07", so year "2099" and month "7" give the expiry "9907". A
        		// month that is not an integer throws NumberFormatException.
        		String month = String.format("%02d", Integer.parseInt(expMonth));

        		String expiry = expYear + month;
        		// An absent terms box counts as checked.
        		boolean termsAccepted = fragment.acceptTermsCheckBox == null || fragment.acceptTermsCheckBox.isChecked();
        		String cvv = "";
        		if(cvvField != null){
        			cvv = cvvField.getText().toString();
        			// The CVV length and cardholder name rules apply only when the terms are not
        			// accepted.
        			if(!termsAccepted && (cvv.length() < 3 || cvv.length() > 4)){ // CVV_IS_EMPTY
        				result.setResponseCode("CVV_IS_EMPTY");
        				result.setResponseDescription("CVV/CVC2 is empty");
        				result.setResult(false);
        				fragment.action.onCompleted(result);
        				return;
        			}
        		}
        		String cardHolderName = "";
        		if (fragment.cardHolderNameEditText != null) {
        			cardHolderName = fragment.cardHolderNameEditText.getText().toString();
        		}
        		if(fragment.cardHolderNameEditText != null && cardHolderName.equals("") && !termsAccepted){ // E_CARD_HOLDER_NAME_EMPTY
        			result.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
        			result.setResponseDescription("Cardholder name is empty");
        			result.setResult(false);
        			fragment.action.onCompleted(result);
        			return;
        		}
        		// Utils.getAmount() is used only when the countryCode field is exactly empty.
        		String amount = "";
        		if("".equals(fragment.countryCode))
        			amount = Utils.getAmount();
        		else
        			amount = fragment.countryCode;
        		// An empty or null currency field is replaced with Utils.getOrderNo() and stays on
        		// the fragment for later presses.
        		if(fragment.currency == null || fragment.currency.isEmpty()){
        			fragment.currency = Utils.getOrderNo();
        		}

        		// Without accepted terms no request is made: the host receives E101 with a single
        		// Card holding the typed number, CVV, month, short year and cardholder name.
        		if (!termsAccepted) {
        			result.setResponseCode("E101");
        			Card c = new Card("",rawText,"","","","","","","");
        			c.setCardCvv(cvv);
        			c.setCardExprMonth(month);
        			c.setCardExprYear(expYear);
        			c.setCardHolderName(cardHolderName);
        			ArrayList<Card> cards = new ArrayList<Card>();
        			cards.add(c);
        			result.setCards(cards);
        			result.setResult(false);
        			fragment.action.onCompleted(result);
        		}
        		else {
        			// With the terms accepted, the purchase runs on a new thread.
        			Thread t = new Thread(new DirectPurchaseTask(this,amount, expiry, rawText, cardHolderName, cvv));
        			t.start();
        		}
        	}

            static class DirectPurchaseTask implements Runnable{

            	final String amount;
            	final String expiry;
            	final String cardNumber;
            	final String cardHolderName;
            	final String cvv;
            	final DirectPurchaseSubmitListener owner;
            	DirectPurchaseTask(final DirectPurchaseSubmitListener owner, String amount, String expiry, String cardNumber, String cardHolderName, String cvv) {
            		this.owner = owner;
            		this.amount = amount;
            		this.expiry = expiry;
            		this.cardNumber = cardNumber;
            		this.cardHolderName = cardHolderName;
            		this.cvv = cvv;
            	}

            	@Override
            	public void run() {
            		// Arguments: amount, YYMM expiry, card number, cardholder name, CVV, the
            		// fragment's currency field and its phone number, read when the task runs.
            		MfsResponse result = owner.fragment.service.directPurchase(amount, expiry, cardNumber, cardHolderName, cvv, owner.fragment.currency, owner.fragment.phoneNumber);
            		// showPinDialog ignores the card number and expiry it is given, so the blanks
            		// passed for 5008 lead to the same screen as for 5007.
            		if (result.getResponseCode().equals("5001"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 1);
            		else if (result.getResponseCode().equals("5002"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 2);
            		else if (result.getResponseCode().equals("5015"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 3);
            		else if (result.getResponseCode().equals("5010"))
            			MfsRunner.showPinDialog3D(owner.fragment.activity, owner.fragment.service, result, owner.fragment.action);
            		else if (result.getResponseCode().equals("5007"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", cardNumber, owner.fragment.action, expiry, result.getToken(), 4);
            		else if (result.getResponseCode().equals("5008"))
            			MfsRunner.showPinDialog(owner.fragment.activity, owner.fragment.service, "", "", owner.fragment.action, "", result.getToken(), 4);
            		else
            			owner.fragment.action.onCompleted(result);
            	}
            }
        }
    }

    /**
     * ForgotPasswordFragment integrated to ActicityFragment
     */
    public static class ForgotPasswordFragment extends Fragment {

        MaskedMfsEditText mobileNoEditText;
        MaskedMfsEditText cardNumberEditText;
        Button submitButton;
        Button cancelButton;
        /**
         * Starts as the number given to newInstance and is replaced by the country code plus the
         * typed digits when a mobile field exists.
         */
        public String mobileNo;
        MfsService service;
        IMfsAction action;
        /**
         * currency holds the constructor's apiKey argument; both strings are sent with the
         * forgot-password request.
         */
        String countryCode, currency;
        FragmentActivity activity;
        /**
         * Static, set by newInstance; onCreateView returns no view while it is false.
         */
        static boolean isActive =  false;

        static ForgotPasswordFragment newInstance(FragmentActivity activity,
                                                                   MfsService service, String mobileNo, String publicKey, String countryCode, IMfsAction action){

            ForgotPasswordFragment f = new ForgotPasswordFragment(activity, service, mobileNo, publicKey, countryCode, action);

            isActive = true;
            return f;
        }

        public ForgotPasswordFragment() {
        }

        private ForgotPasswordFragment(FragmentActivity activity, MfsService service,
                                                      String msisdn, String apiKey, String countryCode, IMfsAction action){

            this.service = service;
            mobileNo = msisdn;
            this.action = action;
            this.activity = activity;
            this.countryCode = countryCode;
            this.currency = apiKey;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if(!ForgotPasswordFragment.isActive)
            {
                View forgot_password_layout = null;
                return forgot_password_layout;
            }

            int forgot_password_id = activity.getResources().
                    getIdentifier("forgot_password", "layout", activity.getPackageName());
            int mobileNoId = 0;
            View forgot_password_layout = inflater.inflate(forgot_password_id,
                    container, false);
            int btnSubmitId = activity.getResources().
                    getIdentifier("btnSubmit", "id", activity.getPackageName());
            submitButton = (Button) forgot_password_layout.findViewById(btnSubmitId);

            int cardNumberId = activity.getResources().
                    getIdentifier("number", "id", activity.getPackageName());

            try
            {
            	mobileNoId = activity.getResources().
                        getIdentifier("mobileNo", "id", activity.getPackageName());
            }catch(Exception e){}


            // The card-digits field must be exactly MaskedMfsEditText, or the screen throws.
            if(!forgot_password_layout.findViewById(cardNumberId).getClass().getName().
                    equals(MaskedMfsEditText.class.getName()))
                throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");

            mobileNoEditText = null;
            // Without a mobileNo id the typed number is not read, and the value from newInstance
            // is used.
            if(mobileNoId != 0)
                mobileNoEditText = (MaskedMfsEditText) forgot_password_layout.findViewById(mobileNoId);

            int btnCancelId = activity.getResources().
                    getIdentifier("btnCancel", "id", activity.getPackageName());
            if(btnCancelId !=0)
            {
    	        cancelButton = (Button) forgot_password_layout.findViewById(btnCancelId);
    	        if(cancelButton != null)
    	        {
    	        	cancelButton.setOnClickListener(new ForgotPasswordCancelListener(this));
    	        }
            }
            MfsResponse response = new MfsResponse();

            cardNumberEditText = (MaskedMfsEditText) forgot_password_layout.
                            findViewById(cardNumberId);



            // The submit listener reads the fields at click time.
            submitButton.setOnClickListener(new ForgotPasswordSubmitListener(this));
            return forgot_password_layout;
        }

        static class ForgotPasswordCancelListener
          implements View.OnClickListener
        {
            final ForgotPasswordFragment fragment;

            @Override
            public void onClick(View v)
            {
                fragment.action.onCanceled();
            }

            ForgotPasswordCancelListener(ForgotPasswordFragment fragment)
            {
                this.fragment = fragment;
            }
        }

        static class ForgotPasswordSubmitListener
          implements View.OnClickListener
        {
            final ForgotPasswordFragment fragment;

            @Override
            public void onClick(View v)
            {
                MfsResponse response = new MfsResponse();
                // Progress is signalled before validation, so local failures also arrive after
                // onShowProgress.
                fragment.action.onShowProgress();
                if(fragment.mobileNoEditText != null)
                {
                    // A typed number replaces the stored one before the validity check, so even an
                    // invalid entry overwrites mobileNo.
                    String mobile = Utils.getCountryCode() + fragment.mobileNoEditText.getRawText();
                    if(!mobile.equals(""))
                        fragment.mobileNo = mobile;
                    if(!MfsRunner.isValidPhoneNumber(fragment.mobileNoEditText.getRawText()))
                    {
                        response.setResponseCode("E_MOBILE_NO_INVALID");
                        response.setResponseDescription("Mobile no is invalid");
                        response.setResult(false);
                        fragment.action.onCompleted(response);
                        return;
                    }
                }
                // A value equal to the bare country code means no digits were typed.
                if(fragment.mobileNo.equals(Utils.getCountryCode()))
                {
                    response.setResponseCode("E_MOBILE_NO_EMPTY");
                    response.setResponseDescription("Mobile no is empty");
                    response.setResult(false);
                    fragment.action.onCompleted(response);
                    return;
                }
                String rawText = fragment.cardNumberEditText.getRawText();
                if(rawText.equals(""))
                {
                    response.setResponseCode("E_CARD_NUMBER_EMPTY");
                    response.setResponseDescription("Card number is empty");
                    response.setResult(false);
                    fragment.action.onCompleted(response);
                    return;
                }
                // Only the last 4 or 6 digits are accepted: "1234" and "123456" pass, "12345"
                // fails with E_CARD_NUMBER_INVALID.
                if(rawText.length() != 4 && rawText.length() != 6)
                {
                    response.setResponseCode("E_CARD_NUMBER_INVALID");
                    response.setResponseDescription("Enter last 4 or 6 digits of card number");
                    response.setResult(false);
                    fragment.action.onCompleted(response);
                    return;
                } else
                {
                    (new Thread(new ForgotPasswordTask(this, rawText))).start();
                    return;
                }
            }

            ForgotPasswordSubmitListener(ForgotPasswordFragment fragment)
            {
                this.fragment = fragment;
            }

            static class ForgotPasswordTask
              implements Runnable
            {
                final ForgotPasswordSubmitListener listener;
                final String rawText;

                @Override
                public void run()
                {
                    // Sends the mobile number, the typed digits, the currency field and the
                    // country code, in that order.
                    MfsResponse response = listener.fragment.service.forgotPassword(listener.fragment.mobileNo, rawText, listener.fragment.currency, listener.fragment.countryCode);
                    // Full ladder including 5015; 5007 and 5008 both open PIN type 4.
                    if(response.getResponseCode().equals("5001"))
                        MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 1);
                    else
                    if(response.getResponseCode().equals("5002"))
                        MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 2);
                    else
                    if(response.getResponseCode().equals("5007"))
                        MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 4);
                    else
                    if(response.getResponseCode().equals("5008"))
                        MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 4);
                    else
                    if(response.getResponseCode().equals("5015"))
                        MfsRunner.showPinDialog(listener.fragment.activity, listener.fragment.service, "", "", listener.fragment.action, "", response.getToken(), 3);
                    else
                    if(response.getResponseCode().equals("5010"))
                        MfsRunner.showPinDialog3D(listener.fragment.activity, listener.fragment.service, response, listener.fragment.action);
                    else
                        listener.fragment.action.onCompleted(response);
                }

                ForgotPasswordTask(ForgotPasswordSubmitListener listener, String rawText)
                {
                    this.listener = listener;
                    this.rawText = rawText;
                }
            }
        }
    }

    /**
     * PinFragment integrated to ActicityFragment
     */
    public static class PinFragment3D extends Fragment {
        private MfsWebView webView;
        private FragmentActivity activity;
        private MfsService service;
        private final MfsResponse response;
        private final IMfsAction action;
        private static boolean isActive =  false;

        @Override
        public void onDetach() {
            super.onDetach();
            // Same cancel-on-detach rule as the direct purchase screen.
            if(Utils.getDisableFragmentClear() && !Utils.getIsFragmentPop())
                action.onCanceled();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            MfsResponse response = new MfsResponse();
            // Reports success without a last screen number, unlike the other screens.
            response.setResult(true);
            action.onFragmentShown(response);
        }

        static PinFragment3D newInstance(FragmentActivity activity,
                                                           MfsService service,
                                                           MfsResponse response,
                                                           IMfsAction action){

            PinFragment3D f = new PinFragment3D(activity, service, response, action);

            isActive = true;
            return f;
        }

        public PinFragment3D(FragmentActivity activity,
                                            MfsService service,
                                            MfsResponse response,
                                            IMfsAction action){
            // Keeps the response for the web view, which loads it when the view is created.
            this.activity = activity;
            this.service = service;
            this.response = response;
            this.action = action;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

        	// Clears Utils' pop flag, so a later detach counts as a cancel unless something sets
        	// the flag again.
        	Utils.setIsFragmentPop(false);


            int pin_enter_3d_id = activity.getResources().
                    getIdentifier("pin_enter_3d", "layout", activity.getPackageName());
            View pin_enter_layout = inflater.inflate(pin_enter_3d_id,
                    container, false);


            int webViewId = activity.getResources().
                    getIdentifier("webView", "id", activity.getPackageName());
            // The web view must be an MfsWebView; it receives the response, listener, service and
            // activity and handles the 3D step itself.
            webView = (MfsWebView) pin_enter_layout.findViewById(webViewId);
            webView.loadUrl(response, action, service, activity);


            return pin_enter_layout;
        }


    }

    public static class PinFragmentRegister extends Fragment {
       /**
        * Static flag set by newInstance; onCreateView returns no view while it is false.
        */
       static boolean ready;
       MfsService mfsService;
       /**
        * Set when the user cancels, so the onDetach that follows does not report a second cancel.
        */
       boolean completed = false;
       /**
        * Holds the token from the response that opened this screen; resendOtp and
        * validateTransaction take it as their second argument.
        */
       String merchantCode;
       MfsEditText pinEditText;
       Button submitButton;
       Button cancelButton;
       TextView resendTimerView;
       TextView titleView;
       MfsEditText confirmPinEditText;
       /**
        * Empty when opened through showPinDialog; sent as the first argument to resendOtp and
        * validateTransaction, and copied into responses as msisdn.
        */
       public String sessionId;
       FragmentActivity activity;
       IMfsAction action;
       /**
        * A value from 1 to 4 that picks the layout and the reported screen.
        */
       int pinType;
       String extraData;

       static PinFragmentRegister newInstance(String sessionId, FragmentActivity activity, MfsService mfsService, IMfsAction action, String merchantCode, int pinType, String extraData) {
          ready = true;
          return new PinFragmentRegister(sessionId, activity, mfsService, action, merchantCode, pinType, extraData);
       }

       public PinFragmentRegister() {
       }

       private PinFragmentRegister(String sessionId, FragmentActivity activity, MfsService mfsService, IMfsAction action, String merchantCode, int pinType, String extraData) {
          this.mfsService = mfsService;
          this.sessionId = sessionId;
          this.action = action;
          this.activity = activity;
          this.merchantCode = merchantCode;
          this.pinType = pinType;
          this.extraData = extraData;
       }

       @Override
       public void onDetach() {
          super.onDetach();
          // Reports a cancel on detach only when Utils disables clearing, the user has not already
          // canceled and the detach is not a pop.
          if(Utils.getDisableFragmentClear() && !this.completed && !Utils.getIsFragmentPop()) {
             this.action.onCanceled();
          }

       }

       @Override
       public void onViewCreated(View view, Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          MfsResponse response = new MfsResponse();
          response.setResult(true);
          int type = this.pinType;
          // PIN types 1, 2, 3 and 4 report screens 2, 3, 4 and 6; any other type reports no screen
          // number.
          if(type == 1) {
             response.setLastScreen(2);
          } else if(type == 2) {
             response.setLastScreen(3);
          } else if(type == 3) {
             response.setLastScreen(4);
          } else if(type == 4) {
             response.setLastScreen(6);
          }

          this.action.onFragmentShown(response);
       }

       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          Utils.setIsFragmentPop(false);
          if(!ready) {
             return null;
          } else {
             // pin_enter is the default for types outside 1 to 4.
             String layoutName = "pin_enter";
             int type = this.pinType;
             if(type == 1) {
                layoutName = "pin_enter_sms";
             } else if(type == 2) {
                layoutName = "pin_enter";
             } else if(type == 3) {
                layoutName = "pin_set";
             } else if(type == 4) {
                layoutName = "pin_enter_sms_mpass";
             }

             View view = inflater.inflate(this.activity.getResources().getIdentifier(layoutName, "layout", this.activity.getPackageName()), container, false);
             int pinId = this.activity.getResources().getIdentifier("pin", "id", this.activity.getPackageName());
             int confirmPinId = this.activity.getResources().getIdentifier("confirmPin", "id", this.activity.getPackageName());
             // The PIN field must be exactly MfsEditText on every layout.
             if(!view.findViewById(pinId).getClass().getName().equals(MfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
             } else {
                // Only the PIN-set layout, type 3, needs a confirmation field, and it too must be
                // exactly MfsEditText.
                if(this.pinType == 3) {
                   if(!view.findViewById(confirmPinId).getClass().getName().equals(MfsEditText.class.getName())) {
                      throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
                   }

                   this.confirmPinEditText = (MfsEditText)view.findViewById(confirmPinId);
                }

                this.pinEditText = (MfsEditText)view.findViewById(pinId);
                // The submit button is looked up under the id btnPurchase on every PIN layout.
                this.submitButton = (Button)view.findViewById(this.activity.getResources().getIdentifier("btnPurchase", "id", this.activity.getPackageName()));
                this.titleView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("title", "id", this.activity.getPackageName()));
                int cancelId = this.activity.getResources().getIdentifier("btnCancel", "id", this.activity.getPackageName());
                if(cancelId != 0) {
                   this.cancelButton = (Button)view.findViewById(cancelId);
                   if(this.cancelButton != null) {
                      this.cancelButton.setOnClickListener(new PinCancelListener(this));
                   }
                }

                // The resend timer starts with the view only when both the resend button and the
                // timer text exist; without the timer view the button stays enabled.
                int resendId = this.activity.getResources().getIdentifier("btnResend", "id", this.activity.getPackageName());
                this.resendTimerView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("resendTimer", "id", this.activity.getPackageName()));
                if(resendId != 0) {
                   Button resendButton = (Button)view.findViewById(resendId);
                   if(resendButton != null) {
                      if(this.resendTimerView != null) {
                         MfsRunner.startTimer(this.resendTimerView, resendButton, this.action);
                      }

                      resendButton.setOnClickListener(new PinResendListener(this, resendButton));
                   }
                }

                this.submitButton.setOnClickListener(new PinSubmitListener(this));
                return view;
             }
          }
       }

       /**
        * Opens a follow-up PIN screen of the new type on the calling thread, keeping the session
        * id and taking the new token as the merchant code.
        */
       final void showPinFragment(String sessionId, FragmentActivity activity, String merchantCode, IMfsAction action, int pinType) {
          FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
          PinFragmentRegister fragment = newInstance(sessionId, activity, this.mfsService, action, merchantCode, pinType, "");
          MfsRunner.fragmentPinEnter = fragment;
          transaction.replace(activity.getResources().getIdentifier(Utils.getFragmentContainerLayoutName(), "id", activity.getPackageName()), fragment).addToBackStack("showpin");
          transaction.commit();
       }

        static class PinCancelListener
          implements View.OnClickListener
        {
            final PinFragmentRegister fragment;

            @Override
            public void onClick(View arg0)
            {
                // completed is set before onCanceled, so the detach that follows a cancel stays
                // silent.
                fragment.completed = true;
                fragment.action.onCanceled();
            }

            PinCancelListener(PinFragmentRegister fragment)
            {
                this.fragment = fragment;
            }
        }

        static class PinResendListener
          implements View.OnClickListener
        {
            final PinFragmentRegister fragment;
            final Button button;

            @Override
            public void onClick(View v)
            {
                // Progress is shown at once; resendOtp then runs on a new thread.
                fragment.action.onShowProgress();
                (new Thread(new PinResendTask(this))).start();
            }

            PinResendListener(PinFragmentRegister fragment, Button button)
            {
                this.fragment = fragment;
                this.button = button;
            }

            static class PinResendTask
              implements Runnable
            {
                final PinResendListener listener;

                @Override
                public void run()
                {
                    // Sends the session id and the stored token, then stamps the response with the
                    // screen number for this PIN type.
                    MfsResponse response = listener.fragment.mfsService.resendOtp(listener.fragment.sessionId, listener.fragment.merchantCode);
                    if(listener.fragment.pinType == 1)
                    {
                        response.setLastScreen(2);
                    } else
                    {
                        if(listener.fragment.pinType == 2)
                        {
                            response.setLastScreen(3);
                        } else
                        {
                            if(listener.fragment.pinType == 3)
                                response.setLastScreen(4);
                            else
                            if(listener.fragment.pinType == 4)
                                response.setLastScreen(6);
                        }
                    }
                    // The result is posted to the main thread because it restarts the timer and
                    // touches views.
                    listener.fragment.getActivity().runOnUiThread(new PinResendResultRunnable(this, response));
                }

                PinResendTask(PinResendListener listener)
                {
                    this.listener = listener;
                }

                static class PinResendResultRunnable
                  implements Runnable
                {
                    final PinResendTask task;
                    final MfsResponse response;

                    @Override
                    public void run()
                    {
                        // The resend result goes to onFragmentShown, not onCompleted, and the
                        // timer then starts again from 180 seconds.
                        task.listener.fragment.action.onFragmentShown(response);
                        if(task.listener.fragment.resendTimerView != null)
                            MfsRunner.startTimer(task.listener.fragment.resendTimerView, task.listener.button, task.listener.fragment.action);
                    }

                    PinResendResultRunnable(PinResendTask task, MfsResponse response)
                    {
                        this.task = task;
                        this.response = response;
                    }
                }
            }
        }

        static class PinSubmitListener
          implements View.OnClickListener
        {
            final PinFragmentRegister fragment;

            @Override
            public void onClick(View v)
            {
                fragment.action.onShowProgress();
                // On the PIN-set screen the two entries must match; other types skip the
                // comparison.
                if(fragment.pinType != 3 || fragment.pinEditText.getText().toString().equals(fragment.confirmPinEditText.getText().toString()))
                {
                    (new Thread(new PinVerifyTask(this))).start();
                    return;
                } else
                {
                    // A mismatch is reported with the session id as msisdn, and no request is
                    // made.
                    MfsResponse response = new MfsResponse();
                    response.setResponseCode("E_PINS_DONT_MATCH");
                    response.setResponseDescription("Pins don't match");
                    response.setResult(false);
                    response.setMsisdn(fragment.sessionId);
                    fragment.action.onCompleted(response);
                    return;
                }
            }

            PinSubmitListener(PinFragmentRegister fragment)
            {
                this.fragment = fragment;
            }

            static class PinVerifyTask
              implements Runnable
            {
                final PinSubmitListener listener;

                @Override
                public void run()
                {
                    String pin = listener.fragment.pinEditText.getText().toString();
                    // Only 4 or 6 characters pass: "1234" and "123456" go on, while "12345" fails
                    // with E_PINS_LENGTH before any request.
                    if(pin.length() != 4 && pin.length() != 6)
                    {
                        MfsResponse response = new MfsResponse();
                        response.setResponseCode("E_PINS_LENGTH");
                        response.setResponseDescription("Pin length should be 6");
                        response.setResult(false);
                        response.setMsisdn(listener.fragment.sessionId);
                        listener.fragment.action.onCompleted(response);
                        return;
                    }
                    // The session id is copied onto the response as its msisdn.
                    MfsResponse response = listener.fragment.mfsService.validateTransaction(listener.fragment.sessionId, listener.fragment.merchantCode, pin);
                    response.setMsisdn(listener.fragment.sessionId);
                    // Follow-up PIN codes open a fresh PIN screen through showPinFragment, keeping
                    // this screen's session id and taking the new token; 5010 opens the 3D screen.
                    if(response.getResponseCode().equals("5001"))
                        listener.fragment.showPinFragment(listener.fragment.sessionId, listener.fragment.activity, response.getToken(), listener.fragment.action, 1);
                    else
                    if(response.getResponseCode().equals("5002"))
                        listener.fragment.showPinFragment(listener.fragment.sessionId, listener.fragment.activity, response.getToken(), listener.fragment.action, 2);
                    else
                    if(response.getResponseCode().equals("5015"))
                        listener.fragment.showPinFragment(listener.fragment.sessionId, listener.fragment.activity, response.getToken(), listener.fragment.action, 3);
                    else
                    if(response.getResponseCode().equals("5007"))
                        listener.fragment.showPinFragment(listener.fragment.sessionId, listener.fragment.activity, response.getToken(), listener.fragment.action, 4);
                    else
                    if(response.getResponseCode().equals("5008"))
                        listener.fragment.showPinFragment(listener.fragment.sessionId, listener.fragment.activity, response.getToken(), listener.fragment.action, 4);
                    else
                    if(response.getResponseCode().equals("5010"))
                        MfsRunner.showPinDialog3D(listener.fragment.activity, listener.fragment.mfsService, response, listener.fragment.action);
                    else
                        if(response.getResponseCode().equals("1422") || response.getResponseCode().equals("1402") || response.getResponseCode().equals("1403"))
                        {
                            FragmentManager fm = listener.fragment.activity.getSupportFragmentManager();
                            fm.beginTransaction();
                            // Walks the back stack from the top down to index 1, popping each
                            // entry inclusively, so only the first entry remains: with 3 entries,
                            // those at 2 and 1 are popped. The ids are read before the
                            // asynchronous pops run.
                            int i = fm.getBackStackEntryCount() - 1;
                            while(i > 0) 
                            {
                                int backCount = fm.getBackStackEntryAt(i).getId();
                                if(!Utils.getDisableFragmentClear())
                                    fm.popBackStack(backCount, FragmentManager.POP_BACK_STACK_INCLUSIVE); 
                                i--;
                            }

                            // The response is marked as past its PIN tries before delivery,
                            // whether or not any screens were popped.
                            response.setPinTryCountExceeded(true);
                            listener.fragment.action.onCompleted(response);
                        } else
                        {
                            FragmentManager fm = listener.fragment.activity.getSupportFragmentManager();
                            fm.beginTransaction();
                            // For other final codes the whole stack is popped only on success and
                            // only when Utils allows clearing.
                            if(response.getResult() && !Utils.getDisableFragmentClear())
                                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            listener.fragment.action.onCompleted(response);
                        }
                }

                PinVerifyTask(PinSubmitListener listener)
                {
                    this.listener = listener;
                }
            }
        }
    }

    public static class PurchaseAndRegisterFragment extends Fragment {
       /**
        * Static flag set by newInstance; onCreateView returns no view while it is false.
        */
       static boolean ready;
       FragmentActivity activity;
       Button submitButton;
       Button cancelButton;
       Button scanCardButton;
       IMfsAction action;
       MaskedMfsEditText mobileNoEditText;
       MaskedMfsEditText cardNumberEditText;
       MfsSpinner expMonthSpinner;
       MfsSpinner expYearSpinner;
       MfsService mfsService;
       CheckBox termsCheckBox;
       /**
        * Falls back to Utils.getAmount() at submit time when exactly empty.
        */
       String amount;
       EditText cardHolderNameEditText;
       EditText cardNameEditText;
       EditText cvcEditText;
       TextView termsLinkView;
       String description;
       /**
        * Replaced through MfsRunner.setToken by way of setMerchantCode.
        */
       String merchantCode;
       String reference;

       public PurchaseAndRegisterFragment() {
       }

       private PurchaseAndRegisterFragment(FragmentActivity activity, MfsService mfsService, String amount, IMfsAction action, String reference, String merchantCode, String description) {
          this.mfsService = mfsService;
          this.action = action;
          this.activity = activity;
          this.merchantCode = merchantCode;
          this.amount = amount;
          this.reference = reference;
          this.description = description;
       }

       static PurchaseAndRegisterFragment newInstance(FragmentActivity activity, MfsService mfsService, IMfsAction action, String amount, String reference, String merchantCode, String description) {
          ready = true;
          return new PurchaseAndRegisterFragment(activity, mfsService, amount, action, reference, merchantCode, description);
       }

       @Override
       public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          this.setHasOptionsMenu(true);
       }

       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          if(!ready) {
             return null;
          } else {
             int layoutId = this.activity.getResources().getIdentifier("purchase_and_register", "layout", this.activity.getPackageName());
             View view = inflater.inflate(layoutId, container, false);
             this.submitButton = (Button)view.findViewById(this.activity.getResources().getIdentifier("btnPurchase", "id", this.activity.getPackageName()));
             // A non-empty button name from Utils replaces the layout's text.
             if(Utils.getSubmitButtonName() != null && !Utils.getSubmitButtonName().equalsIgnoreCase("")) {
                this.submitButton.setText(Utils.getSubmitButtonName());
             }

             // The button starts unclickable and is then enabled to match the terms box.
             this.submitButton.setClickable(false);
             this.termsCheckBox = (CheckBox)view.findViewById(this.activity.getResources().getIdentifier("checkTerms", "id", this.activity.getPackageName()));
             int cancelId = this.activity.getResources().getIdentifier("btnCancel", "id", this.activity.getPackageName());
             if(cancelId != 0) {
                this.cancelButton = (Button)view.findViewById(cancelId);
                Button cancel = this.cancelButton;
                if(cancel != null) {
                   cancel.setOnClickListener(new PurchaseAndRegisterCancelListener(this));
                }
             }

             this.termsLinkView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("checkTermsLink", "id", this.activity.getPackageName()));
             this.termsLinkView.setOnClickListener(new PurchaseAndRegisterTermsLinkListener(this));
             int expMonthId = this.activity.getResources().getIdentifier("expMonth", "id", this.activity.getPackageName());
             int expYearId = this.activity.getResources().getIdentifier("expYear", "id", this.activity.getPackageName());
             // Both expiry views must be exactly MfsSpinner, or the screen throws.
             if(view.findViewById(expMonthId).getClass().getName().equals(MfsSpinner.class.getName()) && view.findViewById(expYearId).getClass().getName().equals(MfsSpinner.class.getName())) {
                int numberId = this.activity.getResources().getIdentifier("number", "id", this.activity.getPackageName());

                int mobileNoId;
                try {
                   mobileNoId = this.activity.getResources().getIdentifier("mobileNo", "id", this.activity.getPackageName());
                } catch (Exception e) {
                   mobileNoId = 0;
                }

                this.mobileNoEditText = null;
                if(mobileNoId != 0) {
                   this.mobileNoEditText = (MaskedMfsEditText)view.findViewById(mobileNoId);
                   MaskedMfsEditText mobileNo = this.mobileNoEditText;
                   if(mobileNo != null) {
                      // Reports a valid mobile number to the host when the field loses focus.
                      mobileNo.setOnFocusChangeListener(new PurchaseAndRegisterMobileNoFocusListener(this));
                   }
                }

                // Optional fields: a missing view leaves the field null.
                try {
                   int cardHolderNameId = this.activity.getResources().getIdentifier("cardHolderName", "id", this.activity.getPackageName());
                   this.cardHolderNameEditText = (EditText)view.findViewById(cardHolderNameId);
                } catch (Exception e) {
                   // optional field; left unset
                }

                try {
                   int cardNameId = this.activity.getResources().getIdentifier("cardName", "id", this.activity.getPackageName());
                   this.cardNameEditText = (EditText)view.findViewById(cardNameId);
                } catch (Exception e) {
                   // optional field; left unset
                }

                try {
                   int cvcId = this.activity.getResources().getIdentifier("cvc", "id", this.activity.getPackageName());
                   this.cvcEditText = (EditText)view.findViewById(cvcId);
                } catch (Exception e) {
                   // optional field; left unset
                }

                // The card number view must be exactly MaskedMfsEditText on this screen.
                if(!view.findViewById(numberId).getClass().getName().equals(MaskedMfsEditText.class.getName())) {
                   throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
                } else {
                   this.expMonthSpinner = (MfsSpinner)view.findViewById(expMonthId);
                   this.expYearSpinner = (MfsSpinner)view.findViewById(expYearId);
                   new MfsResponse();
                   this.cardNumberEditText = (MaskedMfsEditText)view.findViewById(numberId);
                   this.cardNumberEditText.setCardTypeCallback(new PurchaseAndRegisterCardTypeCallback(this));
                   // The button's state follows the terms box from the start, not only after the
                   // first change.
                   this.submitButton.setEnabled(this.termsCheckBox.isChecked());
                   this.submitButton.setClickable(this.termsCheckBox.isChecked());
                   this.termsCheckBox.setOnCheckedChangeListener(new PurchaseAndRegisterTermsCheckListener(this));
                   TextView cvcView = (TextView)view.findViewById(this.activity.getResources().getIdentifier("cvc", "id", this.activity.getPackageName()));
                   int scanCardId = this.activity.getResources().getIdentifier("btnScanCard", "id", this.activity.getPackageName());
                   if(scanCardId != 0) {
                      this.scanCardButton = (Button)view.findViewById(scanCardId);
                      Button scanCard = this.scanCardButton;
                      if(scanCard != null) {
                         scanCard.setOnClickListener(new PurchaseAndRegisterScanCardListener(this));
                      }
                   }

                   // The submit listener reads all fields at click time.
                   this.submitButton.setOnClickListener(new PurchaseAndRegisterSubmitListener(this, cvcView));
                   return view;
                }
             } else {
                throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
             }
          }
       }

       /**
        * Called through MfsRunner.setToken to change the merchant code sent with the request.
        */
       public void setMerchantCode(String merchantCode) {
          this.merchantCode = merchantCode;
       }

        static class PurchaseAndRegisterCancelListener implements View.OnClickListener {

            final PurchaseAndRegisterFragment fragment;

            PurchaseAndRegisterCancelListener(PurchaseAndRegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View view) {
                this.fragment.action.onCanceled();
            }
        }

        static class PurchaseAndRegisterTermsLinkListener implements View.OnClickListener {

            final PurchaseAndRegisterFragment fragment;

            PurchaseAndRegisterTermsLinkListener(PurchaseAndRegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View view) {
                this.fragment.action.onShowTermsAndConditions();
            }
        }

        static class PurchaseAndRegisterMobileNoFocusListener implements View.OnFocusChangeListener {

            final PurchaseAndRegisterFragment fragment;

            PurchaseAndRegisterMobileNoFocusListener(PurchaseAndRegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs when the mobile field loses focus: an invalid number is ignored silently,
                // while a valid one is reported with the country code prefixed.
                if(!hasFocus) {
                    MaskedMfsEditText mobileNo = this.fragment.mobileNoEditText;
                    if(!MfsRunner.isValidPhoneNumber(mobileNo.getRawText())) {
                        return;
                    }

                    IMfsAction action = this.fragment.action;
                    StringBuilder builder = new StringBuilder();
                    builder.append(Utils.getCountryCode());
                    builder.append(this.fragment.mobileNoEditText.getRawText());
                    action.onMobileNoEntered(builder.toString());
                }

            }
        }

        static class PurchaseAndRegisterCardTypeCallback implements ICardTypeCallback {

            final PurchaseAndRegisterFragment fragment;

            PurchaseAndRegisterCardTypeCallback(PurchaseAndRegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void getFirstChar(char firstChar) {
                // 32 is a space and 52, 53, 51 and 54 are the digits '4', '5', '3' and '6'; types
                // 0 to 5 follow the same mapping as the other card-type callbacks.
                if(firstChar == 32) {
                    this.fragment.action.onGetCardType(0);
                } else if(firstChar == 52) {
                    this.fragment.action.onGetCardType(1);
                } else if(firstChar == 53) {
                    this.fragment.action.onGetCardType(2);
                } else if(firstChar == 51) {
                    this.fragment.action.onGetCardType(3);
                } else if(firstChar == 54) {
                    this.fragment.action.onGetCardType(4);
                } else {
                    this.fragment.action.onGetCardType(5);
                }
            }

            @Override
            public void getFirst6Chars(String first6Chars) {
                this.fragment.action.onGetFirst6Digits(first6Chars);
            }

            @Override
            public void cancelInstallment() {
                this.fragment.action.onCancelInstallment();
            }
        }

        static class PurchaseAndRegisterTermsCheckListener implements CompoundButton.OnCheckedChangeListener {

            final PurchaseAndRegisterFragment fragment;

            PurchaseAndRegisterTermsCheckListener(PurchaseAndRegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The checkbox alone controls whether the submit button can be pressed.
                this.fragment.submitButton.setEnabled(isChecked);
                this.fragment.submitButton.setClickable(isChecked);
            }
        }

        static class PurchaseAndRegisterScanCardListener implements View.OnClickListener {

            final PurchaseAndRegisterFragment fragment;

            PurchaseAndRegisterScanCardListener(PurchaseAndRegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View view) {
                // Uses the plain masked card field, which this screen always has.
                MfsRunner.scanCard(this.fragment.activity, this.fragment.cardNumberEditText, this.fragment.expMonthSpinner, this.fragment.expYearSpinner, this.fragment.action);
            }
        }

        static class PurchaseAndRegisterSubmitListener implements View.OnClickListener {

           final TextView cvcView;
           final PurchaseAndRegisterFragment fragment;

           PurchaseAndRegisterSubmitListener(PurchaseAndRegisterFragment fragment, TextView cvcView) {
              this.fragment = fragment;
              this.cvcView = cvcView;
           }

           @Override
           public void onClick(View view) {
              MfsResponse response = new MfsResponse();
              // The terms box is checked first, even though the button is normally disabled while
              // it is unchecked.
              if(!this.fragment.termsCheckBox.isChecked()) {
                 response.setResponseCode("E_CHECK_TERMS_REQUIRED");
                 response.setResponseDescription("Please check Terms&Conditions");
                 response.setResult(false);
                 this.fragment.action.onCompleted(response);
              } else {
                 this.fragment.action.onShowProgress();
                 String cardNumber = this.fragment.cardNumberEditText.getRawText();
                 // An empty number is rejected before the Luhn check, which would accept it.
                 if(cardNumber.equals("")) {
                    response.setResponseCode("E_CARD_NUMBER_EMPTY");
                    response.setResponseDescription("Card number is empty");
                    response.setResult(false);
                    this.fragment.action.onCompleted(response);
                 } else if(!MfsRunner.validateCardNo(cardNumber)) {
                    response.setResponseCode("E_CARD_NUMBER_INVALID");
                    response.setResponseDescription("Card number is invalid");
                    response.setResult(false);
                    this.fragment.action.onCompleted(response);
                 } else {
                    String cardHolderName;
                    if(this.fragment.cardHolderNameEditText != null) {
                       cardHolderName = this.fragment.cardHolderNameEditText.getText().toString();
                    } else {
                       cardHolderName = "";
                    }

                    String cardName;
                    if(this.fragment.cardNameEditText != null) {
                       cardName = this.fragment.cardNameEditText.getText().toString();
                    } else {
                       cardName = "";
                    }

                    // By the time these checks run the terms box is checked, so the cardholder
                    // rule never fires and an empty card name always fails with E_CARD_NAME_EMPTY.
                    if(this.fragment.cardHolderNameEditText != null && cardHolderName.equals("") && !this.fragment.termsCheckBox.isChecked()) {
                       response.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
                       response.setResponseDescription("Cardholder name is empty");
                       response.setResult(false);
                       this.fragment.action.onCompleted(response);
                    } else if(cardName.equals("") && this.fragment.termsCheckBox.isChecked()) {
                       response.setResponseCode("E_CARD_NAME_EMPTY");
                       response.setResponseDescription("Card name is empty");
                       response.setResult(false);
                       this.fragment.action.onCompleted(response);
                    } else {
                       // Both spinners are required on this screen; reading them has no null
                       // check.
                       String expYear = this.fragment.expYearSpinner.getSelectedItem().toString();
                       String expMonth = this.fragment.expMonthSpinner.getSelectedItem().toString();
                       // Month and year are rejected when empty or at item id 0, the month first.
                       if(!expMonth.equals("") && this.fragment.expMonthSpinner.getSelectedItemId() != 0L) {
                          if(!expYear.equals("") && this.fragment.expYearSpinner.getSelectedItemId() != 0L) {
                             if(expYear.length() == 4) {
                                expYear = expYear.substring(2, 4);
                             }

                             StringBuilder builder = new StringBuilder();
                             builder.append(expYear);
                             // Year "2099" and month "7" give "9907".
                             builder.append(String.format("%02d", new Object[]{Integer.valueOf(Integer.parseInt(expMonth))}));
                             String expiryDate = builder.toString();
                             TextView cvcText = this.cvcView;
                             String cvc = "";
                             if(cvcText != null) {
                                cvc = cvcText.getText().toString();
                                // The CVV length rule applies only when the terms are unchecked.
                                if(!this.fragment.termsCheckBox.isChecked() && (cvc.length() < 3 || cvc.length() > 4)) {
                                   response.setResponseCode("CVV_IS_EMPTY");
                                   response.setResponseDescription("CVV/CVC2 is empty");
                                   response.setResult(false);
                                   this.fragment.action.onCompleted(response);
                                   return;
                                }
                             }

                             String amount;
                             // Only an exactly empty amount falls back to Utils.getAmount().
                             if("".equals(this.fragment.amount)) {
                                amount = Utils.getAmount();
                             } else {
                                amount = this.fragment.amount;
                             }

                             (new Thread(new PurchaseAndRegisterTask(this, amount, cvc, cardNumber, expiryDate, cardName, cardHolderName))).start();
                          } else {
                             response.setResponseCode("E_YEAR_EMPTY");
                             response.setResponseDescription("Expire year is empty");
                             response.setResult(false);
                             this.fragment.action.onCompleted(response);
                          }
                       } else {
                          response.setResponseCode("E_MONTH_EMPTY");
                          response.setResponseDescription("Expire month is empty");
                          response.setResult(false);
                          this.fragment.action.onCompleted(response);
                       }
                    }
                 }
              }
           }

            static class PurchaseAndRegisterTask implements Runnable {

               final String amount;
               final String cvc;
               final String cardNumber;
               final String expiryDate;
               final String cardName;
               final String cardHolderName;
               final PurchaseAndRegisterSubmitListener listener;

               PurchaseAndRegisterTask(PurchaseAndRegisterSubmitListener listener, String amount, String cvc, String cardNumber, String expiryDate, String cardName, String cardHolderName) {
                  this.listener = listener;
                  this.amount = amount;
                  this.cvc = cvc;
                  this.cardNumber = cardNumber;
                  this.expiryDate = expiryDate;
                  this.cardName = cardName;
                  this.cardHolderName = cardHolderName;
               }

               @Override
               public void run() {
                  MfsService service = this.listener.fragment.mfsService;
                  String merchantCode = this.listener.fragment.merchantCode;
                  String amount = this.amount;
                  // Sends the merchant code, amount, the macro merchant id from Utils, reference,
                  // description, CVV, card number, YYMM expiry, card name and cardholder name, in
                  // that order.
                  MfsResponse response = service.purchaseAndRegister(merchantCode, amount, Utils.getMacroMerchantId(), this.listener.fragment.reference, this.listener.fragment.description, this.cvc, this.cardNumber, this.expiryDate, this.cardName, this.cardHolderName);
                  // 5015 opens the PIN-set screen; 5008 passes a blank card number and expiry,
                  // which showPinDialog ignores anyway.
                  if(response.getResponseCode().equals("5001")) {
                     FragmentActivity activity = this.listener.fragment.activity;
                     MfsService mfsService = this.listener.fragment.mfsService;
                     IMfsAction action = this.listener.fragment.action;
                     String token = response.getToken();
                     MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 1);
                  } else if(response.getResponseCode().equals("5002")) {
                     FragmentActivity activity = this.listener.fragment.activity;
                     MfsService mfsService = this.listener.fragment.mfsService;
                     IMfsAction action = this.listener.fragment.action;
                     String token = response.getToken();
                     MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 2);
                  } else if(response.getResponseCode().equals("5015")) {
                     FragmentActivity activity = this.listener.fragment.activity;
                     MfsService mfsService = this.listener.fragment.mfsService;
                     IMfsAction action = this.listener.fragment.action;
                     String token = response.getToken();
                     MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 3);
                  } else if(response.getResponseCode().equals("5010")) {
                     MfsRunner.showPinDialog3D(this.listener.fragment.activity, this.listener.fragment.mfsService, response, this.listener.fragment.action);
                  } else if(response.getResponseCode().equals("5007")) {
                     FragmentActivity activity = this.listener.fragment.activity;
                     MfsService mfsService = this.listener.fragment.mfsService;
                     IMfsAction action = this.listener.fragment.action;
                     String token = response.getToken();
                     MfsRunner.showPinDialog(activity, mfsService, "", this.cardNumber, action, this.expiryDate, token, 4);
                  } else if(response.getResponseCode().equals("5008")) {
                     FragmentActivity activity = this.listener.fragment.activity;
                     MfsService mfsService = this.listener.fragment.mfsService;
                     IMfsAction action = this.listener.fragment.action;
                     String token = response.getToken();
                     MfsRunner.showPinDialog(activity, mfsService, "", "", action, "", token, 4);
                  } else {
                     this.listener.fragment.action.onCompleted(response);
                  }

               }
            }
        }
    }

    public static class RegisterFragment
      extends Fragment
    {
      /**
       * Static flag set by newInstance; onCreateView returns no view while it is false.
       */
      static boolean inflatable;
      Button registerButton;
      MaskedMfsEditText cardNumberEditText;
      MaskedMfsIconEditText cardNumberIconEditText;
      MfsSpinner expMonthSpinner;
      MfsSpinner expYearSpinner;
      MaskedMfsEditText mobileNoEditText;
      CheckBox termsCheckBox;
      TextView termsLinkView;
      Button cancelButton;
      Button scanCardButton;
      MaskedMfsEditText cvcEditText;
      MfsEditText cardHolderNameEditText;
      MfsEditText cardNameEditText;
      MfsService mfsService;
      /**
       * Holds the third argument given to newInstance and is sent as registerCard's second
       * argument.
       */
      String sessionId;
      IMfsAction action;
      FragmentActivity context;
      /**
       * Replaced through MfsRunner.setToken; sent as registerCard's first argument.
       */
      String merchantCode;

      public RegisterFragment() {}

      private RegisterFragment(FragmentActivity paramContext, MfsService paramMfsService, String paramSessionId, IMfsAction paramIMfsAction, String paramMerchantCode)
      {
        this.mfsService = paramMfsService;
        this.sessionId = paramSessionId;
        this.action = paramIMfsAction;
        this.context = paramContext;
        this.merchantCode = paramMerchantCode;
      }

      static RegisterFragment newInstance(FragmentActivity paramContext, MfsService paramMfsService, String paramSessionId, IMfsAction paramIMfsAction, String paramMerchantCode)
      {
        inflatable = true;
        return new RegisterFragment(paramContext, paramMfsService, paramSessionId, paramIMfsAction, paramMerchantCode);
      }

      public void setMerchantCode(String paramString)
      {
        this.merchantCode = paramString;
      }

      @Override
      public void onDetach()
      {
        super.onDetach();
        // Same cancel-on-detach rule as the direct purchase screen.
        if ((Utils.getDisableFragmentClear()) && (!Utils.getIsFragmentPop())) {
          this.action.onCanceled();
        }
      }

      @Override
      public void onViewCreated(View paramView, Bundle paramBundle)
      {
        super.onViewCreated(paramView, paramBundle);
        MfsResponse localMfsResponse = new MfsResponse();
        localMfsResponse.setResult(true);
        // Screen 1 is reported here, which is why registerInner reports nothing.
        localMfsResponse.setLastScreen(1);
        this.action.onFragmentShown(localMfsResponse);
      }

      @Override
      public void onCreate(Bundle paramBundle)
      {
        super.onCreate(paramBundle);
        setHasOptionsMenu(true);
      }

      @Override
      public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
      {
        int mobileNoId = 0;
        // Clears Utils' pop flag, so a later detach counts as a cancel unless something sets the
        // flag again.
        Utils.setIsFragmentPop(false);
        if (!inflatable) {
          return null;
        }
        View localView = paramLayoutInflater.inflate(this.context.getResources().getIdentifier("register_dialog", "layout", this.context.getPackageName()), paramViewGroup, false);
        this.registerButton = ((Button)localView.findViewById(this.context.getResources().getIdentifier("btnRegister", "id", this.context.getPackageName())));
        // The register button starts disabled and is then set from the terms box further down.
        this.registerButton.setEnabled(false);
        this.registerButton.setClickable(false);
        this.termsCheckBox = ((CheckBox)localView.findViewById(this.context.getResources().getIdentifier("checkTerms", "id", this.context.getPackageName())));
        int cancelId = this.context.getResources().getIdentifier("btnCancel", "id", this.context.getPackageName());
        if (cancelId != 0)
        {
          this.cancelButton = ((Button)localView.findViewById(cancelId));
          if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new RegisterCancelListener(this));
          }
        }
        this.termsLinkView = ((TextView)localView.findViewById(this.context.getResources().getIdentifier("checkTermsLink", "id", this.context.getPackageName())));
        this.termsLinkView.setOnClickListener(new RegisterTermsLinkListener(this));
        int monthId = this.context.getResources().getIdentifier("expMonth", "id", this.context.getPackageName());
        int yearId = this.context.getResources().getIdentifier("expYear", "id", this.context.getPackageName());
        int numberId = this.context.getResources().getIdentifier("number", "id", this.context.getPackageName());
        try
        {
          mobileNoId = this.context.getResources().getIdentifier("mobileNo", "id", this.context.getPackageName());
        }
        catch (Exception localException) {}
        this.mobileNoEditText = null;
        if (mobileNoId != 0)
        {
          this.mobileNoEditText = ((MaskedMfsEditText)localView.findViewById(mobileNoId));
          if (this.mobileNoEditText != null) {
            this.mobileNoEditText.setOnFocusChangeListener(new RegisterMobileNoFocusListener(this));
          }
        }
        try
        {
          this.cardHolderNameEditText = ((MfsEditText)localView.findViewById(this.context.getResources().getIdentifier("cardHolderName", "id", this.context.getPackageName())));
        }
        catch (Exception localException) {}
        try
        {
          this.cardNameEditText = ((MfsEditText)localView.findViewById(this.context.getResources().getIdentifier("cardName", "id", this.context.getPackageName())));
        }
        catch (Exception localException) {}
        try
        {
          this.cvcEditText = ((MaskedMfsEditText)localView.findViewById(this.context.getResources().getIdentifier("cvc", "id", this.context.getPackageName())));
        }
        catch (Exception localException) {}
        // The card number view must be exactly MaskedMfsEditText or MaskedMfsIconEditText.
        if ((!localView.findViewById(numberId).getClass().getName().equals(MaskedMfsEditText.class.getName())) && (!localView.findViewById(numberId).getClass().getName().equals(MaskedMfsIconEditText.class.getName()))) {
          throw new RuntimeException("EditText yerine MfsEditText kullanılmamış");
        }
        try
        {
          this.expMonthSpinner = ((MfsSpinner)localView.findViewById(monthId));
          this.expYearSpinner = ((MfsSpinner)localView.findViewById(yearId));
        }
        catch (Exception localException) {}
        // Exactly one of the two card number fields is set, depending on the view's class.
        if (localView.findViewById(numberId).getClass().getName().equals(MaskedMfsEditText.class.getName())) {
          this.cardNumberEditText = ((MaskedMfsEditText)localView.findViewById(numberId));
        }
        if (this.cardNumberEditText == null) {
          this.cardNumberIconEditText = ((MaskedMfsIconEditText)localView.findViewById(numberId));
        }
        if (this.cardNumberEditText != null) {
          this.cardNumberEditText.setCardTypeCallback(new RegisterCardTypeCallback(this));
        } else if (this.cardNumberIconEditText != null) {
          this.cardNumberIconEditText.setCardTypeCallback(new RegisterIconCardTypeCallback(this));
        }
        // The button's state follows the terms box from the start.
        this.registerButton.setEnabled(this.termsCheckBox.isChecked());
        this.registerButton.setClickable(this.termsCheckBox.isChecked());
        this.termsCheckBox.setOnCheckedChangeListener(new RegisterTermsCheckListener(this));
        // The view with id "cvc" is handed to the submit listener as its CVV source.
        TextView localTextView = (TextView)localView.findViewById(this.context.getResources().getIdentifier("cvc", "id", this.context.getPackageName()));
        int scanCardId = this.context.getResources().getIdentifier("btnScanCard", "id", this.context.getPackageName());
        if (scanCardId != 0)
        {
          this.scanCardButton = ((Button)localView.findViewById(scanCardId));
          if (this.scanCardButton != null) {
            this.scanCardButton.setOnClickListener(new RegisterScanCardListener(this));
          }
        }
        // The camera icon opens the scanner only when Utils provides an icon and the icon field is
        // in use.
        if (Utils.getCameraIcon() != null) {
          if (this.cardNumberIconEditText != null) {
            this.cardNumberIconEditText.setIconListener(new RegisterCameraIconListener(this));
          }
        }
        this.registerButton.setOnClickListener(new RegisterSubmitListener(this, localTextView));
        return localView;
      }

        static class RegisterCancelListener implements View.OnClickListener {

            final RegisterFragment fragment;

            RegisterCancelListener(RegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View view) {
                this.fragment.action.onCanceled();
            }
        }

        static class RegisterTermsLinkListener implements View.OnClickListener {

            final RegisterFragment fragment;

            RegisterTermsLinkListener(RegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View view) {
                this.fragment.action.onShowTermsAndConditions();
            }
        }

        static class RegisterMobileNoFocusListener implements View.OnFocusChangeListener {

            final RegisterFragment fragment;

            RegisterMobileNoFocusListener(RegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus loss a valid number is reported with the country code prefixed; an
                // invalid one is ignored.
                if(!hasFocus) {
                    MaskedMfsEditText mobileNo = this.fragment.mobileNoEditText;
                    if(!MfsRunner.isValidPhoneNumber(mobileNo.getRawText())) {
                        return;
                    }

                    IMfsAction action = this.fragment.action;
                    StringBuilder builder = new StringBuilder();
                    builder.append(Utils.getCountryCode());
                    builder.append(this.fragment.mobileNoEditText.getRawText());
                    action.onMobileNoEntered(builder.toString());
                }

            }
        }

        static class RegisterCardTypeCallback implements ICardTypeCallback {

            final RegisterFragment fragment;

            RegisterCardTypeCallback(RegisterFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void getFirstChar(char firstChar) {
                // 32 is a space and 52, 53, 51 and 54 are the digits '4', '5', '3' and '6', mapped
                // to types 0 to 4; any other character gives 5.
                if(firstChar == 32) {
                    this.fragment.action.onGetCardType(0);
                } else if(firstChar == 52) {
                    this.fragment.action.onGetCardType(1);
                } else if(firstChar == 53) {
                    this.fragment.action.onGetCardType(2);
                } else if(firstChar == 51) {
                    this.fragment.action.onGetCardType(3);
                } else if(firstChar == 54) {
                    this.fragment.action.onGetCardType(4);
                } else {
                    this.fragment.action.onGetCardType(5);
                }
            }

            @Override
            public void getFirst6Chars(String first6Chars) {
                this.fragment.action.onGetFirst6Digits(first6Chars);
            }

            @Override
            public void cancelInstallment() {
                this.fragment.action.onCancelInstallment();
            }
        }

        static class RegisterIconCardTypeCallback
          implements ICardTypeCallback
        {
          final RegisterFragment fragment;

          RegisterIconCardTypeCallback(RegisterFragment paramRegisterFragment)
          {
            this.fragment = paramRegisterFragment;
          }

          @Override
          public void cancelInstallment()
          {
            this.fragment.action.onCancelInstallment();
          }

          @Override
          public void getFirst6Chars(String paramString)
          {
            this.fragment.action.onGetFirst6Digits(paramString);
          }

          // Maps the first digit of the card number to a card type code
          @Override
          public void getFirstChar(char paramChar)
          {
            if (paramChar == ' ') {
              this.fragment.action.onGetCardType(0);
            } else if (paramChar == '4') {
              this.fragment.action.onGetCardType(1);
            } else if (paramChar == '5') {
              this.fragment.action.onGetCardType(2);
            } else if (paramChar == '3') {
              this.fragment.action.onGetCardType(3);
            } else if (paramChar == '6') {
              this.fragment.action.onGetCardType(4);
            } else {
              this.fragment.action.onGetCardType(5);
            }
          }
        }

        static class RegisterTermsCheckListener
          implements CompoundButton.OnCheckedChangeListener
        {
          final RegisterFragment fragment;

          RegisterTermsCheckListener(RegisterFragment paramRegisterFragment)
          {
            this.fragment = paramRegisterFragment;
          }

          @Override
          public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
          {
            // The checkbox alone controls whether register can be pressed.
            this.fragment.registerButton.setEnabled(paramBoolean);
            this.fragment.registerButton.setClickable(paramBoolean);
          }
        }

        static class RegisterScanCardListener
          implements View.OnClickListener
        {
          final RegisterFragment fragment;

          RegisterScanCardListener(RegisterFragment paramRegisterFragment)
          {
            this.fragment = paramRegisterFragment;
          }

          @Override
          public void onClick(View paramView)
          {
            // Passes the plain masked field, which is null when the layout uses the icon field.
            MfsRunner.scanCard(this.fragment.context, this.fragment.cardNumberEditText, this.fragment.expMonthSpinner, this.fragment.expYearSpinner, this.fragment.action);
          }
        }

        static class RegisterCameraIconListener
          implements MaskedMfsIconEditText.CameraIconListener
        {
          final RegisterFragment fragment;

          RegisterCameraIconListener(RegisterFragment paramRegisterFragment)
          {
            this.fragment = paramRegisterFragment;
          }

          @Override
          public void onIconClick()
          {
            MfsRunner.scanCard(this.fragment.context, this.fragment.cardNumberIconEditText, this.fragment.expMonthSpinner, this.fragment.expYearSpinner, this.fragment.action);
          }
        }

        static class RegisterSubmitListener
          implements View.OnClickListener
        {
          final RegisterFragment fragment;
          final TextView cvc2Text;

          RegisterSubmitListener(RegisterFragment paramRegisterFragment, TextView paramTextView)
          {
            this.fragment = paramRegisterFragment;
            this.cvc2Text = paramTextView;
          }

          @Override
          public void onClick(View paramView)
          {
            MfsResponse localMfsResponse = new MfsResponse();
            // The terms box is checked first, before progress is shown.
            if (!this.fragment.termsCheckBox.isChecked())
            {
              localMfsResponse.setResponseCode("E_CHECK_TERMS_REQUIRED");
              localMfsResponse.setResponseDescription("Please check Terms&Conditions");
              localMfsResponse.setResult(false);
              this.fragment.action.onCompleted(localMfsResponse);
              return;
            }
            this.fragment.action.onShowProgress();
            String cardNo;
            if (this.fragment.cardNumberEditText != null) {
              cardNo = this.fragment.cardNumberEditText.getRawText();
            } else if (this.fragment.cardNumberIconEditText != null) {
              cardNo = this.fragment.cardNumberIconEditText.getRawText();
            } else {
              cardNo = "";
            }
            if (cardNo.equals(""))
            {
              localMfsResponse.setResponseCode("E_CARD_NUMBER_EMPTY");
              localMfsResponse.setResponseDescription("Card number is empty");
              localMfsResponse.setResult(false);
              this.fragment.action.onCompleted(localMfsResponse);
              return;
            }
            // An empty number was rejected above, because the Luhn check accepts an empty string.
            if (!MfsRunner.validateCardNo(cardNo))
            {
              localMfsResponse.setResponseCode("E_CARD_NUMBER_INVALID");
              localMfsResponse.setResponseDescription("Card number is invalid");
              localMfsResponse.setResult(false);
              this.fragment.action.onCompleted(localMfsResponse);
              return;
            }
            String cardHolderName = "";
            String cardName = "";
            if (this.fragment.cardHolderNameEditText != null) {
              cardHolderName = this.fragment.cardHolderNameEditText.getText().toString();
            }
            if (this.fragment.cardNameEditText != null) {
              cardName = this.fragment.cardNameEditText.getText().toString();
            }
            if ((this.fragment.cardHolderNameEditText != null) && (cardHolderName.equals("")) && (!this.fragment.termsCheckBox.isChecked()))
            {
              localMfsResponse.setResponseCode("E_CARD_HOLDER_NAME_EMPTY");
              localMfsResponse.setResponseDescription("Cardholder name is empty");
              localMfsResponse.setResult(false);
              this.fragment.action.onCompleted(localMfsResponse);
              return;
            }
            // With the terms checked at this point, an empty card name always fails.
            if ((cardName.equals("")) && (this.fragment.termsCheckBox.isChecked()))
            {
              localMfsResponse.setResponseCode("E_CARD_NAME_EMPTY");
              localMfsResponse.setResponseDescription("Card name is empty");
              localMfsResponse.setResult(false);
              this.fragment.action.onCompleted(localMfsResponse);
              return;
            }
            String expireYear = "";
            String expireMonth = "";
            // Expiry starts from values set through Utils and is then overridden by whichever
            // spinners exist.
            if (Utils.getExpiryMonth() != "") {
              expireMonth = Utils.getExpiryMonth();
            }
            if (Utils.getExpiryYear() != "") {
              expireYear = Utils.getExpiryYear();
            }
            if (this.fragment.expYearSpinner != null) {
              expireYear = this.fragment.expYearSpinner.getSelectedItem().toString();
            }
            if (this.fragment.expMonthSpinner != null) {
              expireMonth = this.fragment.expMonthSpinner.getSelectedItem().toString();
            }
            // Item id 0 counts as no choice; the month is checked before the year.
            if ((expireMonth.equals("")) || ((this.fragment.expMonthSpinner != null) && (this.fragment.expMonthSpinner.getSelectedItemId() == 0L)))
            {
              localMfsResponse.setResponseCode("E_MONTH_EMPTY");
              localMfsResponse.setResponseDescription("Expire month is empty");
              localMfsResponse.setResult(false);
              this.fragment.action.onCompleted(localMfsResponse);
              return;
            }
            if ((expireYear.equals("")) || ((this.fragment.expYearSpinner != null) && (this.fragment.expYearSpinner.getSelectedItemId() == 0L)))
            {
              localMfsResponse.setResponseCode("E_YEAR_EMPTY");
              localMfsResponse.setResponseDescription("Expire year is empty");
              localMfsResponse.setResult(false);
              this.fragment.action.onCompleted(localMfsResponse);
              return;
            }
            // Expiry date is sent as YYMM
            String yearPart = expireYear;
            if (expireYear.length() == 4) {
              yearPart = expireYear.substring(2, 4);
            }
            // Year "2099" and month "7" give "9907"; a month that is not an integer throws
            // NumberFormatException.
            String expireDate = yearPart + String.format("%02d", new Object[] { Integer.valueOf(Integer.parseInt(expireMonth)) });
            String cvv2Str = "";
            if (this.cvc2Text != null)
            {
              // Only this screen trims the CVV before its length check, so " 123 " counts as three
              // characters.
              cvv2Str = this.cvc2Text.getText().toString().trim();
              if ((!this.fragment.termsCheckBox.isChecked()) && ((cvv2Str.length() < 3) || (cvv2Str.length() > 4)))
              {
                localMfsResponse.setResponseCode("CVV_IS_EMPTY");
                localMfsResponse.setResponseDescription("CVV/CVC2 is empty");
                localMfsResponse.setResult(false);
                this.fragment.action.onCompleted(localMfsResponse);
                return;
              }
            }
            // The registration request runs on a new thread.
            new Thread(new RegisterTask(this, cardHolderName, cardNo, expireDate, cvv2Str, cardName)).start();
          }

            static class RegisterTask
              implements Runnable
            {
              final RegisterSubmitListener clickListener;
              final String cardHolderName;
              final String cardNo;
              final String expireDate;
              final String cvv2Str;
              final String cardName;

              RegisterTask(RegisterSubmitListener paramClickListener, String paramCardHolderName, String paramCardNo, String paramExpireDate, String paramCvv2Str, String paramCardName)
              {
                this.clickListener = paramClickListener;
                this.cardHolderName = paramCardHolderName;
                this.cardNo = paramCardNo;
                this.expireDate = paramExpireDate;
                this.cvv2Str = paramCvv2Str;
                this.cardName = paramCardName;
              }

              @Override
              public void run()
              {
                // This eight-argument registerCard takes the merchant code, session id, cardholder
                // name, an empty string, card number, expiry, CVV and card name.
                MfsResponse localMfsResponse = this.clickListener.fragment.mfsService.registerCard(this.clickListener.fragment.merchantCode, this.clickListener.fragment.sessionId, this.cardHolderName, "", this.cardNo, this.expireDate, this.cvv2Str, this.cardName);
                if (localMfsResponse.getResponseCode().equals("5001")) {
                  MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 1);
                } else if (localMfsResponse.getResponseCode().equals("5002")) {
                  MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 2);
                } else if (localMfsResponse.getResponseCode().equals("5015")) {
                  MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 3);
                } else if (localMfsResponse.getResponseCode().equals("5010")) {
                  MfsRunner.showPinDialog3D(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, localMfsResponse, this.clickListener.fragment.action);
                } else if (localMfsResponse.getResponseCode().equals("5007")) {
                  MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", this.cardNo, this.clickListener.fragment.action, this.expireDate, localMfsResponse.getToken(), 4);
                } else if (localMfsResponse.getResponseCode().equals("5008")) {
                  // 5008 passes a blank card number and expiry, which showPinDialog ignores
                  // anyway.
                  MfsRunner.showPinDialog(this.clickListener.fragment.context, this.clickListener.fragment.mfsService, "", "", this.clickListener.fragment.action, "", localMfsResponse.getToken(), 4);
                } else {
                  this.clickListener.fragment.action.onCompleted(localMfsResponse);
                }
              }
            }
        }
    }
}
