/*
 * Static helpers that drive the card and payment steps for a host BaseActivity2. Each network
 * helper enqueues one service request with a ResponseCallback, and most of them show progress
 * while it runs. On reply they hide progress and then enable or disable a button, show an error
 * dialog, start the next activity or finish the host. The class holds no fields. Shared state
 * lives in SdkStarter: its token, ticketId and loginMode are read, and consumerParam1 and
 * consumerParam2 are written once a card is picked. The card form path is local: validateFields
 * marks each failing field, and only a fully valid form reaches the activity launch in
 * submitCardForm.
 */
package com.lantefen.bexandroidsdk.actions;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.app.adapters.CardPagerAdapter;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.CancelPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsQueryRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckBinWithTicket;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckCardNumberRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.InitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.bexandroidsdk.ui.ac.BaseActivity2;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OAC;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OACS;
import com.lantefen.bexandroidsdk.ui.activity.OTP.OSBC;
import com.lantefen.bexandroidsdk.ui.v.CVP;
import com.lantefen.bexandroidsdk.b.DeviceInfoHelper;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.KeyboardUtils;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Payment Actions are stateless
 */
public class PaymentActions {

    /**
     * Sends the typed text to the service and gates ctaButton on the answer. Success enables the
     * button. Error disables it and shows an OK dialog whose button reopens the keyboard on
     * dialogEditText, so the user can correct the entry straight away.
     */
    public static void checkBin(final BaseActivity2 a, final AppCompatEditText dialogEditText, final AppCompatButton ctaButton) {
        a.showProgress();
        // The message is a string resource formatted with SdkStarter.token and the raw editable
        // text, so the token is read at call time. Unlike the two methods below, no SdkCore token
        // argument is passed to the service here.
        String checkBinWithTicketMessage = a.getString(R.string.bxsdk_rg_ch_b_str, SdkStarter.token, dialogEditText.getText());
        ServiceFactory
                .getService()
                .requestCheckBin(checkBinWithTicketMessage)
                .enqueue(new ResponseCallback<BaseResponse>(a) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        a.hideProgress();
                        ctaButton.setEnabled(true);
                    }

                    @Override
                    public void onError(String code, String message) {
                        a.hideProgress();
                        // Disabling on error also closes a button that an earlier successful check
                        // left enabled, so an edited value has to pass again before the user can
                        // continue.
                        ctaButton.setEnabled(false);
                        DialogHelper.showOkDialog(a, a.getString(R.string.bxsdk_error_title), message, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.showKeyboard(dialogEditText);
                            }
                        });
                    }
                });
    }

    /*
     * CheckCardNumber
     * */

    public static void checkCardNumber(final BaseActivity2 a, final AppCompatEditText dialogEditText, final AppCompatButton ctaButton) {
        a.showProgress();
        String checkBinWithTicketMessage = a.getString(R.string.bxsdk_chc_p);
        // Sends the whole typed card number inside a CheckCardNumberRequest, together with the
        // SdkCore token and client info. The string resource read above is passed as a separate
        // argument and is not formatted with the input. The reply handling matches checkBin.
        ServiceFactory
                .getService()
                .requestCheckCardNumber(SdkCore.getInstance().getToken(), new CheckCardNumberRequest("", null,
                        dialogEditText.getText().toString(),
                        "", null, SdkCore.getInstance().getClientInfo()), checkBinWithTicketMessage)
                .enqueue(new ResponseCallback<BaseResponse>(a) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        a.hideProgress();
                        ctaButton.setEnabled(true);
                    }

                    @Override
                    public void onError(String code, String message) {
                        a.hideProgress();
                        ctaButton.setEnabled(false);
                        DialogHelper.showOkDialog(a, a.getString(R.string.bxsdk_error_title), message, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.showKeyboard(dialogEditText);
                            }
                        });
                    }
                });
    }

    /*
     * CheckBin With Ticket
     * */

    public static void checkBinWithTicket(final BaseActivity2 a, final AppCompatEditText dialogEditText, final AppCompatButton ctaButton) {
        a.showProgress();
        String checkBinWithTicketMessage = a.getString(R.string.bxsdk_ch_b_tic);
        // Same flow as checkBin, but the request object carries the typed text,
        // SdkStarter.ticketId and the SdkCore client info. The ticket id is read when the call is
        // made.
        ServiceFactory
                .getService()
                .requestCheckBinWithTicket(SdkCore.getInstance().getToken(), new CheckBinWithTicket(dialogEditText.getText().toString(), SdkStarter
                        .ticketId, SdkCore.getInstance().getClientInfo()), checkBinWithTicketMessage)
                .enqueue(new ResponseCallback<BaseResponse>(a) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        a.hideProgress();
                        ctaButton.setEnabled(true);
                    }

                    @Override
                    public void onError(String code, String message) {
                        a.hideProgress();
                        ctaButton.setEnabled(false);
                        DialogHelper.showOkDialog(a, a.getString(R.string.bxsdk_error_title), message, new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.showKeyboard(dialogEditText);
                            }
                        });
                    }
                });
    }

    /*
     * InitConsumer
     * */

    public static void initConsumer(final BaseActivity2 a, final CardPagerAdapter adapter, final CVP viewPager) {
        // Starts a consumer session for SdkStarter.token. On success it opens OSBC for the card
        // currently shown in viewPager. On error it only hides progress and shows the message.
        a.showProgress();
        ServiceFactory
                .getService()
                .requestInitConsumer(SdkCore.getInstance().getToken(), new InitConsumerRequest(SdkStarter.token, "", ""), a.getString(R.string.bxsdk_ic_p))
                .enqueue(new ResponseCallback<BaseResponse>(a) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        a.hideProgress();
                        // The card is looked up when the reply arrives, not when the call starts.
                        // If the user swipes during the request, the card shown at reply time is
                        // the one passed on.
                        CardsMWInfo card = adapter.getCard(viewPager.getCurrentItem());
                        Intent intent = new Intent(a, OSBC.class);

                        intent.putExtra("F_EXTRA_KEY", card.getFirst6Digits());
                        SdkStarter.consumerParam1 = card.getFirst6Digits();
                        intent.putExtra("L_EXTRA_KEY", card.getLast4Digits());
                        // The extra carries all four last digits, but consumerParam2 keeps only
                        // the characters from index 2 onward. For example, "1234" becomes "34".
                        SdkStarter.consumerParam2 = card.getLast4Digits().substring(2);
                        // Request code 2 routes the result of OSBC back to the onActivityResult of
                        // the host.
                        a.startActivityForResult(intent, 2);
                    }

                    @Override
                    public void onError(String code, String message) {
                        a.hideProgress();
                        DialogHelper.showMessageDialog(a, a.getString(R.string.bxsdk_error_title), message);
                    }
                });
    }

    /**
     * Reports the cancellation to the service without showing progress. It then closes the host
     * with result code 9 on success and on error alike, so the host finishes whatever the service
     * answers.
     */
    public static void cancelPaymentBeforeLogin(final BaseActivity2 a) {
        ServiceFactory
                .getService()
                .requestCancelPaymentBeforeLogin(SdkCore.getInstance().getToken(), new CancelPaymentRequest("",
                        SdkStarter.token,
                        "",
                        "MBL_SDK"), a.getString(R.string.bxsdk_py_can_b_l))
                .enqueue(new ResponseCallback<CancelPaymentResponse>(a) {
                    @Override
                    public void onSuccess(CancelPaymentResponse response) {
                        a.setResult(9);
                        a.finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        a.setResult(9);
                        a.finish();
                    }
                });
    }

    /**
     * Runs every check without stopping at the first failure, so each invalid field shows its
     * error at once. It returns false if any check failed. It does not clear errors set by earlier
     * calls.
     */
    private static boolean validateFields(BaseActivity2 a, TextInputLayout l_first, AppCompatEditText f,
                                          TextInputLayout l_last,
                                          AppCompatEditText l,
                                          TextInputLayout l_c,
                                          AppCompatEditText c,
                                          TextInputLayout l_t,
                                          AppCompatEditText t,
                                          AppCompatCheckBox no_turkish_chk,
                                          boolean dtag) {
        boolean valid = true;

        // Lengths are counted in characters of the editable text: the first part must be exactly 6
        // characters and the last part exactly 4.
        if (f.length() != 6) {
            l_first.setError(a.getString(R.string.bxsdk_validator_message_card_number_first6_non_valid));
            valid = false;
        }
        if (l.length() != 4) {
            l_last.setError(a.getString(R.string.bxsdk_validator_message_card_number_last4_non_valid));
            valid = false;
        }

        // dtag relaxes the CVV rule. With dtag, any length of 3 or more passes, so 4 passes.
        // Without it, only exactly 3 passes, so 4 fails.
        if ((dtag && c.length() < 3) || (!dtag && c.length() != 3)) {
            l_c.setError(a.getString(R.string.bxsdk_validator_message_cvv_non_valid));
            valid = false;
        }
        // The identity field is checked only while it is enabled. With the checkbox clear it needs
        // exactly 11 characters; with it ticked, any non-empty value passes. For example, a
        // 5-character value passes when ticked but fails when clear.
        if (t.isEnabled()) {
            if (!no_turkish_chk.isChecked() && t.length() != 11) {
                l_t.setError(a.getString(R.string.bxsdk_validator_message_turkish_identity_no_non_valid));
                valid = false;
            } else if (no_turkish_chk.isChecked() && t.length() == 0) {
                l_t.setError(a.getString(R.string.bxsdk_validator_message_customer_no_non_valid));
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Validates the card form and, only if every check passes, starts the next activity for the
     * current SdkStarter.loginMode with request code 2, passing the typed values as extras.
     */
    public static void submitCardForm(BaseActivity2 a, TextInputLayout l_first, AppCompatEditText f,
                                      TextInputLayout l_last,
                                      AppCompatEditText l,
                                      TextInputLayout l_c,
                                      AppCompatEditText c,
                                      TextInputLayout l_t,
                                      AppCompatEditText t,
                                      AppCompatCheckBox no_turkish_chk,
                                      boolean darkTag) {
        if (validateFields(a, l_first, f, l_last, l, l_c, c, l_t, t, no_turkish_chk, darkTag)) {
            Intent intent = null;
            // loginMode selects the target screen. Both branches receive the same extras below.
            switch (SdkStarter.loginMode) {
                case PAYMENT:
                    intent = new Intent(a, OAC.class);
                    break;
                case SUBMIT_CONSUMER:
                    intent = new Intent(a, OACS.class);
                    break;
            }

            // IS_TC_CITIZEN_KEY is the inverse of the checkbox, so a ticked box sends false. The
            // other values are sent exactly as typed, with no trimming.
            intent.putExtra("IS_TC_CITIZEN_KEY", !no_turkish_chk.isChecked());
            intent.putExtra("CC_KEY", c.getText().toString());
            intent.putExtra("CIT_ID_KEY", t.getText().toString());
            intent.putExtra("F_EXTRA_KEY", f.getText().toString());
            intent.putExtra("L_EXTRA_KEY", l.getText().toString());
            a.startActivityForResult(intent, 2);
        }
    }

    /**
     * Resubmits the consumer for quick pay using the card id of the card shown in viewPager, plus
     * SdkStarter.ticketId and the device info built from the host.
     */
    public static void resubmitForQuickPay(final BaseActivity2 a, final CardPagerAdapter adapter, final CVP viewPager) {
        a.showProgress();
        // The card is captured before the request, unlike in initConsumer. This way the card whose
        // digits are stored on success is the same one whose id was sent.
        final CardsMWInfo card = adapter.getCard(viewPager.getCurrentItem());
        ServiceFactory
                .getService()
                .requestReSubmitConsumerForQuickPay(new CardsQueryRequest(SdkStarter.ticketId,
                        card.getCardId(), DeviceInfoHelper.buildDeviceInfo(a))
                        , a.getString(R.string.bxsdk_ric_p))
                .enqueue(new ResponseCallback<BaseResponse>(a) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        a.hideProgress();
                        SdkStarter.consumerParam1 = card.getFirst6Digits();
                        SdkStarter.consumerParam2 = card.getLast4Digits().substring(2);
                        // consumerParam1 and consumerParam2 are set before the host finishes and
                        // before SdkStarter.notifySuccess runs, so both already hold this card's
                        // values at that point.
                        a.finish();
                        SdkStarter.notifySuccess(null);
                    }

                    @Override
                    public void onError(String code, String message) {
                        a.hideProgress();
                        DialogHelper.showMessageDialog(a, a.getString(R.string.bxsdk_error_title), message);
                    }
                });
    }
}
