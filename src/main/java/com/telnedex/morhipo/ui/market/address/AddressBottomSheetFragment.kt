/*
 * Shows a bottom sheet that lists the user's saved addresses in a horizontal row and can switch to
 * a form for adding a new one. The view model's state stream drives the sheet. Loading and message
 * events are passed on to the market view model, loaded content refreshes the list, and click
 * events go to handleViewEvent. The binding's selected flag is the only thing that tells list mode
 * from form mode. dismissSheet reads it so that back or close first leaves the form and only then
 * closes the dialog.
 */
package com.telnedex.morhipo.ui.market.address

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evmerel.morhipomarketsdk.model.Address
import com.evmerel.morhipomarketsdk.model.request.AddressRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.AddressBottomSheetFragmentBinding
import com.telnedex.morhipo.extensions.PhoneNumberWatcher
import com.telnedex.morhipo.fragments.base.BasicModel
import com.telnedex.morhipo.ui.market.MarketFragmentViewModel
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel.AddressAction
import com.telnedex.morhipo.ui.market.address.view.AddressListAdapter
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MessageEvent
import com.telnedex.morhipo.utilities.AppUtils
import com.telnedex.morhipo.utilities.ext.FieldType
import com.telnedex.morhipo.utilities.ext.hideKeyboard
import com.telnedex.morhipo.utilities.ext.observeOld
import com.telnedex.morhipo.utilities.ext.validateInput

class AddressBottomSheetFragment : AddressBottomSheetFragment2() {
    /**
     * Set from outside the fragment. Cancel, back and state handling all call it, and reading this
     * lateinit before it is assigned throws.
     */
    lateinit var marketFragmentViewModel: MarketFragmentViewModel
    private lateinit var binding: AddressBottomSheetFragmentBinding
    private lateinit var addressListAdapter: AddressListAdapter
    private val viewModel by viewModels<AddressBottomFragmentViewModel>()
    /**
     * Starts as the list from the arguments and is replaced by every list that later arrives
     * through the view model state.
     */
    private var addresses: List<Address>? = null
    /**
     * The form can be opened more than once, so this flag makes sure the phone and name watchers
     * are added only once. Adding them again would run each watcher twice per edit.
     */
    private var textWatchersAttached = false
    /**
     * Stays true only when there are no arguments at all. If arguments exist but lack the key,
     * getBoolean returns false.
     */
    private var fromMainPage = true

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as a tap outside the sheet, is also reported to the market view model so
        // it can close the address dialog.
        marketFragmentViewModel.closeAddressDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            addresses = getParcelableArrayList("addressList")
            fromMainPage = getBoolean("fromMainPage")
            // Once the bundle is cleared, a recreated fragment reads a null list here and
            // fromMainPage becomes false.
            clear()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme) {
            override fun onBackPressed() {
                // Back goes through dismissSheet instead of the default dismiss, so in form mode
                // it returns to the list rather than closing.
                dismissSheet()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddressBottomSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeOld(viewModel.state) {
            when (it) {
                is Loading -> {
                    marketFragmentViewModel.postHolderValue(it.isLoading)
                }
                is MessageEvent -> {
                    marketFragmentViewModel.postHolderValue(MessageEvent(it.message, it.type))
                }
                is ContentLoaded<*> -> {
                    when (it.type) {
                        AddressAction.ADDRESS_LIST, AddressAction.ADD_ADDRESS_SUCCESS -> {
                            // These two actions carry the list paired with a position to scroll
                            // to. For example, a list of three addresses with position 2 brings
                            // the third card into view.
                            val data = it.data as Pair<List<Address>, Int>
                            addresses = data.first
                            // editable is true only when at least one address exists.
                            binding.editable = !addresses.isNullOrEmpty()
                            addressListAdapter.setAddresses(addresses)
                            binding.addressListRV.scrollToPosition(data.second)
                            if (it.type == AddressAction.ADD_ADDRESS_SUCCESS) {
                                // The form is open at this point, so dismissSheet only switches
                                // back to the list. The market view model then receives the new
                                // list as its initial addresses.
                                dismissSheet()
                                marketFragmentViewModel.setInitialAddresses(data.first)
                            }
                        }
                        AddressAction.ADDRESS_SELECT -> {
                            // Unlike the two actions above, ADDRESS_SELECT carries a bare list
                            // with no scroll position.
                            addresses = it.data as List<Address>
                            addressListAdapter.setAddresses(addresses)
                            marketFragmentViewModel.showAddressSelection(addresses ?: ArrayList())
                        }
                        else -> {}
                    }
                }
                is ItemClicked<*> -> {
                    handleViewEvent(it)
                }
            }
        }
        // The adapter receives the view model, so clicks on its cards come back through the same
        // state stream.
        addressListAdapter = AddressListAdapter(viewModel)
        binding.setViewModel(viewModel)
        if (!fromMainPage) binding.adressesInfo.text =
            getString(R.string.address_info_no_registered_market_address)
        binding.addressListRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.addressListRV.adapter = addressListAdapter
        viewModel.setAddressList(addresses)
        // Tells the view model whether the list is empty; a null list counts as empty here.
        viewModel.selectAddress(addresses.isNullOrEmpty())
    }

    private fun handleViewEvent(itemClicked: ItemClicked<*>) {
        when (itemClicked.type) {
            AddressAction.CLOSE, AddressAction.BACK ->
                dismissSheet()
            AddressAction.ADDRESS_ADD -> {
                val view = binding.newAddressView
                if (!textWatchersAttached) {
                    view.phone.addTextChangedListener(PhoneNumberWatcher(view.phone, false));
                    view.name.addTextChangedListener(DigitsStrippingWatcher(view.name));
                    view.surname.addTextChangedListener(DigitsStrippingWatcher(view.surname));
                    textWatchersAttached = true
                }
                // Switches the sheet into form mode; dismissSheet later switches it back.
                binding.selected = true
            }
            AddressAction.ADD_ADDRESS_BTN -> {
                val view = binding.newAddressView
                // Each field is validated into its own variable before the values are combined, so
                // every layout shows its own error. Chaining the calls with && would stop at the
                // first failing field.
                val nameSuccess = view.nameLayout.validateInput(view.name, FieldType.NAME)
                val lastNameSuccess = view.surnameLayout.validateInput(view.surname, FieldType.LAST_NAME)
                val addressSuccess = view.addressDetailLayout.validateInput(view.addressDetail, FieldType.ADDRESS)
                val citySuccess = view.cityLayout.validateInput(view.city, FieldType.OTHER)
                val countySuccess = view.countyLayout.validateInput(view.county, FieldType.OTHER)
                val districtSuccess = view.districtLayout.validateInput(view.district, FieldType.OTHER)
                val phoneSuccess = view.phoneLayout.validateInput(view.phone, FieldType.PHONE)
                val addressTitleSuccess = view.addressTitleLayout.validateInput(view.addressTitle, FieldType.ADDRESS_TITLE)
                // The click item carries three location ints. A null item fails the save even when
                // every text field is valid.
                val locations = itemClicked.item as Triple<Int, Int, Int>?
                val success = nameSuccess && lastNameSuccess && addressSuccess && citySuccess && countySuccess && districtSuccess && phoneSuccess && addressTitleSuccess && locations != null
                clearFocus()
                if (success) {
                    // success already requires locations to be non-null, so the !! below cannot
                    // throw. Name and surname are joined with one space, and the phone goes
                    // through normalizePhone.
                    viewModel.saveAddress(
                        AddressRequest(
                        true,
                        null,
                        view.name.text.toString().trim() + " " + view.surname.text.toString().trim(),
                        view.addressTitle.text.toString().trim(),
                        locations!!.first,
                        locations.second,
                        locations.third,
                        view.addressDetail.text.toString().trim(),
                        AppUtils.normalizePhone(view.phone.text.toString())
                    ))
                }
            }
            AddressAction.CLEAR_TEXT_FOCUS -> clearFocus()
            AddressAction.CITY_LIST -> {
                // Each list action fills its spinner, makes it visible and opens it straight away
                // with performClick.
                binding.newAddressView.setCities(itemClicked.item as List<BasicModel>)
                binding.newAddressView.citySpinner.visibility = View.VISIBLE
                binding.newAddressView.citySpinner.performClick()
            }
            AddressAction.COUNTY_LIST -> {
                binding.newAddressView.setCounties(itemClicked.item as List<BasicModel>)
                binding.newAddressView.countySpinner.visibility = View.VISIBLE
                binding.newAddressView.countySpinner.performClick()
            }
            AddressAction.DISTRICT_LIST -> {
                binding.newAddressView.setDistricts(itemClicked.item as List<BasicModel>)
                binding.newAddressView.districtSpinner.visibility = View.VISIBLE
                binding.newAddressView.districtSpinner.performClick()
            }
            AddressAction.CITY_SELECT -> {
                binding.newAddressView.city.setText(itemClicked.item as String?)
                // Validation runs only when the click carried a value, so the field's error state
                // matches the new text. A null item just empties the field.
                itemClicked.item?.let {
                    binding.newAddressView.cityLayout.validateInput(binding.newAddressView.city, FieldType.OTHER)
                }
            }
            AddressAction.COUNTY_SELECT -> {
                binding.newAddressView.county.setText(itemClicked.item as String?)
                itemClicked.item?.let {
                    binding.newAddressView.countyLayout.validateInput(binding.newAddressView.county, FieldType.OTHER)
                }
            }
            AddressAction.DISTRICT_SELECT -> {
                binding.newAddressView.district.setText(itemClicked.item as String?)
                itemClicked.item?.let {
                    binding.newAddressView.districtLayout.validateInput(binding.newAddressView.district, FieldType.OTHER)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Hides the keyboard, removes focus from the typed fields and moves focus to the divider, so
     * no text field stays focused.
     */
    private fun clearFocus() {
        val view = binding.newAddressView
        view.root.hideKeyboard()
        view.addressTitle.clearFocus()
        view.name.clearFocus()
        view.surname.clearFocus()
        view.addressDetail.clearFocus()
        view.phone.clearFocus()
        view.divider.requestFocus()
    }

    /**
     * Closing takes two steps. In form mode this only returns to the list. Otherwise it asks the
     * market view model to close the dialog. selected is a nullable Boolean, so a null value
     * counts as list mode.
     */
    fun dismissSheet() {
        binding.root.hideKeyboard()
        if (binding.selected == true)
            binding.selected = false
        else marketFragmentViewModel.closeAddressDialog()
    }
}
