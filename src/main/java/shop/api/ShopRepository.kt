/*
 * Wraps the shop's HTTP calls in callback functions. Each method takes a call from one of
 * ApiClient's API groups (address, product, cart, cart update), passes it to
 * ApiClient.instance.enqueue, and turns the result into a nullable data value plus a nullable
 * error string. Callers get both values through the callback, never as a return value. getInstance
 * runs ApiClient.init with the app's data and token refresher, and every other method reaches the
 * network through ApiClient.instance. DeliveryRepository exposes a few of the same calls through a
 * Java-friendly Callback2 interface.
 */
package shop.api

import com.evmerel.morhipomarketsdk.model.Address
import com.evmerel.morhipomarketsdk.model.CartProduct
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.City
import com.evmerel.morhipomarketsdk.model.County
import com.evmerel.morhipomarketsdk.model.District
import com.evmerel.morhipomarketsdk.model.MainCategory
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.evmerel.morhipomarketsdk.model.MarketSdkInitData
import com.evmerel.morhipomarketsdk.model.ProductList
import com.evmerel.morhipomarketsdk.model.SlotItem
import com.evmerel.morhipomarketsdk.model.Slots
import com.evmerel.morhipomarketsdk.model.request.AddressRequest
import com.evmerel.morhipomarketsdk.model.request.CartExtension
import com.evmerel.morhipomarketsdk.model.request.CartRequest
import com.evmerel.morhipomarketsdk.model.request.SlotRequest
import shop.api.network.ApiClient

/**
 * Singleton holding no request state of its own; each method builds a fresh call and hands the
 * outcome straight to its callback.
 */
object ShopRepository {

    // Callback-style entry point for Java callers
    lateinit var deliveryRepository: DeliveryRepository

    /**
     * Sets up the network client with the app's data and token refresher; the repository itself is
     * this single object.
     */
    fun getInstance(initData: MarketSdkInitData, tokenRefresher: () -> String?): ShopRepository {
        // Returns the same object on every call, so calling again only re-runs ApiClient.init with
        // the new arguments; the fetch methods below use ApiClient.instance after this.
        ApiClient.init(initData, tokenRefresher)
        return this
    }

    /**
     * Nested singleton with the delivery and address calls, taking an interface callback instead
     * of a Kotlin function type so Java code can implement it directly.
     */
    object DeliveryRepository {
        /**
         * Both arguments are nullable and may both be null, for example when selectSlot gets a
         * successful answer whose slot is not selected.
         */
        interface Callback2<T> {
            fun onResult(data: T?, error: String?)
        }
        /**
         * Sends getSlots for the given city and reports the slot list or an error message through
         * the callback.
         */
        fun loadSlots(cityId: Int, callback: Callback2<List<Slots>>) {
            val api = ApiClient.instance.addressApi()

            // The call object is passed to enqueue, so this method returns at once and the outcome
            // arrives only in the lambda.
            api.getSlots(cityId).also {
                ApiClient.instance.enqueue(it){ result ->
                    val data = result.data
                    // Error text comes from the first entry in details if there is one, otherwise
                    // from the error's own message. With details of two entries, only the first
                    // message is kept. When result.error is null, the error passed on is null.
                    val error = result.error?.let { err ->
                        val details = err.details
                        if (details.isNullOrEmpty()) err.message else details[0].message
                    }
                    callback.onResult(data, error)

                }
            }

        }

        /**
         * Same flow as fetchAddresses below, but reports through the Callback2 interface.
         */
        fun loadAddresses(callback: Callback2<List<Address>>) {
            ApiClient.instance.addressApi().getAddresses().also {
                ApiClient.instance.enqueue(it) { result ->
                    val data = result.data
                    val error = result.error?.let { err ->
                        val details = err.details
                        if (details.isNullOrEmpty()) err.message else details[0].message
                    }
                    callback.onResult(data, error)
                }
            }
        }

        /**
         * Takes no argument and reports the single SlotItem returned by getSlot.
         */
        fun loadSlot(callback: Callback2<SlotItem>){
            ApiClient.instance.addressApi().getSlot().also { call ->
                ApiClient.instance.enqueue(call){ result ->
                    val data = result.data
                    val error = result.error?.let { err ->
                        val details = err.details
                        if (details.isNullOrEmpty()) err.message else details[0].message
                    }
                    callback.onResult(data,error)
                }
            }
        }

        /**
         * Wraps the id and date in a SlotRequest and reports only whether the server marked it
         * selected.
         */
        fun selectSlot(slotId: String, slotDate: String, callback: Callback2<Boolean>) {
            val api = ApiClient.instance.addressApi()

            // result.data here is an object with a selected flag, not the Boolean handed to the
            // callback. A selected value of false or null, or missing data, all become null. A
            // successful answer with selected = false therefore reaches the callback as (null,
            // null).
            api.selectedSlot(SlotRequest(slotId, slotDate)).also {
                ApiClient.instance.enqueue(it){ result ->
                    // an unselected slot is reported as null, not false
                    val data = if (result.data?.selected == true) true else null
                    val error = result.error?.let { err ->
                        val details = err.details
                        if (details.isNullOrEmpty()) err.message else details[0].message
                    }
                    callback.onResult(data, error)
                }
            }
        }
    }





    /**
     * Sends the query string unchanged to searchProducts and returns the matching ProductList or
     * an error.
     */
    fun searchProducts2(
        query: String,
        onComplete: (ProductList?, String?) -> Unit
    ){
        val call = ApiClient.instance.productApi().searchProducts(query)

        // The lambda passed here is the only place onComplete is called, so it runs once per
        // result delivered by enqueue.
        ApiClient.instance.enqueue(call) { result ->

            val data = result.data

            // If details is null or empty, err.message is used; otherwise only details[0].message
            // is used, and any later details are dropped.
            val error = result.error?.let { err ->
                val details = err.details
                if (details.isNullOrEmpty()) err.message else details[0].message
            }

            onComplete(data, error)
        }
    }
    /**
     * Loads the main category list; takes no parameters.
     */
    fun fetchMainCategories(
        onComplete: (List<MainCategory>?, String?) -> Unit
    ) {
        val call = ApiClient.instance.productApi().getMainCategories()

        ApiClient.instance.enqueue(call) { result ->

            val data = result.data

            val error = result.error?.let { err ->
                val details = err.details
                if (details.isNullOrEmpty()) err.message else details[0].message
            }

            onComplete(data, error)
        }
    }

    /**
     * Loads one product by its id string and reports it as a MarketProduct.
     */
    fun fetchProductDetail(
        productId: String,
        onComplete: (MarketProduct?, String?) -> Unit
    ) {
        val call = ApiClient.instance.productApi().getProductDetail(productId)

        ApiClient.instance.enqueue(call) { result ->

            val data = result.data

            val error = result.error?.let { err ->
                val details = err.details
                if (details.isNullOrEmpty()) err.message else details[0].message
            }

            onComplete(data, error)
        }
    }

    /**
     * Loads the ProductList for one category id.
     */
    fun fetchProductList(
        categoryId: Int,
        onComplete: (ProductList?, String?) -> Unit
    ) {
        val call = ApiClient.instance.productApi().getProductList(categoryId)

        ApiClient.instance.enqueue(call) { result ->

            val data = result.data

            val error = result.error?.let { err ->
                val details = err.details
                if (details.isNullOrEmpty()) err.message else details[0].message
            }

            onComplete(data, error)
        }
    }



    /**
     * Loads the list of cities; a city's id is what fetchCounties and fetchDistricts take as
     * cityId.
     */
    fun fetchCities(
        onComplete: (List<City>?, String?) -> Unit
    ) {
        val call = ApiClient.instance.addressApi().getCities()

        ApiClient.instance.enqueue(call) { result ->
            val data = result.data

            val error = result.error?.let { err ->
                val details = err.details
                if (details.isNullOrEmpty()) err.message else details[0].message
            }

            onComplete(data, error)
        }
    }

    /**
     * Loads the counties of one city; the same error rule as above applies.
     */
    fun fetchCounties(
        cityId: Int,
        onComplete: (List<County>?, String?) -> Unit
    ) {
        ApiClient.instance.addressApi().getCounties(cityId).also {
            ApiClient.instance.enqueue(it) { result ->
                val data = result.data

                val error = result.error?.let { err ->
                    val details = err.details
                    if (details.isNullOrEmpty()) err.message else details[0].message
                }

                onComplete(data, error)
            }
        }
    }

    /**
     * Needs both the city id and the county id; the two are passed to getDistricts in that order.
     */
    fun fetchDistricts(
        cityId: Int,
        countyId: Int,
        onComplete: (List<District>?, String?) -> Unit
    ){
        ApiClient.instance.addressApi().getDistricts(cityId,countyId).also {
            ApiClient.instance.enqueue(it){ result ->
                val data = result.data
                val error = result.error?.let { err ->
                    val details = err.details
                    if (details.isNullOrEmpty()) err.message else details[0].message
                }
                onComplete(data,error)
            }
        }
    }

    /**
     * Sends the AddressRequest to addAddress and reports the Address the server returns.
     */
    fun addAddress2(
        addressRequest: AddressRequest,
        onComplete: (Address?, String?) -> Unit
    ) {
        val call = ApiClient.instance.addressApi().addAddress(addressRequest)

        ApiClient.instance.enqueue(call) { result ->

            val data = result.data

            val error = result.error?.let { err ->
                val details = err.details
                if (details.isNullOrEmpty()) err.message else details[0].message
            }

            onComplete(data, error)
        }
    }

    /**
     * Same request as DeliveryRepository.loadAddresses, but with a Kotlin function callback.
     */
    fun fetchAddresses(
        onComplete: (List<Address>?, String?) -> Unit
    ) {
        ApiClient.instance.addressApi().getAddresses().also {
            ApiClient.instance.enqueue(it) { result ->

                val data = result.data

                val error = result.error?.let { err ->
                    val details = err.details
                    if (details.isNullOrEmpty()) err.message else details[0].message
                }

                onComplete(data, error)
            }
        }
    }

    /**
     * Selects the address with this id and reports only the server's selected flag.
     */
    fun selectAddress2(
        id: Int,
        onComplete: (Boolean?, String?) -> Unit
    ) {
        // Like selectSlot, only selected == true gives true. A false or missing flag is passed on
        // as null, so callers should test for true rather than for false.
        ApiClient.instance.addressApi().selectAddress(id).also {
            ApiClient.instance.enqueue(it) { result ->

                // an unselected address is reported as null, not false
                val data = if (result.data?.selected == true) true else null

                val error = result.error?.let { err ->
                    val details = err.details
                    if (details.isNullOrEmpty()) err.message else details[0].message
                }

                onComplete(data, error)
            }
        }
    }

    /**
     * Loads the current cart's products through the cart API.
     */
    fun fetchCart(
        onComplete: (List<CartProduct>?, String?) -> Unit
    ) {
        ApiClient.instance.cartApi().getCart().also {
            ApiClient.instance.enqueue(it) { result ->

                val data = result.data

                val error = result.error?.let { err ->
                    val details = err.details
                    if (details.isNullOrEmpty()) err.message else details[0].message
                }

                onComplete(data, error)
            }
        }
    }

    /**
     * Sets a product's count in the cart and reports the server's CartResponse.
     */
    fun changeCartQuantity(
        productId: String,
        count: Int,
        addressId: String,
        onComplete: (CartResponse?, String?) -> Unit
    ) {
        // The address id travels inside a CartExtension nested in the CartRequest, alongside the
        // product id and count. This request goes through cartUpdateApi, not cartApi.
        ApiClient.instance.cartUpdateApi().changeQuantity(CartRequest(productId, count, CartExtension(addressId))).also {
            ApiClient.instance.enqueue(it) { result ->

                val data = result.data

                val error = result.error?.let { err ->
                    val details = err.details
                    if (details.isNullOrEmpty()) err.message else details[0].message
                }

                // Data and error are passed on as they stand. When both are null, the callback
                // still runs with (null, null).
                onComplete(data, error)
            }
        }
    }
}
