/*
 * Retrofit interface for User/Init, sending OS, app version, OS version and brand as query
 * parameters.
 */
package com.telnedex.morhipo.data.remote.services

import com.telnedex.morhipo.data.models.ApiResponse
import com.telnedex.morhipo.data.models.Init
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GeneralRequestsService {
    /**
     * Returning Response lets callers read the HTTP status without an exception.
     */
    @GET("User/Init")
    suspend fun init(
        @Query("operatingSystem") operatingSystem: String,
        @Query("appVersion") appVersion: String,
        @Query("osVersion") osVersion : String,
        @Query("brand")brand : String
    ): Response<ApiResponse<Init>>
}
