/*
 * Loads the user's delivery addresses and cart, makes one address the default through the shop
 * repository, and runs product search, reporting each step to the UI as events on mutableState.
 * The main flow is setInitialAddresses, then applyAddresses, then selectAddress, then
 * loadAddresses, then postAddressList. The addresses list and selectedIndex are shared by all of
 * these steps. Repository callbacks mostly post their events, but the dialog selection and the
 * dialog close are set directly.
 */
package com.telnedex.morhipo.ui.market

import android.view.View
import com.evmerel.morhipomarketsdk.model.Address
import com.evmerel.morhipomarketsdk.model.CartProduct
import com.telnedex.morhipo.R
import com.telnedex.morhipo.models.User
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ContentType
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MarketViewModel
import com.telnedex.morhipo.ui.market.event.MessageEvent
import shop.api.ShopRepository

class MarketFragmentViewModel(private val sdk: ShopRepository) : MarketViewModel() {

    enum class MarketAction : ContentType {
        BACK, PROFILE, ADDRESS_LIST, CLOSE_SEARCH, SEARCH_RESULT, ADDRESS_DIALOG_UPDATE_LIST, ADDRESS_DIALOG_OPEN, ADDRESS_DIALOG_CLOSE
    }

    /**
     * Position in addresses of the default address. It only means something while addresses is
     * non-empty, which is why getSelectedAddress checks for that first.
     */
    private var selectedIndex = 0

    var addresses: List<Address> = mutableListOf()
        private set

    /**
     * Replaced on every loadAddresses callback. A null cart from the repository becomes an empty
     * list.
     */
    var cartProducts: List<CartProduct> = mutableListOf()

    // Set, not posted: a pick closes the dialog and reloads in one callback, and a posted close would give way to the
    // loading state posted right after it, leaving the dialog open.
    fun closeAddressDialog()    = mutableState.setValue(ItemClicked(null, MarketAction.ADDRESS_DIALOG_CLOSE))

    /**
     * Sends selectedIndex along with the list so the UI can mark the chosen row.
     */
    private fun postAddressList(action: MarketAction) {
        mutableState.postValue(ContentLoaded(Pair(addresses, selectedIndex), action))
    }

    /**
     * Fetches the cart, not addresses. It then re-sends the current address list tagged with the
     * given action.
     */
    private fun loadAddresses(action: MarketAction) {
        mutableState.postValue(Loading(true))
        sdk.fetchCart { cartProducts, _ ->
            mutableState.postValue(Loading(false))
            this.cartProducts = cartProducts ?: mutableListOf()
            postAddressList(action)
        }
    }

    /**
     * Adresler liste olarak getiriliyor ve UI' da gösteriliyor
     */
    private fun applyAddresses(items: List<Address>) {
        addresses = items
        var selectedItemPresent = false
        // If several addresses are flagged default, the last one wins. For example, flags at 1 and
        // 3 leave selectedIndex at 3.
        addresses.forEachIndexed { index, address ->
            if (address.isDefault) {
                selectedIndex = index
                selectedItemPresent = true
            }
        }
        // When no address is flagged, the first one is marked default locally. selectAddress then
        // confirms that choice with the repository.
        if (addresses.isNotEmpty()) {
            if (!selectedItemPresent) {
                selectedIndex = 0
                addresses[0].isDefault = true
            }
            selectAddress(withDialog = false, optionalIndex = null)
        }
        else {
            // An empty list is still sent so the UI can show an empty state. No cart fetch happens
            // on this path.
            postAddressList(MarketAction.ADDRESS_LIST)
        }
    }

    /**
     * Bir varsayılan adres sdk kullanarak seçiliyor.
     * withDialog set edilmiş ise, list item tıklaması ile gelen bir
     * seçim işlemi yapılıyor, dialog açıkken.
     */
    private fun selectAddress(withDialog: Boolean, optionalIndex: Int?) {
        if (addresses.isNullOrEmpty()) return;

        mutableState.postValue(Loading(true, 1))

        // The dialog passes its own index. A null index falls back to the one applyAddresses
        // picked.
        val index = optionalIndex ?: selectedIndex
        sdk.selectAddress2(addresses[index].addressId) { ok, error ->

            mutableState.postValue(Loading(false, 1))

            // Flags change only on success, and then exactly one address is default. On failure
            // the error goes to a snack bar and the flags stay as they were.
            if (ok != null) {

                addresses.forEachIndexed { i, address -> address.isDefault = i == index }

                if (withDialog)
                    // Set before the close event and the reload, so the dialog's list gets the new
                    // flags first.
                    mutableState.setValue(ContentLoaded(addresses, AddressBottomFragmentViewModel.AddressAction.ADDRESS_SELECT))

                selectedIndex = index
                // Copies the confirmed choice onto the current user.
                User.current().marketAddress = if (addresses.isNotEmpty()) addresses[selectedIndex] else null

                if (withDialog)
                    closeAddressDialog()

                loadAddresses(if (withDialog) MarketAction.ADDRESS_DIALOG_UPDATE_LIST else MarketAction.ADDRESS_LIST)

            }
            else
                mutableState.postValue(MessageEvent(error, MessageEvent.MessageEventType.SNACK_BAR))
        }
    }

    /**
     * Clears both lists first. With null items the addresses are fetched instead. A failed fetch
     * sends a NONE message and then applies an empty list.
     */
    fun setInitialAddresses(items: List<Address>?) {
        addresses = mutableListOf()
        cartProducts = mutableListOf()

        items?.let {
            this.applyAddresses(it);
        }
            ?: run {

            mutableState.postValue(Loading(true, 1))
            sdk.fetchAddresses { addresses, error ->
                mutableState.postValue(Loading(false, 1))
                addresses?.let { applyAddresses(it) }
                    ?: run {
                    mutableState.postValue(MessageEvent(null, MessageEvent.MessageEventType.NONE))
                    applyAddresses(mutableListOf())
                }
            }
        }
    }

    fun getSelectedAddress(): Address? {
        return if (addresses.isNotEmpty()) addresses[selectedIndex] else null
    }

    /**
     * A blank or whitespace-only query returns without sending any event.
     */
    fun searchProducts(query: String) {
        val trimmed = query.trim()

        if (trimmed.isEmpty())
            return

        mutableState.postValue(Loading(true))

        sdk.searchProducts2(trimmed) { searchResponse, error ->
            mutableState.postValue(Loading(false))

            val eventType = MessageEvent.MessageEventType.SNACK_BAR
            searchResponse?.let {

                // An empty product list gives a fixed not-found message. A null response passes on
                // the repository's error text.
                if (it.products.isNotEmpty()) {
                    mutableState.postValue(ContentLoaded(it, MarketAction.SEARCH_RESULT))
                }
                else {
                    mutableState.postValue(MessageEvent("Aradığınız ürün bulunamadı!", eventType))
                }
            }
            ?:
            mutableState.postValue(MessageEvent(error, eventType))
        }
    }

    fun onNavClick(v: View) {
        var action = MarketAction.BACK

        // Any id not listed below falls back to BACK.
        v.isEnabled = false
        when (v.id) {
            R.id.profileIcon,
            R.id.profileNotificationBadge -> action = MarketAction.PROFILE
            R.id.addressArea              -> action = MarketAction.ADDRESS_DIALOG_OPEN
            R.id.fakeSearchBg             -> action = MarketAction.CLOSE_SEARCH
        }

        // Only the dialog-open action carries the address list.
        mutableState.postValue(ItemClicked(if (action == MarketAction.ADDRESS_DIALOG_OPEN) addresses else null, action))

        // Tekrar tıklamayı engellemek için view kısa bir süre sonra tekrar aktif ediliyor
        v.postDelayed({
                          v.isEnabled = true
                      }, 400)
    }

    /**
     * Selects the last flagged address, or index 0 when none is flagged. It runs in dialog mode,
     * so success closes the dialog and reloads.
     */
    fun showAddressSelection(list: List<Address>) {
        if (list.isEmpty())
            return

        var index = 0
        // Listeden select edilmiş olanı bulalım
        list.forEachIndexed { i, address ->
            if (address.isDefault) {
                index = i
            }
        }
        selectAddress(true, index)
    }
}
