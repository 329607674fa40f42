/*
 * Retrofit interface for user calls; AuthAuthenticator resolves it through Hilt to fetch session
 * headers.
 */
package com.telnedex.morhipo.data.remote.services

import com.telnedex.morhipo.data.models.ApiResponse
import com.telnedex.morhipo.data.models.MyOrders
import com.telnedex.morhipo.data.models.SignIn
import com.telnedex.morhipo.data.models.SignInRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {
    /**
     * Sends the SignInRequest as the request body.
     */
    @POST("User/Signin")
    suspend fun signIn(@Body request: SignInRequest): Response<ApiResponse<SignIn>>

    /**
     * history is sent as an integer query parameter.
     */
    @GET("user/orderlist")
    suspend fun getMyOrders(
        @Query("history") history: Int
    ): Response<ApiResponse<MyOrders>>

}
