/*
 * Adapts Retrofit's callback into two outcomes for subclasses: onSuccess with the typed body when
 * the HTTP call succeeded and the body's status is "OK", and onError with an error id and message
 * in every other case. Transport failures become localized messages with id "0". Server errors
 * with id 6 or 3 empty the cards and session held in the SdkCore singleton and close the hosting
 * activity with result 10 instead of calling onError. For other server errors, a non-empty CSRF
 * token carried by one of four payment response types is stored in SdkCore before onError runs.
 */
package com.lantefen.bexandroidsdk.n;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.ErrorCodes;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.DoPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentVerifyResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.ProceedPaymentResponse;
import com.lantefen.bexandroidsdk.ui.ac.CSNOTP;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T extends BaseResponse> implements Callback<T> {

    /**
     * Used for string resources, and on session end it is cast to AppCompatActivity, so that path
     * needs an activity context.
     */
    private Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        // ConnectException is checked first, then both timeout types, and any other throwable
        // falls to the general network message.
        if (t instanceof ConnectException) {
            onError("0",context.getString(R.string.bxsdk_no_connection));
        } else if(t instanceof SocketTimeoutException || t instanceof TimeoutException) {
            onError("0",context.getString(R.string.bxsdk_dialog_timeout_exception));
        }
        else {

            onError("0",context.getString(R.string.bxsdk_dialog_general_network_exception));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // A null response yields a null body, so the check below short-circuits before
        // isSuccessful is called on it.
        BaseResponse bResp = response==null?null:response.body();

        // An empty body or a non-2xx status is treated as a network error and never reaches the
        // status check.
        if (bResp == null || !response.isSuccessful()) {
            onError("0",context.getString(R.string.bxsdk_dialog_general_network_exception));
            return;
        }

        if (!"OK".equals(bResp.getStatus())) {

            // error ids 6 and 3 end the session
            if (StringUtils2.isEqual(bResp.getErrorId(), "6") || StringUtils2.isEqual(bResp.getErrorId(),"3")) {
                // An empty array rather than null, so later readers of the cards see no cards
                // instead of a missing value.
                SdkCore.getInstance().setCards(new CardsMWInfo[0]);
                SdkCore.getInstance().clearSession();
                // Only the CSNOTP screen also reports SESSION_EXPIRED through SdkStarter, but
                // every activity then gets result 10 and finishes, and onError is not called.
                if (context instanceof CSNOTP) {

                    SdkStarter.notifyFailure(ErrorCodes.SESSION_EXPIRED.getValue(),
                            ErrorCodes.SESSION_EXPIRED.getError());
                }
                ((AppCompatActivity) context).setResult(10);
                ((AppCompatActivity) context).finish();

            } else {

                // The token is stored even though the call failed, so later requests read the
                // newer value from SdkCore. An empty token leaves the previous one in place.
                if(bResp instanceof  DoPaymentResponse && !StringUtils2.isEmpty(((DoPaymentResponse) bResp).getCsrfToken())){
                    SdkCore.getInstance().setCsrfToken(((DoPaymentResponse) bResp).getCsrfToken());
                }
                else if(bResp instanceof  PaymentCompleteResponse && !StringUtils2.isEmpty(((PaymentCompleteResponse) bResp).getCsrfToken())){
                    SdkCore.getInstance().setCsrfToken(((PaymentCompleteResponse) bResp).getCsrfToken());
                }
                else if(bResp instanceof  PaymentVerifyResponse && !StringUtils2.isEmpty(((PaymentVerifyResponse) bResp).getCsrfToken())){
                    SdkCore.getInstance().setCsrfToken(((PaymentVerifyResponse) bResp).getCsrfToken());
                }
                else if(bResp instanceof  ProceedPaymentResponse && !StringUtils2.isEmpty(((ProceedPaymentResponse) bResp).getCsrfToken())){
                    SdkCore.getInstance().setCsrfToken(((ProceedPaymentResponse) bResp).getCsrfToken());
                }


                // Falls back field by field: an empty errorId becomes "0" and an empty description
                // becomes the general network message. For example, id "12" with no description
                // gives onError("12", general message).
                onError(!StringUtils2.isEmpty(bResp.getErrorId())?bResp.getErrorId():"0",
                        StringUtils2.isEmpty(bResp.getErrorDesc()) ?
                                context.getString(R.string.bxsdk_dialog_general_network_exception) : bResp.getErrorDesc());
            }

            return;
        }

        // Unchecked cast, which holds because bResp came from response.body() of type T.
        onSuccess((T) bResp);
    }

    public abstract void onSuccess(T response);

    public abstract void onError(String errorId, String error);
}
