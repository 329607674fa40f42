/*
 * Declares the SDK's calls to the payment service as Retrofit methods, each returning a Call that
 * does nothing until the caller executes or enqueues it. Calls such as app parameters, login and
 * registration take no Authorization header, while calls tied to a session take the token as an
 * argument. With @Url, a relative path resolves against the base URL of the Retrofit instance that
 * created this interface, so one interface serves every environment.
 */
package com.lantefen.bexandroidsdk.n;

import com.lantefen.bexandroidsdk.n.bexrequests.AddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.AppParametersRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CancelPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardAddRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsListRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsQueryRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckBinWithTicket;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckCardNumberRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckNewUserRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.DoPaymentRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.EmailQueryRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.InitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.LoginRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpMobileAddCardAndSubmitConsumerRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpVerifyRegisterCardAddRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.OtpVerifyRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QueryEmailForPasswordResetRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QuickPayVerfiyCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.RegisterSubmitConsumerAddCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.RegistrationWithCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.SelectMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.StartForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.SubmitConsumerForQuickpayRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ValidateMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.AddCardAndSubmitConsumerResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.AppParametersResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardAddResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.DoPaymentResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.EmailQueryResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LoginResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LogoutResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.QuickPayVerfiyCardResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.RegisterWithCardResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.SelectMsisdnForgetPasswordResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.StartForgetPasswordResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The payment service. Every call takes its path (relative to the environment's base URL) as the
 * last argument, from the SDK's string resources; calls made for a logged-in user carry its
 * session token in a header. Retrofit takes no @Query after the @Url, so the user id of the
 * basic info call travels as a header too.
 */
public interface RetroFitManager {

    /**
     * The value goes into the header exactly as the caller passes it, so any prefix the server
     * expects must already be part of the token string.
     */
    String AUTH_HEADER = "Authorization";
    /**
     * Sent only by requestBasicInfo.
     */
    String USER_ID_HEADER = "UserId";

    /**
     * Has no token argument, so it can run before login.
     */
    @POST
    Call<AppParametersResponse> requestAppParameters(@Body AppParametersRequest request, @Url String url);

    /**
     * Has no body; the token header alone tells the server which session to end.
     */
    @POST
    Call<LogoutResponse> requestLogout(@Header(AUTH_HEADER) String token, @Url String url);

    /**
     * Returns the same LoginResponse type as requestValidateMsisdnForgetPassword, so a validated
     * password reset answers with a login response as well.
     */
    @POST
    Call<LoginResponse> requestLogin(@Body LoginRequest request, @Url String url);

    @GET
    Call<AccountResponse> requestBasicInfo(@Header(AUTH_HEADER) String token, @Header(USER_ID_HEADER) String userId, @Url String url);

    /**
     * Session-based card list; requestCardsByTicket returns the same CardsResponse without a
     * token.
     */
    @POST
    Call<CardsResponse> requestCardsWithPost(@Header(AUTH_HEADER) String token, @Body CardsListRequest request, @Url String url);

    /**
     * Identified by the ticket in the body instead of an Authorization header.
     */
    @POST
    Call<CardsResponse> requestCardsByTicket(@Body CardsQueryRequest request, @Url String url);

    /**
     * Posts the same CardsQueryRequest as requestCardsByTicket but gets only a BaseResponse back.
     */
    @POST
    Call<BaseResponse> requestReSubmitConsumerForQuickPay(@Body CardsQueryRequest request, @Url String url);

    /**
     * Takes an Authorization value from the caller as well as the cancel request body.
     */
    @POST
    Call<CancelPaymentResponse> requestCancelPaymentBeforeLogin(@Header(AUTH_HEADER) String token, @Body CancelPaymentRequest request, @Url String url);

    /**
     * The only call with neither body nor header, so everything it checks has to be in the URL
     * path the caller builds.
     */
    @GET
    Call<BaseResponse> requestCheckBin(@Url String url);

    /**
     * Token plus a body, like requestCheckBinWithTicket below; both return only a BaseResponse.
     */
    @POST
    Call<BaseResponse> requestCheckCardNumber(@Header(AUTH_HEADER) String token, @Body CheckCardNumberRequest request, @Url String url);

    @POST
    Call<BaseResponse> requestCheckBinWithTicket(@Header(AUTH_HEADER) String token, @Body CheckBinWithTicket request, @Url String url);

    @POST
    Call<BaseResponse> requestInitConsumer(@Header(AUTH_HEADER) String token, @Body InitConsumerRequest request, @Url String url);

    @POST
    Call<CardAddResponse> requestCardAdd(@Header(AUTH_HEADER) String token, @Body CardAddRequest request, @Url String url);

    /**
     * Adds the card and submits the consumer in one call; its OTP counterpart,
     * requestVerifyOtpAddCardWithSubmitConsumer, takes an OtpMobileAddCardAndSubmitConsumerRequest
     * instead.
     */
    @POST
    Call<AddCardAndSubmitConsumerResponse> requestAddCardWithSubmitConsumer(@Header(AUTH_HEADER) String token, @Body AddCardAndSubmitConsumerRequest request, @Url String url);

    @POST
    Call<BaseResponse> requestVerifyOtpAddCardWithSubmitConsumer(@Header(AUTH_HEADER) String token, @Body OtpMobileAddCardAndSubmitConsumerRequest request, @Url String url);

    @POST
    Call<BaseResponse> requestSubmitConsumerForQuickPay(@Header(AUTH_HEADER) String token, @Body SubmitConsumerForQuickpayRequest request, @Url String url);

    @POST
    Call<QuickPayVerfiyCardResponse> requestVerifyCardForQuickpay(@Header(AUTH_HEADER) String token, @Body QuickPayVerfiyCardRequest request, @Url String url);

    @POST
    Call<DoPaymentResponse> requestDoPayment(@Header(AUTH_HEADER) String token, @Body DoPaymentRequest request, @Url String url);

    /**
     * Posts the same OtpVerifyRequest as requestVerifyOtpPayment; only the payment variant returns
     * PaymentCompleteResponse, whose token PosResult keeps.
     */
    @POST
    Call<BaseResponse> requestVerifyGeneralOTP(@Header(AUTH_HEADER) String token, @Body OtpVerifyRequest request, @Url String url);

    @POST
    Call<PaymentCompleteResponse> requestVerifyOtpPayment(@Header(AUTH_HEADER) String token, @Body OtpVerifyRequest request, @Url String url);

    /**
     * Registration takes no token; this call and requestRegisterWithCardAndSubmitConsumer both
     * return RegisterWithCardResponse.
     */
    @POST
    Call<RegisterWithCardResponse> requestRegisterWithCard(@Body RegistrationWithCardRequest request, @Url String url);

    @POST
    Call<RegisterWithCardResponse> requestRegisterWithCardAndSubmitConsumer(@Body RegisterSubmitConsumerAddCardRequest request, @Url String url);

    /**
     * Accepts the same OtpVerifyRequest as the session OTP checks, but without an Authorization
     * header.
     */
    @POST
    Call<BaseResponse> requestVerifyOtpRegisterWithCard(@Body OtpVerifyRequest request, @Url String url);

    @POST
    Call<BaseResponse> requestVerifyOtpRegisterAndSubmitWithCard(@Body OtpVerifyRegisterCardAddRequest request, @Url String url);

    @POST
    Call<BaseResponse> requestCheckNewUser(@Body CheckNewUserRequest request, @Url String url);

    /**
     * The start, select and validate steps of the password reset all go without a token.
     */
    @POST
    Call<StartForgetPasswordResponse> requestStartForgetPassword(@Body StartForgetPasswordRequest request, @Url String url);

    @POST
    Call<SelectMsisdnForgetPasswordResponse> requestSelectMsisdnForgetPassword(@Body SelectMsisdnForgetPasswordRequest request, @Url String url);

    @POST
    Call<LoginResponse> requestValidateMsisdnForgetPassword(@Body ValidateMsisdnForgetPasswordRequest request, @Url String url);

    /**
     * requestEmailQuery goes without a token, while requestQueryEmailForResetPassword below needs
     * one and returns an EmailQueryResponse.
     */
    @POST
    Call<BaseResponse> requestEmailQuery(@Body EmailQueryRequest request, @Url String url);

    @POST
    Call<EmailQueryResponse> requestQueryEmailForResetPassword(@Header(AUTH_HEADER) String token, @Body QueryEmailForPasswordResetRequest request, @Url String url);
}
