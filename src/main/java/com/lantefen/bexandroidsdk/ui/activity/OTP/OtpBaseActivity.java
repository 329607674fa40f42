/*
 * Shared one-time-code screen. onCreate binds the views, reads the intent extras, lets the
 * subclass read its own arguments, and then either requests the first code or counts one already
 * sent. When applyOtpInfo receives an OtpMobileInfo, it fills the header, reference and bank
 * texts, sets the limits and starts a countdown on a background Timer. The send button's label is
 * the screen's state: under the complete label, clicks and full-length entries verify through
 * onVerify, and after expiry the resend label makes clicks request a new code up to the allowed
 * count. While the screen is resumed, an SMS consent receiver can copy the code from an incoming
 * message into the input, which then submits itself.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.dialog.TitleDialogBuilder;
import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;
import com.lantefen.bexandroidsdk.ui.ac.BaseActivity2;
import com.lantefen.bexandroidsdk.b.KeyboardUtils;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Timer;
import java.util.TimerTask;

public abstract class OtpBaseActivity extends BaseActivity2 {
    /**
     * Current code details, null until setOtpInfo or applyOtpInfo runs. showMaskedPhone and
     * isOtpValid dereference it without a check.
     */
    private OtpMobileInfo otpInfo;
    /**
     * Milliseconds of the current countdown already used. Only the Timer thread updates it, by one
     * second per tick.
     */
    private long elapsedMillis;
    /**
     * The code's validity, getOtpDurInMin() in milliseconds, as every timer calculation below takes it.
     */
    private int durationMinutes;
    /**
     * Holds both the per-second tick task and the expiry task. It is replaced on each
     * startCountdown and set to null by cancelCountdown.
     */
    private Timer countdownTimer;
    /**
     * Offset that onCreate passes to startCountdown. Nothing shown assigns it, so that countdown
     * begins at the full duration.
     */
    private long savedElapsed = 0;
    /**
     * Intent extras F_EXTRA_KEY and L_EXTRA_KEY, read in onCreate before readArguments. Subclasses
     * pass them to their OtpFlowHelper calls.
     */
    protected String firstExtra;
    protected String lastExtra;

    /**
     * Plain error dialog. The caller's dismiss listener decides what follows, and nothing here
     * re-enables the send button.
     */
    public void showErrorDialog(String s, DialogInterface.OnDismissListener onDismissListener2) {
        new TitleDialogBuilder(this)
                .setTitle(R.string.bxsdk_error_title)
                .setMessage(s)
                .setPositiveButton(R.string.bxsdk_dialog_ok, null)
                .setOnDismissListener(onDismissListener2)
                .show();
    }

    /**
     * On dismiss it re-enables the send button that handleSendClick disabled and clears the input,
     * which also reapplies the length limit. It then either closes the screen or brings the
     * keyboard back for another try.
     */
    public void showErrorDialogAndMaybeFinish(String s, boolean finishActivity) {
        new TitleDialogBuilder(this)
                .setTitle(R.string.bxsdk_error_title)
                .setMessage(s)
                .setPositiveButton(R.string.bxsdk_dialog_ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sendButton.setEnabled(true);
                        resetOtpInput();
                        if (finishActivity) {
                            finish();
                        } else {
                            KeyboardUtils.showKeyboard(otpInput);
                        }
                    }
                })
                .show();
    }

    protected AppCompatTextView headerText;

    protected AppCompatTextView timerText;

    protected TextInputLayout otpLayout;
    protected AppCompatEditText otpInput;
    protected AppCompatTextView refText;
    protected AppCompatTextView bankText;
    protected AppCompatButton sendButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_otp);
        // bindViews also sets up the toolbar, so a subclass's onToolbarReady runs before
        // readArguments and cannot rely on fields filled from the extras.
        bindViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstExtra = extras.getString("F_EXTRA_KEY");
            lastExtra = extras.getString("L_EXTRA_KEY");
            skipFirstCall = extras.getBoolean("skip_first_otp_call", false);
            readArguments(extras);
        } else {
            finish();
        }
        // durationMinutes is nonzero here only when readArguments has already called applyOtpInfo,
        // as ORC and ORSC do. In that case the countdown restarts from savedElapsed; otherwise no
        // timer runs until applyOtpInfo is called.
        if (savedElapsed < durationMinutes) {
            startCountdown(savedElapsed);
        }

        // If the caller reports that a code was already sent, that send counts toward the resend
        // limit and no new request is made. The flag is cleared once used.
        if (skipFirstCall) {
            resendCount++;
            skipFirstCall = false;
        } else {
            sendOtpRequest();
        }
    }

    /**
     * Any running timer is cancelled first, so two tick tasks never update timerText at the same
     * time.
     */
    private void startCountdown(long initialElapsed) {

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        countdownTimer = new Timer();

        // Starts one second early because the first tick runs immediately and adds 1000. With
        // initialElapsed 0 and a 3-minute code (180000 ms), the first tick leaves 180000 ms and
        // shows "03:00"; the next shows "02:59".
        elapsedMillis = initialElapsed - 1000;

        // Timer tasks run off the main thread, so the text is set through runOnUiThread.
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                elapsedMillis = elapsedMillis + 1000;
                int remainingMillis = durationMinutes - (int) elapsedMillis;
                final int minutes = (remainingMillis / 1000) / 60;
                final int seconds = (remainingMillis / 1000) % 60;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Minutes and seconds of 9 or less get a leading zero, giving two digits
                        // each.
                        timerText.setText(
                                new StringBuilder()
                                        .append(minutes <= 9 ? new StringBuilder().append("0").append(minutes).toString() : minutes)
                                        .append(":")
                                        .append(seconds <= 9 ? new StringBuilder().append("0").append(seconds).toString() : seconds).toString());
                    }
                });

            }
        }, 0, 1000);

        // Fires once the remaining time has passed, for example 180000 - 0 ms after start.
        // Cancelling the whole Timer also stops the tick task, and the button then switches to the
        // resend label.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                cancelCountdown();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResendState();
                    }
                });
            }
        }, durationMinutes - initialElapsed);

    }

    /**
     * handleSendClick checks for the resend label to treat the next click as a new code request.
     */
    private void showResendState() {
        timerText.setText("00:00");
        sendButton.setText(R.string.bxsdk_resend_otp);
    }

    /**
     * Every request, first or resend, raises resendCount. handleSendClick compares it with
     * maxAttempts, and applyOtpInfo uses it to decide whether to show the resend toast.
     */
    private void sendOtpRequest() {
        onRequestOtp();
        resendCount++;
    }

    /**
     * Called from onCreate with the intent extras, after firstExtra and lastExtra are set and
     * before the first code request.
     */
    protected abstract void readArguments(Bundle args);

    /**
     * Counts verification submissions and is reset to 0 by applyOtpInfo for each new code.
     */
    int completedCount = 0;
    /**
     * Default limit, replaced by getAllowedOtpAttempts in applyOtpInfo.
     */
    private int maxAttempts = 3;
    private int resendCount = 0;
    /**
     * Set from the skip_first_otp_call extra in onCreate and cleared right after use.
     */
    private boolean skipFirstCall = false;

    /**
     * Called inside bindViews once the support action bar is in place.
     */
    protected abstract void onToolbarReady();

    private void setUpToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tlbr_green_payment);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        onToolbarReady();
    }

    /**
     * Must run after setContentView, because each view is looked up in that layout.
     */
    private void bindViews() {
        headerText = findViewById(R.id.apptxt_otp_header_info);
        timerText = findViewById(R.id.apptxt_otp_timer);
        otpLayout = findViewById(R.id.txtinp_otp_input);
        otpInput = findViewById(R.id.appedt_otp_input);
        refText = findViewById(R.id.apptxt_otp_ref_info);
        bankText = findViewById(R.id.apptxt_otp_bank_info);
        sendButton = findViewById(R.id.appbtn_otp_send);

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int s, int i1, int i2) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence cs, int s, int i1, int i2) {
                // Any typing clears the error that isOtpValid may have set.
                otpLayout.setErrorEnabled(false);
                otpLayout.setError(null);
                // submit automatically once the full code has been typed
                if (otpInfo != null && cs.length() == otpInfo.getOtpLenght()) {
                    handleSendClick();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // do nothing
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSendClick();
            }
        });

        setUpToolbar();
    }

    private void handleSendClick() {
        // The button is disabled before any branch runs. Only the verify branch leaves it
        // disabled; showErrorDialogAndMaybeFinish is one shown path that enables it again.
        sendButton.setEnabled(false);
        KeyboardUtils.hideKeyboard(otpInput);
        // isOtpValid is evaluated only when the label is the complete label. An invalid length
        // fails this test, skips the resend test as well, and ends in the last branch, which
        // re-enables the button.
        if (StringUtils2.isEqual(sendButton.getText().toString(), getString(R.string.bxsdk_complete_job))
                && isOtpValid()) {
            completedCount++;
            onVerify();
        } else if (StringUtils2.isEqual(sendButton.getText().toString(), getString(R.string.bxsdk_resend_otp))) {
            sendButton.setEnabled(true);
            // With maxAttempts 3, the first send makes resendCount 1, so resends are allowed at
            // counts 1 and 2, three sends in all. The next click shows the limit dialog, and
            // dismissing it closes the screen.
            if (resendCount < maxAttempts) {
                sendOtpRequest();
            } else {
                // resend limit reached
                new TitleDialogBuilder(this)
                        .setTitle(R.string.bxsdk_error_title)
                        .setCancelable(false)
                        .setMessage(R.string.bxsdk_dialog_body_otp_retry_limit_exceeded)
                        .setPositiveButton(R.string.bxsdk_dialog_ok, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        })
                        .show();
            }
        } else {
            sendButton.setEnabled(true);
        }
    }

    /**
     * Runs on every resume and is paired with the unregister in onPause. A null sender lets the
     * SMS User Consent API watch for a message from any number, and the broadcast is accepted only
     * from senders holding the retriever's SEND_PERMISSION.
     */
    private void registerSmsReceiver() {
        // Registering sms receiver --------------------------------------------------------------
        SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(this);
        smsRetrieverClient.startSmsUserConsent(null);
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * On a successful retrieval it opens the system consent screen. The request code must match
     * the one onActivityResult checks.
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                        // Start the consent dialog for the received message
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        startActivityForResult(consentIntent, /*SMS_CONSENT_REQUEST*/1559);
                    }
                }
            }
        }
    };

    /**
     * Names the sending bank from the card info. A fixed fallback text is used when any step of
     * that chain is null or the name is empty.
     */
    private void showBankInfo() {
        if (otpInfo != null && otpInfo.getCardInfo() != null && otpInfo.getCardInfo().getBankShortName() != null
                && !otpInfo.getCardInfo().getBankShortName().isEmpty()) {
            bankText.setText(getString(R.string.bxsdk_senderText, otpInfo.getCardInfo().getBankShortName()));
        } else {
            bankText.setText(getString(R.string.bxsdk_senderText, "Bankanız"));
        }
    }

    /**
     * Dereferences otpInfo and its verify response without checks, so both must be set.
     */
    private void showMaskedPhone() {
        // Clears the input and limits it to the new code length.
        if (otpInfo.getOtpLenght() != 0) {
            resetOtpInput();
        }
        String msisdn = otpInfo.getVerifyOtpWSResponse().getMsisdn();
        String maskedNumber;
        if (StringUtils2.isEmpty(msisdn)) {
            String infoMessage = getString(R.string.bxsdk_otp_label_warning1_part2);
            headerText.setText(infoMessage);
            return;
        } else if (msisdn.length() == 11 && msisdn.charAt(0) == '0') {
            msisdn = otpInfo.getVerifyOtpWSResponse().getMsisdn().substring(1);
        }

        // Keeps the first three characters and those from index 6 on, hiding indices 3 to 5.
        // Shorter numbers are shown as is.
        if (msisdn.length() >= 10) {
            maskedNumber = new StringBuilder()
                    .append(msisdn.substring(0, 3))
                    .append("***")
                    .append(msisdn.substring(6, msisdn.length()))
                    .toString();
        } else {
            maskedNumber = msisdn;
        }

        String infoMessage = getString(R.string.bxsdk_otp_label_warning1_part1, maskedNumber);
        headerText.setText(infoMessage);
    }

    /**
     * Sets up the screen for a new code. otpInfo is stored before showMaskedPhone and showBankInfo
     * run, because both read it, and the call touches views, so it belongs on the main thread.
     */
    protected void applyOtpInfo(OtpMobileInfo info) {
        if (resendCount > 1) {
            // the code has been requested again
            Toast.makeText(this, R.string.bxsdk_toast_otp_resend, Toast.LENGTH_SHORT)
                    .show();
        }
        this.otpInfo = info;
        // For example, 3 minutes becomes 180000, the total that both timer tasks work from.
        durationMinutes = info.getOtpDurInMin() * 60_000;
        // Replaces the default of 3 as handleSendClick's resend limit.
        maxAttempts = info.getAllowedOtpAttempts();
        completedCount = 0;
        showMaskedPhone();
        refText.setText(getString(R.string.bxsdk_referenceText,
                info.getRefNo()));
        showBankInfo();
        beginOtpCountdown();
        KeyboardUtils.showKeyboard(otpInput);
    }

    /**
     * Resets the label to the complete text so that clicks verify again, then restarts the timer
     * from zero.
     */
    private void beginOtpCountdown() {
        sendButton.setText(R.string.bxsdk_complete_job);
        startCountdown(0);
    }

    protected abstract void onVerify();

    protected abstract void onRequestOtp();

    /**
     * Stores the info without touching views or the timer. ORC and ORSC call applyOtpInfo right
     * after it.
     */
    public void setOtpInfo(OtpMobileInfo otpInfo) {
        this.otpInfo = otpInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the consent screen that smsReceiver launched. Only messages that contain the
        // current reference number are used.
        if (requestCode == /*SMS_CONSENT_REQUEST*/1559) {
            if (resultCode == RESULT_OK && data != null) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Extract the one-time code from the message into the input
                if (message != null && otpInfo != null && otpInfo.getRefNo() != null && message.contains(otpInfo.getRefNo())) {
                    // Skips writing into the view when the screen is already closing.
                    if (isFinishing()) {
                        return;
                    }
                    // Bounds check before cutting out the code. With index 10 and length 6, the
                    // message needs at least 16 characters, and the code is characters 10 to 15.
                    if (otpInfo.getOtpIndex() + otpInfo.getOtpLenght() <= message.length()) {
                        String code = message.substring(otpInfo.getOtpIndex(), otpInfo.getOtpIndex() + otpInfo.getOtpLenght());
                        // Full-length text makes the text watcher submit the code. The cursor is
                        // then moved to the end.
                        otpInput.setText(code);
                        otpInput.setSelection(otpInput.length());
                    }
                }
            }
        }
    }

    /**
     * Asks before leaving. Confirming runs the default back handling, and dismissing brings the
     * keyboard back.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(otpInput);
        new TitleDialogBuilder(this)
                .setTitle(R.string.bxsdk_dialog_title_confirm)
                .setMessage(R.string.bxsdk_dialog_message_do_you_want_to_cancel)
                .setPositiveButton(R.string.bxsdk_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OtpBaseActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(R.string.bxsdk_dialog_dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardUtils.showKeyboard(otpInput);
                    }
                })
                .show();
    }

    /**
     * Checks only the length against the expected code length and needs otpInfo to be set. The
     * error it sets on the layout is cleared by the next text change.
     */
    public boolean isOtpValid() {
        boolean isValid = true;
        if (otpInput.length() != otpInfo.getOtpLenght()) {
            otpLayout.setError(getString(R.string.bxsdk_validator_message_non_valid_otp));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Clearing the text fires the watcher with an empty value. The length filter uses the code
     * length, or 8 before any info is known.
     */
    public void resetOtpInput() {
        otpInput.setText("");
        otpInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(otpInfo != null ? otpInfo.getOtpLenght() : 8)});

    }

    /**
     * Stops the Timer so that no task posts to the views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    /**
     * Paired with the registration in onResume. Unregistering a receiver that is not registered
     * throws, so the two calls must stay balanced.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerSmsReceiver();
    }

    /**
     * Also called from the Timer's own expiry task. Cancelling the Timer ends both scheduled
     * tasks.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public OtpMobileInfo getOtpInfo() {
        return this.otpInfo;
    }
}
