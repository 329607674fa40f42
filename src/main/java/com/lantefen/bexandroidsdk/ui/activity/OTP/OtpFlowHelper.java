/*
 * Static helpers that run the network steps behind the OTP screens and report each outcome through
 * the calling OtpBaseActivity. Start methods post card, payment or registration data and hand the
 * returned OTP info to the activity through applyOtpInfo, and most also call setOtpInfo. Verify
 * methods send the typed OTP, with the activity's OTP id and completedCount, and then finish the
 * activity with a result code. State is shared through the SdkCore instance (token, user id, CSRF
 * token, cards, account, quick-pay flag, PosResult) and the SdkStarter static fields (token,
 * ticket id, login mode). Most methods show progress before enqueuing and hide it in their
 * callbacks; chained calls leave it showing until the last request returns.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.b.DeviceInfoHelper;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.KeyboardUtils;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.OtpActionCodes;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.lantefen.bexandroidsdk.n.bexrequests.AddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardAddRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsListRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.DoPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpMobileAddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpVerifyRegisterCardAddRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpVerifyRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QuickPayVerfiyCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.RegisterSubmitConsumerAddCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.RegistrationWithCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.SubmitConsumerForQuickpayRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.AddCardAndSubmitConsumerResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardAddResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.DoPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.RegisterWithCardResponse;

/**
 * Holds no fields; all per-flow state lives on the passed activity and in SdkCore and SdkStarter,
 * so these methods can be called from any OtpBaseActivity that meets each method's cast
 * requirements.
 */
public class OtpFlowHelper {

    /**
     * Gives callers of the two registration methods the raw RegisterWithCardResponse. It is called
     * on success, before progress is hidden and before the OTP info is stored.
     */
    public interface RegisterWithCardCallback {
        void onRegisterResponse(RegisterWithCardResponse response);
    }

    /**
     * Sends the typed OTP for the combined add-card-and-submit-consumer step, which
     * addCardWithSubmitConsumer starts. Success shows an info dialog and returns RESULT_OK once it
     * is tapped. Error "174" reloads cards and account before finishing, and other errors go to
     * showErrorDialogAndMaybeFinish.
     */
    protected static void verifyOtpAndSubmitConsumer(final OtpBaseActivity activity, AppCompatEditText otpInput) {
        String userId = SdkCore.getInstance().getUserId();
        // The OTP is read straight from the field with no empty or length check here, so any check
        // is left to the server.
        String otp = otpInput.getText().toString();
        // Falls back to an empty id when no OTP info is set on the activity, so the request is
        // still sent rather than failing locally.
        String otpMobileInfo = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        // completedCount is sent as decimal text; for example, a count of 2 is sent as "2".
        String remainingTry = new StringBuilder("").append(activity.completedCount).toString();

        // Progress goes up before the request is queued, and each callback branch below hides it.
        activity.showProgress();

        String endpoint = activity.getString(R.string.bxsdk_o_ac_sc_p);
        // The cast to OACS is a precondition, because an OtpBaseActivity of any other type throws
        // ClassCastException here before anything is sent. The SdkStarter token and ticket id plus
        // the device id bind the request to the current SDK session and device.
        ServiceFactory.getService().requestVerifyOtpAddCardWithSubmitConsumer(SdkCore.getInstance().getToken(),
                new OtpMobileAddCardAndSubmitConsumerRequest(userId, otp, otpMobileInfo, remainingTry, ((OACS) activity).getSelectedOption(), SdkStarter.token,"","",true, DeviceInfoHelper.getUniqueDeviceId(activity), SdkStarter.ticketId), endpoint).enqueue(new ResponseCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse paymentCompleteResponse) {
                // The countdown is cancelled only after the server accepts the OTP. On errors it
                // is left to the error handling below.
                activity.cancelCountdown();
                activity.hideProgress();
                DialogHelper.showOkDialog(
                        activity,
                        activity.getString(R.string.bxsdk_dialog_title_info),
                        activity.getString(R.string.bxsdk_quickpay_submit_consumer_success),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The result is set only when the dialog button is clicked, so the
                                // caller gets RESULT_OK only after the user has acknowledged the
                                // message.
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                );
            }

            @Override
            public void onError(String errorId, String errorMessage) {
                // Error "174" does not end the flow at once. After its dialog is dismissed, the
                // card list and account are refreshed, and the activity then finishes with the
                // login-mode result code from setLoginModeResult.
                if ("174".equals(errorId)) {
                    activity.hideProgress();
                    loadCardsAfterDismiss(activity, errorMessage);
                } else {
                    activity.hideProgress();
                    // The finish flag is false only for error "15" and true for every other error
                    // code.
                    activity.showErrorDialogAndMaybeFinish(errorMessage, !"15".equals(errorId));
                }
            }
        });
    }

    /**
     * Final step of the consumer-create flow, called only from verifyConsumerCreateOtp after its
     * OTP was accepted. It shows no progress itself because the spinner from that call is still
     * up. The request carries the SdkStarter token and ticket id, not the user id.
     */
    private static void submitConsumerForQuickPay(final OtpBaseActivity activity) {
        String endpoint = activity.getString(R.string.bxsdk_sc_p);
        ServiceFactory.getService().requestSubmitConsumerForQuickPay(SdkCore.getInstance().getToken(),
                new SubmitConsumerForQuickpayRequest(SdkStarter.token, "", "", "true", DeviceInfoHelper.getUniqueDeviceId(activity), SdkStarter.ticketId), endpoint).enqueue(new ResponseCallback<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                activity.hideProgress();
                DialogHelper.showOkDialog(
                        activity,
                        activity.getString(R.string.bxsdk_dialog_title_info),
                        activity.getString(R.string.bxsdk_quickpay_submit_consumer_success),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                );
            }

            @Override
            public void onError(String errorId, String errorMessage) {
                activity.hideProgress();
                // The error details go back to the caller as the "errorId" and "error" extras on
                // the activity's own intent, which is returned with result code 5.
                activity.getIntent().putExtra("errorId", errorId);
                activity.getIntent().putExtra("error", errorMessage);
                activity.setResult(5, activity.getIntent());
                activity.finish();
            }
        });
    }

    /**
     * Starts the add-card OTP by posting the card fields together with the current user id and the
     * quick-pay choice. The server's OTP info is then handed to the activity for the verification
     * that follows.
     */
    protected static void addCard(final OtpBaseActivity activity,
                                  boolean isQuickPayEnable,
                                  String cardNo,
                                  String expireDate,
                                  String cardCvv,
                                  String cardHolder) {
        activity.showProgress();
        String endPoint = activity.getString(R.string.bxsdk_o_ac_p);
        // The first request field is sent empty, and both trailing string fields carry the fixed
        // value "MBL_SDK".
        ServiceFactory.getService().requestCardAdd(SdkCore.getInstance().getToken(), new CardAddRequest("", cardNo, expireDate, cardCvv, cardHolder,
                SdkCore.getInstance().getUserId(),
                isQuickPayEnable, "MBL_SDK", "MBL_SDK"), endPoint).enqueue(new ResponseCallback<CardAddResponse>(activity) {
            @Override
            public void onSuccess(CardAddResponse response) {
                activity.hideProgress();
                // Here the OTP info reaches the activity only through applyOtpInfo; unlike
                // addCardWithSubmitConsumer and the registration methods, setOtpInfo is not
                // called.
                activity.applyOtpInfo(response.getOtpMobileInfo());
            }

            @Override
            public void onError(String errorId, String errorMessage) {
                activity.hideProgress();
                // Every add-card error passes true as the finish flag.
                activity.showErrorDialogAndMaybeFinish(errorMessage, true);
            }
        });
    }

    /**
     * Starts the payment OTP. The selected card's first six and last four digits, the store key,
     * the remember choice, the CVV, the new-card flag and the installment id go to the server
     * along with the merchant id and locale from SdkCore.
     */
    protected static void doPayment(final OtpBaseActivity activity,
                                    CardsMWInfo selectedCard,
                                    String storeKey,
                                    boolean rememberChecked,
                                    String cvvOfActiveCard,
                                    boolean isNewCard,
                                    String instId) {

        activity.showProgress();
        String cardFirst6;
        String cardLast4;

        // Without a selected card, both digit fields are sent as empty strings instead of failing
        // on a null card.
        if (selectedCard != null) {
            cardFirst6 = selectedCard.getFirst6Digits();
            cardLast4 = selectedCard.getLast4Digits();
        } else {
            cardFirst6 = "";
            cardLast4 = "";
        }
        String endPoint = activity.getString(R.string.bxsdk_o_pym_p);
        ServiceFactory.getService().requestDoPayment(SdkCore.getInstance().getToken(),
                new DoPaymentRequest(SdkCore.getInstance().getUserId(),
                        SdkStarter.token,
                        SdkCore.getInstance().getMerchantId(),
                        cardFirst6,
                        cardLast4,
                        storeKey,
                        rememberChecked,
                        cvvOfActiveCard,
                        isNewCard,
                        instId, "", SdkCore.getInstance().getLocale()
                ), endPoint).enqueue(new ResponseCallback<DoPaymentResponse>(activity) {
            @Override
            public void onSuccess(DoPaymentResponse doPaymentResponse) {
                activity.hideProgress();
                // A returned CSRF token replaces the stored one, while a token that
                // StringUtils2.isEmpty rejects leaves the previous one in SdkCore.
                if (!StringUtils2.isEmpty(doPaymentResponse.getCsrfToken())) {
                    SdkCore.getInstance().setCsrfToken(doPaymentResponse.getCsrfToken());
                }
                // The progress is already hidden when the OTP info is applied, so the screen is
                // ready for input once it arrives.
                activity.applyOtpInfo(doPaymentResponse.getOtpMobileInfo());
            }

            @Override
            public void onError(String errorId, String errorMessage) {
                activity.hideProgress();
                activity.showErrorDialogAndMaybeFinish(errorMessage, true);
            }
        });
    }

    /**
     * Verifies the OTP for consumer creation on the general OTP endpoint with the CONSUMER_CREATE
     * action code. On success it chains straight into submitConsumerForQuickPay without hiding
     * progress, so a single spinner covers both requests.
     */
    protected static void verifyConsumerCreateOtp(final OtpBaseActivity activity, AppCompatEditText otpInput) {
        String userId = SdkCore.getInstance().getUserId();
        String otp = otpInput.getText().toString();
        String otpMobileInfo = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String remainingTry = new StringBuilder("").append(activity.completedCount).toString();
        activity.showProgress();
        String endpoint = activity.getString(R.string.bxsdk_og_p);

        ServiceFactory.getService().requestVerifyGeneralOTP(SdkCore.getInstance().getToken(),
                new OtpVerifyRequest(userId, otp, otpMobileInfo, remainingTry, OtpActionCodes.CONSUMER_CREATE.getValue()), endpoint)
                .enqueue(new ResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse paymentCompleteResponse) {
                        // The countdown is stopped as soon as the OTP is accepted, before the
                        // submit request is queued.
                        activity.cancelCountdown();
                        submitConsumerForQuickPay(activity);
                    }

                    @Override
                    public void onError(String errorId, String errorMessage) {
                        activity.hideProgress();
                        activity.showErrorDialogAndMaybeFinish(errorMessage, !"15".equals(errorId));
                    }
                });
    }

    /**
     * Uses the same general endpoint as verifyConsumerCreateOtp but with the ADD_CARD action code
     * and the OTP passed as a string. Success marks quick pay as enabled and reloads the account
     * through loadBasicInfo, which hides progress and finishes with the login-mode result.
     */
    protected static void verifyAddCardGeneralOtp(final OtpBaseActivity activity, String otpInputValue) {
        String userId = SdkCore.getInstance().getUserId();
        String otp = otpInputValue;
        String otpMobileInfo = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String remainingTry = new StringBuilder("").append(activity.completedCount).toString();
        activity.showProgress();
        String endpoint = activity.getString(R.string.bxsdk_og_p);

        ServiceFactory.getService().requestVerifyGeneralOTP(SdkCore.getInstance().getToken(), new OtpVerifyRequest(userId, otp, otpMobileInfo, remainingTry, OtpActionCodes.ADD_CARD.getValue()), endpoint)
                .enqueue(new ResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse paymentCompleteResponse) {
                        activity.cancelCountdown();
                        // The flag is set before the account reload starts, so it stays set even
                        // if that reload fails; loadBasicInfo finishes the activity on both
                        // outcomes.
                        SdkCore.getInstance().setQuickPayEnabled(true);
                        loadBasicInfo(activity);
                    }

                    @Override
                    public void onError(String errorId, String errorMessage) {
                        activity.hideProgress();
                        activity.showErrorDialogAndMaybeFinish(errorMessage, !"15".equals(errorId));
                    }
                });

    }

    /**
     * Verifies the payment OTP with the DO_PAYMENT action code. On success the activity is
     * notified first, then the CSRF token and a PosResult built from the response are stored in
     * SdkCore, and the activity finishes with RESULT_OK.
     */
    protected static void verifyOtpPayment(final OtpBaseActivity activity, String otp) {
        activity.showProgress();
        String userId = SdkCore.getInstance().getUserId();
        String otpMobileInfo = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String remainingTry = new StringBuilder("").append(activity.completedCount).toString();
        String endpoint = activity.getString(R.string.bxsdk_og_p);

        ServiceFactory.getService().requestVerifyOtpPayment(SdkCore.getInstance().getToken(),
                new OtpVerifyRequest(userId, otp, otpMobileInfo, remainingTry, OtpActionCodes.DO_PAYMENT.getValue()), endpoint)
                .enqueue(new ResponseCallback<PaymentCompleteResponse>(activity) {
                    @Override
                    public void onSuccess(PaymentCompleteResponse paymentCompleteResponse) {
                        // The OPYM cast is a precondition: any other activity type throws
                        // ClassCastException here, before the CSRF token or PosResult are stored.
                        activity.cancelCountdown();
                        ((OPYM) activity).onPaymentComplete(paymentCompleteResponse);
                        if (!StringUtils2.isEmpty(paymentCompleteResponse.getCsrfToken())) {
                            SdkCore.getInstance().setCsrfToken(paymentCompleteResponse.getCsrfToken());
                        }
                        // The payment outcome is kept in SdkCore as a PosResult, and the activity
                        // result carries only RESULT_OK with no intent data.
                        SdkCore.getInstance().setPosResult(new PosResult(paymentCompleteResponse));
                        activity.hideProgress();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(String errorId, String errorMessage) {
                        activity.hideProgress();
                        activity.showErrorDialogAndMaybeFinish(errorMessage, !"15".equals(errorId));
                    }
                });
    }

    /**
     * Verifies the OTP of the register-and-submit-with-card flow, sending the tckn value, the
     * SdkStarter token and the device id but not the SdkCore token that the other verify calls
     * pass. Success reports result code 12 after the info dialog, and errors are handled in place
     * rather than through showErrorDialogAndMaybeFinish.
     */
    protected static void verifyOtpRegisterAndSubmitWithCard(final OtpBaseActivity activity, String otpInputValue, String tckn) {
        String otp = otpInputValue;
        String tckn1 = tckn;
        String otpMobileInfo = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String remainingTry = new StringBuilder("").append(activity.completedCount).toString();
        activity.showProgress();
        String endpoint = activity.getString(R.string.bxsdk_orsc_p);
        ServiceFactory.getService().requestVerifyOtpRegisterAndSubmitWithCard(
                new OtpVerifyRegisterCardAddRequest(otp, tckn1, otpMobileInfo, remainingTry, OtpActionCodes.ADD_CARD.getValue(), SdkStarter.token,DeviceInfoHelper.getUniqueDeviceId(activity)), endpoint)
                .enqueue(new ResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseOtpResponse) {
                        activity.cancelCountdown();
                        activity.hideProgress();
                        DialogHelper.showOkDialog(
                                activity,
                                activity.getString(R.string.bxsdk_dialog_title_info),
                                activity.getString(R.string.bxsdk_quickpay_submit_consumer_success),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        activity.setResult(12);
                                        activity.finish();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onError(String errorId, String errorMessage) {
                        activity.hideProgress();
                        activity.showErrorDialog(errorMessage,  new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // The OTP field is cleared on every error, before the code decides
                                // whether to close.
                                activity.resetOtpInput();
                                // error "15" keeps the screen open for another OTP attempt
                                if (!"15".equals(errorId)) {
                                    // Worked cases: "174" cancels the countdown and finishes with
                                    // result code 13, and any other code apart from "15" cancels
                                    // the countdown and finishes without setting a result here.
                                    if ("174".equals(errorId)) {
                                        activity.cancelCountdown();
                                        activity.setResult(13);
                                    } else {
                                        activity.cancelCountdown();
                                    }
                                    activity.finish();
                                } else {
                                    // The countdown keeps running, and focus returns to the
                                    // emptied field for the next OTP.
                                    KeyboardUtils.requestInputFocus(activity.otpInput);

                                }
                            }
                        });
                    }
                });
    }

    /**
     * Starts the combined add-card-and-submit-consumer flow that verifyOtpAndSubmitConsumer
     * completes. On success the OTP info is both stored and applied, and the OACS activity records
     * the ADDCARD_WITH_QUICKPAY code as its selected option, which verifyOtpAndSubmitConsumer
     * later sends back. The same OACS cast precondition applies.
     */
    protected static void addCardWithSubmitConsumer(final OtpBaseActivity activity, boolean isQuickPayEnable, String cardNo, String expireDate, String cardCvv, String cardHolder) {
        activity.showProgress();
        String endPoint = activity.getString(R.string.bxsdk_ac_sc_p);
        ServiceFactory.getService().requestAddCardWithSubmitConsumer(SdkCore.getInstance().getToken(), new AddCardAndSubmitConsumerRequest(isQuickPayEnable, cardNo, expireDate, cardCvv, cardHolder,
                SdkCore.getInstance().getUserId(),
                "MBL_SDK", "", SdkStarter.ticketId), endPoint).enqueue(new ResponseCallback<AddCardAndSubmitConsumerResponse>(activity) {
            @Override
            public void onSuccess(AddCardAndSubmitConsumerResponse response) {
                activity.hideProgress();
                // setOtpInfo runs before applyOtpInfo, so the info is already stored when the
                // activity applies it.
                activity.setOtpInfo(response.getOtpMobileInfo());
                activity.applyOtpInfo(response.getOtpMobileInfo());
                ((OACS) activity).setSelectedOption(OtpActionCodes.ADDCARD_WITH_QUICKPAY.getCode());
            }

            @Override
            public void onError(String errorId, String errorMessage) {
                activity.hideProgress();
                activity.showErrorDialogAndMaybeFinish(errorMessage, true);
            }
        });
    }

    /**
     * Registers a user with a card and submits the consumer in a single caller-built request, with
     * no SdkCore token argument. The callback sees the response before progress is hidden and
     * before the OTP info is stored and applied for the OTP step that follows.
     */
    protected static void registerWithCardAndSubmitConsumer(final OtpBaseActivity activity, RegisterSubmitConsumerAddCardRequest request, final RegisterWithCardCallback callback) {
        activity.showProgress();
        ServiceFactory.getService()
                .requestRegisterWithCardAndSubmitConsumer(request, activity.getString(R.string.bxsdk_rg_rwcsc_p))
                .enqueue(new ResponseCallback<RegisterWithCardResponse>(activity) {
                    @Override
                    public void onSuccess(RegisterWithCardResponse response) {
                        // If the callback throws, the lines below do not run, so the progress
                        // stays visible and no OTP info is set.
                        callback.onRegisterResponse(response);
                        activity.hideProgress();
                        activity.setOtpInfo(response.getOtpMobileInfo());
                        activity.applyOtpInfo(response.getOtpMobileInfo());
                    }

                    @Override
                    public void onError(String errorId, String errorMessage) {
                        activity.hideProgress();
                        activity.showErrorDialogAndMaybeFinish(errorMessage, true);
                    }
                });

    }

    /**
     * Verifies the OTP of the plain register-with-card flow with the ADD_CARD action code and no
     * SdkCore token. Success finishes at once with RESULT_OK and no info dialog, and errors follow
     * the same finish-flag rule, which is false only for "15".
     */
    protected static void verifyOtpRegisterWithCard(final OtpBaseActivity activity, String otpInputValue, String tckn) {
        String otp = otpInputValue;
        String tckn1 = tckn;
        String otpMobileInfo = activity.getOtpInfo() == null ? "" : activity.getOtpInfo().getOtpId();
        String remainingTry = new StringBuilder("").append(activity.completedCount).toString();
        activity.showProgress();
        String endpoint = activity.getString(R.string.bxsdk_orc_p);
        ServiceFactory.getService().requestVerifyOtpRegisterWithCard(
                new OtpVerifyRequest(otp, tckn1, otpMobileInfo, remainingTry, OtpActionCodes.ADD_CARD.getValue()), endpoint)
                .enqueue(new ResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse baseOtpResponse) {
                        activity.cancelCountdown();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(String errorId, String errorMessage) {
                        activity.hideProgress();
                        activity.showErrorDialogAndMaybeFinish(errorMessage, !"15".equals(errorId));
                    }
                });
    }

    /**
     * Has the same shape as registerWithCardAndSubmitConsumer but posts a
     * RegistrationWithCardRequest to the register-with-card endpoint.
     */
    protected static void registerWithCard(final OtpBaseActivity activity, RegistrationWithCardRequest request, final RegisterWithCardCallback callback) {
        activity.showProgress();
        ServiceFactory.getService()
                .requestRegisterWithCard(request, activity.getString(R.string.bxsdk_rg_rwc_p))
                .enqueue(new ResponseCallback<RegisterWithCardResponse>(activity) {
                    @Override
                    public void onSuccess(RegisterWithCardResponse response) {
                        callback.onRegisterResponse(response);
                        activity.hideProgress();
                        activity.setOtpInfo(response.getOtpMobileInfo());
                        activity.applyOtpInfo(response.getOtpMobileInfo());
                    }

                    @Override
                    public void onError(String errorId, String errorMessage) {
                        activity.hideProgress();
                        activity.showErrorDialogAndMaybeFinish(errorMessage, true);
                    }
                });
    }

    /**
     * Starts the quick-pay card-verification OTP for the entered card number and expiry date.
     */
    protected static void verifyCardForQuickpay(final OtpBaseActivity activity, String cardNo, String expireDate) {
        activity.showProgress();
        String endPoint = activity.getString(R.string.bxsdk_o_q_p);
        // The stored card number is sent in text form, where a null becomes the text "null". The
        // card flag turns into true only when it equals 1; for example, a flag of 0 or 2 is sent
        // as false.
        ServiceFactory.getService().requestVerifyCardForQuickpay(SdkCore.getInstance().getToken(), new QuickPayVerfiyCardRequest(new StringBuilder("").append(SdkCore.getInstance().getCardNumber()).toString(), cardNo, expireDate, SdkCore.getInstance().getCardFlag() == 1), endPoint).enqueue(new ResponseCallback<QuickPayVerfiyCardResponse>(activity) {
            @Override
            public void onSuccess(QuickPayVerfiyCardResponse response) {
                activity.hideProgress();
                activity.setOtpInfo(response.getOtpMobileInfo());
                activity.applyOtpInfo(response.getOtpMobileInfo());
            }

            @Override
            public void onError(String errorId, String errorMessage) {
                activity.hideProgress();
                activity.showErrorDialogAndMaybeFinish(errorMessage, true);
            }
        });

    }

    /**
     * Handles error "174" from verifyOtpAndSubmitConsumer. Nothing happens until the error dialog
     * is dismissed; then the OTP field is cleared, the card list is fetched and stored in SdkCore,
     * and control passes to loadBasicInfo. A failed card fetch instead finishes with result code 5
     * and the error extras.
     */
    private static void loadCardsAfterDismiss(final OtpBaseActivity activity, String errorMessage) {
        activity.showErrorDialog(errorMessage, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.resetOtpInput();
                activity.showProgress();
                String endPoint = activity.getString(R.string.bxsdk_crd_mtc);
                ServiceFactory.getService().requestCardsWithPost(SdkCore.getInstance().getToken(), new CardsListRequest(SdkStarter.token, SdkCore.getInstance().getUserId(), SdkStarter.ticketId), endPoint).enqueue(new ResponseCallback<CardsResponse>(activity) {
                    @Override
                    public void onSuccess(CardsResponse response) {
                        // A null response stores an empty array instead of null.
                        CardsMWInfo[] cardsMWInfos = new CardsMWInfo[0];
                        if (response != null) {
                            cardsMWInfos = response.getCards();
                        }
                        SdkCore.getInstance().setCards(cardsMWInfos);
                        // The progress shown before the card fetch stays up here, and
                        // loadBasicInfo hides it when the account call returns.
                        loadBasicInfo(activity);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        activity.hideProgress();
                        activity.getIntent().putExtra("errorId", errorCode);
                        activity.getIntent().putExtra("error", errorMessage);
                        activity.setResult(5, activity.getIntent());
                        activity.finish();
                    }
                });
            }
        });
    }

    /**
     * Refreshes the account into SdkCore and finishes the activity with the login-mode result
     * whether the request succeeds or fails. It shows no progress itself and relies on the spinner
     * its caller left up.
     */
    private static void loadBasicInfo(final OtpBaseActivity activity) {
        String sessionKey = SdkCore.getInstance().getToken();
        String userId = SdkCore.getInstance().getUserId();
        ServiceFactory.getService().requestBasicInfo(
                sessionKey,
                userId,
                activity.getString(R.string.bxsdk_bi_p)
        ).enqueue(new ResponseCallback<AccountResponse>(activity) {
            @Override
            public void onSuccess(AccountResponse response) {
                SdkCore.getInstance().setAccount(response);
                activity.hideProgress();
                setLoginModeResult(activity);
                activity.finish();
            }

            // A failed account load still finishes with the same result code, and the account
            // already stored in SdkCore is left unchanged.
            @Override
            public void onError(String errorCode, String errorMessage) {
                activity.hideProgress();
                setLoginModeResult(activity);
                activity.finish();
            }
        });
    }

    // Sets the activity result code matching the current login mode; other modes leave it unchanged
    private static void setLoginModeResult(OtpBaseActivity activity) {
        // For example, PAYMENT mode sets result code 7 and SUBMIT_CONSUMER sets 6.
        switch (SdkStarter.loginMode) {
            case SUBMIT_CONSUMER:
                activity.setResult(6);
                break;
            case PAYMENT:
                activity.setResult(7);
                break;
        }
    }
}
