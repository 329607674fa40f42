package com.telnedex.morhipo.marketsdk

import android.content.Context
import android.os.Build
import com.evmerel.morhipomarketsdk.model.MarketSdkInitData
import com.telnedex.morhipo.R
import com.telnedex.morhipo.data.models.SignInRequest
import com.telnedex.morhipo.data.remote.services.UserService
import com.telnedex.morhipo.models.User
import shop.api.ShopRepository
import shop.api.network.TokenManager
import kotlinx.coroutines.runBlocking

object MarketSdkSetup {
/**
 * Signs in again with the current user's stored credentials and returns the `Set-Cookie`
 * and `x-mrhp-token` response headers. The list is empty when the sign-in fails.
 */
@JvmStatic
fun fetchSessionHeaders(userService: UserService): List<Pair<String, String>> {
    // runBlocking holds the calling thread until the sign-in call returns or throws.
    return runBlocking {
        val result = mutableListOf<Pair<String, String>>()
        try {
            val user = User.current()
            val email = user.email
            val password = user.password
            val signInResponse = userService.signIn(SignInRequest(email, password))
            // Matching is exact and case-sensitive. Every Set-Cookie header is kept, in response
            // order.
            signInResponse.headers().forEach { header ->
                if (header.first == "Set-Cookie" || header.first == "x-mrhp-token") {
                    result.add(header)
                }
            }
        } catch (e: Exception) {
            // A failed sign-in yields whatever headers were collected so far
        }
        // Returns a read-only copy, so callers cannot change the collected list.
        result.toList()
    }
}

@JvmStatic
fun init(appContext: Context, userService: UserService): ShopRepository {
    val versionName = "7.2.7"
    val sdkVersion = Build.VERSION.RELEASE
    // The isTablet resource value decides between "tablet" and "phone".
    val deviceType = if (appContext.resources.getBoolean(R.bool.isTablet)) "tablet" else "phone"

    // Token refresher for the SDK: signs in again in the background and stores the new token
    val tokenRefresher: () -> String? = {
        val user = User.current()
        val email = user.email
        val password = user.password

        var refreshedToken: String? = null
        if (email != null && password != null) {
            // This signs in again with the same stored credentials.
            val sessionHeaders = fetchSessionHeaders(userService)
            val tokenHeader = sessionHeaders.find { it.first == "x-mrhp-token" }
            // Stays null when no token header comes back, and the SDK receives null.
            refreshedToken = tokenHeader?.second

            // Hand the token to the API client and cache it
            val token = refreshedToken ?: ""
            // A missing token is pushed and stored as an empty string, which replaces any cached
            // token. Null credentials skip this whole step and leave the cache unchanged.
            TokenManager.current.setToken(token)
                appContext.applicationContext
                    .getSharedPreferences("morhipo_market_sdk", Context.MODE_PRIVATE)
                    .edit()
                    .putString("token", token)
                    .apply()
        }
        refreshedToken
    }

    // These arguments are positional, so their order must match the MarketSdkInitData constructor.
    val initData = MarketSdkInitData(
        false,
        false,
        versionName,
        sdkVersion,
        deviceType
    )
    val repository = ShopRepository.getInstance(
        initData = initData,
        tokenRefresher = tokenRefresher
    )

    ShopRepository.deliveryRepository = ShopRepository.DeliveryRepository
    return repository
}
}
