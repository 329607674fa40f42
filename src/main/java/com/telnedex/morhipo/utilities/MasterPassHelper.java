/*
 * Drives card registration, linking, deletion and payment through an MfsRunner, and keeps all
 * shared state in static fields. applyParameters must run first: it builds the runner and sets the
 * static Utils settings and phone numbers from a server response. completeRegistration, linkCard
 * and deleteCard each fetch a fresh token through generateToken before calling the runner.
 * purchase and directPurchase instead use the order values (merchantCode, customerId, orderNo)
 * that callers have stored. completeRegistration, linkCard, purchase and directPurchase first call
 * ensureMasterPassFragment so a holder fragment exists, and their IMfsAction listeners post UI
 * work through runOnUiThread, adjust the shown screen in onFragmentShown, and call
 * removeMasterPassFragment on cancel and on many outcomes.
 */
package com.telnedex.morhipo.utilities;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.masterpass.MasterPassHolderFragment;
import com.telnedex.morhipo.fragments.payment.CheckoutCreditCardFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GenerateMasterPassTokenResponse;
import com.telnedex.morhipo.service.response.GetMasterPassParametersResponse;
import com.telnedex.morhipo.service.response.MasterPass3DOrderCompletedResponse;
import com.telnedex.morhipo.service.response.UnusedResponse;
import com.beldevex.common.Card;
import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.android.MaskedMfsEditText;
import com.beldevex.mastercard.android.MfsEditText;
import com.beldevex.mastercard.android.MfsRunner;
import com.beldevex.mastercard.android.MfsSpinner;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

/**
 * Every field and method is static, so values set by one flow (merchant code, saved card, 3D flag,
 * stored token) stay visible to later flows until reset() or removeMasterPassFragment clears the
 * ones they cover.
 */
public class MasterPassHelper {

    /**
     * Only HAS_SAVED_CARD_IN_MORHIPO is tested in this class, by
     * MasterPassStatusCallback.onExpired; any other value, or a null status, leads to the empty
     * card list and onTimeout path.
     */
    public enum MasterPassStatus {
        MASTERPASS_DISABLED,
        HAS_NOT_MSISDN,
        HAS_NOT_MASTERPASS,
        HAS_SAVED_CARD_IN_MORHIPO,
        HAS_SAVED_CARD_ELSEWHERE
    }

    /**
     * Not cleared by reset(), so a value left from an earlier check steers onExpired until
     * something assigns it again.
     */
    public static MasterPassStatus status;

    /**
     * Starts as an empty list rather than null. onExpired swaps in a new empty list instead of
     * clearing this one, so code that still holds the old list reference keeps the old contents.
     */
    public static ArrayList<Card> savedCards = new ArrayList<>();

    /**
     * Null until applyParameters runs. purchase, completeRegistration, linkCard and deleteCard
     * call methods on it directly, so applyParameters is their precondition; directPurchase alone
     * returns early when it is null.
     */
    public static MfsRunner mfsRunner;

    /**
     * Both are copied from the parameters response in applyParameters, and only macroMerchantId is
     * also handed to Utils.
     */
    public static String macroMerchantId;
    public static String macroMerchantIdYKB;

    /**
     * Set only when ensureMasterPassFragment creates a new holder. removeMasterPassFragment acts
     * only while this is non-null, so a holder that was already present (found by tag) is popped
     * only if the field still refers to an earlier one.
     */
    public static MasterPassHolderFragment masterPassFragment;

    /**
     * Order-scoped values that reset() nulls. purchase and directPurchase pass merchantCode,
     * customerId and orderNo to the runner as they stand at call time, and checkOrderCompleted
     * sends orderNo as orderCode.
     */
    public static String merchantCode;
    public static String customerId;
    public static String orderNo;
    public static Integer retryCount;
    /**
     * Written by directPurchase's onCompleted and read by completeRegistration, which runs after
     * the order is committed (and reset), so reset() keeps it.
     */
    public static String masterPassToken;

    /**
     * getMsisdn prefers this value and falls back to defaultMsisdn; applyParameters sets both and
     * reset() nulls both.
     */
    public static String msisdn;
    public static String defaultMsisdn;

    /**
     * Replaced with a new Timer on each checkMasterPassStatus call, and the previous reference is
     * simply overwritten.
     */
    static Timer timeoutTimer;
    /**
     * A boxed Boolean tied to the status-check timeout, which checkMasterPassStatus sets back to
     * false before it schedules a new task.
     */
    static Boolean timeoutFlag = false;

    /**
     * Set by purchase before the runner call and not cleared by reset(). handleFailure records a
     * saved-card failure when this is non-null and a registration failure otherwise.
     */
    static Card savedCard;

    /**
     * Set true in the purchase and directPurchase onFragmentShown handlers when the shown screen
     * contains using3DSecureKeyFL. Every removeMasterPassFragment call sets it back to false,
     * whether or not a holder is removed.
     */
    public static Boolean using3DSecure = false;

    /**
     * Declares no methods, so code holding this type can reach MasterPassStatusCallback.onExpired
     * only by casting.
     */
    public interface EmptyCallback {}

    /**
     * Starts two things at once that share one MasterPassStatusCallback: a 10-second
     * MasterPassCancelTask on a java.util.Timer, and a token request whose result goes to
     * MasterPassStatusChecker. The caller's TimeoutCallback is reached only through that shared
     * object. The method returns at once and waits for nothing.
     */
    public static void checkMasterPassStatus(TimeoutCallback callback) {

        // A single instance serves both the timer task and the checker, so both report to the same
        // caller callback.
        EmptyCallback timeoutCallback = new MasterPassStatusCallback(callback);

        // Cleared before the new timer exists, so a value left by an earlier check cannot carry
        // into this one.
        timeoutFlag = false;
        MasterPassHelper.timeoutTimer = new Timer();
        MasterPassCancelTask task = new MasterPassCancelTask(timeoutCallback);
        // java.util.Timer runs the task on its own background thread, not the main thread, after
        // 10000 ms. This method never cancels the timer.
        MasterPassHelper.timeoutTimer.schedule(task, 10000L); // 10s

        // The token request goes out right after scheduling, so the 10 seconds count from just
        // before the request starts.
        MasterPassHelper.generateToken(new MasterPassStatusChecker(timeoutCallback));
    }

    /**
     * Clears only the order-scoped values. mfsRunner, the merchant ids, status, savedCards,
     * savedCard and masterPassToken are kept.
     */
    public static void reset() {
        // If purchase or directPurchase runs before callers set these again, nulls reach the
        // runner.
        MasterPassHelper.merchantCode = null;
        MasterPassHelper.customerId = null;
        MasterPassHelper.retryCount = null;
        MasterPassHelper.orderNo = null;
        // With both numbers null, getMsisdn returns null until applyParameters runs again.
        // generateToken then omits msisdn, and saveMsisdn or deleteMsisdn send a null value.
        MasterPassHelper.msisdn = null;
        MasterPassHelper.defaultMsisdn = null;
    }

    /**
     * Builds a new MfsRunner on every call, bound to MainActivity.activity as it is at that
     * moment, and replaces any earlier runner. The Utils setters are static, so the last response
     * applied is the one every later flow uses.
     */
    public static void applyParameters(GetMasterPassParametersResponse response) {
        mfsRunner = new MfsRunner(MainActivity.activity);
        mfsRunner.setUrl(response.Result.MasterPassURL);

        Utils.setMacroMerchantId(response.Result.macroMerchantId);
        Utils.setClientID(response.Result.clientID);
        Utils.setLanguage(response.Result.sendSmsLanguage);
        Utils.setPublicKey(response.Result.publicKey);
        // Fixed values rather than fields of the response.
        Utils.setPackageId("com.telnedex.morhipo");
        // The container is given by name as a string. It matches R.id.masterPassHolderContainerFL,
        // the id that the onFragmentShown handlers and enableResend search when they look for the
        // shown screen.
        Utils.setFragmentContainerLayoutName("masterPassHolderContainerFL");
        Utils.setDisableFragmentClear(true);

        // These two feed getMsisdn, and a null or empty msisdn lets defaultMsisdn take over.
        MasterPassHelper.msisdn = response.Result.msisdn;
        MasterPassHelper.defaultMsisdn = response.Result.defaultmsisdn;
        macroMerchantId = response.Result.macroMerchantId;
        macroMerchantIdYKB = response.Result.macroMerchantIdYKB;
    }

    /**
     * Returns the first non-empty value of msisdn and defaultMsisdn, treating null and "" alike
     * through TextUtils.isEmpty. Example: msisdn "" with defaultMsisdn "A" gives "A"; both null or
     * empty gives null.
     */
    public static String getMsisdn() {
        if (!TextUtils.isEmpty(msisdn)) {
            return msisdn;
        } else if (!TextUtils.isEmpty(defaultMsisdn)) {
            return defaultMsisdn;
        } else {
            return null;
        }
    }

    /**
     * Asks the app's own API for a token and hands it to the receiver. The msisdn key is left out
     * entirely when getMsisdn returns null. The receiver runs only when the response is non-null,
     * Success is true and Result is non-null. For any other response it is not called at all, so
     * the flow that asked stops without notice.
     */
    public static void generateToken(TokenReceiver callback) {
        HashMap<String, String> parameters = new HashMap<>();
        if (getMsisdn() != null) {
            parameters.put("msisdn", getMsisdn());
        }
        // enqueue returns at once and onSuccess runs later, so callers cannot expect a token by
        // the time generateToken returns.
        ApiClient.getInstance().shortApi.generateMasterPassToken(parameters).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                GenerateMasterPassTokenResponse tokenResponse = (GenerateMasterPassTokenResponse) response;
                if (tokenResponse != null && tokenResponse.Success) {
                    if (tokenResponse.Result != null) {
                        callback.onTokenReceived(tokenResponse.Result.MasterPassToken);
                    }
                }
            }
        });
    }

    public interface TokenReceiver {
        void onTokenReceived(String masterPassToken);
    }

    /**
     * Registers a card through the runner with two tokens: a fresh one from generateToken and the
     * one held in masterPassToken. On success it saves the phone number on the server, then closes
     * the holder, logs analytics and calls onRegistered. Failures are handled here rather than by
     * handleFailure. Only code 5196 closes the holder; every other failure leaves it open behind a
     * dialog.
     */
    public static void completeRegistration(RegisterCallback callback) {
        // The holder is added and committed before the token request, so it exists by the time the
        // runner is called.
        ensureMasterPassFragment();

        generateToken(new TokenReceiver() {
            @Override
            public void onTokenReceived(String masterPassToken) {
                // Argument order is activity, phone number, the fresh token, then the token stored
                // by directPurchase.
                mfsRunner.CompleteRegistration(MainActivity.activity, getMsisdn(), masterPassToken, MasterPassHelper.masterPassToken, new IMfsAction() {
                    @Override
                    public void onTimerFinish() {}

                    @Override
                    public void onShowProgress() {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogs.showProgress();
                            }
                        });
                    }

                    @Override
                    public void onGetFirst6Digits(String s) {}

                    @Override
                    public void onGetCardType(int i) {}

                    @Override
                    public void onCheckTermsChanged(boolean b) {}

                    @Override
                    public void onShowTermsAndConditions() {}

                    @Override
                    public void onMobileNoEntered(String s) {}

                    // Cancel dismisses progress, hides the keyboard and pops the holder. The
                    // caller's RegisterCallback is not told.
                    @Override
                    public void onCanceled() {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogs.dismissProgress();
                                MainActivity.activity.hideSoftKeyboard();
                                removeMasterPassFragment();
                            }
                        });
                    }

                    @Override
                    public void onCancelInstallment() {}

                    @Override
                    public void onCompleted(MfsResponse mfsResponse) {
                        // Dismissed here, before branching and outside runOnUiThread, so both
                        // outcomes start with no progress dialog.
                        ProgressDialogs.dismissProgress();

                        if (mfsResponse.getResult()) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The holder stays open until saveMsisdn's request succeeds,
                                    // and onRegistered fires only from that request's onSuccess.
                                    saveMsisdn(new SuccessCallback() {
                                        @Override
                                        public void onSuccess() {
                                            MainActivity.activity.hideSoftKeyboard();
                                            removeMasterPassFragment();
                                            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_checkout), MorhipoApp.requireInstance().getString(R.string.action_masterpass), MorhipoApp.requireInstance().getString(R.string.label_saved));
                                            callback.onRegistered();
                                        }
                                    });
                                }
                            });
                        } else {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.activity.hideSoftKeyboard();
                                    // Codes are matched as exact strings in order, and the first
                                    // match wins.
                                    if (mfsResponse.getResponseCode().equals("1408")) {
                                        new MaterialAlertDialogBuilder(MainActivity.activity)
                                                .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                                                .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_1))
                                                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                                                .show();
                                        // Unlike handleFailure, code 1408 here keeps the holder
                                        // open and re-enables its resend button.
                                        enableResend();
                                    } else if (mfsResponse.getResponseCode().equals("1409") || mfsResponse.getResponseCode().equals("E_PINS_LENGTH")) {
                                        new MaterialAlertDialogBuilder(MainActivity.activity)
                                                .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                                                .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_2))
                                                .setCancelable(false)
                                                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                                                .show();
                                        enableResend();
                                    } else if (mfsResponse.getResponseCode().equals("5196")) {
                                        // This is the only failure branch here that closes the
                                        // holder, and its dialog has no title.
                                        removeMasterPassFragment();
                                        new MaterialAlertDialogBuilder(MainActivity.activity)
                                                .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_3))
                                                .setCancelable(false)
                                                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                                                .show();
                                    } else {
                                        // Any other code, for example "9999", shows
                                        // masterpass_error_4 in a non-cancelable dialog and leaves
                                        // the holder open.
                                        new MaterialAlertDialogBuilder(MainActivity.activity)
                                                .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                                                .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_4))
                                                .setCancelable(false)
                                                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                                                .show();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFragmentShown(MfsResponse mfsResponse) {
                        // Commits pending fragment transactions so findFragmentById can see the
                        // holder's current screen. On the card-name screen
                        // (completeRegistrationKeyFL) or the PIN screen (pinEnterKeyFL), it then
                        // focuses that field and opens the keyboard.
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogs.dismissProgress();

                                try {
                                    // A failure here is only logged, and the lookup below still
                                    // runs.
                                    FragmentNavigator.fragmentManager.executePendingTransactions();
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().log("A/EXCEPTION: Active, execute failed");
                                }

                                Fragment fragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.masterPassHolderContainerFL);
                                View view = fragment.getView();
                                // With no view yet, no field setup happens and the screen stays as
                                // the library left it.
                                if (view == null) {
                                    return;
                                }
                                if (view.findViewById(R.id.completeRegistrationKeyFL) != null) {
                                    MfsEditText editText = fragment.getView().findViewById(R.id.cardName);
                                    // Captured once at setup, so the focus listener can put back
                                    // the original hint after clearing it.
                                    String initialCardNameHint = editText.getHint().toString();
                                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View view, boolean b) {
                                            // The hint is blank while the field has focus and
                                            // returns when focus leaves.
                                            editText.setHint((b) ? "" : initialCardNameHint);
                                        }
                                    });
                                    // Posted to the field's message queue, so focus and keyboard
                                    // happen after the current UI work has finished.
                                    editText.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            editText.requestFocus();
                                            InputMethodManager keyboard = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            // SHOW_FORCED asks for the keyboard even without a
                                            // user request; the flows hide it again with
                                            // hideSoftKeyboard on cancel and completion.
                                            keyboard.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                                        }
                                    });
                                } else if (view.findViewById(R.id.pinEnterKeyFL) != null) {
                                    // Same focus and hint handling as the card-name branch,
                                    // applied to the PIN field.
                                    MfsEditText editText = fragment.getView().findViewById(R.id.pin);
                                    String initialPinHint = editText.getHint().toString();
                                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View view, boolean b) {
                                            editText.setHint((b) ? "" : initialPinHint);
                                        }
                                    });
                                    editText.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            editText.requestFocus();
                                            InputMethodManager keyboard = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            keyboard.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Deletes a card by number after fetching a fresh token, without adding the holder. Only a
     * successful result reaches the caller, through onDeleted on the UI thread. A failed result, a
     * cancel or a token request that never calls back produce no callback.
     */
    public static void deleteCard(String ccNo, DeleteCallback callback) {
        generateToken(new TokenReceiver() {
            @Override
            public void onTokenReceived(String masterPassToken) {
                // Argument order here is token, card number, then phone number, unlike
                // completeRegistration, which passes the phone number before the token.
                mfsRunner.DeleteCard(MainActivity.activity, masterPassToken, ccNo, getMsisdn(), new IMfsAction() {
                    @Override
                    public void onTimerFinish() {}

                    @Override
                    public void onShowProgress() {}

                    @Override
                    public void onGetFirst6Digits(String s) {}

                    @Override
                    public void onGetCardType(int i) {}

                    @Override
                    public void onCheckTermsChanged(boolean b) {}

                    @Override
                    public void onShowTermsAndConditions() {}

                    @Override
                    public void onMobileNoEntered(String s) {}

                    @Override
                    public void onCanceled() {}

                    @Override
                    public void onCancelInstallment() {}

                    @Override
                    public void onCompleted(MfsResponse mfsResponse) {
                        if (mfsResponse.getResult()) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDeleted();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFragmentShown(MfsResponse mfsResponse) {}
                }, true);
            }
        });
    }

    /**
     * Calls LinkCardToMasterPass with a fresh token and the phone number. On success it runs
     * saveMsisdn first, then closes progress, keyboard and holder and calls onLinked. Failures go
     * through handleFailure with the checkout fragment, so code 1992 there leads to
     * confirmMasterPassPayment.
     */
    public static void linkCard(LinkCallback callback, CheckoutCreditCardFragment fragment) {
        ensureMasterPassFragment();

        // Progress goes up before the token request. onFragmentShown, onCanceled or onCompleted
        // take it down again.
        ProgressDialogs.showProgress();

        generateToken(new TokenReceiver() {
            @Override
            public void onTokenReceived(String masterPassToken) {
                mfsRunner.LinkCardToMasterPass(MainActivity.activity, masterPassToken, getMsisdn(), new IMfsAction() {
                    @Override
                    public void onShowTermsAndConditions() {}

                    @Override
                    public void onTimerFinish() {}

                    @Override
                    public void onShowProgress() {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.activity.hideSoftKeyboard();
                                ProgressDialogs.showProgress();
                            }
                        });
                    }

                    @Override
                    public void onGetFirst6Digits(String s) {}

                    @Override
                    public void onGetCardType(int i) {}

                    @Override
                    public void onCheckTermsChanged(boolean b) {}

                    @Override
                    public void onMobileNoEntered(String s) {}

                    @Override
                    public void onCanceled() {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogs.dismissProgress();
                                MainActivity.activity.hideSoftKeyboard();
                                removeMasterPassFragment();
                            }
                        });
                    }

                    @Override
                    public void onCancelInstallment() {}

                    @Override
                    public void onCompleted(MfsResponse mfsResponse) {
                        if (mfsResponse.getResult()) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // onLinked waits for saveMsisdn's server success, and until
                                    // then progress and the holder stay up.
                                    saveMsisdn(new SuccessCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ProgressDialogs.dismissProgress();
                                            MainActivity.activity.hideSoftKeyboard();
                                            removeMasterPassFragment();
                                            callback.onLinked();
                                        }
                                    });
                                }
                            });
                        } else {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialogs.dismissProgress();
                                    MainActivity.activity.hideSoftKeyboard();
                                    // Progress and keyboard are dealt with here first, because
                                    // handleFailure touches neither.
                                    handleFailure(mfsResponse, fragment);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFragmentShown(MfsResponse mfsResponse) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogs.dismissProgress();

                                try {
                                    FragmentNavigator.fragmentManager.executePendingTransactions();
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().log("A/EXCEPTION: Active, execute failed");
                                }

                                // In this flow only the PIN screen (pinEnterKeyFL) gets focus and
                                // hint setup.
                                Fragment fragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.masterPassHolderContainerFL);

                                if (fragment.getView().findViewById(R.id.pinEnterKeyFL) != null) {
                                    MfsEditText editText = fragment.getView().findViewById(R.id.pin);
                                    String initialPinHint = editText.getHint().toString();
                                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View view, boolean b) {
                                            editText.setHint((b) ? "" : initialPinHint);
                                        }
                                    });
                                    editText.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            editText.requestFocus();
                                            InputMethodManager keyboard = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            keyboard.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }, true);
            }
        });
    }

    /**
     * Pays with a stored card and fetches no token. The runner gets merchantCode, the phone
     * number, customerId, the card's name, orderNo and the CVV field itself rather than its text.
     * On success an analytics event fires and the caller receives the response token, while
     * progress and holder are left as they are. Failures dismiss progress and go to handleFailure.
     */
    public static void purchase(Card card, MfsEditText cvvEditText, CheckoutCreditCardFragment fragment, TokenCallback callback) {
        ensureMasterPassFragment();

        // Stored before the call so handleFailure can record this as a saved-card failure.
        savedCard = card;

        ProgressDialogs.showProgress();

        mfsRunner.Purchase(MainActivity.activity, MasterPassHelper.merchantCode, new IMfsAction() {
            @Override
            public void onCanceled() {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogs.dismissProgress();
                        MainActivity.activity.hideSoftKeyboard();
                        removeMasterPassFragment();
                    }
                });
            }

            @Override
            public void onCancelInstallment() {}

            @Override
            public void onCompleted(MfsResponse mfsResponse) {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mfsResponse.getResult()) {
                            MainActivity.activity.hideSoftKeyboard();
                            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_checkout), MorhipoApp.requireInstance().getString(R.string.action_masterpass), MorhipoApp.requireInstance().getString(R.string.label_used));
                            callback.onToken(mfsResponse.getToken());

                        } else {
                            MainActivity.activity.hideSoftKeyboard();
                            ProgressDialogs.dismissProgress();
                            handleFailure(mfsResponse, fragment);
                        }
                    }
                });
            }

            @Override
            public void onShowTermsAndConditions() {}

            @Override
            public void onShowProgress() {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogs.showProgress();
                    }
                });
            }

            @Override
            public void onTimerFinish() {}

            @Override
            public void onGetFirst6Digits(String s) {}

            @Override
            public void onGetCardType(int i) {}

            @Override
            public void onCheckTermsChanged(boolean b) {}

            @Override
            public void onMobileNoEntered(String s) {}

            @Override
            public void onFragmentShown(MfsResponse mfsResponse) {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogs.dismissProgress();

                        try {
                            FragmentNavigator.fragmentManager.executePendingTransactions();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("A/EXCEPTION: Active, execute failed");
                        }

                        Fragment fragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.masterPassHolderContainerFL);
                        // Either a null fragment or a null view means no screen setup.
                        View view = (fragment != null) ? fragment.getView() : null;

                        if (view != null) {
                            if (view.findViewById(R.id.pinEnterKeyFL) != null) {
                                MfsEditText editText = fragment.getView().findViewById(R.id.pin);
                                String initialPinHint = editText.getHint().toString();
                                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        editText.setHint((b) ? "" : initialPinHint);
                                    }
                                });
                                editText.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        editText.requestFocus();
                                        InputMethodManager keyboard = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // A null InputMethodManager only skips the keyboard; focus
                                        // has already been requested.
                                        if (keyboard != null) {
                                            keyboard.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                                        }
                                    }
                                });
                            } else if (view.findViewById(R.id.using3DSecureKeyFL) != null) {
                                // The 3D screen is made visible and flagged, and
                                // removeMasterPassFragment clears the flag later.
                                view.setVisibility(View.VISIBLE);
                                using3DSecure = true;
                            } else {
                                // Any other screen is made visible with no field setup.
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }, getMsisdn(), customerId, card.getCardName(), MasterPassHelper.orderNo, cvvEditText);
    }

    // Handling All failure messages.
    public static void handleFailure(MfsResponse mfsResponse, CheckoutCreditCardFragment fragment) {
        // Writes the code and description to the Crashlytics log, then records one failure
        // analytics event whose action depends on savedCard.
        FirebaseCrashlytics.getInstance().log("A/FAIL CODE: " + mfsResponse.getResponseCode() + " " + mfsResponse.getResponseDescription());

        if (MasterPassHelper.savedCard != null) {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        } else {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_register), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        }

        // Codes are checked in order and the first match wins; any exception inside this block
        // ends the method with no dialog. Examples: "1408" closes the holder and shows
        // masterpass_error_1. "4058" counts only if its description contains "3D", otherwise it
        // falls to the last branch. "1992" with a null fragment also falls to the last branch.
        try {
            if (mfsResponse.getResponseCode().equals("1408")) {

                removeMasterPassFragment();
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_1))
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                        .show();

            } else if (mfsResponse.getResponseCode().equals("1409") || mfsResponse.getResponseCode().equals("E_PINS_LENGTH")) {

                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_2))
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                        .show();
                // This branch keeps the holder open so its resend button can be enabled.
                enableResend();

            } else if (mfsResponse.getResponseCode().equals("4058") && mfsResponse.getResponseDescription().contains("3D")) {

                removeMasterPassFragment();
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_5))
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                        .show();

            } else if (mfsResponse.getResponseCode().equals("1992") && fragment != null) {

                // No dialog and no holder removal on this path; control passes to the checkout
                // fragment.
                fragment.confirmMasterPassPayment();

            } else {
                // Every unmatched code closes the holder and shows masterpass_error_6.
                removeMasterPassFragment();
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(MorhipoApp.requireInstance().getString(R.string.masterpass_error_6))
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null)
                        .show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Pays with a card the user typed by filling the library's purchase form while it is hidden
     * and clicking its button. On completion the response token is stored in masterPassToken
     * whatever the result. Success passes it to onToken; failure dismisses progress and goes
     * through handleFailure.
     */
    public static void directPurchase(
            TokenCallback callback,
            CheckoutCreditCardFragment fragment,
            String cardHolder,
            String number,
            String expMonth,
            String expYear,
            String cvc) {
        // Runs before the null check below, so the holder is added even when no runner exists.
        ensureMasterPassFragment();

        if (mfsRunner == null) {
            return;
        }

        mfsRunner.directPurchase(MainActivity.activity, merchantCode, customerId, orderNo, new IMfsAction() {
            @Override
            public void onCanceled() {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.activity.hideSoftKeyboard();
                        MasterPassHelper.removeMasterPassFragment();
                    }
                });
            }

            @Override
            public void onCancelInstallment() {}

            @Override
            public void onCompleted(MfsResponse mfsResponse) {
                // Stored before the result check, so a failed attempt also overwrites the token
                // that completeRegistration later reads.
                MasterPassHelper.masterPassToken = mfsResponse.getToken();

                if (mfsResponse.getResult()) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.activity.hideSoftKeyboard();
                            // Success leaves the progress dialog and holder in place.
                            callback.onToken(mfsResponse.getToken());
                        }
                    });
                } else {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.activity.hideSoftKeyboard();
                            ProgressDialogs.dismissProgress();
                            handleFailure(mfsResponse, fragment);
                        }
                    });
                }

            }

            @Override
            public void onShowTermsAndConditions() {}

            @Override
            public void onShowProgress() {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogs.showProgress();
                    }
                });
            }

            @Override
            public void onTimerFinish() {}

            @Override
            public void onGetFirst6Digits(String s) {}

            @Override
            public void onGetCardType(int i) {}

            @Override
            public void onCheckTermsChanged(boolean b) {}

            @Override
            public void onMobileNoEntered(String s) {}

            @Override
            public void onFragmentShown(MfsResponse mfsResponse) {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogs.dismissProgress();

                        try {
                            FragmentNavigator.fragmentManager.executePendingTransactions();
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("A/EXCEPTION: Active, execute failed");
                        }

                        Fragment fragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.masterPassHolderContainerFL);
                        View view = fragment.getView();

                        // The key layout found in the view shows which library screen is on
                        // display.
                        if (view.findViewById(R.id.directPurchaseKeyFL) != null) {
                            // Card form is filled in and submitted without being shown
                            view.setVisibility(View.GONE);

                            // Each view is looked up by id in the library's purchase layout, and
                            // the fill-in below uses all of them.
                            MfsEditText etCardHolder = view.findViewById(R.id.cardHolderName);
                            MaskedMfsEditText etNumber = view.findViewById(R.id.number);
                            MfsSpinner etExpMonth = view.findViewById(R.id.expMonth);
                            MfsSpinner etExpYear = view.findViewById(R.id.expYear);
                            MfsEditText etCVC = view.findViewById(R.id.cvc);
                            CheckBox checkTermsAndConditions = view.findViewById(R.id.checkTerms);
                            MaterialButton btnPurchase = view.findViewById(R.id.btnPurchase);

                            etCardHolder.setText(cardHolder);
                            etNumber.setText(number);

                            // Each spinner gets a two-item list, "0" then the given value, and
                            // selecting index 1 picks the value. Example: expMonth "07" gives
                            // ["0", "07"] with "07" selected.
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(MainActivity.activity,
                                    android.R.layout.simple_spinner_item, Arrays.asList("0", expMonth));
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            etExpMonth.setAdapter(adapter);
                            etExpMonth.setSelection(1);

                            ArrayAdapter<String> adapter2 = new ArrayAdapter<>(MainActivity.activity,
                                    android.R.layout.simple_spinner_item, Arrays.asList("0", expYear));
                            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            etExpYear.setAdapter(adapter2);
                            etExpYear.setSelection(1);

                            etCVC.setText(cvc);
                            // The terms box is ticked without the terms ever being shown.
                            checkTermsAndConditions.setChecked(true);

                            // Posted so the click runs after this Runnable has set every field.
                            // The click then starts the library form's own submit.
                            btnPurchase.post(new Runnable() {
                                @Override
                                public void run() {
                                    FirebaseCrashlytics.getInstance().log("A/Purchase Button: Click");
                                    btnPurchase.performClick();
                                }
                            });
                        } else if (view.findViewById(R.id.using3DSecureKeyFL) != null) {
                            // A 3D screen becomes visible even though the form screen would have
                            // stayed hidden, and the flag is set.
                            view.setVisibility(View.VISIBLE);
                            using3DSecure = true;
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, true);
    }

    /**
     * Sends getMsisdn as the msisdn value even when it is null. The response is cast but not read,
     * and a null callback is allowed. The callback runs only from BaseCallback.onSuccess.
     */
    public static void saveMsisdn(SuccessCallback callback) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("msisdn", getMsisdn());

        ApiClient.getInstance().shortApi.saveMasterPassMSISDN(parameters).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                UnusedResponse unusedResponse = (UnusedResponse) response;
                FirebaseCrashlytics.getInstance().log("A/MSISDN: Saved");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Same shape as saveMsisdn but against the delete endpoint, with the same null handling for
     * the callback.
     */
    public static void deleteMsisdn(SuccessCallback callback) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("msisdn", getMsisdn());
        ApiClient.getInstance().shortApi.deleteMasterPassMSISDN(parameters).enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object response) {
                UnusedResponse unusedResponse = (UnusedResponse) response;
                FirebaseCrashlytics.getInstance().log("A/MSISDN: Deleted");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public interface RegisterCallback {
        void onRegistered();
    }

    public interface DeleteCallback {
        void onDeleted();
    }

    public interface LinkCallback {
        void onLinked();
    }

    public interface TokenCallback {
        void onToken(String token);
    }

    /**
     * Each call uses up one attempt: tries 3 logs 2, sends a request and hands 2 to
     * OrderCodeCallback, while tries 0 or below calls onFailure with no request. tries must be
     * non-null because it is unboxed.
     */
    public static void checkOrderCompleted(Integer tries, OrderCallback callback) {
        if (tries - 1 < 0) {
            callback.onFailure();
        } else {
            // The holder is popped before each request, so the check runs with no library screen
            // on top.
            removeMasterPassFragment();

            FirebaseCrashlytics.getInstance().log("A/Trying MasterPass 3D Complete " + (tries - 1) + ": OrderNo: " + orderNo);

            HashMap<String, String> parameters = new HashMap<>();
            // orderNo is read from the static field on each call, so it must still be set when a
            // later retry arrives.
            parameters.put("orderCode", orderNo);
            ApiClient.getInstance().shortApi.checkMasterPass3DOrderCompleted(parameters).enqueue(new OrderCodeCallback(tries - 1, callback));
        }
    }

    public interface OrderCallback {
        void onSuccess(String orderCode);

        void onFailure();
    }

    public interface TimeoutCallback {
        void onTimeout();
    }

    /**
     * Adds a holder fragment when none with tag "MasterPassHolder" is found, and commits it at
     * once so it exists before the caller continues. When one is found, only its class name is
     * logged and masterPassFragment is left as it was.
     */
    public static void ensureMasterPassFragment() {
        Fragment fragment = FragmentNavigator.fragmentManager.findFragmentByTag("MasterPassHolder");
        if (fragment == null) {
            masterPassFragment = new MasterPassHolderFragment();
            FragmentNavigator.instance.addFragment(masterPassFragment, true, 1);
            try {
                // If the synchronous commit throws, the failure is only logged and the caller
                // carries on.
                FragmentNavigator.fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("E/EXCEPTION: Active, execute failed");
            }
        } else {
            FirebaseCrashlytics.getInstance().log("A/Fragment Class: " + fragment.getClass().getSimpleName());
        }
    }

    /**
     * Always clears using3DSecure, then pops the holder only while masterPassFragment is set.
     * POP_BACK_STACK_INCLUSIVE removes the back-stack entry named after MasterPassHolderFragment's
     * class and every entry above it.
     */
    public static void removeMasterPassFragment() {
        MasterPassHelper.using3DSecure = false;

        if (masterPassFragment != null) {
            FirebaseCrashlytics.getInstance().log("A/Fragment Found: Removing...");
            try {
                FragmentNavigator.fragmentManager.popBackStack(MasterPassHolderFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentNavigator.fragmentManager.executePendingTransactions();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("A/EXCEPTION: Passive, execute failed or view not found anyway.");
            }
            // Nulled even when popping threw, so a second call only clears the flag.
            masterPassFragment = null;
        }
    }

    /**
     * Finds the shown screen through the container id and enables btnResend when that screen has
     * one. A missing fragment, view or button leaves everything unchanged.
     */
    public static void enableResend() {
        Fragment fragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.masterPassHolderContainerFL);
        if (fragment == null) {
            return;
        }
        View view = fragment.getView();
        if (view != null) {
            if (view.findViewById(R.id.btnResend) != null) {
                Button button = view.findViewById(R.id.btnResend);
                button.setEnabled(true);
            }
        }
    }


    /**
     * token holds the attempts left for the retry that HelperStarter runs; listener is the
     * caller's OrderCallback.
     */
    static class OrderCodeCallback extends BaseCallback {
        final Integer token;
        final OrderCallback listener;

        OrderCodeCallback(Integer token, OrderCallback listener) {
            this.token = token;
            this.listener = listener;
        }

        /**
         * On Success, posts an OrderCodeNotifier holding this callback and the response to the UI
         * thread. Otherwise it retries only when the inner exception message contains "Payment is
         * not completed", as a case-sensitive substring. In every other case it calls
         * listener.onFailure directly on the thread running onSuccess, not through runOnUiThread.
         */
        @Override
        public void onSuccess(Object response) {
            MasterPass3DOrderCompletedResponse completedResponse = (MasterPass3DOrderCompletedResponse) response;

            if (completedResponse.Success) {
                MainActivity.activity.runOnUiThread(new OrderCodeNotifier(this, completedResponse));
            } else {
                // Every link of the chain is null-checked before the substring test, and any
                // missing link counts as a final failure.
                if (completedResponse.Exception != null && completedResponse.Exception.InnerException != null && completedResponse.Exception.InnerException.Message != null && completedResponse.Exception.InnerException.Message.contains("Payment is not completed")) {
                    // The retry runs 2000 ms later through HelperStarter with this
                    // callback's token and listener. new Handler() binds to the looper of the
                    // thread running onSuccess.
                    new Handler().postDelayed(new HelperStarter(this), 2000L);
                } else {
                    listener.onFailure();
                }
            }
        }
    }

    /**
     * The EmptyCallback that MasterPassCancelTask and MasterPassStatusChecker cast to, to report
     * the resolved status.
     */
    static class MasterPassStatusCallback implements EmptyCallback {
        /**
         * The TimeoutCallback passed to checkMasterPassStatus.
         */
        final TimeoutCallback callback;

        MasterPassStatusCallback(TimeoutCallback callback) {
            this.callback = callback;
        }

        /**
         * A public method that EmptyCallback does not declare. With status
         * HAS_SAVED_CARD_IN_MORHIPO it requests a new token and gives CardsFetcher the caller's
         * callback. With any other status savedCards becomes a new empty list and onTimeout runs
         * at once, on whatever thread called onExpired.
         */
        public void onExpired() {
            if (status == MasterPassStatus.HAS_SAVED_CARD_IN_MORHIPO) {
                generateToken(new CardsFetcher(callback));
            } else {
                MasterPassHelper.savedCards = new ArrayList<>();
                callback.onTimeout();
            }
        }
    }
}
