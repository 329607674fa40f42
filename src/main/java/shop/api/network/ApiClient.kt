/*
 * Sets up the market SDK's single Retrofit client, which init must build before instance is read.
 * Every request gets device headers and the current token from TokenManager, and a 401 is retried
 * once with a refreshed token. The four service interfaces share that client and are handed out
 * through the accessors. enqueue turns each Retrofit outcome into an ApiResult with a result, an
 * error, or both.
 */
package shop.api.network

import com.evmerel.morhipomarketsdk.model.Address
import com.evmerel.morhipomarketsdk.model.AddressSelected
import com.evmerel.morhipomarketsdk.model.ApiResponse
import com.evmerel.morhipomarketsdk.model.ApiResult
import com.evmerel.morhipomarketsdk.model.CartProduct
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.City
import com.evmerel.morhipomarketsdk.model.County
import com.evmerel.morhipomarketsdk.model.District
import com.evmerel.morhipomarketsdk.model.Error
import com.evmerel.morhipomarketsdk.model.MainCategory
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.evmerel.morhipomarketsdk.model.MarketSdkInitData
import com.evmerel.morhipomarketsdk.model.ProductList
import com.evmerel.morhipomarketsdk.model.SlotItem
import com.evmerel.morhipomarketsdk.model.SlotSelected
import com.evmerel.morhipomarketsdk.model.Slots
import com.evmerel.morhipomarketsdk.model.request.AddressRequest
import com.evmerel.morhipomarketsdk.model.request.CartRequest
import com.evmerel.morhipomarketsdk.model.request.SlotRequest
import com.google.gson.Gson
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Network layer of the market SDK. Every call answers with an ApiResponse envelope
 * ({isSuccessful, result, error}); enqueue hands it on as an ApiResult.
 */
class ApiClient private constructor(initData: MarketSdkInitData, tokenRefresher: () -> String?) {

    /**
     * One Gson instance serves both the Retrofit converter and enqueue's parsing of error bodies,
     * so both read the envelope the same way.
     */
    private val gson = Gson()

    private val retrofit: Retrofit

    init {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                    .header("appVersion", initData.appVersion)
                    .header("osVersion", initData.osVersion)
                    .header("platform", "android")
                    .header("deviceType", initData.deviceType)
                // The token is read on each request rather than once at build time, so a token
                // changed after init is sent on the next call. A null or empty token sends no
                // header.
                val token = TokenManager.current.getToken()
                if (!token.isNullOrEmpty()) {
                    builder.header(TOKEN_HEADER, token)
                }
                chain.proceed(builder.build())
            }
            // On a 401 the token is refreshed once and the request retried with it.
            .authenticator { _, response ->
                if (response.priorResponse != null) return@authenticator null
                // priorResponse is non-null when this 401 answers a request that was already
                // retried, so the check above stops a retry loop. A null or empty refreshed token
                // returns null, and OkHttp then delivers the 401 itself. tokenRefresher runs
                // inside the OkHttp call and must return its token synchronously.
                val token = tokenRefresher()
                if (token.isNullOrEmpty()) null
                else response.request.newBuilder().header(TOKEN_HEADER, token).build()
            }
            .apply {
                // The logging interceptor is added after the header interceptor, so the logged
                // requests already carry those headers.
                if (initData.loggingEnabled) {
                    addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                }
            }
            .build()
        // Relative paths such as cities/{cityId}/counties resolve beneath this base. The
        // middleware string needs its own trailing slash, or "market/" would be joined onto its
        // last path segment.
        retrofit = Retrofit.Builder()
            .baseUrl(MorhipoApp.requireInstance().getString(R.string.service_url_middleware) + BASE_PATH)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    /**
     * These properties must stay below the init block, because Kotlin initializes them in
     * declaration order and retrofit is assigned only there.
     */
    private val addressApi = retrofit.create(AddressApi::class.java)
    private val productApi = retrofit.create(ProductApi::class.java)
    private val cartApi = retrofit.create(CartApi::class.java)
    private val cartUpdateApi = retrofit.create(CartUpdateApi::class.java)

    fun addressApi(): AddressApi = addressApi
    fun productApi(): ProductApi = productApi
    fun cartApi(): CartApi = cartApi
    fun cartUpdateApi(): CartUpdateApi = cartUpdateApi

    /**
     * Runs the call and reports its result and error. A failed HTTP status without an envelope, or
     * a network failure, is reported as an Error with the status or exception message.
     */
    fun <T> enqueue(call: Call<ApiResponse<T>>, onResult: (ApiResult<T>) -> Unit) {
        call.enqueue(object : Callback<ApiResponse<T>> {
            override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
                // On a non-2xx status body() is null, so the error body is parsed as an envelope
                // instead. Gson gets only the raw ApiResponse class here, so any result inside
                // stays in Gson's untyped form. A parse failure gives null.
                val body = response.body() ?: try {
                    response.errorBody()?.charStream()?.let { gson.fromJson(it, ApiResponse::class.java) as ApiResponse<T>? }
                } catch (e: Exception) {
                    null
                }
                // The envelope's own error wins. Otherwise an Error is made from the status when
                // there is no envelope or the status failed. For example, a 500 with an empty body
                // gives Error("500", message, null), and a 200 with an unreadable body gives
                // Error("200", …).
                val error = body?.error
                    ?: if (body == null || !response.isSuccessful) Error(response.code().toString(), response.message(), null) else null
                onResult(ApiResult(body?.result, error))
            }

            override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
                // A network failure or a cancelled call has no status code, so only the
                // exception's message, or its text, is reported.
                onResult(ApiResult(null, Error(null, t.message ?: t.toString(), null)))
            }
        })
    }

    interface AddressApi {
        @GET("slots")
        fun getSlots(@Query("addressId") addressId: Int): Call<ApiResponse<List<Slots>>>

        @GET("slot")
        fun getSlot(): Call<ApiResponse<SlotItem>>

        @POST("slot")
        fun selectedSlot(@Body request: SlotRequest): Call<ApiResponse<SlotSelected>>

        @GET("addresses")
        fun getAddresses(): Call<ApiResponse<List<Address>>>

        @POST("addresses")
        fun addAddress(@Body request: AddressRequest): Call<ApiResponse<Address>>

        /**
         * The path value is put into the address, so addressId 12 calls addresses/12/select.
         */
        @PUT("addresses/{addressId}/select")
        fun selectAddress(@Path("addressId") addressId: Int): Call<ApiResponse<AddressSelected>>

        @GET("cities")
        fun getCities(): Call<ApiResponse<List<City>>>

        @GET("cities/{cityId}/counties")
        fun getCounties(@Path("cityId") cityId: Int): Call<ApiResponse<List<County>>>

        @GET("cities/{cityId}/counties/{countyId}/districts")
        fun getDistricts(@Path("cityId") cityId: Int, @Path("countyId") countyId: Int): Call<ApiResponse<List<District>>>
    }

    interface ProductApi {
        @GET("categories")
        fun getMainCategories(): Call<ApiResponse<List<MainCategory>>>

        @GET("categories/{categoryId}/products")
        fun getProductList(@Path("categoryId") categoryId: Int): Call<ApiResponse<ProductList>>

        @GET("products/search")
        fun searchProducts(@Query("query") query: String): Call<ApiResponse<ProductList>>

        @GET("products/{productId}")
        fun getProductDetail(@Path("productId") productId: String): Call<ApiResponse<MarketProduct>>
    }

    interface CartApi {
        @GET("cart")
        fun getCart(): Call<ApiResponse<List<CartProduct>>>
    }

    interface CartUpdateApi {
        @POST("cart")
        fun changeQuantity(@Body request: CartRequest): Call<ApiResponse<CartResponse>>
    }

    companion object {
        /**
         * Both the request interceptor and the 401 authenticator set this header, so a refreshed
         * token replaces the old value instead of adding a second one.
         */
        const val TOKEN_HEADER = "x-mrhp-token"
        private const val BASE_PATH = "market/"

        /**
         * Reading instance before init throws UninitializedPropertyAccessException. Calling init
         * again replaces the instance, while callers holding the old client or its service
         * interfaces keep using the old one.
         */
        lateinit var instance: ApiClient
            private set

        fun init(initData: MarketSdkInitData, tokenRefresher: () -> String?) {
            instance = ApiClient(initData, tokenRefresher)
        }
    }
}
