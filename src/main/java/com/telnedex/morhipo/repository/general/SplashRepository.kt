/*
 * Declares the two calls the splash stage makes, fetching init data and signing in, each returned
 * as a Flow of ApiResult.
 */
package com.telnedex.morhipo.repository.general

import com.telnedex.morhipo.data.models.ApiResult
import com.telnedex.morhipo.data.models.Init
import com.telnedex.morhipo.data.models.SignIn
import kotlinx.coroutines.flow.Flow

interface SplashRepository {
    /**
     * Takes the platform, app version, OS version and brand name as plain strings.
     */
    fun getInitData(
        platform: String,
        appVersion: String,
        osVersion: String,
        brandName: String
    ): Flow<ApiResult<Init>>

    fun signIn(email: String, password: String): Flow<ApiResult<SignIn>>
}
