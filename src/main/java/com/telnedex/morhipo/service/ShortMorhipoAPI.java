/*
 * Describes, as Retrofit annotations, the HTTP requests the app sends to its shop backend: catalog
 * search and product details, cart and order steps, several payment flows, and user account,
 * address and loyalty calls. For each method Retrofit builds a request from the annotations and
 * arguments and returns an unsent Call, and the converter configured on the Retrofit instance
 * decodes the response. Relative paths resolve against that instance's base URL; three methods
 * carry absolute URLs and four take their address from a @Url argument. The interface holds no
 * state and enforces no call order, so any sequence, such as setting addresses before paying, is
 * left to callers and the server.
 */
package com.telnedex.morhipo.service;

import com.telnedex.morhipo.models.CheckPayPalReferenceIDResponse;
import com.telnedex.morhipo.models.DefaultAddress;
import com.telnedex.morhipo.models.EasyReturnRequest;
import com.telnedex.morhipo.models.EasyReturnResponse;
import com.telnedex.morhipo.models.PlayRequest;
import com.telnedex.morhipo.models.SendInvoiceMailResponse;
import com.telnedex.morhipo.models.WideEyesResponse;
import com.telnedex.morhipo.service.response.AddCommentResponse;
import com.telnedex.morhipo.service.response.AddGiftCardToCartResponse;
import com.telnedex.morhipo.service.response.AddNewAddressResponse;
import com.telnedex.morhipo.service.response.AddNewPasswordResponse;
import com.telnedex.morhipo.service.response.AddToCartResponse;
import com.telnedex.morhipo.service.response.AppStartParametersResponse;
import com.telnedex.morhipo.service.response.ApproveLoyaltyRegistrationResponse;
import com.telnedex.morhipo.service.response.BarcodeResponse;
import com.telnedex.morhipo.service.response.CheckBKMOrderResponse;
import com.telnedex.morhipo.service.response.CheckCreditCardTypeResponse;
import com.telnedex.morhipo.service.response.CheckOutGarantiPayResponse;
import com.telnedex.morhipo.service.response.CheckPayPalTokenResponse;
import com.telnedex.morhipo.service.response.CheckoutBKMResponse;
import com.telnedex.morhipo.service.response.CheckoutPayPalResponse;
import com.telnedex.morhipo.service.response.CheckoutResponse;
import com.telnedex.morhipo.service.response.CheckoutSuccessfulResponse;
import com.telnedex.morhipo.service.response.ClarificationContract;
import com.telnedex.morhipo.service.response.CommitMasterPassPurchaseResponse;
import com.telnedex.morhipo.service.response.CompleteOrderResponse;
import com.telnedex.morhipo.service.response.ForgotPasswordResponse;
import com.telnedex.morhipo.service.response.GenerateMasterPassTokenResponse;
import com.telnedex.morhipo.service.response.GetAboutUsResponse;
import com.telnedex.morhipo.service.response.GetAddressListResponse;
import com.telnedex.morhipo.service.response.GetAnalyticsParametersResponse;
import com.telnedex.morhipo.service.response.GetAppSliderItemResponse;
import com.telnedex.morhipo.service.response.GetAppStartPopupResponse;
import com.telnedex.morhipo.service.response.GetBonusToGiftCardResponse;
import com.telnedex.morhipo.service.response.GetBrandListResponse;
import com.telnedex.morhipo.service.response.GetBrandSizeTableResponse;
import com.telnedex.morhipo.service.response.GetCampaignProductDetailsResponse;
import com.telnedex.morhipo.service.response.GetCartResponse;
import com.telnedex.morhipo.service.response.GetCitiesResponse;
import com.telnedex.morhipo.service.response.GetClickAndCollectCitiesResponse;
import com.telnedex.morhipo.service.response.GetClickAndCollectStoresResponse;
import com.telnedex.morhipo.service.response.GetCountiesResponse;
import com.telnedex.morhipo.service.response.GetCouponsResponse;
import com.telnedex.morhipo.service.response.GetCreditCardBonusResponse;
import com.telnedex.morhipo.service.response.GetCreditCardInstallmentsResponse;
import com.telnedex.morhipo.service.response.GetCreditNoteResponse;
import com.telnedex.morhipo.service.response.GetDiscountCampaignListResponse;
import com.telnedex.morhipo.service.response.GetDiscountDepartmentListResponse;
import com.telnedex.morhipo.service.response.GetDistrictsResponse;
import com.telnedex.morhipo.service.response.GetExplicitConsent;
import com.telnedex.morhipo.service.response.GetFAQResponse;
import com.telnedex.morhipo.service.response.GetFavoritesResponse;
import com.telnedex.morhipo.service.response.GetGiftcardCancelStatusResponse;
import com.telnedex.morhipo.service.response.GetHipoParaResponse;
import com.telnedex.morhipo.service.response.GetInvationResponse;
import com.telnedex.morhipo.service.response.GetInvitationListResponse;
import com.telnedex.morhipo.service.response.GetLoyaltyProfileResponse;
import com.telnedex.morhipo.service.response.GetMasterPassAgreementResponse;
import com.telnedex.morhipo.service.response.GetMasterPassParametersResponse;
import com.telnedex.morhipo.service.response.GetNewSeasonCategoriesResponse;
import com.telnedex.morhipo.service.response.GetOrderAddressesResponse;
import com.telnedex.morhipo.service.response.GetOrderShipmentInfoResponse;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.service.response.GetPaymentMethodsResponse;
import com.telnedex.morhipo.service.response.GetPaymentOnDeliveryResponse;
import com.telnedex.morhipo.service.response.GetProductDetailsResponse;
import com.telnedex.morhipo.service.response.GetRecommendedResponse;
import com.telnedex.morhipo.service.response.GetRecommendedShopkrowdResponse;
import com.telnedex.morhipo.service.response.GetShipmentPlansResponse;
import com.telnedex.morhipo.service.response.GetTermsConditionsResponse;
import com.telnedex.morhipo.service.response.GetUserDetailsResponse;
import com.telnedex.morhipo.service.response.GetUserPermissionResponse;
import com.telnedex.morhipo.service.response.GetWelcomePageResponse;
import com.telnedex.morhipo.service.response.GetWithdrawalResponse;
import com.telnedex.morhipo.service.response.HopiLoginResponse;
import com.telnedex.morhipo.service.response.HopiRemoveCampaignResponse;
import com.telnedex.morhipo.service.response.HopiRemoveParacikResponse;
import com.telnedex.morhipo.service.response.HopiSetCampaignResponse;
import com.telnedex.morhipo.service.response.HopiUserTokenResponse;
import com.telnedex.morhipo.service.response.MasterPass3DOrderCompletedResponse;
import com.telnedex.morhipo.service.response.NewTicketResponse;
import com.telnedex.morhipo.service.response.PSResponse;
import com.telnedex.morhipo.service.response.PayPalOrderSuccessfulResponse;
import com.telnedex.morhipo.service.response.PlayResponse;
import com.telnedex.morhipo.service.response.PostBKMExpressPaymentResponse;
import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;
import com.telnedex.morhipo.service.response.PostCreditNoteResponse;
import com.telnedex.morhipo.service.response.PostGarantiPayPaymentResponse;
import com.telnedex.morhipo.service.response.PostMasterPassPaymentResponse;
import com.telnedex.morhipo.service.response.PostOnDeliveryPaymentResponse;
import com.telnedex.morhipo.service.response.PostPayPalPaymentResponse;
import com.telnedex.morhipo.service.response.PostStartCheckout;
import com.telnedex.morhipo.service.response.ProductCommentPopupViewModelResponse;
import com.telnedex.morhipo.service.response.RegisterDeviceResponse;
import com.telnedex.morhipo.service.response.RegisterDeviceUserResponse;
import com.telnedex.morhipo.service.response.RegisterLoyaltyUserResponse;
import com.telnedex.morhipo.service.response.RegisterResponse;
import com.telnedex.morhipo.service.response.RemoveFromCartResponse;
import com.telnedex.morhipo.service.response.RemoveGiftCardResponse;
import com.telnedex.morhipo.service.response.SearchAutocompleteResponse;
import com.telnedex.morhipo.service.response.SearchResponse;
import com.telnedex.morhipo.service.response.SeasonResponse;
import com.telnedex.morhipo.service.response.SetGiftNoteResponse;
import com.telnedex.morhipo.service.response.SetGiftPackage;
import com.telnedex.morhipo.service.response.SetOrderAddressesResponse;
import com.telnedex.morhipo.service.response.SetOrderShipmentResponse;
import com.telnedex.morhipo.service.response.SetPaymentMethodResponse;
import com.telnedex.morhipo.service.response.SigninResponse;
import com.telnedex.morhipo.service.response.SpecialContentPageResponse;
import com.telnedex.morhipo.service.response.UnusedResponse;
import com.telnedex.morhipo.service.response.UpdateCartResponse;
import com.telnedex.morhipo.service.response.UpdateUserInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit.create generates the implementation at runtime. Calling a method sends nothing; the
 * returned Call must be executed or enqueued, and one Call object can run only once, so a retry
 * needs clone().
 */
public interface ShortMorhipoAPI {

    @POST("order/StartCheckout")
    Call<PostStartCheckout> startCheckout();



    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException if the
     * map, a key or a value is null, so callers must leave absent values out of the map rather
     * than store null.
     */
    @GET("product/WideEyesRecommended")
    Call<WideEyesResponse> getWideEyes(@QueryMap HashMap<String, String> parameters);

    /**
     * The annotation holds a full URL, so Retrofit ignores the base URL and sends this request to
     * an external host. With a Void result the response body is discarded and only the status code
     * reaches the caller.
     */
    @POST("https://api.perzonalization.com/v1.0/stores/morhipo/products/purchases")
    Call<Void> trackShopKrowdProductPurchase(@Body HashMap<String, Object> parameters);

    /**
     * productId is substituted into the path and URL-encoded, so a slash or space in it cannot
     * split the path. A null productId makes Retrofit throw before anything is sent.
     */
    @POST("https://api.perzonalization.com/v1.0/stores/morhipo/products/{productId}/checkin")
    Call<Void> trackShopKrowdProductView(@Path("productId") String productId, @Body HashMap<String, String> parameters);

    /**
     * Same external host and path shape as the view tracker, differing only in the last segment.
     * The String-valued map is serialized by the converter configured for this API.
     */
    @POST("https://api.perzonalization.com/v1.0/stores/morhipo/products/{productId}/clicks")
    Call<Void> trackShopKrowdProductClick(@Path("productId") String productId, @Body HashMap<String, String> parameters);


    /**
     * Takes no arguments, so it can run before any user-specific values are known.
     */
    @GET("user/MobileAppStartUpParameters")
    Call<AppStartParametersResponse> getAppStartParameters();

    /**
     * Sends only the caller's map as query parameters; the result model is specific to this
     * endpoint.
     */
    @GET("User/GetGAParamsForUser")
    Call<GetAnalyticsParametersResponse> getGAParamsForUser(@QueryMap HashMap<String, String> parameters);

    @GET("user/faq")
    Call<GetFAQResponse> getFaq(@QueryMap HashMap<String, String> parameters);

    @GET("user/AppSliderItem")
    Call<GetAppSliderItemResponse> getAppSliderItem(@QueryMap HashMap<String, String> parameters);

    //Explicit Consent
    @GET("User/ExplicitConsent")
    Call<GetExplicitConsent> getExplicitConsent();

    //User Permission
    @GET("User/UserPermission")
    Call<GetUserPermissionResponse> getUserPermission();

    /**
     * City, district and county lists are three separate GETs. A caller needing a nested choice
     * passes the parent selection in the map of the next request.
     */
    @GET("User/CityList")
    Call<GetCitiesResponse> getCities(@QueryMap HashMap<String, String> parameters);

    @GET("User/DistrictList")
    Call<GetDistrictsResponse> getDistricts(@QueryMap HashMap<String, String> parameters);

    @GET("User/CountyList")
    Call<GetCountiesResponse> getCounties(@QueryMap HashMap<String, String> parameters);

    @POST("user/RegisterUser")
    Call<RegisterResponse> register(@Body HashMap<String, String> parameters);

    @POST("User/RegisterDeviceUser")
    Call<RegisterDeviceUserResponse> registerDeviceUser(@Body HashMap<String, String> parameters);

    @POST("User/RegisterDevice")
    Call<RegisterDeviceResponse> registerDevice(@Body HashMap<String, String> parameters);

    /**
     * Credentials travel in the POST body, so they do not appear in the request URL.
     */
    @POST("User/Signin")
    Call<SigninResponse> signin(@Body HashMap<String, String> parameters);

    /**
     * Each ArrayList expands into one repeated parameter per element. For example, genders [1, 3]
     * and colors [7] add gender=1&gender=3&color=7. A null list or a null bannerId leaves that
     * parameter out, and an empty list adds nothing. The QueryMap entries are sent as well.
     */
    @GET("Product/GetAllProducts")
    Call<SearchResponse> getProducts(@QueryMap HashMap<String, String> parameters, @Query("gender") ArrayList<Integer> genders,
                                     @Query("collections") ArrayList<Integer> collections,
                                     @Query("brand") ArrayList<Integer> brand,
                                     @Query("color") ArrayList<Integer> colors,
                                     @Query("size") ArrayList<Integer> sizes,
                                     @Query("bannerId") Integer bannerId);

    /**
     * Every request issues a new GET with the map as query text. Any debouncing of keystrokes has
     * to happen in the caller.
     */
    @GET("Product/SearchAutoCompleteSingleCatalog")
    Call<SearchAutocompleteResponse> getSearchAutocomplete(@QueryMap HashMap<String, String> parameters);

    @GET
    Call<GetProductDetailsResponse> productDetailsWithURL(@Url String url);

    @GET
    Call<GetCampaignProductDetailsResponse> CampaignProductDetailsWithURL(@Url String url);

    @GET()
    Call<SearchResponse> searchWithCampaignFromDeeplink(@Url String url);


    /**
     * The filter lists expand into repeated parameters as in getProducts; no bannerId is sent. The
     * path differs from getQueryAlternatives only in letter case, and that method sends no filter
     * lists.
     */
    @GET("product/subdepartmentList")
    Call<SearchResponse> searchWithDepartment(@QueryMap HashMap<String, String> parameters,
                                              @Query("gender") ArrayList<Integer> genders,
                                              @Query("collections") ArrayList<Integer> collections,
                                              @Query("brand") ArrayList<Integer> brand,
                                              @Query("color") ArrayList<Integer> colors,
                                              @Query("size") ArrayList<Integer> sizes);

    /**
     * This method and getRecommendedProductsByCampaign hit different paths but decode into the
     * same GetRecommendedResponse, so a change to that model affects both.
     */
    @GET("product/relatedProducts")
    Call<GetRecommendedResponse> getRecommendedProducts(@QueryMap HashMap<String, String> parameters);

    //Shopkrowd Recommendations
    @GET("product/GetShopkrowdRecommendation")
    Call<GetRecommendedShopkrowdResponse> getRecommendedFromShopkrowd(@QueryMap HashMap<String, String> parameters);


    @GET("product/psrelatedproducts")
    Call<GetRecommendedResponse> getRecommendedProductsByCampaign(@QueryMap HashMap<String, String> parameters);

    @GET("User/UserInfo")
    Call<GetUserDetailsResponse> getUserDetails();

    /**
     * Declared as GET, so every address field in the map travels in the URL query string, not in a
     * body. Add, edit and delete all decode into AddNewAddressResponse.
     */
    @GET("User/AddAddress")
    Call<AddNewAddressResponse> addNewAddress(@QueryMap HashMap<String, String> parameters);

    @GET("User/EditAddress")
    Call<AddNewAddressResponse> editAddress(@QueryMap HashMap<String, String> parameters);

    @GET("User/DeleteAddress")
    Call<AddNewAddressResponse> deleteAddress(@QueryMap HashMap<String, String> parameters);

    @GET("User/AddressList")
    Call<GetAddressListResponse> getAddressList();

    @GET("Order/OrderSummary")
    Call<GetOrderSummaryResponse> getOrderSummary();

    /**
     * GET again, so the chosen address identifiers are written into the query string of the
     * request.
     */
    @GET("Order/SetOrderAddresses")
    Call<SetOrderAddressesResponse> setOrderAddresses(@QueryMap HashMap<String, String> parameters);

    @GET("Order/OrderAddresses")
    Call<GetOrderAddressesResponse> getOrderAddresses();

    /**
     * Takes no arguments; which cart is returned rests on what the client already sends with each
     * request.
     */
    @GET("Order/ViewCart")
    Call<GetCartResponse> getCurrentCart();

    /**
     * Delete and save share the MasterPassMSISDN naming and both decode into UnusedResponse. The
     * caller receives a parsed object but this interface gives it no particular fields.
     */
    @POST("Order/DeleteMasterPassMSISDN")
    Call<UnusedResponse> deleteMasterPassMSISDN(@Body HashMap<String, String> parameters);

    @POST("Order/SaveMasterPassMSISDN")
    Call<UnusedResponse> saveMasterPassMSISDN(@Body HashMap<String, String> parameters);

    /**
     * Adding, removing and updating cart lines all use GET with query maps, so the item and
     * quantity values appear in the URL.
     */
    @GET("Order/AddToCart")
    Call<AddToCartResponse> addToCart(@QueryMap HashMap<String, String> parameters);

    @GET("Order/RemoveFromCart")
    Call<RemoveFromCartResponse> removeFromCart(@QueryMap HashMap<String, String> parameters);

    @GET("Order/RemoveGiftCardFromBasket")
    Call<RemoveGiftCardResponse> removeGiftCardFromBasket(@QueryMap HashMap<String, String> parameters);

    @GET("order/OrderShippingInfo")
    Call<GetOrderShipmentInfoResponse> getOrderShipmentInfo();

    @GET("Order/ClickAndCollectCities")
    Call<GetClickAndCollectCitiesResponse> getClickAndCollectCities();

    @GET("Order/ClickAndCollectAddresses")
    Call<GetClickAndCollectStoresResponse> getClickAndCollectAddresses(@QueryMap HashMap<String, String> parameters);

    /**
     * Void result: only the HTTP status tells the caller whether the consignee was accepted.
     */
    @GET("Order/SetClickAndCollectConsignee")
    Call<Void> setClickAndCollectConsignee(@QueryMap HashMap<String, String> parameters);

    /**
     * Adding a favorite uses GET with query parameters, while removing uses POST with a body. The
     * same keys therefore go into different parts of the request for the two calls.
     */
    @GET("User/AddToMyFavorites")
    Call<UnusedResponse> addToMyFavorites(@QueryMap HashMap<String, String> parameters);

    @POST("User/DeleteFromMyFavorites")
    Call<UnusedResponse> removeFromMyFavorites(@Body HashMap<String, String> parameters);

    @GET("User/MyFavorites")
    Call<GetFavoritesResponse> getFavorites();

    /**
     * Shares its path with addNewPassword; Retrofit tells the two apart only by HTTP method. Here
     * the map goes into the query string; there it goes into a POST body.
     */
    @GET("User/ForgotPassword")
    Call<ForgotPasswordResponse> forgotPassword(@QueryMap HashMap<String, String> parameters);

    @POST("User/ForgotPassword")
    Call<AddNewPasswordResponse> addNewPassword(@Body HashMap<String, String> parameters);

    /**
     * A null deviceType omits the parameter instead of sending an empty value.
     */
    @GET("Product/Season")
    Call<SeasonResponse> getSeason(@Query("deviceType") String deviceType);

    @GET("Product/GetPrivateShopping")
    Call<PSResponse> getPS(@Query("deviceType") String deviceType);

    /**
     * Filter lists expand into repeated parameters as in getProducts. The campaign identifiers are
     * expected in the QueryMap.
     */
    @GET("product/campaignproductlist")
    Call<SearchResponse> searchWithCampaign(@QueryMap HashMap<String, String> parameters,
                                            @Query("gender") ArrayList<Integer> genders,
                                            @Query("collections") ArrayList<Integer> collections,
                                            @Query("brand") ArrayList<Integer> brand,
                                            @Query("color") ArrayList<Integer> colors,
                                            @Query("size") ArrayList<Integer> sizes);

    /**
     * Sends only the map, with no filter lists.
     */
    @GET("Product/SubDepartmentList")
    Call<SearchResponse> getQueryAlternatives(@QueryMap HashMap<String, String> parameters);

    /**
     * The barcode string is URL-encoded as a single query value.
     */
    @GET("Product/ProductBarcode")
    Call<BarcodeResponse> getProductByBarcode(@Query("barcode") String barcode);

    @GET("product/productdetail")
    Call<GetProductDetailsResponse> getProductDetails(@QueryMap HashMap<String, String> parameters);

    @POST("Product/AddCommentToProduct")
    Call<AddCommentResponse> addCommentToProduct(@Body HashMap<String, String> parameters);

    @GET("Product/GetProductCommentPopupViewModel")
    Call<ProductCommentPopupViewModelResponse> getProductCommentPopupViewModel(@QueryMap HashMap<String, String> parameters);

    @GET("product/brandlist")
    Call<GetBrandListResponse> getBrandList();

    @GET("product/departmenttreelist")
    Call<GetNewSeasonCategoriesResponse> getNewSeasonCategories(@QueryMap HashMap<String, String> parameters);

    /**
     * Both maps are applied. Boolean values are written with toString, so true becomes the text
     * true. If both maps hold the same key, both pairs are appended rather than one replacing the
     * other.
     */
    @GET("product/activecampaignlist")
    Call<GetDiscountCampaignListResponse> getDiscountCampaignList(@QueryMap HashMap<String, String> parameters, @QueryMap HashMap<String, Boolean> parameters2);

    @GET("product/psdepartmentlist")
    Call<GetDiscountDepartmentListResponse> getDiscountDepartmentList();

    /**
     * Four methods share the Order/Checkout path and differ only in the model the response is
     * decoded into. The caller must pick the one matching its payment flow. Only the last of the
     * four forwards query parameters.
     */
    @GET("Order/Checkout")
    Call<CheckoutResponse> checkout();

    //Kredi Kartı - Garanti Pay
    @GET("Order/Checkout")
    Call<CheckOutGarantiPayResponse> checkoutGarantiPay();

    @GET("Order/Checkout")
    Call<CheckoutPayPalResponse> checkoutPayPal();

    @GET("Order/Checkout")
    Call<CheckoutBKMResponse> checkoutBKM(@QueryMap HashMap<String, String> parameters);

    /**
     * No arguments; the reference checked depends on the current order context, not on anything
     * passed here.
     */
    @GET("order/CheckPayPalReferenceID")
    Call<CheckPayPalReferenceIDResponse> checkPayPalReferenceID();


    /**
     * The payment fields are serialized into the POST body by the configured converter.
     */
    @POST("Order/MasterPassPayment")
    Call<PostMasterPassPaymentResponse> postMasterPassPayment(@Body HashMap<String, String> parameters);

    @POST("Order/PostPaymentOnDelivery")
    Call<PostOnDeliveryPaymentResponse> postOnDeliveryPayment(@Body HashMap<String, String> parameters);

    /**
     * Sent as GET, so the payment parameters travel in the query string.
     */
    @GET("Order/PostPayPalPayment")
    Call<PostPayPalPaymentResponse> postPayPalPayment(@QueryMap HashMap<String, String> parameters);

    /**
     * The parameter name is sent with its capital letters as written. A null OrderCode omits the
     * parameter entirely.
     */
    @GET("Order/OrderSuccessful")
    Call<CheckoutSuccessfulResponse> getOrderSuccessful(@Query("OrderCode") String OrderCode);

    /**
     * An Object-valued map lets one body mix strings, numbers and nested collections. How each
     * value is written is decided by the converter.
     */
    @POST("Order/SetOrderShipment")
    Call<SetOrderShipmentResponse> setOrderShipment(@Body HashMap<String, Object> parameters);

    /**
     * POST with no body argument, so Retrofit sends an empty body.
     */
    @POST("Order/PostGarantiPayPayment")
    Call<PostGarantiPayPaymentResponse> postGarantiPayPayment();

    /**
     * Object-valued body like setOrderShipment, so non-string flags or amounts can be passed
     * without converting them to text first.
     */
    @POST("Order/SetGiftPackage")
    Call<SetGiftPackage> setGiftPackage(@Body HashMap<String, Object> parameters);

    @POST("Order/SetGiftNote")
    Call<SetGiftNoteResponse> SetGiftNote(@Body HashMap<String, String> parameters);

    @GET("Order/PaymentOnDelivery")
    Call<GetPaymentOnDeliveryResponse> getPaymentOnDelivery();

    /**
     * Empty POST body; the credit note applied is taken from the order context, not from
     * arguments.
     */
    @POST("Order/PostCreditNotePayment")
    Call<PostCreditNoteResponse> postCreditNotePayment();

    @GET("Order/CreditCardPayment")
    Call<PostCreditCardPaymentResponse> getPaymentCreditCard();

    @GET("Order/PostBKMExpressPayment")
    Call<PostBKMExpressPaymentResponse> postBKMExpressPayment();

    @POST("User/NewTicket")
    Call<NewTicketResponse> newTicket(@Body HashMap<String, String> parameters);

    @GET("User/ClarificationContract")
    Call<ClarificationContract> getClarificationContract();

    @GET("user/BonusToGiftCard")
    Call<GetBonusToGiftCardResponse> checkBonusToGiftCard();

    @GET("user/bonusList")
    Call<GetHipoParaResponse> getHipoPara();

    @GET("user/listinvitations")
    Call<GetInvitationListResponse> getInvitationLists();

    @GET("User/CouponList")
    Call<GetCouponsResponse> getCouponList();

    /**
     * The Java argument addressId is sent under the query name addressID. A null value leaves the
     * parameter out.
     */
    @GET("Order/GetShipmentPlans")
    Call<GetShipmentPlansResponse> getShipmentDetails(@Query("addressID") String addressId);

    @GET("Order/GetMasterPassParameters")
    Call<GetMasterPassParametersResponse> getMasterPassParameters();

    @POST("Order/GenerateMasterPassToken")
    Call<GenerateMasterPassTokenResponse> generateMasterPassToken(@Body HashMap<String, String> parameters);

    @GET("Order/MasterPassAgreement")
    Call<GetMasterPassAgreementResponse> getMasterPassAgreement();

    /**
     * Decodes into the same response model as postMasterPassPayment, so changes to that class
     * affect both endpoints.
     */
    @POST("Order/GetMasterPassOrderInfo")
    Call<PostMasterPassPaymentResponse> getMasterPassOrderInfo(@Body HashMap<String, String> parameters);

    /**
     * The order-result check and the commit are separate POSTs, and each needs its own body map
     * from the caller.
     */
    @POST("Order/MasterPassOrderResult")
    Call<MasterPass3DOrderCompletedResponse> checkMasterPass3DOrderCompleted(@Body HashMap<String, String> parameters);

    @POST("Order/CommitMasterCardPurchase")
    Call<CommitMasterPassPurchaseResponse> commitMasterPassPurchase(@Body HashMap<String, String> parameters);

    /**
     * Decodes into UnusedResponse like the MSISDN calls, so callers mostly rely on success or
     * failure.
     */
    @POST("Order/RemovePaymentFromContext")
    Call<UnusedResponse> removePaymentFromContext(@Body HashMap<String, String> parameters);

    //Get creditnote
    @GET("Order/CreditNotePayment")
    Call<GetCreditNoteResponse> getCreditNotePayment();

    //Cancel Creditnote
    @POST("User/CancelCreditNote")
    Call<GetGiftcardCancelStatusResponse> cancelCreditNote(@Body HashMap<String, String> parameters);

    /**
     * The only body map with Integer values. The converter emits each value in numeric form
     * instead of as text.
     */
    @POST("Order/SetPaymentMethod")
    Call<SetPaymentMethodResponse> setPaymentMethod(@Body HashMap<String, Integer> parameters);

    @GET("Order/GetPaymentMethods")
    Call<GetPaymentMethodsResponse> getPaymentMethods(@QueryMap HashMap<String, String> parameters);

    @POST("Order/CheckCreditCardTypeByBinNumber")
    Call<CheckCreditCardTypeResponse> checkCreditCardType(@Body HashMap<String, String> parameters);

    @POST("Order/CreditCardInstallmentListForPayment")
    Call<GetCreditCardInstallmentsResponse> getCreditCardInstallments(@Body HashMap<String, String> parameters);

    /**
     * This method and getCreditChipPara reach different paths but decode into
     * GetCreditCardBonusResponse, so one model carries both answers.
     */
    @POST("Order/CreditCardBonusInfo")
    Call<GetCreditCardBonusResponse> getCreditCardBonus(@Body HashMap<String, String> parameters);

    @POST("Order/CreditCardChipParaInfo")
    Call<GetCreditCardBonusResponse> getCreditChipPara(@Body HashMap<String, String> parameters);

    @GET("Order/CheckBKMOrder")
    Call<CheckBKMOrderResponse> checkBKMOrder(@QueryMap HashMap<String, String> parameters);

    @POST("User/RegisterLoyaltyUserV2")
    Call<RegisterLoyaltyUserResponse> registerLoyaltyUser(@Body HashMap<String, String> parameters);

    /**
     * The token goes into the query string. A null token omits the parameter, and the request is
     * still sent.
     */
    @GET("User/ApproveLoyaltyRegistrationV2")
    Call<ApproveLoyaltyRegistrationResponse> approveLoyaltyRegistration(@Query("token") String token);

    @GET("User/GetLoyaltyProfileV2")
    Call<GetLoyaltyProfileResponse> getLoyaltyProfile();

    /**
     * Adding a code and adding a gift card stored on the user both decode into
     * AddGiftCardToCartResponse, so callers can share result handling.
     */
    @GET("Order/AddGiftCardToCart")
    Call<AddGiftCardToCartResponse> addGiftCardToCart(@QueryMap HashMap<String, String> parameters);

    @GET("Order/AddUserGiftCardToCart")
    Call<AddGiftCardToCartResponse> addUserGiftCardToCart(@QueryMap HashMap<String, String> parameters);

    /**
     * Map values are serialized into the POST body.
     */
    @POST("Order/CompleteOrder")
    Call<CompleteOrderResponse> completeOrder(@Body HashMap<String, String> parameters);

    @GET("Order/PayPalOrderSuccessful")
    Call<PayPalOrderSuccessfulResponse> postPayPalOrderSuccessful(@QueryMap HashMap<String, String> parameters);

    @GET("Order/CheckPayPalToken")
    Call<CheckPayPalTokenResponse> checkPayPalToken(@QueryMap HashMap<String, String> parameters);

    @GET("product/CampaignProductDetail")
    Call<GetCampaignProductDetailsResponse> getCampaignProductDetails(@QueryMap HashMap<String, String> parameters);

    @GET("User/AboutUs")
    Call<GetAboutUsResponse> getAboutUs();

    @GET("User/TermsAndConditions")
    Call<GetTermsConditionsResponse> getTermsAndConditions();

    @GET("Order/GetOrderWithdrawalHtml")
    Call<GetWithdrawalResponse> getWithdrawalTerms();

    /**
     * Void result: the caller learns only the HTTP status, and any response body is discarded.
     */
    @GET("Order/GetSecureCheckOutResult")
    Call<Void> getSecureCheckOutResult(@QueryMap HashMap<String, String> parameters);

    /**
     * GET with a query map, so the cart changes are carried in the URL.
     */
    @GET("Order/UpdateCart")
    Call<UpdateCartResponse> updateCart(@QueryMap HashMap<String, String> parameters);

    /**
     * The argument is sent under the lowercase query name code.
     */
    @GET("User/GetGiftcardCancelStatus")
    Call<GetGiftcardCancelStatusResponse> getGiftcardCancelStatus(@Query("code") String Code);

    /**
     * Login and the campaign list both decode into HopiLoginResponse, so the caller reads
     * campaigns from the same model returned at login.
     */
    @GET("User/HopiLogin")
    Call<HopiLoginResponse> hopiLogin(@QueryMap HashMap<String, String> parameters);

    @GET("User/HopiUserCampaigns")
    Call<HopiLoginResponse> hopiUserCampaigns();

    /**
     * Selecting and removing a campaign are separate GETs with their own maps, each decoded into
     * its own response type.
     */
    @GET("User/SetSelectedHopiCampaign")
    Call<HopiSetCampaignResponse> hopiSetSelectedCampaign(@QueryMap HashMap<String, String> parameters);

    @GET("User/RemoveSelectedHopiCampaign")
    Call<HopiRemoveCampaignResponse> hopiRemoveSelectedCampaign(@QueryMap HashMap<String, String> parameters);

    @GET("User/RemoveParacik")
    Call<HopiRemoveParacikResponse> hopiRemoveParacik();

    /**
     * Void result: logout success is judged by the status code alone.
     */
    @GET("User/HopiLogout")
    Call<Void> hopiLogout();

    @GET("User/SendInvoiceMail")
    Call<SendInvoiceMailResponse> sendInvoiceMail(@QueryMap HashMap<String, String> parameters);

    @GET("user/SendInvitation")
    Call<GetInvationResponse> sendInvitation(@QueryMap HashMap<String, String> parameters);

    @GET("User/WelcomePage")
    Call<GetWelcomePageResponse> getWelcomePage();

    @GET("user/AppStartPopup")
    Call<GetAppStartPopupResponse> getAppStartPopup(@QueryMap HashMap<String, String> parameters);

    @GET("Product/BrandSizeTable")
    Call<GetBrandSizeTableResponse> getBrandSizeTable(@QueryMap HashMap<String, String> parameters);

    /**
     * The Authorization header is set per call from token instead of for every request. A null
     * token leaves the header out. The raw String body goes through whichever converter handles
     * String, so it may be written quoted or as plain text.
     */
    @POST("User/HopiUserToken")
    Call<HopiUserTokenResponse> hopiUserToken(@Header("Authorization") String token, @Body String body);

    @POST("User/UpdateUserInfo")
    Call<UpdateUserInfoResponse> updateUserInfo(@Body HashMap<String, String> parameters);

    /**
     * A typed request object is used here instead of a map, so the JSON keys come from that
     * class's fields as the converter maps them.
     */
    @POST("User/EasyReturn")
    Call<EasyReturnResponse> sendEasyReturn(@Body EasyReturnRequest request);

    /**
     * POST with no body; the address affected is not passed in this call.
     */
    @POST("Order/SetDefaultAddress")
    Call<DefaultAddress> setDefaultAddress();

    /**
     * POST to an address the caller supplies. A relative url resolves against the base URL and a
     * full one replaces it, and the PlayRequest is serialized as the body.
     */
    @POST
    Call<PlayResponse> play(@Url String url,@Body PlayRequest request);

    /**
     * A null contentId omits the query parameter, and the request is still sent.
     */
    @GET("User/GetSpecialContentPage")
    Call<SpecialContentPageResponse> getSpecialContentPage(@Query("contentId") String contentId);
}
