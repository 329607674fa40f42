/*
 * Entry point that launches the SDK's screens and reports the outcome to the host app. Each start
 * method checks its arguments, saves the listener, mode and token or ticket id in static fields,
 * sets the environment on SdkCore, and starts an activity. The notify methods later read loginMode
 * to choose which listener to call. Because this state is static, starting a new flow overwrites
 * the previous one.
 */
package com.lantefen.bexandroidsdk.b;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.core.BEXPaymentListener;
import com.lantefen.bexandroidsdk.core.BEXSubmitConsumerListener;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.Environment;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.lantefen.bexandroidsdk.ui.ac.CSNOTP;
import com.lantefen.bexandroidsdk.ui.ac.L;

public class SdkStarter {

    /**
     * Kept apart from consumerListener. Each start method sets only the listener its flow uses,
     * and the notify methods choose between the two by loginMode.
     */
    private static BEXPaymentListener paymentListener;
    private static BEXSubmitConsumerListener consumerListener;
    public static String token;
    /**
     * Reset to empty by every start method and passed to the consumer listener on success, with
     * whatever values they hold then.
     */
    public static String consumerParam1;
    public static String consumerParam2;
    public static String ticketId;
    public static LoginMode loginMode;

    /**
     * loginMode must already be set by a start method, because a switch on a null enum throws.
     * PAYMENT goes to the payment listener and both consumer modes to the consumer listener; a
     * missing listener is skipped silently.
     */
    public static void notifyCancelled() {
        switch (loginMode) {
            case PAYMENT:
                if(paymentListener != null) {
                    paymentListener.onCancelled();
                }
                break;
            case SUBMIT_CONSUMER:
            case RESUBMIT_CONSUMER:
                if(consumerListener != null) {
                    consumerListener.onCancelled();
                }
        }
    }

    /**
     * Payment success forwards the PosResult. Consumer success ignores it and sends the two
     * consumer parameters instead.
     */
    public static void notifySuccess(PosResult posResult) {
        switch (loginMode) {
            case PAYMENT:
                if(paymentListener != null) {
                    paymentListener.onSuccess(posResult);
                }
                break;
            case SUBMIT_CONSUMER:
            case RESUBMIT_CONSUMER:
                if(consumerListener != null) {
                    consumerListener.onSuccess(consumerParam1, consumerParam2);
                }
        }
    }

    /**
     * Sends the same code and message to whichever listener the mode selects.
     */
    public static void notifyFailure(int responseStatusCode, String responseMsg) {
        switch (loginMode) {
            case PAYMENT:
                if(paymentListener != null) {
                    paymentListener.onFailure(responseStatusCode, responseMsg);
                }
                break;
            case SUBMIT_CONSUMER:
            case RESUBMIT_CONSUMER:
                if(consumerListener != null) {
                    consumerListener.onFailure(responseStatusCode, responseMsg);
                }
        }
    }

    /**
     * Arguments are checked in order: context, environment, token, listener. A null context is
     * logged, since no Toast can be shown; any other failure shows a Toast. Either way the method
     * returns before changing any state.
     */
    public static void startPayment(Context context, Environment env, String _token, BEXPaymentListener _paymentListener){
        if(context == null) {
            Log.i("StarterHandler", "Context is null");
            return;
        } else if(env == null) {
            Toast.makeText(context, "Environment null olamaz!!", Toast.LENGTH_LONG).show();
            return;
        } else if(StringUtils2.isEmpty(_token)) {
            Toast.makeText(context, "Token empty olamaz!!", Toast.LENGTH_LONG).show();
            return;
        } else if(_paymentListener == null) {
            Toast.makeText(context, "BEXPaymentListener null olamaz!!", Toast.LENGTH_LONG).show();
            return;
        }

        SdkStarter.paymentListener = _paymentListener;
        loginMode = LoginMode.PAYMENT;

        // The login screen L gets the token as an extra under the resource key, and the token is
        // also kept in the static token field.
        Intent iLogin = new Intent(context, L.class);
        token = _token;
        consumerParam1 = "";
        consumerParam2 = "";
        ticketId = "";

        iLogin.putExtra(context.getString(R.string.bxsdk_token_key), _token);

        SdkCore.getInstance().setEnvironment(env);

        context.startActivity(iLogin);
    }

    /**
     * Opens CSNOTP instead of the login screen and passes no extras. The ticket id travels only
     * through the static ticketId field, and token is cleared.
     */
    public static void startResubmit(Context context, Environment env, String _ticketId, BEXSubmitConsumerListener _consumerListener){

        if(context == null) {
            Log.i("StarterHandler", "Context is null");
            return;
        } else if(env == null) {
            Toast.makeText(context, "Environment null olamaz!!", Toast.LENGTH_LONG).show();
            return;
        } else if(StringUtils2.isEmpty(_ticketId)) {
            Toast.makeText(context, "TicketId empty olamaz!!", Toast.LENGTH_LONG).show();
            return;
        } else if(_consumerListener == null) {
            Toast.makeText(context, "BEXSubmitConsumerListener null olamaz!!", Toast.LENGTH_LONG).show();
            return;
        }

        SdkStarter.consumerListener = _consumerListener;
        loginMode = LoginMode.RESUBMIT_CONSUMER;

        Intent resubmitRequestSelectCard = new Intent(context, CSNOTP.class);
        token = "";
        consumerParam1 = "";
        consumerParam2 = "";
        ticketId = _ticketId;

        SdkCore.getInstance().setEnvironment(env);

        context.startActivity(resubmitRequestSelectCard);
    }

    /**
     * Same checks and launch as startPayment, but in SUBMIT_CONSUMER mode, so the outcome goes to
     * the consumer listener.
     */
    public static void startSubmitConsumer(Context context, Environment env, String _token, BEXSubmitConsumerListener _consumerListener) {

        if(context == null) {
            Log.i("StarterHandler", "Context is null");
            return;
        } else if(env == null) {
            Toast.makeText(context, "Environment null olamaz!!", Toast.LENGTH_LONG).show();
            return;
        } else if(StringUtils2.isEmpty(_token)) {
            Toast.makeText(context, "Token empty olamaz!!", Toast.LENGTH_LONG).show();
            return;
        } else if(_consumerListener == null) {
            Toast.makeText(context, "BEXSubmitConsumerListener null olamaz!!", Toast.LENGTH_LONG).show();
            return;
        }

        SdkStarter.consumerListener = _consumerListener;
        loginMode = LoginMode.SUBMIT_CONSUMER;

        Intent iLogin = new Intent(context, L.class);
        token = _token;
        consumerParam1 = "";
        consumerParam2 = "";
        ticketId = "";

        iLogin.putExtra(context.getString(R.string.bxsdk_token_key), _token);

        SdkCore.getInstance().setEnvironment(env);

        context.startActivity(iLogin);
    }
}
