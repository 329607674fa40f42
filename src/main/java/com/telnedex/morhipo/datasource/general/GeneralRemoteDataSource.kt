/*
 * Exposes the init and sign-in requests, each wrapped by RemoteDataSourceHelper.getApiResult.
 * Callers therefore get an ApiResult instead of a raw Response, and any token in the response
 * headers is stored.
 */
package com.telnedex.morhipo.datasource.general

import com.telnedex.morhipo.data.models.ApiResult
import com.telnedex.morhipo.data.models.Init
import com.telnedex.morhipo.data.models.SignIn
import com.telnedex.morhipo.data.models.SignInRequest
import com.telnedex.morhipo.data.remote.services.GeneralRequestsService
import com.telnedex.morhipo.data.remote.services.UserService
import com.telnedex.morhipo.datasource.RemoteDataSourceHelper

class GeneralRemoteDataSource(
    private val generalRequestsService: GeneralRequestsService,
    private val userService: UserService
) {

    /**
     * All four arguments are forwarded unchanged to the init request.
     */
    suspend fun getInitResponse(key: String, installId: String, version: String, fingerPrint: String): ApiResult<Init> {
        return RemoteDataSourceHelper.getApiResult { generalRequestsService.init(key, installId, version, fingerPrint) }
    }

    suspend fun signIn(signInRequest: SignInRequest): ApiResult<SignIn> {
        return RemoteDataSourceHelper.getApiResult { userService.signIn(signInRequest) }
    }
}
