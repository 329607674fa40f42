/*
 * Gets new session headers on a 401 and retries the failed request with them. Returning a request
 * makes OkHttp retry, and returning null passes the 401 to the caller. UserService comes from a
 * Hilt entry point, since only a Context is passed in.
 */
package com.telnedex.morhipo.data.remote.helper

import android.content.Context
import com.telnedex.morhipo.data.remote.services.UserService
import com.telnedex.morhipo.marketsdk.MarketSdkSetup
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthAuthenticator(private val context: Context): Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Any other code, such as 407, gets null and no retry.
        return if (response.code == 401) {
            // A 401 to a request already retried with new headers is let through, so a refused
            // retry does not sign in again.
            if (response.priorResponse?.code == 401) return null
            val entryPoint = EntryPoints.get(context, AuthEntryPoint::class.java)

            val newHeaders = MarketSdkSetup.fetchSessionHeaders(entryPoint.getUserService())
            // With no headers returned, null gives up and the 401 is passed on.
            if (newHeaders.isNotEmpty()) {
                // Retries the URL of the request that returned 401.
                response.request.newBuilder()
                    .url(response.request.url)
                    .apply {
                        for (header in newHeaders) {
                            // addHeader appends, so headers already on the request are kept
                            // alongside the new ones.
                            addHeader(header.first, header.second)
                        }
                    }
                    .build()
            } else null
        } else null
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AuthEntryPoint {
        fun getUserService(): UserService
    }
}
