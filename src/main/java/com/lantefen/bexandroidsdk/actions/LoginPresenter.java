/*
 * Drives the SDK login screen by binding the host activity's views, checking the typed credentials
 * and sending a login request. Network steps run as enqueued ResponseCallbacks, so the flow moves
 * on only from success callbacks: login, then account info, then a cards request in
 * SUBMIT_CONSUMER mode, then the next screen. Every child screen starts with request code 2, and
 * onActivityResult turns its result code into an SdkStarter notification or a follow-up action,
 * usually ending with the activity finishing. The shouldClearSession flag is shared by
 * onActivityResult and onResume and lets a single resume keep the SdkCore session.
 */
package com.lantefen.bexandroidsdk.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.ErrorCodes;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.CancelPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsListRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.LoginRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LoginResponse;
import com.lantefen.bexandroidsdk.screens.adapters.DomainAdapter;
import com.lantefen.bexandroidsdk.dialog.TitleDialogBuilder;
import com.lantefen.bexandroidsdk.ui.ac.BaseActivity2;
import com.lantefen.bexandroidsdk.ui.ac.CS;
import com.lantefen.bexandroidsdk.ui.ac.L;
import com.lantefen.bexandroidsdk.ui.ac.P;
import com.lantefen.bexandroidsdk.ui.ac.FP;
import com.lantefen.bexandroidsdk.ui.ac.Rg;
import com.lantefen.bexandroidsdk.b.CardNumberMask;
import com.lantefen.bexandroidsdk.b.DeviceInfoHelper;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.FieldValidator;
import com.lantefen.bexandroidsdk.b.Logger;
import com.lantefen.bexandroidsdk.b.PasswordToggleHelper;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.SessionStore;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Views are looked up once, from the constructor, so the activity's layout must already be set
 * when this presenter is built, or the first cast view used will be null. Its public entry points
 * are onClick2, onActivityResult, onResume and showLeaveDialog.
 */
public class LoginPresenter {

    private L activity;
    private AppCompatImageButton eyeButton;
    private TextInputLayout usernameLayout;
    private AppCompatAutoCompleteTextView usernameField;
    private TextInputLayout passwordLayout;
    private AppCompatEditText passwordField;
    /**
     * True by default, so each onResume clears the SdkCore session; onActivityResult sets it false
     * for result code 7 so the following resume keeps the session, and onResume then sets it back
     * to true.
     */
    private boolean shouldClearSession = true;
    /**
     * Compiled once and used with matches(), so the whole username must fit: 11 digits whose first
     * digit is 1 to 9. For example "12345678901" matches, while "02345678901" or a 10-digit string
     * does not.
     */
    private Pattern msisdnPattern;
    /**
     * False only while a stored username is prefilled and not yet edited; the first edit then runs
     * the one-time branch in the username watcher and sets it true.
     */
    private boolean userNameAutoFilled = false;

    public LoginPresenter(L loginActivity) {
        msisdnPattern = Pattern.compile("[1-9]{1}[0-9]{10}");
        setActivity(loginActivity);
        init();
    }

    /**
     * Forwards the typed username only when it is non-empty and FieldValidator does not reject it,
     * so the reset screen otherwise opens blank; its result returns through onActivityResult under
     * request code 2.
     */
    private void openForgotPassword() {
        Intent intent = new Intent(activity, FP.class);
        if (!StringUtils2.isEmpty(usernameField.getText().toString()) && !FieldValidator.isInvalidUsername(usernameField.getText().toString())) {
            intent.putExtra("username", usernameField.getText().toString());
        }
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Saves the username, and whether it had the 11-digit form, in SessionStore so a later
     * bindViews can prefill and mask it. The token and user id go into SdkCore before
     * loadAccountInfo, which reads both.
     */
    private void onLoginSuccess(LoginResponse loginResponse) {
        SessionStore.setUsername(usernameField.getText().toString());
        SessionStore.setMsisdnLogin(msisdnPattern.matcher(usernameField.getText().toString()).matches());
        SdkCore.getInstance().setToken(loginResponse.getToken());
        SdkCore.getInstance().setUserId(loginResponse.getUserId());
        loadAccountInfo();
    }

    private void setActivity(L loginActivity) {
        this.activity = loginActivity;
    }

   private boolean validateFields(BaseActivity2 activity, AppCompatAutoCompleteTextView usernameField,
                                  TextInputLayout usernameLayout,
                                  AppCompatEditText passwordField, TextInputLayout passwordLayout) {
       boolean usernameResult = FieldValidator.validateUsername(activity, usernameField, usernameLayout);
       // The non-short-circuit & makes password validation run even when the username fails, so
       // both fields can show their errors at once. Focus then goes to the first invalid field.
       boolean result = usernameResult & FieldValidator.validatePassword(activity, passwordField, passwordLayout);
       if (!result) {
           if (!usernameResult) {
               usernameField.requestFocus();
           } else {
               passwordField.requestFocus();
           }
       }
       return result;
   }

    private void bindViews() {

        usernameLayout = (TextInputLayout) activity.findViewById(R.id.txtinp_user_name);
        usernameField = (AppCompatAutoCompleteTextView) activity.findViewById(R.id.appedt_user_name);
        passwordLayout = (TextInputLayout) activity.findViewById(R.id.txtinp_password);
        // The layout's built-in toggle is turned off because the separate eye button handles
        // showing the password.
        passwordLayout.setPasswordVisibilityToggleEnabled(false);
        passwordField = (AppCompatEditText) activity.findViewById(R.id.appedt_password);
        eyeButton = (AppCompatImageButton) activity.findViewById(R.id.appibtn_eye);
        // The eye button stays hidden until the password has at least one character; the password
        // watcher shows it again.
        eyeButton.setVisibility(View.GONE);
        AppCompatButton registerButton = (AppCompatButton) activity.findViewById(R.id.appbtn_register);
        registerButton.setOnClickListener(activity);
        eyeButton.setOnClickListener(activity);
        activity.findViewById(R.id.appbtn_login).setOnClickListener(activity);
        activity.findViewById(R.id.appbtn_forgot_password).setOnClickListener(activity);
        activity.findViewById(R.id.appbtn_cancel_merchant).setOnClickListener(activity);
        // The register button is hidden whenever SdkStarter.ticketId is non-empty.
        registerButton.setVisibility(!StringUtils2.isEmpty(SdkStarter.ticketId) ? View.GONE : View.VISIBLE);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the username error that validateFields may have set.
                usernameLayout.setErrorEnabled(false);
                usernameLayout.setError(null);
                // One-time branch for the first edit of a prefilled username: the mask is removed
                // and the cursor moves to the end. If the stored login had the 11-digit form, the
                // whole prefilled text is wiped.
                if (!userNameAutoFilled) {
                    usernameField.setTransformationMethod(null);
                    usernameField.setSelection(usernameField.getText().length());
                    if (SessionStore.isMsisdnLogin()) {
                        usernameField.getText().clear();
                    }

                    userNameAutoFilled = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                passwordLayout.setErrorEnabled(false);
                passwordLayout.setError(null);
                // Shows the eye button only while the password holds at least one character.
                eyeButton.setVisibility(passwordField.length() < 1 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A stored username is prefilled, masked with CardNumberMask when it was an 11-digit
        // login, and focus moves to the password. With no stored name the flag is set true, so the
        // watcher's first-edit branch never runs.
        if (!StringUtils2.isEmpty(SessionStore.getUsername())) {
            usernameField.setTransformationMethod(SessionStore.isMsisdnLogin() ? new CardNumberMask() : null);
            usernameField.setText(SessionStore.getUsername());
            passwordField.requestFocus();
        } else {
            userNameAutoFilled = true;
        }
        // The watcher is attached only after the prefill setText, so prefilling does not count as
        // the user's first edit.
        usernameField.addTextChangedListener(textWatcher);

        // The username field's autocomplete suggestions come from the bxsdk_domains string array,
        // wrapped in a fresh ArrayList for the adapter.
        String[] arr = activity.getResources().getStringArray(R.array.bxsdk_domains);
        DomainAdapter adapter = new DomainAdapter(
                activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList(arr)));

        usernameField.setAdapter(adapter);
    }

    private void attemptLogin() {
        if (validateFields(activity, usernameField,
                usernameLayout, passwordField, passwordLayout)) {
            performLogin();
        }
    }

    /**
     * Hides the progress indicator and picks the next screen from SdkStarter.loginMode: PAYMENT
     * opens P and SUBMIT_CONSUMER opens CS, while any other mode notifies cancellation. The screen
     * is started with request code 2, so its outcome comes back to onActivityResult.
     */
    private void navigateToLoginMode() {
        activity.hideProgress();
        Intent intent = null;
        switch (SdkStarter.loginMode) {
            case PAYMENT:
                intent = new Intent(activity, P.class);
                break;
            case SUBMIT_CONSUMER:
                intent = new Intent(activity, CS.class);
                break;
            default:
                SdkStarter.notifyCancelled();
                break;
        }
        activity.startActivityForResult(intent, 2);
    }

    private void openRegister() {
        Intent intent = new Intent(activity, Rg.class);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Runs only from loadAccountInfo in SUBMIT_CONSUMER mode and sends the SdkCore token and user
     * id along with SdkStarter's token and ticket id.
     */
    private void loadCardsAndContinue() {
        ServiceFactory.getService()
                .requestCardsWithPost(SdkCore.getInstance().getToken(),
                        new CardsListRequest(SdkStarter.token, SdkCore.getInstance().getUserId(), SdkStarter.ticketId),
                        activity.getString(R.string.bxsdk_crd_mtc))
                .enqueue(new ResponseCallback<CardsResponse>(activity) {
                    @Override
                    public void onSuccess(CardsResponse cardsResponse) {
                        // A null response body is stored as an empty card array, so SdkCore
                        // receives an array rather than null from this path.
                        CardsMWInfo[] cards = (cardsResponse != null)
                                ? cardsResponse.getCards() : new CardsMWInfo[0];
                        SdkCore.getInstance().setCards(cards);
                        navigateToLoginMode();
                    }

                    @Override
                    public void onError(String code, String message) {
                        Logger.error(getClass().getName(), message);
                        // On failure the error is logged and shown with the dialog flag set to
                        // true, unlike the login failure path, and the next screen is not opened.
                        DialogHelper.showErrorDialog(activity, message, true);
                    }
                });
    }

    private void performLogin() {
        String encodedPassword = "";
        try {
            // Form-style URL encoding is applied before sending: for example, "a b&c" becomes
            // "a+b%26c". Every Java platform must support UTF-8, so the empty fallback is not
            // expected to be used.
            encodedPassword = URLEncoder.encode(passwordField.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.log(e.getLocalizedMessage());
        }
        // Progress stays visible through the login, account and card requests and is hidden by
        // navigateToLoginMode or by this request's error handler.
        activity.showProgress();

        String partnerId = activity.getResources().getString(R.string.bxsdk_li_p);
        ServiceFactory.getService()
                .requestLogin(new LoginRequest(usernameField.getText().toString(),
                                encodedPassword, DeviceInfoHelper.getUniqueDeviceId(activity), "MBL_SDK"),
                        partnerId)
                .enqueue(new ResponseCallback<LoginResponse>(activity) {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Success continues the chain in onLoginSuccess, which saves the session
                        // and then loads account info.
                        onLoginSuccess(response);
                    }

                    @Override
                    public void onError(String code, String message) {
                        activity.hideProgress();
                        DialogHelper.showErrorDialog(activity, message, false);
                    }
                });
    }

    /**
     * Stores the account in SdkCore, then branches on loginMode: PAYMENT goes straight to the next
     * screen, SUBMIT_CONSUMER loads cards first, and any other mode stops here with no further
     * step.
     */
    private void loadAccountInfo() {
        ServiceFactory.getService()
                .requestBasicInfo(SdkCore.getInstance().getToken(), SdkCore.getInstance().getUserId(), activity.getString(R.string.bxsdk_bi_p))
                .enqueue(new ResponseCallback<AccountResponse>(activity) {
                    @Override
                    public void onSuccess(AccountResponse response) {
                        SdkCore.getInstance().setAccount(response);
                        switch (SdkStarter.loginMode) {
                            case PAYMENT:
                                navigateToLoginMode();
                                break;
                            case SUBMIT_CONSUMER:
                                loadCardsAndContinue();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        DialogHelper.showErrorDialog(activity, message, true);
                    }
                });
    }

    private void togglePasswordVisibility() {
        PasswordToggleHelper.toggle(eyeButton, passwordField);
    }

    private void init() {
        bindViews();
        // The presenter marks SdkCore as logged out each time it is created, after the views are
        // bound.
        SdkCore.getInstance().setLoggedIn(false);
    }

    /**
     * Handles only request code 2. A result of -1 (Activity.RESULT_OK) reports success with
     * SdkCore's POS result. Cases that break out of the switch fall through to finishing the
     * activity, while return paths keep the login screen open.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (2 == requestCode) {
            if (resultCode != -1) {
                ErrorCodes errorCodes;
                switch (resultCode) {
                    case 10:
                        errorCodes = ErrorCodes.SESSION_EXPIRED;
                        SdkStarter.notifyFailure(errorCodes.getValue(), errorCodes.getError());
                        break;
                    case 5:
                        // Uses the child's own error only when both the errorId and error extras
                        // are non-empty. A non-numeric errorId such as "abc" is reported as -1,
                        // and otherwise an INTERNAL_SYSTEM_ERROR failure is sent.
                        if (data != null && !StringUtils2.isEmpty(data.getStringExtra("errorId")) && !StringUtils2.isEmpty(data.getStringExtra("error"))) {
                            int errorId;
                            try {
                                errorId = Integer.parseInt(data.getStringExtra("errorId"));
                            } catch (NumberFormatException e) {
                                errorId = -1;
                            }
                            SdkStarter.notifyFailure(errorId, data.getStringExtra("error"));
                        } else {
                            errorCodes = ErrorCodes.INTERNAL_SYSTEM_ERROR;
                            SdkStarter.notifyFailure(errorCodes.getValue(), errorCodes.getError());
                        }
                        break;
                    case 7:
                        // Marks the user logged out and reopens the next screen for the current
                        // mode. Clearing shouldClearSession keeps the session through the coming
                        // onResume, and the early return keeps this activity open.
                        SdkCore.getInstance().setLoggedIn(false);
                        navigateToLoginMode();
                        shouldClearSession = false;
                        return;
                    case 11:
                    case 13:
                        String email = data.getStringExtra("email");
                        String pass = data.getStringExtra("pass");
                        // The flag is set before writing the returned email, so the username
                        // watcher skips its first-edit branch; the credentials are then filled in
                        // and login is retried at once.
                        userNameAutoFilled = true;
                        usernameField.setTransformationMethod(null);
                        usernameField.setText(email);
                        usernameField.setSelection(usernameField.getText().length());
                        passwordField.setText(pass);
                        attemptLogin();
                        return;
                    case 12:
                        SdkStarter.notifySuccess(SdkCore.getInstance().getPosResult());
                        break;
                    case 9:
                        SdkStarter.notifyCancelled();
                        break;
                    default:
                        // Any other result code returns without notifying SdkStarter or finishing.
                        return;
                }
            } else {
                SdkStarter.notifySuccess(SdkCore.getInstance().getPosResult());
            }
            activity.finish();
        }
    }

    /**
     * Dispatches by view id. After any click the view is made unclickable for 300 ms, so quick
     * repeat taps are ignored; the no-argument Handler posts to the calling thread's looper.
     */
    public void onClick2(final View view) {
        if (view.getId() == R.id.appbtn_login) {
            attemptLogin();

        }
        else if (view.getId() == R.id.appbtn_register) {
            openRegister();
        }
        else if (view.getId() == R.id.appibtn_eye) {
            togglePasswordVisibility();
        }
        else if (view.getId() == R.id.appbtn_forgot_password) {
            openForgotPassword();
        }
        else if (view.getId() == R.id.appbtn_cancel_merchant) {
            showLeaveDialog();
        }
        view.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300);
    }

    /**
     * Only the positive button acts. SUBMIT_CONSUMER notifies cancellation at once, and PAYMENT
     * first sends a cancel-payment request built from SdkStarter.token and "MBL_SDK". Other modes,
     * or the negative button, just close the dialog.
     */
    public void showLeaveDialog() {
        new TitleDialogBuilder(activity)
                .setTitle(R.string.bxsdk_leave_button)
                .setMessage(R.string.bxsdk_warning_question_leave)
                .setPositiveButton(R.string.bxsdk_dialog_logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (SdkStarter.loginMode == LoginMode.SUBMIT_CONSUMER) {
                            Runnable finishRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A background thread waits 200 ms before finishing, while
                                        // notifyCancelled runs straight away on the calling
                                        // thread.
                                        Thread.sleep(200L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    activity.finish();
                                }
                            };

                            new Thread(finishRunnable).start();
                            SdkStarter.notifyCancelled();
                        }
                        else if (SdkStarter.loginMode == LoginMode.PAYMENT) {
                            activity.showProgress();
                            ServiceFactory.getService().requestCancelPaymentBeforeLogin(SdkCore.getInstance().getToken(),
                                    new CancelPaymentRequest("", SdkStarter.token, "", "MBL_SDK"),
                                    activity.getString(R.string.bxsdk_py_can_b_l))
                                    .enqueue(new ResponseCallback<CancelPaymentResponse>(activity) {
                                        // Success and error are handled the same way: progress is
                                        // hidden, cancellation is notified and the activity
                                        // finishes after 200 ms. A failed cancel request therefore
                                        // still leaves the login screen.
                                        @Override
                                        public void onSuccess(CancelPaymentResponse cancelPaymentResponse) {
                                            activity.hideProgress();
                                            Runnable finishRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(200L);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    activity.finish();
                                                }
                                            };
                                            new Thread(finishRunnable).start();
                                            SdkStarter.notifyCancelled();
                                        }

                                        @Override
                                        public void onError(String code, String message) {
                                            activity.hideProgress();
                                            Runnable finishRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(200L);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                    activity.finish();
                                                }
                                            };
                                            new Thread(finishRunnable).start();
                                            SdkStarter.notifyCancelled();
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton(R.string.bxsdk_dialog_close, null)
                .create()
                .show();
    }

    public void onResume() {
        // Clears the SdkCore session unless result code 7 asked to keep it, then resets the flag
        // so the next resume clears again.
        if (shouldClearSession) {
            SdkCore.getInstance().clearSession();
        }
        shouldClearSession = true;
        // Masks the password again on every resume, and if the field has focus and holds text,
        // puts the cursor at its end.
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        if (passwordField.hasFocus() && passwordField.getText().length() != 0) {
            passwordField.setSelection(passwordField.getText().length());
        }
    }
}
