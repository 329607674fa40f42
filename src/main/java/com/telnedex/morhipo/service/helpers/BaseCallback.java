/*
 * Retrofit callback base that turns each HTTP result into either onSuccess or a shared error path.
 * onResponse sends the codes 400, 401, 403, 404 and 500 to 504 to onError, and every other code to
 * onSuccess; onFailure enters onError with code -1. onError re-enqueues a clone of the call on
 * this same callback after socket timeouts, reports each failure to Crashlytics with the fragment
 * back stack, and shows a snackbar for middleware URLs. Because retries reuse this instance, the
 * retry counter and message flag are shared across every attempt of one request.
 */
package com.telnedex.morhipo.service.helpers;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.utilities.FacebookUserDataHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import shop.api.network.TokenManager;
import kotlin.jvm.internal.Intrinsics;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T>
{
    /**
     * Counts retries of the current request; a successful response or a final failure sets it back
     * to zero.
     */
    private int tryCountOnThisRequest = 0;
    public String SERVER_ERROR = "ServerError";
    private boolean hasErrorMessage;

    public abstract void onSuccess(T o);

    private void onError(Call<T> call, Throwable t, int errorCode)
    {
        try
        {
            ProgressDialogs.dismissProgress();

            boolean retry = false;
            String userMessage = "";
            // Retries only a SocketTimeoutException, only when the interceptor last recorded a
            // 15000 ms connect timeout, and only while fewer than three retries have run. Counts
            // 0, 1 and 2 retry, so a request runs at most four times. Errors from onResponse carry
            // a plain Throwable, so HTTP codes never retry.
            if (ConnectTimeoutInterceptor.lastConnectTimeout == 15000
                    && tryCountOnThisRequest < 3 && t instanceof SocketTimeoutException)
            {
                retry(call);
                retry = true;
            } else
            {
                tryCountOnThisRequest = 0;
                hasErrorMessage = true;
                // Picks the second message only for a listed HTTP error other than 504. For
                // example, 500 gets the second message, while 504 or an IOException from onFailure
                // gets the first.
                if (errorCode == 504
                        || t instanceof SocketTimeoutException
                        || t.getMessage() == null
                        || !t.getMessage().equals(SERVER_ERROR))
                {
                    userMessage = "Lütfen internet bağlantınızı kontrol edip tekrar deneyin.";
                } else
                {
                    userMessage = "Beklenmeyen bir hata oluştu. Lütfen tekrar deneyiniz.";
                }
            }

            // The last argument is nonzero only when this failure triggered a retry.
            detailLogException(
                    call,
                    t,
                    errorCode,
                    retry ? tryCountOnThisRequest + 1 : 0
            );

            // A retry has just cleared hasErrorMessage, so no snackbar shows until the retries
            // end.
            if (hasErrorMessage
                    && call.request().url().toString()
                    .contains(MorhipoApp.requireInstance().getString(R.string.service_url_middleware)))
                MainActivity.activity.showConnectionErrorSnackBar(userMessage);
        } catch (Exception e)
        {
            // Any exception here is only recorded, so error handling never throws back into
            // Retrofit.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void retry(Call<T> call)
    {
        tryCountOnThisRequest++;
        hasErrorMessage = false;
        // A Retrofit Call can run only once, so its clone is enqueued; passing this keeps the
        // counter across attempts.
        final Call<T> cloneCall = call.clone();
        cloneCall.enqueue(this);
    }

    private void detailLogException(
            Call<T> call,
            Throwable t,
            int errorCode,
            int retry)
    {
        // For example, code 500 on a first attempt gives "Sunucu Hatasi : 500 : --Throwable--",
        // then the URL line and "Message: ServerError".
        String retryVal = retry > 0 ? "\u0020<--RETRY REQUEST: " + retry + "\u0020-->" : "";
        String urlExt = call.request().url() != null ? call.request().url().toString() : "url null";
        String errMsgExt = t.getMessage() != null ? t.getMessage() : "";
        String clsName = t.getClass().getSimpleName();
        StringBuilder exp = new StringBuilder();
        exp.append("Sunucu Hatasi : ")
                .append(errorCode)
                .append("\u0020:")
                .append("\u0020--")
                .append(clsName)
                .append("--");
        exp.append(retryVal).append("\nURL: ").append(urlExt).append("\nMessage: ");
        exp.append(errMsgExt);
        // Recorded both as a non-fatal exception and as a log line, then the back stack is
        // attached.
        FirebaseCrashlytics.getInstance().recordException(new Throwable(exp.toString()));
        FirebaseCrashlytics.getInstance().log("E/" + exp.toString());
        trackBackStackTrace();
    }

    private void trackBackStackTrace() {
        // Skipped when the navigator's fragment manager is null; entries with a null name are left
        // out of both the logs and the key.
        if (FragmentNavigator.fragmentManager != null) {
            StringBuilder stackBuilder = new StringBuilder("");
            for (int i = 0; i < FragmentNavigator.fragmentManager.getBackStackEntryCount(); i++) {
                String className = FragmentNavigator.fragmentManager.getBackStackEntryAt(i).getName();
                if (className != null) {
                    // "com.telnedex.morhipo.fragments.product.FilterMainFragment" becomes
                    // "product.FilterMainFragment"; the key reads like
                    // "1:product.FilterMainFragment > ".
                    className = className.replace("com.telnedex.morhipo.fragments.", "");
                    stackBuilder.append(i + 1).append(":").append(className).append(" > ");
                    FirebaseCrashlytics.getInstance().log("A/"+ "BackStackTrace: "+ (i+1) + className + "\n");
                }
            }
            FirebaseCrashlytics.getInstance().setCustomKey("BackStackTrace", stackBuilder.toString());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t)
    {
        onError(call, t, -1);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response)
    {
        // Codes outside this list, such as 405 or 422, go to onSuccess, where Retrofit gives a
        // null body for non-2xx responses.
        if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 ||
                response.code() == 504 || response.code() == 400 || response.code() == 401 ||
                response.code() == 403 || response.code() == 404)
        {
            onError(call, new Throwable(SERVER_ERROR), response.code());
        } else
        {
            // Resets the static the interceptor writes, so it reads -1 until the next request
            // passes through that interceptor.
            ConnectTimeoutInterceptor.lastConnectTimeout = -1;
            tryCountOnThisRequest = 0;

            // When this header is present, its value is set on TokenManager.current and saved
            // under "token" in a private preferences file with an asynchronous apply.
            String tokenValue = response.headers().get("x-mrhp-token");
            if (tokenValue != null ) {
                Context context = MorhipoApp.getInstance().getApplicationContext();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(tokenValue, "token");
                TokenManager.current.setToken(tokenValue);
                context.getApplicationContext()
                        .getSharedPreferences("morhipo_market_sdk", Context.MODE_PRIVATE)
                        .edit()
                        .putString("token", tokenValue)
                        .apply();

            }
            // The user-data sync runs before the subclass's onSuccess.
            FacebookUserDataHelper.syncUserData();
            onSuccess(response.body());
        }
    }

}
