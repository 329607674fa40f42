/*
 * Retrofit interface that POSTs a list of autocomplete requests as the JSON body and returns a
 * Call of AutoCompleteResponse.
 */
package com.telnedex.morhipo.service;

import com.telnedex.morhipo.service.request.AutoCompleteRequest;
import com.telnedex.morhipo.service.response.AutoCompleteResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AutoCompleteApi {
    @POST("autocomplete/morhipo")
    Call<AutoCompleteResponse> getAutoCompleteSuggesstions(@Body List<AutoCompleteRequest> autoCompleteRequestBody);

}
