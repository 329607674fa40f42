/*
 * Runs the checkout step where the shopper picks delivery and invoice addresses, or a store
 * pickup, before moving on to payment type. A fresh view fetches order shipment info, and so does
 * each resume after a pause; the response rebuilds the address list in User.current().order, fills
 * in missing delivery and invoice IDs, and draws address cards. Picking a delivery address can
 * fetch shipment plans, whose options and time slots fill reservationInfo. Carts with market
 * products instead load days and slots from the shop repository. onContinuePressed validates the
 * chosen mode, may first send phone numbers for addresses that lack one, and then calls
 * setOrderShipment, whose SaveShipmentCallback stores the delivery date and navigates on.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import app.util.AppUtils;
import com.evmerel.morhipomarketsdk.model.Slot;
import com.evmerel.morhipomarketsdk.model.Slots;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EditTextBackEvent;
import com.telnedex.morhipo.extensions.PhoneNumberWatcher;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.profile.AddressDetailFragment;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.City;
import com.telnedex.morhipo.models.ClickAndCollectAddress;
import com.telnedex.morhipo.models.ClickAndCollectInfo;
import com.telnedex.morhipo.models.County;
import com.telnedex.morhipo.models.District;
import com.telnedex.morhipo.models.ReservationInfo;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddNewAddressResponse;
import com.telnedex.morhipo.service.response.GetCitiesResponse;
import com.telnedex.morhipo.service.response.GetCountiesResponse;
import com.telnedex.morhipo.service.response.GetDistrictsResponse;
import com.telnedex.morhipo.service.response.GetOrderShipmentInfoResponse;
import com.telnedex.morhipo.service.response.GetShipmentPlansResponse;
import com.telnedex.morhipo.service.response.SetOrderShipmentResponse;
import com.telnedex.morhipo.service.response.UserAddresses;
import com.telnedex.morhipo.ui.market.slot.adapter.DayAdapter;
import com.telnedex.morhipo.ui.market.slot.adapter.SlotAdapter;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.SpeedyGridLayoutManager;
import shop.api.ShopRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelectAddressFragment extends SelectAddressHiltBase {

  /**
   * Static, so it can be raised without an instance; whichever fragment next gets a shipment-info
   * response clears it and switches to cargo delivery through onCargoDeliveryPressed.
   */
  public static boolean pendingCargoDelivery;
  /**
   * Points at the phone field inside the selected delivery card. refreshAddressViews reassigns it
   * on every redraw, and onContinuePressed reads it when deliveryPhoneMissing is set.
   */
  private EditText deliveryMobileET;
  /**
   * Phone field of the selected invoice card. It is assigned only when a separate invoice address
   * is chosen that differs from the delivery one.
   */
  private EditText invoiceMobileET;
  private TextView deliveryMobileTitleTV;
  private TextView invoiceMobileTitleTV;
  /**
   * Set by onPause. onViewCreated loads only while it is false and onResume reloads only while it
   * is true, so each pass of the lifecycle fetches shipment info once.
   */
  private boolean paused;
  /**
   * Remembers which list a deleted address came from, so the follow-up automatic selection of the
   * first address sets the same side.
   */
  private boolean invoiceDifferent;
  /**
   * One-shot flag set before a delete is confirmed; the next successful shipment-info response
   * clears it and selects the first returned address.
   */
  private boolean selectFirstAddress;
  @BindView(R.id.addressCard)
  CardView addressCard;
  @BindView(R.id.addressCardContainer)
  LinearLayout addressCardContainer;
  @BindView(R.id.addressEntrySV)
  ScrollView addressEntrySV;
  @BindView(R.id.addressOptionsLL)
  LinearLayout addressOptionsLL;
  @BindView(R.id.billing_address)
  TextView billing_address;
  @BindView(R.id.btnClickCollectElse)
  LinearLayout btnClickCollectElse;
  @BindView(R.id.btnClickCollectSelf)
  LinearLayout btnClickCollectSelf;
  @BindView(R.id.cargoDeliveryContentLL)
  LinearLayout cargoDeliveryContentLL;
  @BindView(R.id.cargoDeliveryLL)
  LinearLayout cargoDeliveryLL;
  @BindView(R.id.checkboxClickCollectInvoiceDifferent)
  ImageView checkboxClickCollectInvoiceDifferent;
  @BindView(R.id.checkboxInvoiceDifferent)
  CheckBox checkboxInvoiceDifferent;
  @BindView(R.id.clickCollectCityET)
  TextView clickCollectCityET;
  @BindView(R.id.clickCollectContentLL)
  LinearLayout clickCollectContentLL;
  @BindView(R.id.clickCollectInvoiceAddressCardContainer)
  LinearLayout clickCollectInvoiceAddressCardContainer;
  @BindView(R.id.clickCollectInvoiceDifferentButton)
  LinearLayout clickCollectInvoiceDifferentButton;
  @BindView(R.id.clickCollectLL)
  CardView clickCollectLL;
  @BindView(R.id.clickCollectMobileET)
  TextInputEditText clickCollectMobileET;
  @BindView(R.id.clickCollectMobileLayout)
  TextInputLayout clickCollectMobileLayout;
  @BindView(R.id.clickCollectNameET)
  TextInputEditText clickCollectNameET;
  @BindView(R.id.clickCollectNameEditableLL)
  LinearLayout clickCollectNameEditableLL;
  @BindView(R.id.clickCollectNameLayout)
  TextInputLayout clickCollectNameLayout;
  @BindView(R.id.clickCollectNameUneditableLL)
  LinearLayout clickCollectNameUneditableLL;
  @BindView(R.id.clickCollectStoresContainerLL)
  LinearLayout clickCollectStoresContainerLL;
  @BindView(R.id.clickCollectStoresLL)
  LinearLayout clickCollectStoresLL;
  @BindView(R.id.clickCollectSurnameET)
  TextInputEditText clickCollectSurnameET;
  @BindView(R.id.clickCollectSurnameLayout)
  TextInputLayout clickCollectSurnameLayout;
  /**
   * Source of market delivery data: slot days, single slots, the user's market addresses and slot
   * selection.
   */
  public ShopRepository marketSlotRepository;
  /**
   * Stores shown for the chosen pickup city; null is counted as zero stores by
   * showClickCollectStores.
   */
  ArrayList<ClickAndCollectAddress> clickCollectStores;
  @BindView(R.id.editButton)
  LinearLayout editButton;
  DayAdapter marketSlotDayAdapter;
  SlotAdapter marketSlotClockAdapter;
  @BindView(R.id.hasAddressLL)
  LinearLayout hasAddressLL;
  @BindView(R.id.hasNoAddressLL)
  LinearLayout hasNoAddressLL;
  @BindView(R.id.invoiceAddressCardContainer)
  LinearLayout invoiceAddressCardContainer;
  @BindView(R.id.invoiceAddressLL)
  LinearLayout invoiceAddressLL;
  @BindView(R.id.invoiceDifferentButton)
  LinearLayout invoiceDifferentButton;
  @BindView(R.id.ivBulletCargo)
  ImageView ivBulletCargo;
  @BindView(R.id.ivBulletClickCollect)
  ImageView ivBulletClickCollect;
  @BindView(R.id.ivClickCollectElse)
  ImageView ivClickCollectElse;
  @BindView(R.id.ivClickCollectSelf)
  ImageView ivClickCollectSelf;
  @BindView(R.id.ll_container_shipment_plans)
  LinearLayout llContainerShipmentPlans;
  @BindView(R.id.ll_shipment_plans)
  LinearLayout llShipmentPlans;
  @BindView(R.id.ll_container_time_slots)
  LinearLayout ll_container_time_slots;
  @BindView(R.id.marketSlotCard)
  CardView marketSlotCard;
  @BindView(R.id.marketSlotClock)
  RecyclerView marketSlotClock;
  @BindView(R.id.marketSlotsDay)
  RecyclerView marketSlotsDay;
  @BindView(R.id.market_delivery_clock)
  TextView market_delivery_clock;
  @BindView(R.id.market_delivery_date)
  TextView market_delivery_date;
  @BindView(R.id.market_delivery_view)
  LinearLayout market_delivery_view;
  @BindView(R.id.market_editButton)
  LinearLayout market_editButton;
  @BindView(R.id.market_ok)
  TextView market_ok;
  @BindView(R.id.mobileTitleTV)
  TextView mobileTitleTV;
  @BindView(R.id.newEntryAddressET)
  EditTextBackEvent newEntryAddressET;
  @BindView(R.id.newEntryAddressNameET)
  TextInputEditText newEntryAddressNameET;
  @BindView(R.id.newEntryAddressNameTitleTV)
  TextView newEntryAddressNameTitleTV;
  @BindView(R.id.newEntryAddressTitleTV)
  TextView newEntryAddressTitleTV;
  @BindView(R.id.newEntryCityCountyET)
  TextInputEditText newEntryCityCountyET;
  @BindView(R.id.newEntryCityCountyTitleTV)
  TextView newEntryCityCountyTitleTV;
  @BindView(R.id.newEntryDistrictET)
  TextInputEditText newEntryDistrictET;
  @BindView(R.id.newEntryDistrictTitleTV)
  TextView newEntryDistrictTitleTV;
  @BindView(R.id.newEntryMobileET)
  TextInputEditText newEntryMobileET;
  @BindView(R.id.newEntryMobileTitleTV)
  TextView newEntryMobileTitleTV;
  @BindView(R.id.newEntryNameET)
  TextInputEditText newEntryNameET;
  @BindView(R.id.newEntryNameTitleTV)
  TextView newEntryNameTitleTV;
  @BindView(R.id.newEntryPostalCodeET)
  TextInputEditText newEntryPostalCodeET;
  @BindView(R.id.newEntryPostalCodeTitleTV)
  TextView newEntryPostalCodeTitleTV;
  @BindView(R.id.newEntrySurnameET)
  TextInputEditText newEntrySurnameET;
  @BindView(R.id.newEntrySurnameTitleTV)
  TextView newEntrySurnameTitleTV;
  @BindView(R.id.okButton)
  TextView okButton;
  @BindView(R.id.preselectAddressView)
  LinearLayout preselectAddressView;
  @BindView(R.id.savedAddress)
  LinearLayout savedAddress;
  @BindView(R.id.addressSelectSV)
  ScrollView scrollView;
  @BindView(R.id.selectedDayPriceTV)
  TextView selectedDayPriceTV;
  @BindView(R.id.selectedDayTV)
  TextView selectedDayTV;
  @BindView(R.id.txtClickCollectDesc)
  TextView txtClickCollectDesc;
  @BindView(R.id.txtClickCollectInvoiceAddressDistrictCity)
  TextView txtClickCollectInvoiceAddressDistrictCity;
  @BindView(R.id.txtClickCollectInvoiceAddressLine1)
  TextView txtClickCollectInvoiceAddressLine1;
  @BindView(R.id.txtClickCollectInvoiceAddressLine2)
  TextView txtClickCollectInvoiceAddressLine2;
  @BindView(R.id.txtClickCollectInvoiceAddressName)
  TextView txtClickCollectInvoiceAddressName;
  @BindView(R.id.txtClickCollectNameSurname)
  TextView txtClickCollectNameSurname;
  @BindView(R.id.txtClickCollectOther)
  TextView txtClickCollectOther;
  @BindView(R.id.txtClickCollectSelf)
  TextView txtClickCollectSelf;
  @BindView(R.id.txtClickCollectStoreCount)
  TextView txtClickCollectStoreCount;
  @BindView(R.id.txtClickCollectStoreTitle)
  TextView txtClickCollectStoreTitle;
  @BindView(R.id.txtClickCollectTitle)
  TextView txtClickCollectTitle;
  /**
   * Date label copied to the cart on save when the cart is not made up only of market products. It
   * takes the first shipment option's label, falls back to cartDeliveryDateOnResume when plans are
   * cleared, and to initialCartDeliveryDate when a store is picked.
   */
  String selectedDateLabel;
  /**
   * Cart delivery date captured on the first onResume, before any plan has replaced it.
   */
  private String cartDeliveryDateOnResume;
  /**
   * Cart delivery date captured when the view is created.
   */
  private String initialCartDeliveryDate;
  /**
   * Sent as "reservationInfo" by setOrderShipment. It stays null until a shipment option with a
   * plan ID and a time slot are both chosen, and it is cleared whenever plans reload or pickup is
   * selected.
   */
  private ReservationInfo reservationInfo;
  private ClickAndCollectInfo clickCollectInfo;
  /**
   * True when the pickup person is the logged-in user; in that case the name fields are not
   * checked and the user's own names are sent as consignee.
   */
  boolean clickCollectForSelf;
  /**
   * marketSlots is always the slot list of the day at selectedDayIndex; selectMarketSlot indexes
   * both lists with these values.
   */
  List<Slots> marketSlotDays;
  List<Slot> marketSlots;
  public int selectedDayIndex;
  String pendingDeliveryLabel;
  String lastDeliveryDate;
  /**
   * Reset to false on every resume, so a market slot must be picked again before continuing.
   */
  private Boolean marketSlotSelected;
  /**
   * While false, choosing a delivery address also sets the invoice ID. Every shipment-info
   * response resets it to false.
   */
  private boolean invoiceDifferentChecked;
  /**
   * Inverted meaning: true shows the unchecked box and hides the pickup invoice list, and false
   * shows the list. It starts true.
   */
  private boolean clickCollectInvoiceDifferent;
  /**
   * Set from the selected cards in refreshAddressViews. While either flag is true,
   * onContinuePressed collects phone numbers instead of saving the shipment.
   */
  boolean deliveryPhoneMissing;
  boolean invoicePhoneMissing;
  /**
   * -1 means no pickup city has been chosen; pickup continue is refused while it stays -1.
   */
  Integer selectedClickCollectCityId;
  String selectedClickCollectCityName;
  /**
   * Zero means not chosen. A new address needs a nonzero city and county, while the district is
   * optional.
   */
  Integer selectedCityId;
  Integer selectedCountyId;
  Integer selectedDistrictId;
  /**
   * While true, renderShipmentPlans writes the first option's day and fee into the summary labels
   * and then clears it. Each successful plans response sets it again.
   */
  private Boolean resetShipmentLabels;
  /**
   * Card shown in the compact preselected view. refreshAddressViews and card taps reassign it.
   */
  Address deliveryAddress;
  Address invoiceAddress;
  BaseCallback<GetCountiesResponse> countiesCallback;
  BaseCallback<GetCitiesResponse> citiesCallback;
  BaseCallback<GetDistrictsResponse> districtsCallback;
  /**
   * Elapsed-realtime stamp of the last accepted continue tap. For example, a tap accepted at 5000
   * ms blocks a tap at 5600 ms (600 < 1000), while a tap at 6100 ms goes through.
   */
  private long lastContinueClick;
  /**
   * Null when the current delivery address has no plans; onCargoDeliveryPressed uses null to keep
   * the plans panel hidden.
   */
  private ArrayList<GetShipmentPlansResponse.result.ShipmentOptions> shipmentOptions;
  private String selectedDateStr;
  private String selectedDateName;
  /**
   * Only acts when a field gains focus: it turns the matching title black again. Any view other
   * than deliveryMobileET is treated as the invoice field. Losing focus changes nothing, so a red
   * error colour stays until the field is focused again.
   */
  private View.OnFocusChangeListener focusColorListener;
  /**
   * Once true, refreshAddressViews draws the full card list instead of the compact summary, even
   * when a current delivery address with a phone exists.
   */
  private boolean editingPreselectedAddress;
  private BaseCallback<GetShipmentPlansResponse> shipmentPlansCallback;
  /**
   * renderShipmentPlans compares these with == against the listed objects, so they must be the
   * same instances as in shipmentOptions.
   */
  GetShipmentPlansResponse.result.ShipmentOptions selectedShipmentOption;
  GetShipmentPlansResponse.result.ShipmentOptions.TimeSlots selectedTimeSlot;
  /**
   * Handles every shipment-info reload: first load, resume, new address and delete all route
   * through it.
   */
  BaseCallback<GetOrderShipmentInfoResponse> orderShipmentInfoCallback;

  /**
   * Sets the sentinels the rest of the class tests: -1 for no pickup city, 0 for no city, county
   * or district, and null for addresses and slot lists.
   */
  public SelectAddressFragment() {
    this.clickCollectForSelf = false;
    this.marketSlotDays = null;
    this.marketSlots = null;
    this.selectedDayIndex = 0;
    this.pendingDeliveryLabel = null;
    this.lastDeliveryDate = null;
    this.marketSlotSelected = Boolean.valueOf(false);
    this.invoiceDifferentChecked = false;
    this.clickCollectInvoiceDifferent = true;
    this.deliveryPhoneMissing = false;
    this.invoicePhoneMissing = false;
    this.selectedClickCollectCityId = Integer.valueOf(-1);
    this.selectedClickCollectCityName = "";
    this.selectedCityId = Integer.valueOf(0);
    this.selectedCountyId = Integer.valueOf(0);
    this.selectedDistrictId = Integer.valueOf(0);
    this.resetShipmentLabels = Boolean.valueOf(true);
    this.deliveryAddress = null;
    this.invoiceAddress = null;
    this.countiesCallback = new CitySelectListener();
    this.citiesCallback = new CityClickListener();
    this.districtsCallback = new DistrictListCallback();
    this.lastContinueClick = 0;
    this.focusColorListener = new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          if (view == deliveryMobileET) {
            AppUtils.setTextColorFromResource(R.color.black, deliveryMobileTitleTV);
          } else {
            AppUtils.setTextColorFromResource(R.color.black, invoiceMobileTitleTV);
          }
        }
      }
    };
    this.editingPreselectedAddress = false;
    this.shipmentPlansCallback = new BaseCallback<GetShipmentPlansResponse>() {
      @Override
      public void onSuccess(GetShipmentPlansResponse response) {
        ProgressDialogs.dismissProgress();
        // A failed response, a missing result or no reservation support all hide the plans panel
        // and drop any chosen option, slot and reservation.
        if (!response.Success || response.Result == null || !response.Result.IsReservationExists) {
          clearShipmentPlans(SelectAddressFragment.this);
          llShipmentPlans.setVisibility(View.GONE);
        } else {
          llShipmentPlans.setVisibility(View.VISIBLE);
          resetShipmentLabels = Boolean.valueOf(true);
          // The first option becomes the selection, while the time slot and reservation are
          // cleared, so applyReservation must run again before a reservation is sent.
          if (response.Result.ShipmentOptions != null && response.Result.ShipmentOptions.size() > 0) {
            shipmentOptions = response.Result.ShipmentOptions;
            selectedShipmentOption = shipmentOptions.get(0);
            if (selectedShipmentOption.DateLabel != null && !selectedShipmentOption.DateLabel.isEmpty()) {
              selectedDateLabel = selectedShipmentOption.DateLabel;
            }
            selectedTimeSlot = null;
            reservationInfo = null;
            renderShipmentPlans(SelectAddressFragment.this);
          } else {
            clearShipmentPlans(SelectAddressFragment.this);
          }
        }
      }
    };
    this.orderShipmentInfoCallback = new BaseCallback<GetOrderShipmentInfoResponse>() {
      @Override
      public void onSuccess(GetOrderShipmentInfoResponse response) {
        // The address list is replaced before Success is checked, so even a failed response leaves
        // an empty list and no addresses from the previous load.
        invoiceDifferentChecked = false;
        User.current().order.addresses = new ArrayList<>();
        if (response.Success) {
          User.current().order.deliveryCode = response.getResult().getDeliveryCode();
          // Market carts need slots. With a known market address the slots load at once; otherwise
          // the market addresses load first, and DefaultAddressCallback hands off to the same
          // slots callback.
          if (!User.current().cart.marketCartProducts.isEmpty() && RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {
            SelectAddressFragment fragment = SelectAddressFragment.this;
            MarketSlotsCallback slotsCallback = new MarketSlotsCallback(fragment);
            if (User.current().marketAddress != null) {
              fragment.marketSlotRepository.getDeliveryRepository().loadSlots(User.current().marketAddress.getAddressId(), slotsCallback);
            } else {
              fragment.marketSlotRepository.getDeliveryRepository().loadAddresses(new DefaultAddressCallback(fragment, slotsCallback));
            }
          } else {
            marketSlotCard.setVisibility(View.GONE);
          }
          hasAddressLL.setVisibility(View.VISIBLE);
          hasNoAddressLL.setVisibility(View.GONE);
          invoiceDifferentButton.setVisibility(View.VISIBLE);
          // Every returned address is wrapped into an order Address; later card drawing and ID
          // matching work only on this list.
          for (UserAddresses responseAddress : response.getResult().getUserAddresses()) {
            User.current().order.addresses.add(new Address(responseAddress));
          }
          // Runs after a delete: the first remaining address is selected for the side the deleted
          // one came from.
          if (selectFirstAddress) {
            selectFirstAddress = false;
            if (User.current().order.addresses != null && User.current().order.addresses.size() > 0) {
              selectAddress(User.current().order.addresses.get(0), invoiceDifferent);
            }
          }
          // Cards are drawn first, then missing IDs are filled. Each selectAddress call inside
          // ensureDefaultAddresses redraws again, so the final cards show the defaulted choices.
          refreshAddressViews();
          ensureDefaultAddresses();
        } else {
          hasAddressLL.setVisibility(View.GONE);
          hasNoAddressLL.setVisibility(View.VISIBLE);
          invoiceDifferentButton.setVisibility(View.GONE);
          addressCardContainer.removeAllViews();
          invoiceAddressCardContainer.removeAllViews();
          clickCollectInvoiceAddressCardContainer.removeAllViews();
          // With no usable result the order is reset and all card containers are emptied, so the
          // no-address layout shows alone.
          User.current().order.resetOrder();
        }
        if (pendingCargoDelivery) {
          pendingCargoDelivery = false;
          onCargoDeliveryPressed();
        }
        // When plans are requested the progress dialog stays up until shipmentPlansCallback
        // dismisses it; otherwise it is closed here.
        if (RemoteConfigManager.INSTANCE.getInitData().isHepsiExpressEnabled() && User.current().order.deliveryAddressID != -1) {
          ApiClient.getInstance().shortApi.getShipmentDetails(String.valueOf(User.current().order.deliveryAddressID)).enqueue(shipmentPlansCallback);
        } else {
          ProgressDialogs.dismissProgress();
        }
      }
    };
  }

  /**
   * ccForInvoice picks which side the automatic reselection applies to after the next reload. The
   * delete itself runs in DeleteAddressClickListener on the positive button; the negative button
   * only closes the dialog.
   */
  static void confirmDeleteAddress(SelectAddressFragment fragment, final Address address, boolean ccForInvoice) {
    fragment.invoiceDifferent = ccForInvoice;
    fragment.selectFirstAddress = true;
    new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.delete_address)).setMessage(address.AddressName + MorhipoApp.requireInstance().getString(R.string.deleting_address_ask)).setCancelable(true).setPositiveButton(MorhipoApp.requireInstance().getString(R.string.delete), new DeleteAddressClickListener(fragment, address)).setNegativeButton(MorhipoApp.requireInstance().getString(R.string.cancel), null).show();
  }

  /**
   * Continues to the cargo shipment save only when neither phone is still missing. The delivery
   * and invoice IDs are logged to Crashlytics first, and setOrderShipment shows a new progress
   * dialog.
   */
  static void saveShipmentIfValid(SelectAddressFragment fragment) {
    if (!fragment.deliveryPhoneMissing && !fragment.invoicePhoneMissing) {
      ProgressDialogs.dismissProgress();
      FirebaseCrashlytics.getInstance().log(new StringBuilder().append("E/delivery Address id: ").append(User.current().order.deliveryAddressID.toString()).toString());
      FirebaseCrashlytics.getInstance().log(new StringBuilder().append("E/invoice Address id: ").append(User.current().order.invoiceAddressID.toString()).toString());
      fragment.setOrderShipment(false);
    }
  }

  /**
   * Returns the first address in list order flagged as current for the requested side, or null
   * when none is.
   */
  private Address findCurrentAddress(boolean isInvoice) {
    for (Address address : User.current().order.addresses) {
      if (!isInvoice && address.IsCurrentDeliveryAddress) {
        return address;
      }
      if (isInvoice && address.IsCurrentInvoiceAddress) {
        return address;
      }
    }
    return null;
  }

  /**
   * Stores the text "date start - finish" on the order. For example, selectedDateStr "D" and a
   * slot running "S" to "F" give "D S - F". marketSlotSelected is set at once, without waiting for
   * the server's answer.
   */
  public static void selectMarketSlot(SelectAddressFragment fragment, int slot, Boolean isSelected) {
    User.current().order.marketDeliveryDateAndClock = (fragment.selectedDateStr + " ") + fragment.marketSlots.get(slot).getTimeStart() + " - " + fragment.marketSlots.get(slot).getTimeFinish();
    fragment.marketSlotSelected = isSelected;
    SlotSelectedCallback callback = new SlotSelectedCallback(fragment);
    // The answer only says whether the slot was taken (a Boolean, no SlotItem): the callback gets its error alone, and
    // the chosen slot is read back with loadSlot when the choice is saved (saveMarketSlot).
    fragment.marketSlotRepository.getDeliveryRepository().selectSlot(fragment.marketSlots.get(slot).getSlotId(), fragment.marketSlotDays.get(fragment.selectedDayIndex).getDate(), (selected, error) -> {
      if (error != null) callback.onResult(null, error);
    });
  }

  /**
   * A delivery pick moves the invoice ID too unless a different invoice address is checked; an
   * invoice pick changes only the invoice ID. Both redraw all cards.
   */
  private void selectAddress(Address address, boolean isInvoice) {
    if (!isInvoice) {
      User.current().order.deliveryAddressID = address.UserAddressID;
      if (!invoiceDifferentChecked) {
        User.current().order.invoiceAddressID = address.UserAddressID;
      }
    } else {
      User.current().order.invoiceAddressID = address.UserAddressID;
    }
    refreshAddressViews();
  }

  /**
   * Everything is redrawn only for carts without market products; for market carts this method
   * leaves the views as they are.
   */
  private void refreshAddressViews() {
    if (User.current().cart.marketCartProducts.isEmpty()) {
      addressCardContainer.removeAllViews();
      invoiceAddressCardContainer.removeAllViews();
      clickCollectInvoiceAddressCardContainer.removeAllViews();
      preselectAddressView.setVisibility(View.GONE);
      preselectAddressView.removeAllViews();
      billing_address.setVisibility(View.VISIBLE);
      boolean showPreselect = false;
      // The compact summary is used only when no edit was requested and some current delivery
      // address already has phone data.
      if (!editingPreselectedAddress) {
        for (Address addr : User.current().order.addresses) {
          if (addr.IsCurrentDeliveryAddress && addr.hasPhoneData()) {
            showPreselect = true;
            break;
          }
        }
      }
      if (showPreselect) {
        // These loops do not stop at the first match, so the last flagged address wins; the
        // invoice address falls back to the delivery one.
        for (Address addr2 : User.current().order.addresses) {
          if (addr2.IsCurrentDeliveryAddress) {
            deliveryAddress = addr2;
          }
        }
        for (Address addr3 : User.current().order.addresses) {
          if (addr3.IsCurrentInvoiceAddress) {
            invoiceAddress = addr3;
          }
        }
        if (invoiceAddress == null) {
          invoiceAddress = deliveryAddress;
        }
        showPreselectedAddress(deliveryAddress);
      } else {
        // Full-list mode shows the saved-address options and OK button and hides the summary's
        // edit button.
        addressOptionsLL.setVisibility(View.VISIBLE);
        savedAddress.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        ArrayList<Address> addresses = User.current().order.addresses;
        for (Integer i2 = 0; i2 < addresses.size(); i2 = i2 + 1) {
          final Address addr4 = addresses.get(i2);
          View inflated = CardHelper.createAddressView(addr4, addressCardContainer);
          LinearLayout deleteButton = inflated.findViewById(R.id.deleteButton);
          ImageView selectButton = inflated.findViewById(R.id.selectButton);
          LinearLayout needPhoneLL = inflated.findViewById(R.id.needPhoneLL);
          final TextInputEditText mobileET = inflated.findViewById(R.id.mobileET);
          final TextView mobileTitleTV = inflated.findViewById(R.id.mobileTitleTV);
          LinearLayout item = inflated.findViewById(R.id.item);
          LinearLayout editButton = inflated.findViewById(R.id.editButton);
          mobileET.addTextChangedListener(new PhoneNumberWatcher(mobileET, true));
          mobileET.setOnFocusChangeListener(focusColorListener);
          mobileET.setTypeface(AppHelpers.typefaceItalic);
          mobileTitleTV.setTypeface(AppHelpers.typefaceItalic);
          billing_address.setVisibility(View.VISIBLE);
          // IDs are boxed Integers, so equals compares values here; only the card matching the
          // order's delivery ID is drawn as selected and gets edit and delete buttons.
          if (addr4.UserAddressID.equals(User.current().order.deliveryAddressID)) {
            selectButton.setImageResource(R.drawable.radio_on);
            item.setBackgroundResource(R.drawable.market_address_item_stroke_selected);
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            deliveryAddress = addr4;
            billing_address.setText(Html.fromHtml("Fatura Adresi:<b> " + addr4.AddressName + "</b> (E-posta adresinize g\u00f6nderilecektir)"));
          } else {
            editButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            selectButton.setImageResource(R.drawable.radio_off);
            item.setBackgroundResource(R.drawable.market_address_item_stroke_default);
          }
          // The phone prompt appears only on the selected delivery card, and only when that
          // address lacks phone data.
          if (addr4.UserAddressID.equals(User.current().order.deliveryAddressID)) {
            deliveryMobileET = mobileET;
            deliveryMobileTitleTV = mobileTitleTV;
            deliveryPhoneMissing = !addr4.hasPhoneData();
            needPhoneLL.setVisibility(deliveryPhoneMissing ? View.VISIBLE : View.GONE);
          } else {
            needPhoneLL.setVisibility(View.GONE);
          }
          editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_address), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_change_address));
                  openAddressDetail(SelectAddressFragment.this, addr4);
                }
              });
          deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  confirmDeleteAddress(SelectAddressFragment.this, addr4, false);
                }
              });
          // A tap selects this card as delivery, which redraws the list and may move the invoice
          // ID, then requests shipment plans for the new delivery ID when the remote flag allows.
          item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  addressCardContainer.setLayoutTransition(null);
                  deliveryMobileET = mobileET;
                  selectAddress(addr4, false);
                  billing_address.setText(Html.fromHtml("Fatura Adresi:<b> " + addr4.AddressName + " ( </b> E-posta adresinize g\u00f6nderilecektir)"));
                  billing_address.setVisibility(View.VISIBLE);
                  deliveryAddress = addr4;
                  if (RemoteConfigManager.INSTANCE.getInitData().isHepsiExpressEnabled() && User.current().order.deliveryAddressID != -1) {
                    ProgressDialogs.showProgress();
                    ApiClient.getInstance().shortApi.getShipmentDetails(String.valueOf(User.current().order.deliveryAddressID)).enqueue(shipmentPlansCallback);
                  } else {
                    ProgressDialogs.dismissProgress();
                  }
                }
              });
          addressCardContainer.addView(inflated);
        }
      }
      // The invoice list is rebuilt in both compact and full modes, whether or not its container
      // is visible.
      for (Integer i3 = 0; i3 < User.current().order.addresses.size(); i3 = i3 + 1) {
        final Address addr5 = User.current().order.addresses.get(i3);
        View inflated2 = CardHelper.createAddressView(addr5, invoiceAddressCardContainer);
        LinearLayout editButton2 = inflated2.findViewById(R.id.editButton);
        LinearLayout deleteButton2 = inflated2.findViewById(R.id.deleteButton);
        ImageView selectButton2 = inflated2.findViewById(R.id.selectButton);
        LinearLayout needPhoneLL2 = inflated2.findViewById(R.id.needPhoneLL);
        TextInputEditText mobileET2 = inflated2.findViewById(R.id.mobileET);
        TextView mobileTitleTV2 = inflated2.findViewById(R.id.mobileTitleTV);
        LinearLayout item2 = inflated2.findViewById(R.id.item);
        mobileET2.addTextChangedListener(new PhoneNumberWatcher(mobileET2, true));
        mobileET2.setOnFocusChangeListener(focusColorListener);
        mobileET2.setTypeface(AppHelpers.typefaceItalic);
        mobileTitleTV2.setTypeface(AppHelpers.typefaceItalic);
        if (addr5.UserAddressID.equals(User.current().order.invoiceAddressID)) {
          selectButton2.setImageResource(R.drawable.radio_on);
          item2.setBackgroundResource(R.drawable.market_address_item_stroke_selected);
          editButton2.setVisibility(View.VISIBLE);
          deleteButton2.setVisibility(View.VISIBLE);
        } else {
          editButton2.setVisibility(View.INVISIBLE);
          deleteButton2.setVisibility(View.INVISIBLE);
          selectButton2.setImageResource(R.drawable.radio_off);
          item2.setBackgroundResource(R.drawable.market_address_item_stroke_default);
        }
        // The invoice phone prompt is set up only when a separate invoice address is chosen and
        // differs from the delivery address, because otherwise the delivery card's prompt covers
        // the same address.
        if (invoiceDifferentChecked && addr5.UserAddressID.equals(User.current().order.invoiceAddressID) && !addr5.UserAddressID.equals(User.current().order.deliveryAddressID)) {
          invoiceMobileET = mobileET2;
          invoiceMobileTitleTV = mobileTitleTV2;
          invoicePhoneMissing = !addr5.hasPhoneData();
          needPhoneLL2.setVisibility(invoicePhoneMissing ? View.VISIBLE : View.GONE);
        }
        editButton2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                openAddressDetail(SelectAddressFragment.this, addr5);
              }
            });
        deleteButton2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                confirmDeleteAddress(SelectAddressFragment.this, addr5, true);
              }
            });
        inflated2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                selectAddress(addr5, true);
              }
            });
        invoiceAddressCardContainer.addView(inflated2);
      }
      // Builds the pickup invoice list, which reuses the order's addresses with a smaller row
      // layout.
      for (Integer i = 0; i < User.current().order.addresses.size(); i = i + 1) {
        final Address addr = User.current().order.addresses.get(i);
        View card = MainActivity.inflater.inflate(R.layout.row_cart_address_cc, clickCollectInvoiceAddressCardContainer, false);
        TextView addressNameTV = card.findViewById(R.id.addressNameTV);
        TextView addressDetailTV = card.findViewById(R.id.addressDetailTV);
        addressNameTV.setTypeface(AppHelpers.typefaceMedium);
        addressDetailTV.setTypeface(AppHelpers.typefaceItalic);
        addressDetailTV.setText(AppUtils.setTextAndResetBuilder(addressNameTV, addr.AddressName).append(addr.AddressLine1).append(" ").append(addr.AddressLine2).append("\n").append(addr.CountyName).append(" / ").append(addr.CityName).toString());
        TextView editTV = card.findViewById(R.id.edit);
        TextView deleteTV = card.findViewById(R.id.delete);
        ImageView selectButton3 = card.findViewById(R.id.selectButton);
        View editdeletegroup = card.findViewById(R.id.editdeletegroup);
        boolean isInvoiceAddress = false;
        if (addr.UserAddressID.equals(User.current().order.invoiceAddressID)) {
          isInvoiceAddress = true;
        } else if (User.current().order.invoiceAddressID == -1) {
          // With no invoice address chosen yet, the current invoice address (or the first one) counts as selected
          Address defaultInvoiceAddress = null;
          for (Address candidate : User.current().order.addresses) {
            if (candidate.IsCurrentInvoiceAddress) {
              defaultInvoiceAddress = candidate;
              break;
            }
          }
          if (defaultInvoiceAddress == null) {
            defaultInvoiceAddress = User.current().order.addresses.get(0);
          }
          isInvoiceAddress = addr.UserAddressID.equals(defaultInvoiceAddress.UserAddressID);
        }
        if (!isInvoiceAddress) {
          selectButton3.setImageResource(R.drawable.radio_off);
          card.setBackgroundResource(R.drawable.market_address_item_stroke_default);
          editdeletegroup.setVisibility(View.INVISIBLE);
          editTV.setVisibility(View.INVISIBLE);
          deleteTV.setVisibility(View.INVISIBLE);
        } else {
          selectButton3.setImageResource(R.drawable.radio_on);
          card.setBackgroundResource(R.drawable.market_address_item_stroke_selected);
          // The selected row also fills the invoice summary texts shown above the pickup list.
          txtClickCollectInvoiceAddressName.setText(addr.AddressName);
          txtClickCollectInvoiceAddressLine1.setText(addr.AddressLine1);
          txtClickCollectInvoiceAddressLine2.setText(addr.AddressLine2);
          editdeletegroup.setVisibility(View.VISIBLE);
          editTV.setVisibility(View.VISIBLE);
          deleteTV.setVisibility(View.VISIBLE);
          AppUtils.appendAndSetText(new StringBuilder().append(addr.CountyName).append(" / "), addr.CityName, txtClickCollectInvoiceAddressDistrictCity);
        }
        card.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                selectAddress(addr, true);
              }
            });
        deleteTV.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                confirmDeleteAddress(SelectAddressFragment.this, addr, true);
              }
            });
        editTV.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                openAddressDetail(SelectAddressFragment.this, addr);
              }
            });
        clickCollectInvoiceAddressCardContainer.addView(card);
      }
      // Redraws the store list when a pickup city was chosen earlier, so it survives a card
      // redraw.
      if (selectedClickCollectCityId.intValue() != -1) {
        clickCollectCityET.setText(selectedClickCollectCityName);
        showClickCollectStores();
      }
      // Because of the inverted flag, true shows the unchecked box and hides the list.
      checkboxClickCollectInvoiceDifferent.setImageResource(clickCollectInvoiceDifferent ? R.drawable.checkbox_unchecked_gray : R.drawable.checkbox_checked);
      clickCollectInvoiceAddressCardContainer.setVisibility(clickCollectInvoiceDifferent ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Shows the store count and rows, with null counted as zero. The scroll is posted so it runs
   * after layout, when the getTop values are final; they are summed because each is relative to
   * its own parent.
   */
  final void showClickCollectStores() {
    int storeCount = clickCollectStores == null ? 0 : clickCollectStores.size();
    clickCollectStoresLL.setVisibility(View.VISIBLE);
    txtClickCollectStoreCount.setText(Html.fromHtml("<b>" + storeCount + "</b> ma\u011faza bulundu"));
    renderClickCollectStores(clickCollectStores);
    scrollView.post(new Runnable() {
      @Override
      public void run() {
        scrollView.smoothScrollTo(0, clickCollectLL.getTop() + clickCollectContentLL.getTop() + txtClickCollectStoreTitle.getTop());
      }
    });
  }

  /**
   * Needs shipmentOptions to be non-null with at least one entry, since it reads the first
   * option's labels. Each option row is drawn selected or not by comparing it with
   * selectedShipmentOption using ==.
   */
  static void renderShipmentPlans(SelectAddressFragment fragment) {
    fragment.llContainerShipmentPlans.removeAllViews();
    // The summary labels track the first option only once per plans response, so later taps on
    // other options do not overwrite them here.
    if (fragment.resetShipmentLabels.booleanValue()) {
      String dayLabelText = "";
      if (fragment.shipmentOptions.get(0).DateLabel != null) {
        dayLabelText = fragment.shipmentOptions.get(0).DateLabel;
      }
      fragment.selectedDayTV.setText(dayLabelText);
      String priceText = "";
      if (fragment.shipmentOptions.get(0).ServiceFee != null) {
        priceText = fragment.shipmentOptions.get(0).ServiceFee;
      }
      fragment.selectedDayPriceTV.setText(priceText);
      fragment.resetShipmentLabels = Boolean.valueOf(false);
    }
    Iterator it = fragment.shipmentOptions.iterator();
    while (it.hasNext()) {
      final GetShipmentPlansResponse.result.ShipmentOptions option = (GetShipmentPlansResponse.result.ShipmentOptions) it.next();
      // Inflating with the parent but attachToRoot false gives the row LayoutParams from that
      // parent, so getLayoutParams below is not null.
      View row = MainActivity.inflater.inflate(R.layout.row_shipment_option, fragment.llContainerShipmentPlans, false);
      TextView tvShipmentOption = row.findViewById(R.id.tv_shipment_option);
      LinearLayout llShipmentOption = row.findViewById(R.id.ll_shipment_option);
      String optionName = option.Name;
      if (optionName == null) {
        optionName = "";
      }
      tvShipmentOption.setText(optionName);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      Resources resources = MorhipoApp.requireInstance().getResources();
      float selectedHeight = resources.getDimension(R.dimen.margin52);
      float unselectedHeight = MorhipoApp.requireInstance().getResources().getDimension(R.dimen.margin47);
      int selectedHeightPx = layoutParams.height = (int) selectedHeight;
      int unselectedHeightPx = layoutParams.height = (int) unselectedHeight;
      // ShipmentOptionsClickListener handles option taps, and TimeSlotClickListener handles slot
      // taps further down.
      llShipmentOption.setOnClickListener(new ShipmentOptionsClickListener(fragment, option));
      if (option == fragment.selectedShipmentOption) {
        row.getLayoutParams().height = selectedHeightPx;
        row.setBackgroundResource(R.drawable.purple_bg_radius_w_down_arrow);
        int white = MorhipoApp.requireInstance().getResources().getColor(R.color.white);
        tvShipmentOption.setTextColor(white);
      } else {
        row.getLayoutParams().height = unselectedHeightPx;
        int black = MorhipoApp.requireInstance().getResources().getColor(R.color.black);
        tvShipmentOption.setTextColor(black);
        row.setBackgroundResource(R.drawable.white_bg_gray_ee_2_radius_24);
      }
      // The slot container is cleared and refilled on each option pass, so it ends up holding one
      // set of rows, those of the selected option.
      fragment.ll_container_time_slots.removeAllViews();
      if (fragment.selectedShipmentOption.TimeSlots != null && fragment.selectedShipmentOption.TimeSlots.size() > 0) {
        Iterator it2 = fragment.selectedShipmentOption.TimeSlots.iterator();
        while (it2.hasNext()) {
          final GetShipmentPlansResponse.result.ShipmentOptions.TimeSlots slot = (GetShipmentPlansResponse.result.ShipmentOptions.TimeSlots) it2.next();
          View row2 = MainActivity.inflater.inflate(R.layout.row_shipment_time_slots, fragment.ll_container_time_slots, false);
          LinearLayout llTimeSlot = row2.findViewById(R.id.ll_time_slots);
          TextView tvTimeSlot = row2.findViewById(R.id.tv_time_slot);
          tvTimeSlot.setText(slot.TimeLabel);
          // A slot is marked only when it is the same object as selectedTimeSlot, which is cleared
          // on each new plans response.
          if (slot == fragment.selectedTimeSlot) {
            llTimeSlot.setBackgroundResource(R.drawable.shipment_time_selected);
            int purple = MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new);
            tvTimeSlot.setTextColor(purple);
            tvTimeSlot.setTypeface(AppHelpers.typefaceMedium);
          } else {
            llTimeSlot.setBackgroundResource(R.drawable.shipment_time_unselected);
            int black2 = MorhipoApp.requireInstance().getResources().getColor(R.color.black);
            tvTimeSlot.setTextColor(black2);
            tvTimeSlot.setTypeface(AppHelpers._typefaceMedium);
          }
          llTimeSlot.setOnClickListener(new TimeSlotClickListener(fragment, slot));
          fragment.ll_container_time_slots.addView(row2);
        }
      }
      fragment.llContainerShipmentPlans.addView(row);
    }
  }

  /**
   * Null text fields are replaced with empty strings on the store objects themselves, so later
   * renders and the stored order selection see no nulls. Each store's Code must be non-null for
   * the selection test.
   */
  private void renderClickCollectStores(final ArrayList<ClickAndCollectAddress> stores) {
    clickCollectStoresContainerLL.removeAllViews();
    if (stores != null && stores.size() != 0) {
      Iterator it = stores.iterator();
      while (it.hasNext()) {
        final ClickAndCollectAddress store = (ClickAndCollectAddress) it.next();
        View row = MainActivity.inflater.inflate(R.layout.row_click_collect_store, clickCollectStoresContainerLL, false);
        ImageView selectButton = row.findViewById(R.id.selectButton);
        TextView txtDistrictName = row.findViewById(R.id.txtDistrictName);
        TextView txtFullAddress = row.findViewById(R.id.fullAddress);
        TextView txtStoresName = row.findViewById(R.id.txtStoresName);
        String district = "";
        if (store.District != null) {
          district = store.District;
        }
        store.District = district;
        String displayName = "";
        if (store.DisplayName != null) {
          displayName = store.DisplayName;
        }
        store.DisplayName = displayName;
        String addressLine1 = "";
        if (store.AddressLine1 != null) {
          addressLine1 = store.AddressLine1;
        }
        store.AddressLine1 = addressLine1;
        String addressLine2 = "";
        if (store.AddressLine2 != null) {
          addressLine2 = store.AddressLine2;
        }
        store.AddressLine2 = addressLine2;
        String city = "";
        if (store.City != null) {
          city = store.City;
        }
        store.City = city;
        txtDistrictName.setText(store.District.trim());
        String tempAddr = new StringBuilder().append(store.AddressLine1).append(" ").append(store.AddressLine2).append(" ").append(store.City).toString();
        txtStoresName.setText(new StringBuilder().append(" - ").append(store.DisplayName).toString());
        txtFullAddress.setText(tempAddr);
        if (store.Code.equals(User.current().order.clickAndCollectStoreCode)) {
          selectButton.setImageResource(R.drawable.radio_on);
        } else {
          selectButton.setImageResource(R.drawable.radio_off);
        }
        if (store.Code.equals(User.current().order.clickAndCollectStoreCode)) {
          row.setBackgroundResource(R.drawable.market_address_item_stroke_selected);
        } else {
          row.setBackgroundResource(R.drawable.market_address_item_stroke_default);
        }
        // A tap stores the store and its code on the order and redraws the whole list so the radio
        // marks move. It also puts the date label back to the value captured when the view was
        // created.
        row.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                User.current().order.clickAndCollectAddress = store;
                User.current().order.clickAndCollectStoreCode = store.Code;
                renderClickCollectStores(stores);
                selectedDateLabel = initialCartDeliveryDate;
              }
            });
        clickCollectStoresContainerLL.addView(row);
      }
    }
  }

  /**
   * Drops every plan-related choice and restores the date label captured on first resume, so the
   * saved cart date does not keep a stale plan label.
   */
  static void clearShipmentPlans(SelectAddressFragment fragment) {
    fragment.shipmentOptions = null;
    fragment.selectedShipmentOption = null;
    fragment.selectedTimeSlot = null;
    fragment.reservationInfo = null;
    fragment.selectedDateLabel = fragment.cartDeliveryDateOnResume;
  }

  /**
   * Hides the full list and shows the summary. A card is added only when deliveryAddress is set
   * and the cart has no market products, and its texts come from the address argument.
   */
  private void showPreselectedAddress(Address address) {
    addressCardContainer.removeAllViews();
    savedAddress.setVisibility(View.GONE);
    addressOptionsLL.setVisibility(View.GONE);
    okButton.setVisibility(View.GONE);
    addressCardContainer.setVisibility(View.VISIBLE);
    editButton.setVisibility(View.VISIBLE);
    preselectAddressView.removeAllViews();
    preselectAddressView.setVisibility(View.VISIBLE);
    if (deliveryAddress != null && User.current().cart.marketCartProducts.isEmpty()) {
      View view = MainActivity.inflater.inflate(R.layout.row_cart_address_preselect, preselectAddressView, false);
      TextView addressNameTV = view.findViewById(R.id.addressNameTV);
      TextView addressPersonTV = view.findViewById(R.id.addressPersonTV);
      TextView addressDetailTV = view.findViewById(R.id.addressDetailTV);
      AppUtils.setTextAndResetBuilder(addressNameTV, address.AddressName).append(address.FirstName).append(" ").append(address.LastName);
      addressPersonTV.setText(new StringBuilder().append(address.FirstName).append(" ").append(address.LastName).toString());
      addressDetailTV.setText(new StringBuilder().append(address.AddressLine1).append(" ").append(address.AddressLine2).append("\n").append(address.CountyName).append(" / ").append(address.CityName).toString());
      TextView invoiceAddressTV = view.findViewById(R.id.invoiceAddressTV);
      invoiceAddressTV.setVisibility(View.GONE);
      invoiceAddressTV.setText(Html.fromHtml("Fatura Adresi:<b> " + address.AddressName + "</b> (E-posta adresinize g\u00f6nderilecektir)"));
      // Editing switches to full-list mode for good, because editingPreselectedAddress is never
      // cleared in this class.
      editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              editingPreselectedAddress = true;
              refreshAddressViews();
            }
          });
      preselectAddressView.addView(view);
    }
  }

  /**
   * Fills only IDs still at -1, preferring the address flagged current and otherwise the first
   * one. Example: A is current invoice, B is current delivery, both IDs are -1 and
   * invoiceDifferentChecked is false. B becomes delivery and invoice together, so the invoice
   * branch is skipped and A is not used.
   */
  private void ensureDefaultAddresses() {
    if (User.current().order.addresses.size() > 0) {
      if (User.current().order.deliveryAddressID == -1) {
        Address matchedAddress = findCurrentAddress(false);
        if (matchedAddress != null) {
          selectAddress(matchedAddress, false);
        } else {
          selectAddress(User.current().order.addresses.get(0), false);
        }
      }
      if (User.current().order.invoiceAddressID == -1) {
        Address currentInvoiceAddress = findCurrentAddress(true);
        if (currentInvoiceAddress != null) {
          selectAddress(currentInvoiceAddress, true);
        } else {
          selectAddress(User.current().order.addresses.get(0), true);
        }
      }
    }
  }

  /**
   * Market carts send the market address for both billing and delivery with an empty delivery
   * code, so User.current().marketAddress must be set. Other carts send the order's own IDs and
   * delivery code. reservationInfo is sent as it is, which may be null.
   */
  private void setOrderShipment(final boolean clickAndCollect) {
    HashMap<String, Object> params = new HashMap<>();
    if (User.current().cart.marketCartProducts.size() > 0) {
      params.put("billingAddressId", String.valueOf(User.current().marketAddress.getAddressId()));
      params.put("deliveryAddressId", String.valueOf(User.current().marketAddress.getAddressId()));
      params.put("deliveryCode", "");
    } else {
      params.put("billingAddressId", String.valueOf(User.current().order.invoiceAddressID));
      params.put("deliveryAddressId", String.valueOf(User.current().order.deliveryAddressID));
      params.put("deliveryCode", User.current().order.deliveryCode);
    }
    params.put("reservationInfo", reservationInfo);
    // Pickup adds the selected store code, and SaveShipmentCallback later sends the consignee.
    if (clickAndCollect) {
      clickCollectInfo = new ClickAndCollectInfo();
      clickCollectInfo.storeCode = User.current().order.clickAndCollectStoreCode;
      params.put("clickAndCollectInfo", clickCollectInfo);
    }
    ProgressDialogs.showProgress();
    ApiClient.getInstance().shortApi.setOrderShipment(params).enqueue(
        new SaveShipmentCallback(clickAndCollect));
  }

  /**
   * Builds the reservation from the chosen option's date and plan and the slot's ID. A missing
   * option, a plan ID of zero or a missing slot leaves it null, so setOrderShipment sends no
   * reservation.
   */
  static void applyReservation(SelectAddressFragment fragment, GetShipmentPlansResponse.result.ShipmentOptions option, GetShipmentPlansResponse.result.ShipmentOptions.TimeSlots slot) {
    ReservationInfo info = new ReservationInfo();
    fragment.reservationInfo = info;
    if (option == null || option.ShipmentPlanId == 0 || slot == null) {
      fragment.reservationInfo = null;
    } else {
      info.date = option.DeliveryDate;
      info.timeSlotId = slot.TimeSlotId;
      info.pricePlanId = option.ShipmentPlanId;
    }
  }

  /**
   * Opens the detail screen in edit mode for this address; after returning, the resume path
   * reloads shipment info.
   */
  static void openAddressDetail(SelectAddressFragment fragment, Address address) {
    AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
    addressDetailFragment.addMode = false;
    addressDetailFragment.selectedAddress = address;
    FragmentNavigator.instance.replaceFragmentWithAnimation(addressDetailFragment, true, 1);
  }

  /**
   * Flips the inverted flag, mirrors it in the checkbox and list, and scrolls after layout to the
   * toggle by summing the nested getTop offsets.
   */
  @OnClick
  public void clickCollectInvoiceDifferentPressed() {
    clickCollectInvoiceDifferent = !clickCollectInvoiceDifferent;
    checkboxClickCollectInvoiceDifferent.setImageResource(clickCollectInvoiceDifferent ? R.drawable.checkbox_unchecked_gray : R.drawable.checkbox_checked);
    clickCollectInvoiceAddressCardContainer.setVisibility(clickCollectInvoiceDifferent ? View.GONE : View.VISIBLE);
    scrollView.post(new Runnable() {
          @Override
          public void run() {
            scrollView.smoothScrollTo(0, clickCollectContentLL.getTop() + clickCollectLL.getTop() + clickCollectStoresLL.getTop() + clickCollectInvoiceDifferentButton.getTop());
          }
        });
  }

  /**
   * Ignored when no days are loaded; otherwise dayIndex must be a valid index. A new slot adapter
   * and grid are built for each day, and each cell spans 2 columns on tablets and 1 elsewhere.
   */
  public void selectMarketDay(int dayIndex) {
    if (marketSlotDays != null && !marketSlotDays.isEmpty()) {
      marketSlots = marketSlotDays.get(dayIndex).getSlots();
      selectedDayIndex = dayIndex;
      selectedDateName = marketSlotDays.get(dayIndex).getDateStr() + " " + marketSlotDays.get(dayIndex).getDayName();
      selectedDateStr = marketSlotDays.get(dayIndex).getDateStr();
      marketSlotClockAdapter = new SlotAdapter();
      marketSlotClockAdapter.updateSlots(marketSlots, new SelectAddressCallback(this));
      marketSlotClock.setAdapter(marketSlotClockAdapter);
      GridLayoutManager layoutManager = new SpeedyGridLayoutManager(MainActivity.activity, MorhipoApp.requireInstance().getResources().getInteger(R.integer.discountCampaignsColumns));
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
              return MorhipoApp.isTablet() ? 2 : 1;
            }
          });
      marketSlotClock.setLayoutManager(layoutManager);
    }
  }

  @Override
  public String getTitle() {
    return MorhipoApp.requireInstance().getString(R.string.title_select_address);
  }

  /**
   * Unchecking copies the delivery ID into the invoice ID, so the order never keeps a hidden
   * separate invoice address.
   */
  @OnClick
  public void invoiceDifferentPressed() {
    invoiceDifferentChecked = !invoiceDifferentChecked;
    if (invoiceDifferentChecked) {
      checkboxInvoiceDifferent.setChecked(true);
    } else {
      checkboxInvoiceDifferent.setChecked(false);
    }
    invoiceAddressLL.setVisibility(invoiceDifferentChecked ? View.VISIBLE : View.GONE);
    if (!invoiceDifferentChecked) {
      User.current().order.invoiceAddressID = User.current().order.deliveryAddressID;
    }
    refreshAddressViews();
  }

  /**
   * Reopens the day and slot pickers and hides the summary; saveMarketSlot does the reverse.
   */
  @OnClick
  public void marketSlotEdit() {
    marketSlotClock.setVisibility(View.VISIBLE);
    marketSlotsDay.setVisibility(View.VISIBLE);
    market_ok.setVisibility(View.VISIBLE);
    market_editButton.setVisibility(View.GONE);
    market_delivery_view.setVisibility(View.GONE);
    market_delivery_date.setVisibility(View.GONE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    org.greenrobot.eventbus.EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_WITH_BOYNERLOGO));
  }

  @OnClick
  public void onAddNewAddressButtonPressed() {
    AddressDetailFragment addressDetailFragment = new AddressDetailFragment();
    addressDetailFragment.addMode = true;
    FragmentNavigator.instance.replaceFragmentWithAnimation(addressDetailFragment, true, 1);
  }

  /**
   * Same pattern as the other entry-title handlers: medium purple text on focus, italic black
   * otherwise.
   */
  @OnFocusChange
  public void onAddressFocusChange(boolean hasFocus) {
    newEntryAddressTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
    int color = androidx.core.content.ContextCompat.getColor(MainActivity.activity, hasFocus ? R.color.morhipo_purple : R.color.black);
    newEntryAddressTitleTV.setTextColor(color);
  }

  @OnFocusChange
  public void onAddressNameFocus(boolean hasFocus) {
    newEntryAddressNameTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
    int color = androidx.core.content.ContextCompat.getColor(MainActivity.activity, hasFocus ? R.color.morhipo_purple : R.color.black);
    newEntryAddressNameTitleTV.setTextColor(color);
  }

  /**
   * Acts only when pickup is the current mode. It shows the plans panel again only if plans exist,
   * drops the pickup info, and fills any delivery or invoice ID still at -1.
   */
  @OnClick
  public void onCargoDeliveryPressed() {
    if (User.current().order.isClickAndCollectDelivery) {
      User.current().order.isClickAndCollectDelivery = false;
      cargoDeliveryContentLL.setVisibility(View.VISIBLE);
      clickCollectContentLL.setVisibility(View.GONE);
      ivBulletCargo.setImageResource(R.drawable.radio_on);
      ivBulletClickCollect.setImageResource(R.drawable.radio_off);
      llShipmentPlans.setVisibility(shipmentOptions == null ? View.GONE : View.VISIBLE);
      clickCollectInfo = null;
      ensureDefaultAddresses();
      scrollView.post(new Runnable() {
            @Override
            public void run() {
              scrollView.smoothScrollTo(0, 0);
            }
          });
    }
  }

  /**
   * Switches pickup to another person, so the editable name and surname fields appear and
   * onContinuePressed validates them.
   */
  @OnClick
  public void onClickCollectElsePressed() {
    clickCollectForSelf = false;
    ivClickCollectSelf.setImageResource(R.drawable.person_passive);
    ivClickCollectElse.setImageResource(R.drawable.supervisor_account_active);
    AppUtils.setTextColorFromResource(R.color.black, txtClickCollectSelf);
    AppUtils.setTextColorFromResource(R.color.morhipo_purple_new, txtClickCollectOther);
    txtClickCollectSelf.setTypeface(AppHelpers.typefaceMedium);
    txtClickCollectOther.setTypeface(AppHelpers.typefaceMedium);
    btnClickCollectSelf.setBackground(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.white_bg_radius_8_gray_ee_stroke));
    btnClickCollectElse.setBackground(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.market_address_item_stroke_selected));
    clickCollectNameUneditableLL.setVisibility(View.GONE);
    clickCollectNameEditableLL.setVisibility(View.VISIBLE);
  }

  /**
   * Tracking, hiding the plans panel and showing the summary happen on every tap. The switch to
   * pickup happens only when the cart allows it and pickup is not already active, and it defaults
   * to pickup for the user.
   */
  @OnClick
  public void onClickCollectPressed() {
    clickCollectInfo = new ClickAndCollectInfo();
    AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_address), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.clickcollect));
    llShipmentPlans.setVisibility(View.GONE);
    showPreselectedAddress(deliveryAddress);
    if (User.current().cart.isClickAndCollectAvailable && !User.current().order.isClickAndCollectDelivery) {
      User.current().order.isClickAndCollectDelivery = true;
      clickCollectContentLL.setVisibility(View.VISIBLE);
      cargoDeliveryContentLL.setVisibility(View.GONE);
      ivBulletCargo.setImageResource(R.drawable.radio_off);
      ivBulletClickCollect.setImageResource(R.drawable.radio_on);
      reservationInfo = null;
      onClickCollectSelfPressed();
    }
  }

  /**
   * Shows the user's own name for pickup, built from the first name and a capitalised last name,
   * and hides the editable fields.
   */
  @OnClick
  public void onClickCollectSelfPressed() {
    clickCollectForSelf = true;
    ivClickCollectSelf.setImageResource(R.drawable.person_active);
    ivClickCollectElse.setImageResource(R.drawable.supervisor_account_passive);
    txtClickCollectSelf.setTypeface(AppHelpers.typefaceMedium);
    txtClickCollectOther.setTypeface(AppHelpers.typefaceMedium);
    AppUtils.setTextColorFromResource(R.color.morhipo_purple_new, txtClickCollectSelf);
    AppUtils.setTextColorFromResource(R.color.black, txtClickCollectOther);
    btnClickCollectSelf.setBackground(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.market_address_item_stroke_selected));
    btnClickCollectElse.setBackground(MorhipoApp.requireInstance().getResources().getDrawable(R.drawable.market_address_item_stroke_default));
    clickCollectNameUneditableLL.setVisibility(View.VISIBLE);
    clickCollectNameEditableLL.setVisibility(View.GONE);
    String lastName = com.telnedex.morhipo.utilities.AppUtils.getCapitalizedLastName();
    String firstName = User.current().firstName;
    txtClickCollectNameSurname.setText(new StringBuilder().append(firstName).append(" ").append(lastName).toString());
  }

  /**
   * Taps less than 1000 ms after the last accepted one are ignored. Cargo orders are checked in
   * this order: any address, a delivery ID, an invoice ID, then the phones and the market slot;
   * the first failure shows its message.
   */
  @OnClick
  public void onContinuePressed() {
    if (SystemClock.elapsedRealtime() - lastContinueClick >= 1000) {
      lastContinueClick = SystemClock.elapsedRealtime();
      AnalyticsTracker.trackAddShippingInfo(User.current().cart);
      boolean canProceed = true;
      if (!User.current().order.isClickAndCollectDelivery) {
        if (User.current().order.addresses.size() == 0) {
          Toast.makeText(MainActivity.activity, MorhipoApp.requireInstance().getString(R.string.address_error1), Toast.LENGTH_LONG).show();
        } else if (User.current().order.deliveryAddressID.equals(-1)) {
          AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.address_error2, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);
        } else if (User.current().order.invoiceAddressID.equals(-1)) {
          AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.address_error3, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);
        } else if (!deliveryPhoneMissing && !invoicePhoneMissing) {
          // Market carts also need a market slot picked since the last resume.
          if (!marketSlotSelected && User.current().cart.marketCartProducts.size() > 0) {
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.slot_error, AppUtils.setTitleFromResource(R.string.warning, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);
          } else {
            setOrderShipment(false);
          }
        } else {
          // A phone counts as valid when its normalised text has at least 10 characters; only a
          // field whose address is missing a phone is checked.
          String deliveryPhoneText = deliveryPhoneMissing ? com.telnedex.morhipo.utilities.AppUtils.normalizePhone(deliveryMobileET.getText().toString()) : "";
          if (deliveryPhoneMissing && deliveryPhoneText.length() < 10) {
            deliveryMobileET.setError(MorhipoApp.requireInstance().getString(R.string.address_error4));
            AppUtils.setTextColorFromResource(R.color.red, deliveryMobileTitleTV);
            canProceed = false;
          }
          if (invoicePhoneMissing) {
            String invoicePhoneText = com.telnedex.morhipo.utilities.AppUtils.normalizePhone(invoiceMobileET.getText().toString());
            if (invoicePhoneText.length() < 10) {
              invoiceMobileET.setError(MorhipoApp.requireInstance().getString(R.string.address_error4));
              AppUtils.setTextColorFromResource(R.color.red, invoiceMobileTitleTV);
              canProceed = false;
            }
          }
          // The dialog's OK button focuses the first field that is still invalid, checking
          // delivery before invoice.
          if (!canProceed) {
            AppUtils.setMessageAndCancelable(R.string.address_error5, AppUtils.setTitleFromResource(R.string.address_error5_title, new MaterialAlertDialogBuilder(MainActivity.activity)), true)
                .setPositiveButton(MorhipoApp.requireInstance()
                    .getString(R.string.ok), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    if (deliveryPhoneMissing && com.telnedex.morhipo.utilities.AppUtils.normalizePhone(deliveryMobileET.getText().toString()).length() < 10) {
                      deliveryMobileET.requestFocus();
                    } else if (invoicePhoneMissing) {
                      invoiceMobileET.requestFocus();
                    }
                  }
                })
                .show();
          } else {
            // Sends each missing phone to its own address with its own callback; when both are
            // missing, both requests are sent one after another without waiting.
            if (deliveryPhoneMissing && deliveryMobileET != null) {
              for (Address a : User.current().order.addresses) {
                if (a.UserAddressID.equals(User.current().order.deliveryAddressID)) {
                  ProgressDialogs.showProgress();
                  a.updateAddressWithMobilePhone(com.telnedex.morhipo.utilities.AppUtils.normalizePhone(deliveryMobileET.getText().toString()), new DeliveryAddressUpdateCallback(this));
                }
              }
            }
            if (invoicePhoneMissing && invoiceMobileET != null) {
              for (Address a2 : User.current().order.addresses) {
                if (a2.UserAddressID.equals(User.current().order.invoiceAddressID)) {
                  ProgressDialogs.showProgress();
                  a2.updateAddressWithMobilePhone(com.telnedex.morhipo.utilities.AppUtils.normalizePhone(invoiceMobileET.getText().toString()), new InvoiceAddressUpdateCallback(this));
                }
              }
            }
          }
        }
      } else if (!clickCollectForSelf && AppUtils.getTextLength(clickCollectNameET) == 0) {
        scrollView.smoothScrollTo(0, 0);
        clickCollectNameLayout.setErrorEnabled(true);
        AppUtils.setLayoutErrorFromResource(R.string.address_error7, clickCollectNameLayout);
        AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, clickCollectNameLayout);
        AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, clickCollectNameLayout);
        AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, clickCollectNameLayout);
      } else if (!clickCollectForSelf && AppUtils.getTextLength(clickCollectSurnameET) == 0) {
        scrollView.smoothScrollTo(0, 0);
        clickCollectSurnameLayout.setErrorEnabled(true);
        AppUtils.setLayoutErrorFromResource(R.string.address_error8, clickCollectSurnameLayout);
        AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, clickCollectSurnameLayout);
        AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, clickCollectSurnameLayout);
        AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, clickCollectSurnameLayout);
      } else {
        // Pickup then needs a phone of at least 10 characters, a city, a store and an invoice
        // address, checked in that order, before the pickup shipment is saved.
        String mobile = com.telnedex.morhipo.utilities.AppUtils.normalizePhone(clickCollectMobileET.getText().toString());
        if (mobile.length() < 10) {
          this.scrollView.smoothScrollTo(0, this.clickCollectLL.getTop() + this.clickCollectContentLL.getTop() + this.clickCollectMobileET.getTop());
          this.clickCollectMobileLayout.setErrorEnabled(true);
          AppUtils.setLayoutErrorFromResource(R.string.address_error6, this.clickCollectMobileLayout);
          AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, this.clickCollectMobileLayout);
          AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, this.clickCollectMobileLayout);
          AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, this.clickCollectMobileLayout);
        } else if (selectedClickCollectCityId.equals(-1)) {
          AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.address_error9, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(null), true), null);
        } else if (TextUtils.isEmpty(User.current().order.clickAndCollectStoreCode)) {
          AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.address_error10, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(null), true), null);
        } else if (User.current().order.invoiceAddressID.equals(-1)) {
          AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.address_error11, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(null), true), null);
        } else {
          setOrderShipment(true);
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Both address layouts start hidden; the shipment-info response decides which one to show.
    View view = inflater.inflate(R.layout.fragment_address_select, container, false);
    ButterKnife.bind(this, view);
    txtClickCollectSelf.setTypeface(AppHelpers.typefaceItalic);
    txtClickCollectOther.setTypeface(AppHelpers.typefaceItalic);
    newEntryAddressNameET.setTypeface(AppHelpers.typefaceItalic);
    newEntryNameET.setTypeface(AppHelpers.typefaceItalic);
    newEntrySurnameET.setTypeface(AppHelpers.typefaceItalic);
    newEntryAddressET.setTypeface(AppHelpers.typefaceItalic);
    newEntryCityCountyET.setTypeface(AppHelpers.typefaceItalic);
    newEntryDistrictET.setTypeface(AppHelpers.typefaceItalic);
    newEntryPostalCodeET.setTypeface(AppHelpers.typefaceItalic);
    newEntryMobileET.setTypeface(AppHelpers.typefaceItalic);
    hasAddressLL.setVisibility(View.GONE);
    hasNoAddressLL.setVisibility(View.GONE);
    // Captured here so a store tap can restore the date the cart had when the view opened.
    initialCartDeliveryDate = User.current().cart.deliveryDate;
    newEntryMobileET.addTextChangedListener(new PhoneNumberWatcher(newEntryMobileET, true));

    // Show Click & Collect if the cart allows it
    clickCollectLL.setVisibility(User.current().cart.isClickAndCollectAvailable ? View.VISIBLE : View.GONE);

    // The 139-character limit matches the upper bound checked in onSaveAddressPressed. The
    // keyboard shows a Done action, which SelectAddressEditorActionListener handles.
    newEntryAddressET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(139)});
    newEntryAddressET.setImeOptions(EditorInfo.IME_ACTION_DONE);
    newEntryAddressET.setRawInputType(InputType.TYPE_CLASS_TEXT);
    newEntryAddressET.setOnEditorActionListener(new SelectAddressEditorActionListener(this));
    clickCollectMobileET.setOnEditorActionListener(new ClickCollectCityEditorActionListener(this));
    checkboxInvoiceDifferent.setChecked(invoiceDifferentChecked);
    invoiceAddressLL.setVisibility(invoiceDifferentChecked ? View.VISIBLE : View.GONE);

    // Pickup UI is set up only when the cart allows it; otherwise the order is forced back to
    // cargo delivery.
    if (User.current().cart != null && User.current().cart.isClickAndCollectAvailable) {
      clickCollectLL.setVisibility(View.VISIBLE);

      if (User.current().cart.isClickAndCollectAvailable) {
        txtClickCollectDesc.setText(Html.fromHtml("Kargo \u00fccreti \u00f6demeden, Acme ve Globex\u2019lerden teslim alabilirsiniz."));
      } else {
        AppUtils.setTextFromResource(R.string.address_error21, txtClickCollectDesc);
      }

      String lastName = com.telnedex.morhipo.utilities.AppUtils.getCapitalizedLastName();
      String firstName = User.current().firstName;
      txtClickCollectNameSurname.setText(new StringBuilder().append(firstName).append(" ").append(lastName).toString());

      clickCollectMobileET.addTextChangedListener(new PhoneNumberWatcher(clickCollectMobileET, clickCollectMobileLayout));

      // Restores pickup mode when the order is already pickup, including the self or other choice
      // and any cached store list with a selected store.
      if (User.current().order.isClickAndCollectDelivery) {
        clickCollectContentLL.setVisibility(View.VISIBLE);
        cargoDeliveryContentLL.setVisibility(View.GONE);
        ivBulletCargo.setImageResource(R.drawable.radio_off);
        ivBulletClickCollect.setImageResource(R.drawable.radio_on);
        reservationInfo = null;

        if (clickCollectForSelf) {
          onClickCollectSelfPressed();
        } else {
          onClickCollectElsePressed();
        }

        if (!TextUtils.isEmpty(User.current().order.clickAndCollectStoreCode) &&
                clickCollectStores != null && clickCollectStores.size() > 0) {
          clickCollectStoresLL.setVisibility(View.VISIBLE);
          txtClickCollectStoreCount.setText(new StringBuilder()
                  .append(clickCollectStores.size()).append(" ma\u011faza bulundu"));
          renderClickCollectStores(clickCollectStores);
        }
      }

    } else {
      User.current().order.isClickAndCollectDelivery = false;
      clickCollectLL.setVisibility(View.GONE);
    }

    // Carts with market products see only a compact card for the market address, and the regular
    // address list controls are hidden.
    if (User.current().cart.marketCartProducts.size() > 0 &&
            RemoteConfigManager.INSTANCE.getInitData().isMorhipoMarketVisible()) {

      okButton.setVisibility(View.GONE);
      editButton.setVisibility(View.GONE);
      savedAddress.setVisibility(View.GONE);
      addressOptionsLL.setVisibility(View.GONE);
      ivBulletCargo.setVisibility(View.GONE);
      addressCardContainer.setVisibility(View.GONE);
      preselectAddressView.setVisibility(View.VISIBLE);

      com.evmerel.morhipomarketsdk.model.Address marketAddress = User.current().marketAddress;
      View view1 = MainActivity.inflater.inflate(R.layout.market_preselect_adress, preselectAddressView, false);
      TextView addressNameTV = view1.findViewById(R.id.addressNameTV);
      TextView addressPersonTV = view1.findViewById(R.id.addressPersonTV);
      TextView addressDetailTV = view1.findViewById(R.id.addressDetailTV);

      if (marketAddress != null) {
        addressNameTV.setText(marketAddress.getAddressName());
        addressPersonTV.setText(marketAddress.getNameAndSurname());
        StringBuilder stringBuilder = new StringBuilder();
        AppUtils.setAddressText(marketAddress, stringBuilder, " \n", " / ", addressDetailTV);
      }

      preselectAddressView.addView(view1);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @OnFocusChange
  public void onMobileFocusChange(boolean hasFocus) {
    newEntryMobileTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
    int color = androidx.core.content.ContextCompat.getColor(MainActivity.activity, hasFocus ? R.color.morhipo_purple : R.color.black);
    newEntryMobileTitleTV.setTextColor(color);
  }

  /**
   * The hint stays purple in both states, while the box stroke follows focus; gaining focus clears
   * the earlier validation error.
   */
  @OnFocusChange
  public void onMobileFocusChanged(boolean hasFocus) {
    int strokeColorRes;
    if (hasFocus) {
      strokeColorRes = R.color.morhipo_purple_new;
    } else {
      strokeColorRes = R.color.black;
    }
    Resources resources = MorhipoApp.requireInstance().getResources();
    int color = resources.getColor(strokeColorRes);
    clickCollectMobileLayout.setBoxStrokeColor(color);
    Resources resources3 = MorhipoApp.requireInstance().getResources();
    int color2 = resources3.getColor(R.color.morhipo_purple_new);
    ColorStateList hintColor = ColorStateList.valueOf(color2);
    clickCollectMobileLayout.setDefaultHintTextColor(hintColor);
    if (hasFocus) {
      clickCollectMobileLayout.setErrorEnabled(false);
    }
  }

  @OnFocusChange
  public void onNameFocus(boolean hasFocus) {
    newEntryNameTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
    int color = androidx.core.content.ContextCompat.getColor(MainActivity.activity, hasFocus ? R.color.morhipo_purple : R.color.black);
    newEntryNameTitleTV.setTextColor(color);
  }

  /**
   * Unlike the phone box, the hint turns a muted colour when focus leaves; gaining focus removes
   * the error text and its space.
   */
  @OnFocusChange
  public void onNameFocusChanged(boolean hasFocus) {
    int strokeColorRes;
    if (hasFocus) {
      strokeColorRes = R.color.morhipo_purple_new;
    } else {
      strokeColorRes = R.color.black;
    }
    Resources resources = MorhipoApp.requireInstance().getResources();
    int color = resources.getColor(strokeColorRes);
    clickCollectNameLayout.setBoxStrokeColor(color);
    ColorStateList hintColor;
    if (!hasFocus) {
      Resources resources3 = MorhipoApp.requireInstance().getResources();
      int color2 = resources3.getColor(R.color.search_bg_color);
      hintColor = ColorStateList.valueOf(color2);
    } else {
      Resources resources4 = MorhipoApp.requireInstance().getResources();
      int color3 = resources4.getColor(R.color.morhipo_purple_new);
      hintColor = ColorStateList.valueOf(color3);
    }
    clickCollectNameLayout.setDefaultHintTextColor(hintColor);
    if (hasFocus) {
      clickCollectNameLayout.setError(null);
      clickCollectNameLayout.setErrorEnabled(false);
    }
  }

  @Override
  public void onPause() {
    paused = true;
    super.onPause();
  }

  @OnFocusChange
  public void onPostalCodeFocusChange(boolean hasFocus) {
    newEntryPostalCodeTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
    int color = androidx.core.content.ContextCompat.getColor(MainActivity.activity, hasFocus ? R.color.morhipo_purple : R.color.black);
    newEntryPostalCodeTitleTV.setTextColor(color);
  }

  /**
   * The first resume only captures the cart date. Resumes after a pause reload shipment info,
   * which redraws the addresses, including one just added or edited.
   */
  @Override
  public void onResume() {
    super.onResume();
    marketSlotSelected = Boolean.valueOf(false);
    if (paused) {
      ProgressDialogs.showProgress();
      ApiClient.getInstance().shortApi.getOrderShipmentInfo().enqueue(orderShipmentInfoCallback);
      AnalyticsTracker.trackCheckoutAddress();
    } else {
      cartDeliveryDateOnResume = User.current().cart.deliveryDate;
    }
  }

  /**
   * Every check runs, so all faulty fields are marked together. An empty address fails both the
   * empty and the too-short checks, and the later message replaces the earlier one. For example, 9
   * characters fail as too short, and 140 cannot be typed because of the input filter.
   */
  @OnClick
  public void onSaveAddressPressed() {
    boolean isAddressValid = true;
    if (AppUtils.isTextEmpty(newEntryAddressNameET)) {
      AppUtils.setErrorFromResource(R.string.address_error13, newEntryAddressNameET);
      isAddressValid = false;
      AppUtils.setTextColorFromResource(R.color.red, newEntryAddressNameTitleTV);
    }
    if (AppUtils.isTextEmpty(newEntryNameET)) {
      isAddressValid = false;
      AppUtils.setErrorFromResource(R.string.address_error14, newEntryNameET);
      AppUtils.setTextColorFromResource(R.color.red, newEntryNameTitleTV);
    }
    if (AppUtils.isTextEmpty(newEntrySurnameET)) {
      isAddressValid = false;
      AppUtils.setErrorFromResource(R.string.address_error15, newEntrySurnameET);
      AppUtils.setTextColorFromResource(R.color.red, newEntrySurnameTitleTV);
    }
    if (newEntryAddressET.getText().toString().isEmpty()) {
      isAddressValid = false;
      newEntryAddressET.setError(MorhipoApp.requireInstance().getString(R.string.address_error16));
      AppUtils.setTextColorFromResource(R.color.red, newEntryAddressTitleTV);
    }
    if (newEntryAddressET.getText().toString().length() < 10) {
      isAddressValid = false;
      newEntryAddressET.setError(MorhipoApp.requireInstance().getString(R.string.address_error17));
      AppUtils.setTextColorFromResource(R.color.red, newEntryAddressTitleTV);
    }
    if (newEntryAddressET.getText().toString().length() > 139) {
      isAddressValid = false;
      newEntryAddressET.setError(MorhipoApp.requireInstance().getString(R.string.address_error24));
      AppUtils.setTextColorFromResource(R.color.red, newEntryAddressTitleTV);
    }
    // City and county must both be picked, while the district check below sends it only when set.
    if (selectedCityId.intValue() == 0 || selectedCountyId.intValue() == 0) {
      isAddressValid = false;
      AppUtils.setErrorFromResource(R.string.address_error18, newEntryCityCountyET);
      AppUtils.setTextColorFromResource(R.color.red, newEntryCityCountyTitleTV);
    }
    String phoneNo = com.telnedex.morhipo.utilities.AppUtils.normalizePhone(newEntryMobileET.getText().toString());
    if (phoneNo.length() == 0) {
      isAddressValid = false;
      AppUtils.setErrorFromResource(R.string.address_error19, newEntryMobileET);
      AppUtils.setTextColorFromResource(R.color.red, newEntryMobileTitleTV);
    } else if (phoneNo.length() < 10) {
      isAddressValid = false;
      AppUtils.setErrorFromResource(R.string.address_error20, newEntryMobileET);
      AppUtils.setTextColorFromResource(R.color.red, newEntryMobileTitleTV);
    }
    if (!isAddressValid) {
      addressEntrySV.smoothScrollTo(0, 0);
    }
    if (isAddressValid) {
      String addressLine1;
      String addressLine2;
      if (newEntryAddressET.getText().toString().length() <= 80) {
        addressLine1 = newEntryAddressET.getText().toString();
        addressLine2 = " ";
      } else {
        addressLine1 = newEntryAddressET.getText().toString().substring(0, 80);
        addressLine2 = newEntryAddressET.getText().toString().substring(80);
      }
      HashMap<String, String> params = new HashMap<>();
      AppUtils.putTextInMap(newEntryAddressNameET, params, "name");
      AppUtils.putTextInMap(newEntryNameET, params, "consigneeFirstName");
      params.put("consigneeLastName", newEntrySurnameET.getText().toString());
      params.put("addressLine1", addressLine1);
      params.put("addressLine2", addressLine2);
      // The country ID is fixed at 1 and the IDs are sent as strings.
      params.put("countryId", "1");
      params.put("cityid", String.valueOf(selectedCityId));
      params.put("countyid", String.valueOf(selectedCountyId));
      if (selectedDistrictId != null && selectedDistrictId.intValue() != 0) {
        params.put("districtid", String.valueOf(selectedDistrictId));
      }
      if (AppUtils.getTextLength(newEntryPostalCodeET) > 0) {
        AppUtils.putTextInMap(newEntryPostalCodeET, params, "postalcode");
      }
      String phoneNo2 = com.telnedex.morhipo.utilities.AppUtils.normalizePhone(newEntryMobileET.getText().toString());
      if (phoneNo2.length() > 0) {
        params.put("mobilephoneno", phoneNo2);
      }
      ProgressDialogs.showProgress();
      // On success the shipment info reloads, which rebuilds the list with the new address and
      // closes the progress dialog.
      ApiClient.getInstance().shortApi.addNewAddress(params).enqueue(new BaseCallback<AddNewAddressResponse>() {
            @Override
            public void onSuccess(AddNewAddressResponse response) {
              ApiClient.getInstance().shortApi.getOrderShipmentInfo().enqueue(orderShipmentInfoCallback);
            }
          });
    }
  }

  /**
   * Clears the shown city and county and loads cities through AppCache; CityClickListener shows
   * the picker.
   */
  @OnClick
  public void onSelectCityCountyPressed() {
    newEntryCityCountyET.setText("");
    AppCache.loadCities(this.citiesCallback);
  }

  /**
   * Pickup cities come from their own endpoint; CityListCallback handles the result.
   */
  @OnClick
  public void onSelectClickCollectCityPressed() {
    ProgressDialogs.showProgress();
    ApiClient.getInstance().shortApi.getClickAndCollectCities().enqueue(new CityListCallback(this));
  }

  /**
   * Districts are requested for the selected county, so a county must already be chosen.
   */
  @OnClick
  public void onSelectDistrictPressed() {
    HashMap<String, String> params = AppUtils.createEmptyMap();
    params.put("CountyID", String.valueOf(selectedCountyId));
    ApiClient.getInstance().shortApi.getDistricts(params).enqueue(districtsCallback);
  }

  @Override
  public void onStart() {
    setEnablePopUp(false);
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @OnFocusChange
  public void onSurnameFocus(boolean hasFocus) {
    newEntrySurnameTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
    int color = androidx.core.content.ContextCompat.getColor(MainActivity.activity, hasFocus ? R.color.morhipo_purple : R.color.black);
    newEntrySurnameTitleTV.setTextColor(color);
  }

  @OnFocusChange
  public void onSurnameFocusChanged(boolean hasFocus) {
    int strokeColorRes;
    if (hasFocus) {
      strokeColorRes = R.color.morhipo_purple_new;
    } else {
      strokeColorRes = R.color.black;
    }
    Resources resources = MorhipoApp.requireInstance().getResources();
    int color = resources.getColor(strokeColorRes);
    clickCollectSurnameLayout.setBoxStrokeColor(color);
    ColorStateList hintColor;
    if (!hasFocus) {
      Resources resources3 = MorhipoApp.requireInstance().getResources();
      int color2 = resources3.getColor(R.color.search_bg_color);
      hintColor = ColorStateList.valueOf(color2);
    } else {
      Resources resources4 = MorhipoApp.requireInstance().getResources();
      int color3 = resources4.getColor(R.color.morhipo_purple_new);
      hintColor = ColorStateList.valueOf(color3);
    }
    clickCollectSurnameLayout.setDefaultHintTextColor(hintColor);
    if (hasFocus) {
      clickCollectSurnameLayout.setError(null);
      clickCollectSurnameLayout.setErrorEnabled(false);
    }
  }

  /**
   * Loads only on a fresh view; after a pause the reload runs in onResume instead.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!paused) {

      RemoteConfigManager.INSTANCE.getInitData().getSkipAddressStepForPayment();

      ProgressDialogs.showProgress();
      ApiClient.getInstance().shortApi.getOrderShipmentInfo().enqueue(orderShipmentInfoCallback);
      AnalyticsTracker.trackCheckoutAddress();
    }
  }

  /**
   * Needs a slot picked since the last resume and a cart with market products. It then collapses
   * the pickers, shows the summary, and reads the saved slot back through SlotSelectedCallback.
   */
  @OnClick
  public void saveMarketSlot() {
    if (marketSlotSelected && User.current().cart.marketCartProducts.size() > 0) {
      marketSlotClock.setVisibility(View.GONE);
      marketSlotsDay.setVisibility(View.GONE);
      market_editButton.setVisibility(View.VISIBLE);
      market_ok.setVisibility(View.GONE);
      market_delivery_view.setVisibility(View.VISIBLE);
      market_delivery_date.setVisibility(View.VISIBLE);
      SlotSelectedCallback callback = new SlotSelectedCallback(this);
      marketSlotRepository.getDeliveryRepository().loadSlot(callback);
    } else {
      AppUtils.showPositiveDialog(R.string.ok, AppUtils.setMessageAndCancelable(R.string.slot_error, AppUtils.setTitleFromResource(R.string.warning, new MaterialAlertDialogBuilder(MainActivity.activity)), true), null);
    }
  }

  /**
   * Returns from full-list mode to the compact summary and scrolls to the top after layout.
   */
  @OnClick
  public void savedAddress() {
    cargoDeliveryContentLL.setVisibility(View.VISIBLE);
    showPreselectedAddress(deliveryAddress);
    scrollView.post(new Runnable() {
          @Override
          public void run() {
            scrollView.smoothScrollTo(0, 0);
          }
        });
  }

  @Override
  public int getFragmentLayout() {
    return R.layout.fragment_address_select;
  }

  @Override
  public boolean getShowFooter() {
    return false;
  }

  @Override
  public boolean isLegacyBaseFragment() {
    return true;
  }

  /**
   * Removes an entry with a null ID, the last such one if there are several, and preselects the
   * current district. A dialog appears only when more than one district remains; otherwise a toast
   * reports the error.
   */
  class DistrictListCallback extends BaseCallback<GetDistrictsResponse> {
    final SelectAddressFragment outer = SelectAddressFragment.this;

    @Override
    public void onSuccess(GetDistrictsResponse response) {
      ArrayList<District> districts = response.Result.DistrictList;
      District emptyDistrict = null;
      for (District district : districts) {
        if (district.ID == null) {
          emptyDistrict = district;
        }
      }
      if (emptyDistrict != null) {
        districts.remove(emptyDistrict);
      }
      ProgressDialogs.dismissProgress();
      if (districts.size() > 1) {
        int index = -1;
        CharSequence[] items = new CharSequence[districts.size()];
        Integer j = 0;
        while (j < districts.size()) {
          District currentDistrict = districts.get(j);
          items[j] = currentDistrict.Name;
          if (currentDistrict.ID.equals(selectedDistrictId)) {
            index = j;
          }
          j = j + 1;
        }
        new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.choose_district)).setSingleChoiceItems(items, index, new DistrictPickerClickListener(this, districts)).show();
        return;
      }
      Toast.makeText(MainActivity.activity, MorhipoApp.requireInstance().getString(R.string.district_error1), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Removes a null-ID entry and preselects the current city with index -1 when none matches.
   * Unlike districts, it shows the dialog for any count, including zero.
   */
  class CityClickListener extends BaseCallback<GetCitiesResponse> {
    final SelectAddressFragment fragment = SelectAddressFragment.this;

    @Override
    public void onSuccess(GetCitiesResponse response) {
      ArrayList<City> cities = response.Result.CityList;
      City emptyCity = null;
      for (City city : cities) {
        if (city.ID == null) {
          emptyCity = city;
        }
      }
      if (emptyCity != null) {
        cities.remove(emptyCity);
      }
      ProgressDialogs.dismissProgress();
      int index = -1;
      CharSequence[] items = new CharSequence[cities.size()];
      Integer j = 0;
      while (j < cities.size()) {
        City currentCity = cities.get(j);
        items[j] = currentCity.Name;
        if (currentCity.ID.equals(selectedCityId)) {
          index = j;
        }
        j = j + 1;
      }
      new MaterialAlertDialogBuilder(MainActivity.activity)
          .setTitle(MorhipoApp.requireInstance().getString(R.string.choose_city))
          .setSingleChoiceItems(items, index, new CityPickerClickListener(this, cities))
          .show();
    }
  }

  /**
   * Same handling for counties: strip a null-ID entry, preselect the current county, and let
   * CountySelectListener record the pick.
   */
  class CitySelectListener extends BaseCallback<GetCountiesResponse> {
    final SelectAddressFragment selectAddressFragment = SelectAddressFragment.this;

    @Override
    public void onSuccess(GetCountiesResponse response) {
      ArrayList<County> counties = response.Result.CountyList;
      County emptyCounty = null;
      for (County county : counties) {
        if (county.ID == null) {
          emptyCounty = county;
        }
      }
      if (emptyCounty != null) {
        counties.remove(emptyCounty);
      }
      ProgressDialogs.dismissProgress();
      int index = -1;
      CharSequence[] items = new CharSequence[counties.size()];
      Integer j = 0;
      while (j < counties.size()) {
        County currentCounty = counties.get(j);
        items[j] = currentCounty.Name;
        if (currentCounty.ID.equals(selectedCountyId)) {
          index = j;
        }
        j = j + 1;
      }
      new MaterialAlertDialogBuilder(MainActivity.activity)
          .setTitle(MorhipoApp.requireInstance().getString(R.string.choose_country))
          .setSingleChoiceItems(items, index, new CountySelectListener(this, counties)).show();
    }
  }

  /**
   * clickAndCollect records which save path created this callback, so success either sends the
   * pickup consignee or goes straight to payment type.
   */
  class SaveShipmentCallback extends BaseCallback<SetOrderShipmentResponse> {
    final boolean clickAndCollect;

    SaveShipmentCallback(boolean clickAndCollect) {
      this.clickAndCollect = clickAndCollect;
    }

    @Override
    public void onSuccess(SetOrderShipmentResponse response) {
      // A cart made up only of market products stores the market day name, and any other cart
      // stores the plan label. For example, 3 products with 3 market products use the day name,
      // while 3 with 1 use the label.
      if (User.current().cart.productSize == User.current().cart.marketCartProducts.size()) {
        User.current().cart.deliveryDate = selectedDateName;
      } else {
        User.current().cart.deliveryDate = selectedDateLabel;
      }
      if (clickAndCollect) {
        HashMap<String, String> paramsStr = new HashMap<>();
        // Pickup for the user sends the account names; pickup for someone else sends the typed
        // fields, and both send the normalised pickup phone.
        if (clickCollectForSelf) {
          paramsStr.put("firstName", User.current().firstName);
          paramsStr.put("lastName", User.current().lastName);
        } else {
          AppUtils.putTextInMap(clickCollectNameET, paramsStr, "firstName");
          AppUtils.putTextInMap(clickCollectSurnameET, paramsStr, "lastName");
        }
        paramsStr.put("cellPhone", com.telnedex.morhipo.utilities.AppUtils.normalizePhone(clickCollectMobileET.getText().toString()));
        ApiClient.getInstance().shortApi.setClickAndCollectConsignee(paramsStr).enqueue(new PaymentTypeNavigationCallback(this));
      } else {
        ProgressDialogs.dismissProgress();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PaymentTypeFragment(), true, 1);
      }
    }
  }
}
