/*
 * Retrofit interface for order history, order and return details, and payment posts. Each method
 * only builds a Call, and nothing is sent until that Call is executed or enqueued. Query-map
 * entries become URL query parameters, and body maps are serialized by the configured converter as
 * the request body. Paths are relative to the Retrofit base URL and keep their mixed casing.
 */
package com.telnedex.morhipo.service;

import com.telnedex.morhipo.service.response.CheckBKMOrderResponse;
import com.telnedex.morhipo.service.response.GetOrderDetailResponse;
import com.telnedex.morhipo.service.response.GetPreviousOrdersResponse;
import com.telnedex.morhipo.service.response.GetReturnedOrdersResponse;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LongMorhipoAPI {

    @GET("user/orderlist")
    Call<GetPreviousOrdersResponse> getPreviousOrders(@QueryMap HashMap<String, Integer> pairs);

    @GET("User/OrderDetailInfo")
    Call<GetOrderDetailResponse> getOrderDetail(@QueryMap HashMap<String, String> pairs);

    @GET("user/myreturnorders")
    Call<GetReturnedOrdersResponse> getReturnedOrders(@QueryMap HashMap<String, Integer> pairs);

    @GET("user/returnorderdetail")
    Call<GetOrderDetailResponse> getReturnDetail(@QueryMap HashMap<String, String> pairs);

    /**
     * Plain and 3D Secure card payments share one response type.
     */
    @POST("Order/PostCreditCardPayment")
    Call<PostCreditCardPaymentResponse> postCreditCardPayment(@Body HashMap<String, String> map);

    @POST("Order/PostCreditCardThreeDSecurePayment")
    Call<PostCreditCardPaymentResponse> postCreditCardPayment3DS(@Body HashMap<String, String> map);

    @POST("Order/CheckGarantiPayPayment")
    Call<CheckBKMOrderResponse> checkGarantiPayPayment(@Body HashMap<String, String> map);


}
