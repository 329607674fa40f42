package com.telnedex.morhipo.data.remote.helper

import okhttp3.Interceptor
import okhttp3.Response

internal class UnauthorizedInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request on the response is the one that produced it, so the final URL after a
        // redirect is what gets checked.
        val response = chain.proceed(chain.request())

        // Treat a request URL containing errcode=10101 as unauthorized
        if (response.request.url.toString().contains("errcode=10101")) {
            // Create a new response with code 401 (unauthorized)
            return response.newBuilder()
                .code(401)
                .message("Unauthorized")
                .build()
        }

        return response
    }
}
