/*
 * Turns a suspending Retrofit call into an ApiResult. getApiResult runs the call, saves any
 * session token from the headers, and returns success when the body carries a result. Every other
 * outcome goes through logAndCreateError. That function reports to Crashlytics only for caught
 * exceptions, adding the URL and the fragment back stack from FragmentNavigator.
 */
package com.telnedex.morhipo.datasource

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.data.models.ApiResponse
import com.telnedex.morhipo.data.models.ApiResult
import com.telnedex.morhipo.data.models.MorhipoError
import com.telnedex.morhipo.fragments.main.FragmentNavigator
import java.util.concurrent.CancellationException
import okhttp3.Headers
import retrofit2.Response
import shop.api.network.TokenManager

object RemoteDataSourceHelper {

    /**
     * throwable is non-null only from getApiResult's exception branch, so HTTP-level failures
     * build a result without reporting.
     */
    private fun <T : Any> logAndCreateError(code: Int, result: MorhipoError?, data: T?, success: Boolean, throwable: Throwable?, callUrl: String?): ApiResult<T> {
        throwable?.let {
            val em = throwable.message ?: ""
            val cl = throwable.javaClass.simpleName
            // The code is -1 for thrown exceptions, and callUrl is null when the call threw before
            // any response existed.
            val errUrl: StringBuilder = StringBuilder()
                    .append("Sunucu Hatasi : ").append(code).append(" : --").append(cl).append("-- URL: ")
                    .append(callUrl).append(" Message: ").append(em)

            FirebaseCrashlytics.getInstance().recordException(Throwable(errUrl.toString()))
            FirebaseCrashlytics.getInstance().recordException(throwable)
            FirebaseCrashlytics.getInstance().log("E/$errUrl")

            // Attach the current fragment back stack to the crash report
            val m: FragmentManager? = FragmentNavigator.fragmentManager
            m?.let {
                val count = m.backStackEntryCount
                val backStackTrace = StringBuilder("")
                for (i in 0 until count) {
                    // Nameless entries are skipped but keep their index. With three entries where
                    // the second is unnamed, the key reads "1:A > 3:C > ".
                    val name = m.getBackStackEntryAt(i).name ?: continue
                    val x = name.replace("com.telnedex.morhipo.fragments.", "")
                    backStackTrace.append((i + 1).toString()).append(":").append(x).append(" > ")
                    FirebaseCrashlytics.getInstance().log("A/BackStackTrace: ${i + 1}-$x")
                }
                FirebaseCrashlytics.getInstance().setCustomKey("BackStackTrace", backStackTrace.toString())
            }
        }

        // If no error is supplied, code -12346 with an empty message is used.
        return ApiResult.error(result ?: MorhipoError(-12346, ""), data, success)
    }

    suspend fun <T : Any> getApiResult(call: suspend () -> Response<ApiResponse<T>>): ApiResult<T> {
        var callUrl: String? = null
        try {
            val response = call()
            callUrl = response.raw().request.url.toString()
            if (response.body() != null) {
                val baseResp = response.body() as ApiResponse<T>

                // Persist the session token sent back in the response header
                val headers: Headers = response.headers()
                // The token is saved even on unsuccessful responses, both in TokenManager and
                // under "token" in private shared preferences.
                val token = headers["x-mrhp-token"]
                if (token != null) {
                    val morhipoSdk = MorhipoApp.instance.applicationContext
                    TokenManager.current.setToken(token)
                    morhipoSdk.applicationContext.getSharedPreferences(
                        "morhipo_market_sdk",
                        Context.MODE_PRIVATE
                    ).edit()
                        .putString("token", token)
                        .apply()
                }

                val res = baseResp.result
                // Success needs a 2xx status and a non-null result. Otherwise the body's own
                // exception and success flag pass through.
                return if (response.isSuccessful && res != null) {
                    ApiResult.success(res, baseResp.success)
                } else {
                    logAndCreateError(response.code(), baseResp.exception, baseResp.result, baseResp.success, null, callUrl)
                }
            }
            // This line is reached only when the body is null.
            return logAndCreateError(response.code(), MorhipoError(-12340, ""), null, false, null, callUrl)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming an error result.
            throw e
        } catch (e: Exception) {
            val exc = e.message ?: e.toString()
            // Network and parsing failures land here, carrying the exception message.
            return logAndCreateError(-1, MorhipoError(-12345, exc), null, false, e, callUrl)
        }
    }
}
