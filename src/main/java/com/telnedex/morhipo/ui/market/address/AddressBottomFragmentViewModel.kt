/*
 * Drives an address picker. It keeps the user's saved addresses with one marked default, plus a
 * city, county and district chain in which each level is fetched for the one above it. Every
 * result reaches the view as an event assigned to mutableState: ContentLoaded for address lists,
 * ItemClicked for option lists, picks and UI actions, and MessageEvent for fetch errors. View taps
 * come through onClick and spinner picks through onSpinnerItemSelected, and a pick clears the
 * levels below it.
 */
package com.telnedex.morhipo.ui.market.address

import android.view.View
import com.evmerel.morhipomarketsdk.model.Address
import com.evmerel.morhipomarketsdk.model.City
import com.evmerel.morhipomarketsdk.model.County
import com.evmerel.morhipomarketsdk.model.District
import com.evmerel.morhipomarketsdk.model.request.AddressRequest
import com.telnedex.morhipo.R
import com.telnedex.morhipo.fragments.base.BasicModel
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ContentType
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.MarketViewModel
import com.telnedex.morhipo.ui.market.event.MessageEvent
import shop.api.ShopRepository

class AddressBottomFragmentViewModel(private val sdk: ShopRepository) : MarketViewModel() {
    /**
     * Replaced as a whole by setAddressList or by a successful fetch; the isDefault flags on its
     * items are changed in place when a selection is made.
     */
    private var addresses: List<Address> = mutableListOf()
    /**
     * Index into addresses that the view receives along with the list; it starts at 0 and keeps
     * its last value when no item matches.
     */
    private var selectedIndex: Int = 0
    /**
     * The chosen level objects, taken from BasicModel.fullObject; addAddress needs all three of
     * them to build its id triple.
     */
    private var selectedCity: City? = null
    private var selectedCounty: County? = null
    private var selectedDistrict: District? = null

    /**
     * Cached options per level, each wrapping id, externalName and the source object. An empty
     * list means the level is not loaded, so the next request fetches it.
     */
    private var cities: MutableList<BasicModel> = mutableListOf()
    private var counties: MutableList<BasicModel> = mutableListOf()
    private var districts: MutableList<BasicModel> = mutableListOf()

    /**
     * Tags that tell the view what each posted event means; some only echo a tap back from
     * onClick, while others label loaded content.
     */
    enum class AddressAction : ContentType {
        CLOSE,
        BACK,
        ADDRESS_LIST,
        ADDRESS_SELECT,
        ADDRESS_DELETE,
        ADDRESS_EDIT,
        ADDRESS_ADD,
        CITY_LIST,
        COUNTY_LIST,
        DISTRICT_LIST,
        CITY_SELECT,
        COUNTY_SELECT,
        DISTRICT_SELECT,
        CLEAR_TEXT_FOCUS,
        ADD_ADDRESS_BTN,
        ADD_ADDRESS_SUCCESS
    }

    /**
     * postHolderValue is set true before the call and false when the callback runs. On success the
     * new id goes to selectAddress, which refetches the list and makes that address the default;
     * on a null result the SDK message is shown as a dialog.
     */
    fun saveAddress(address: AddressRequest) {
        postHolderValue(true)
        sdk.addAddress2(address) { obj, msg ->
            postHolderValue(false)
            obj?.run {
                selectAddress(addNew = true, objectReturned = addressId)
            } ?: let {
                mutableState.value = MessageEvent(msg, MessageEvent.MessageEventType.DIALOG)
            }
        }
    }

    /**
     * With addNew false the cached list is posted as it is, selecting the address already flagged
     * default; with true the list is fetched first.
     */
    fun selectAddress(addNew: Boolean, objectReturned: Int? = null) {
        if (!addNew)
            postAddressListWithSelection(AddressAction.ADDRESS_LIST, null)
        else
            sdk.fetchAddresses { list, error ->
                list?.let {
                    addresses = list
                } ?: let {
                    mutableState.value = MessageEvent(error, MessageEvent.MessageEventType.DIALOG)
                    return@fetchAddresses
                }
                // A returned id turns the event into ADD_ADDRESS_SUCCESS, so the view can tell a
                // fresh add from a plain list load. If the fetch fails, the error is shown and
                // nothing is posted.
                postAddressListWithSelection(objectReturned?.let { AddressAction.ADD_ADDRESS_SUCCESS } ?: AddressAction.ADDRESS_LIST, objectReturned)
            }
    }

    /**
     * With an id, the matching address becomes the only default and its index is selected: ids [5,
     * 9, 12] with 9 give flags [false, true, false] and selectedIndex 1. Without an id, the last
     * address already flagged default wins. If nothing matches, selectedIndex keeps its earlier
     * value. The list and the index go out together as a Pair.
     */
    private fun postAddressListWithSelection(action: AddressAction, objectReturned: Int?) {
        if (objectReturned != null) {
            addresses.forEachIndexed { index, item ->
                item.isDefault = (item.addressId == objectReturned)
                if (item.addressId == objectReturned) {
                    selectedIndex = index
                }
            }
        } else {
            addresses.forEachIndexed { index, item ->
                if (item.isDefault) {
                    selectedIndex = index
                }
            }
        }
        val content = addresses to selectedIndex
        mutableState.value = ContentLoaded(content, action)
    }

    /**
     * Clears the levels below the one just changed and posts a null pick for each, so the view
     * blanks them: the district always, and the county too when isStartWithCity is true. The
     * district event is posted first.
     */
    private fun resetSelections(isStartWithCity: Boolean) {
        districts = mutableListOf()
        selectedDistrict = null
        mutableState.value = ItemClicked(null, AddressAction.DISTRICT_SELECT)
        if (isStartWithCity) {
            counties = mutableListOf()
            selectedCounty = null
            mutableState.value = ItemClicked(null, AddressAction.COUNTY_SELECT)
        }
    }

    /**
     * With isClearing, the city choice and cache are dropped and cities are refetched silently, so
     * the list is stored without being posted. It reaches the view only on a later non-clearing
     * call, which then finds the cache filled.
     */
    private fun loadCities(isClearing: Boolean) {
        if (isClearing) {
            selectedCity = null
            cities = mutableListOf()
        }
        if (cities.isNotEmpty()) {
            mutableState.value = ItemClicked(cities, AddressAction.CITY_LIST)
        } else {
            postHolderValue(true)
            sdk.fetchCities { items, error ->
                postHolderValue(false)
                items?.let { list ->
                    val newList: MutableList<BasicModel> = mutableListOf()
                    list.forEach {
                        val city = BasicModel(it.id, it.externalName, it)
                        newList.add(city)
                    }
                    cities = newList
                    // A freshly fetched list, unlike a cached one, also resets county and
                    // district.
                    if (!isClearing) {
                        mutableState.value = ItemClicked(cities, AddressAction.CITY_LIST)
                        resetSelections(true)
                    }
                } ?: let {
                    mutableState.value = MessageEvent(error, MessageEvent.MessageEventType.DIALOG)
                }
            }
        }
    }

    /**
     * Needs selectedCity; without one, nothing is fetched or posted. Clearing also blanks county
     * and district before a silent refetch for the current city.
     */
    private fun loadCounties(isClearing: Boolean) {
        if (isClearing) {
            selectedCounty = null
            counties = mutableListOf()
            resetSelections(true)
        }
        if (counties.isNotEmpty()) {
            mutableState.value = ItemClicked(counties, AddressAction.COUNTY_LIST)
        } else {
            selectedCity?.run {
                postHolderValue(true)
                sdk.fetchCounties(id) { items, error ->
                    postHolderValue(false)
                    items?.let { list ->
                        val newList: MutableList<BasicModel> = mutableListOf()
                        list.forEach {
                            val county = BasicModel(it.id, it.externalName, it)
                            newList.add(county)
                        }
                        counties = newList
                        if (!isClearing) {
                            mutableState.value = ItemClicked(counties, AddressAction.COUNTY_LIST)
                            // Only the district is reset here; the city pick stays.
                            resetSelections(false)
                        }
                    } ?: let {
                        mutableState.value = MessageEvent(error, MessageEvent.MessageEventType.DIALOG)
                    }
                }
            }
        }
    }

    /**
     * Needs both selectedCity and selectedCounty, because the district fetch takes both ids; if
     * either is null, the call does nothing.
     */
    private fun loadDistricts(isClearing: Boolean) {
        if (isClearing) {
            selectedDistrict = null
            districts = mutableListOf()
            resetSelections(false)
        }
        if (districts.isNotEmpty()) {
            mutableState.value = ItemClicked(districts, AddressAction.DISTRICT_LIST)
        } else {
            selectedCity?.let { selectedCity ->
                selectedCounty?.let { selectedCounty ->
                    postHolderValue(true)
                    sdk.fetchDistricts(selectedCity.id, selectedCounty.id) { items, error ->
                        postHolderValue(false)
                        items?.let { list ->
                            val newList: MutableList<BasicModel> = mutableListOf()
                            list.forEach {
                                val dist = BasicModel(it.id, it.externalName, it)
                                newList.add(dist)
                            }
                            districts = newList
                            if (!isClearing) {
                                mutableState.value = ItemClicked(districts, AddressAction.DISTRICT_LIST)
                            }
                        } ?: let {
                            mutableState.value = MessageEvent(error, MessageEvent.MessageEventType.DIALOG)
                        }
                    }
                }
            }
        }
    }

    /**
     * The tapped view is disabled at once and re-enabled 400 ms later, even for ids that match no
     * branch. position is read only for an address row.
     */
    fun onClick(v: View, position: Int) {
        val action = AddressAction.CLEAR_TEXT_FOCUS
        v.isEnabled = false
        when (v.id) {
            R.id.backBtn ->
                mutableState.value = ItemClicked(null, AddressAction.BACK)
            R.id.close ->
                mutableState.value = ItemClicked(null, AddressAction.CLOSE)
            // Marks only the tapped row as default and posts the bare list, not the list-and-index
            // Pair that postAddressListWithSelection sends; selectedIndex is left unchanged.
            R.id.addressItemLayout -> {
                addresses.forEachIndexed { index, item ->
                    item.isDefault = (index == position)
                }
                mutableState.value = ContentLoaded(addresses, AddressAction.ADDRESS_SELECT)
            }
            R.id.cityButtonLayout -> {
                mutableState.value = ItemClicked(null, action)
                loadCities(false)
            }
            // Each level button falls back to the first level above it that has no pick, so the
            // user is led through city, then county, then district.
            R.id.countyButtonLayout -> {
                mutableState.value = ItemClicked(null, action)
                if (selectedCity != null) {
                    loadCounties(false)
                } else {
                    loadCities(false)
                }
            }
            R.id.districtButtonLayout -> {
                mutableState.value = ItemClicked(null, action)
                if (selectedCity != null) {
                    if (selectedCounty != null) {
                        loadDistricts(false)
                    } else {
                        loadCounties(false)
                    }
                } else {
                    loadCities(false)
                }
            }
            // Starts a silent city refetch and posts ADDRESS_ADD without waiting for it to finish.
            R.id.addNewAddress -> {
                loadCities(true)
                mutableState.value = ItemClicked(null, AddressAction.ADDRESS_ADD)
            }
            R.id.addAddress -> {
                // The view gets the three ids only when every level is picked; otherwise it gets
                // null.
                val data = if (selectedCity != null && selectedCounty != null && selectedDistrict != null) {
                    Triple(selectedCity!!.id, selectedCounty!!.id, selectedDistrict!!.id)
                } else {
                    null
                }
                mutableState.value = ItemClicked(data, AddressAction.ADD_ADDRESS_BTN)
                mutableState.value = ItemClicked(null, action)
            }
        }
        // Re-enable the view after a short delay to block repeated taps
        v.postDelayed({
            v.isEnabled = true
        }, 400)
    }

    /**
     * Handles a pick from an option list; obj must be a BasicModel, and its fullObject type
     * decides which level is set.
     */
    fun onSpinnerItemSelected(v: View?, obj: Any?) {
        v?.isEnabled = false
        when (v?.id) {
            R.id.spinnerTextView -> {
                val item = obj as BasicModel
                val fullObject = item.fullObject

                when (fullObject) {
                    is City -> {
                        // Picking the current city again re-enables the view and returns at once,
                        // so nothing below is cleared or reloaded and the delayed re-enable is
                        // skipped.
                        selectedCity?.let { itCity ->
                            if (itCity.id == fullObject.id) {
                                v?.isEnabled = true
                                return
                            }
                        }
                        selectedCity = fullObject
                        mutableState.value = ItemClicked(item.name, AddressAction.CITY_SELECT)
                        // loadCounties(true) clears county and district and prefetches counties
                        // for the new city; resetSelections then clears them once more.
                        loadCounties(true)
                        resetSelections(true)
                    }
                    is County -> {
                        selectedCounty?.let { itCity ->
                            if (itCity.id == fullObject.id) {
                                v?.isEnabled = true
                                return
                            }
                        }
                        selectedCounty = fullObject
                        mutableState.value = ItemClicked(item.name, AddressAction.COUNTY_SELECT)
                        // Prefetches districts for the current city and the new county.
                        loadDistricts(true)
                        resetSelections(false)
                    }
                    is District -> {
                        selectedDistrict?.let { itCity ->
                            if (itCity.id == fullObject.id) {
                                v?.isEnabled = true
                                return
                            }
                        }
                        // District is the last level, so nothing is loaded after it.
                        selectedDistrict = fullObject
                        mutableState.value = ItemClicked(item.name, AddressAction.DISTRICT_SELECT)
                    }
                }
            }
        }
        v?.postDelayed({
            v.isEnabled = true
        }, 400)
    }

    /**
     * Seeds the list without posting anything, turning null into an empty list; a later
     * selectAddress(false) posts it.
     */
    fun setAddressList(addresses: List<Address>?) {
        this.addresses = addresses ?: mutableListOf()
    }
}
