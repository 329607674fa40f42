/*
 * Implements SplashRepository by forwarding each call to GeneralRemoteDataSource through
 * getRemoteResult. The request then runs on the IO dispatcher, and the Flow emits that call's
 * single ApiResult.
 */
package com.telnedex.morhipo.repository.general

import com.telnedex.morhipo.data.models.ApiResult
import com.telnedex.morhipo.data.models.Init
import com.telnedex.morhipo.data.models.SignIn
import com.telnedex.morhipo.data.models.SignInRequest
import com.telnedex.morhipo.datasource.general.GeneralRemoteDataSource
import com.telnedex.morhipo.repository.getRemoteResult
import kotlinx.coroutines.flow.Flow

class SplashRepositoryImpl(private val remote: GeneralRemoteDataSource) : SplashRepository {

    override fun getInitData(
        platform: String,
        appVersion: String,
        osVersion: String,
        brandName: String
    ): Flow<ApiResult<Init>> {
        // Nothing is sent when this returns; the request starts only when the Flow is collected,
        // and each collection sends it again.
        return getRemoteResult {
            remote.getInitResponse(platform, appVersion, osVersion, brandName)
        }
    }


    override fun signIn(
        email: String,
        password: String,
    ): Flow<ApiResult<SignIn>> {
        return getRemoteResult {
            // The two strings are packed into a SignInRequest before reaching the data source.
            remote.signIn(SignInRequest(email,password))
        }
    }

}
