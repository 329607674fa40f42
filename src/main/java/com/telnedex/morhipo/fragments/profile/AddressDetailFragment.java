/*
 * Lets the user create a new delivery address or edit an existing one, chosen by addMode and
 * selectedAddress, which must be set before the view is built. onCreateView fills the form. The
 * focus handlers restyle the field titles and flag empty required fields. onUpdateButtonPressed
 * then checks every field, builds a string map and sends it to the add or edit address call. City,
 * county and district come from dialogs fed by three shared callbacks, and the place ids in
 * cityId, countyId and districtId, not the text of cityCountyET, are what the checks and the
 * request use. After a successful save the order's address ids may be updated and the back stack
 * is popped.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.EditTextBackEvent;
import com.telnedex.morhipo.extensions.PhoneNumberWatcher;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.Address;
import com.telnedex.morhipo.models.City;
import com.telnedex.morhipo.models.County;
import com.telnedex.morhipo.models.District;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddNewAddressResponse;
import com.telnedex.morhipo.service.response.GetCitiesResponse;
import com.telnedex.morhipo.service.response.GetCountiesResponse;
import com.telnedex.morhipo.service.response.GetDistrictsResponse;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;

public class AddressDetailFragment extends BaseFragment {
    @BindView(R.id.mainSV)
    ScrollView mainSV;
    @BindView(R.id.addressNameTitleTV)
    TextView addressNameTitleTV;
    @BindView(R.id.addressNameET)
    TextInputEditText addressNameET;
    @BindView(R.id.nameTitleTV)
    TextView nameTitleTV;
    @BindView(R.id.nameET)
    TextInputEditText nameET;
    @BindView(R.id.surnameET)
    TextInputEditText surnameET;
    @BindView(R.id.surnameTitleTV)
    TextView surnameTitleTV;
    @BindView(R.id.addressTitleTV)
    TextView addressTitleTV;
    @BindView(R.id.addressET)
    EditTextBackEvent addressET;

    @BindView(R.id.cityCountyTitleTV)
    TextView cityCountyTitleTV;
    @BindView(R.id.cityCountyET)
    TextInputEditText cityCountyET;
    @BindView(R.id.districtTitleTV)
    TextView districtTitleTV;
    @BindView(R.id.districtET)
    TextInputEditText districtET;
    @BindView(R.id.postalCodeTitleTV)
    TextView postalCodeTitleTV;
    @BindView(R.id.postalCodeET)
    TextInputEditText postalCodeET;
    @BindView(R.id.mobileTitleTV)
    TextView mobileTitleTV;
    @BindView(R.id.mobileET)
    TextInputEditText mobileET;
    @BindView(R.id.updateButton)
    MaterialButton updateButton;

    /**
     * The address being edited. It must be non-null whenever addMode is false, because
     * onCreateView and the edit request read its fields and its UserAddressID.
     */
    public Address selectedAddress;
    /**
     * True means a new address is created. It picks the title, the button text, the prefilled
     * values and the API call, so it must be set before the fragment's view is created.
     */
    public Boolean addMode = true;
    /**
     * Unmasked phone number of the edited address. It is kept because the field shows only a
     * masked copy, and it is used at save time when the field text is still masked.
     */
    private String mobilePhone;

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        // The footer is hidden, but the profile item is still reported as the selected one.
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public String getTitle(){
        // Picks the add or edit title from addMode, so the value addMode has when the title is
        // read decides the header text.
        return addMode ? MorhipoApp.requireInstance().getString(R.string.title_profile_address_add) : MorhipoApp.requireInstance().getString(R.string.title_profile_address_edit);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile_address_edit;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the header, through the EventBus, to switch to its default mode once the activity
        // exists.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getFragmentLayout returns, and binds the annotated views
        // to it before any of them is touched.
        final View contentView = inflater.inflate(R.layout.fragment_profile_address_edit, container, false);
        ButterKnife.bind(this, contentView);
        addressNameET.setTypeface(AppHelpers.typefaceItalic);
        nameET.setTypeface(AppHelpers.typefaceItalic);
        surnameET.setTypeface(AppHelpers.typefaceItalic);
        addressET.setTypeface(AppHelpers.typefaceItalic);
        cityCountyET.setTypeface(AppHelpers.typefaceItalic);
        districtET.setTypeface(AppHelpers.typefaceItalic);
        postalCodeET.setTypeface(AppHelpers.typefaceItalic);
        mobileET.setTypeface(AppHelpers.typefaceItalic);
        mobileET.addTextChangedListener(new PhoneNumberWatcher(mobileET, true));
        mobileTitleTV.addTextChangedListener(new PhoneNumberWatcher(mobileET, mobileTitleTV));
        // The 139-character cap matches the upper limit that onUpdateButtonPressed checks again.
        addressET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(139)});
        addressET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressET.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Pressing the Done action key on the address field is handed to
        // AddressEditorActionListener, which gets this fragment.
        addressET.setOnEditorActionListener(new AddressEditorActionListener(this));
        updateButton.setText(addMode ? MorhipoApp.requireInstance().getString(R.string.save_address) : MorhipoApp.requireInstance().getString(R.string.update_address));
        if (!addMode){
            addressNameET.setText(selectedAddress.AddressName);
            nameET.setText(selectedAddress.FirstName);
            surnameET.setText(selectedAddress.LastName);
            // Both stored address lines are joined with no separator into one field. On save the
            // whole text goes back as addressLine1, and addressLine2 is sent as a single space.
            addressET.setText(selectedAddress.AddressLine1 + selectedAddress.AddressLine2);
            // City and county are shown as one "City > County" text; only cityId and countyId,
            // copied below, are used when saving.
            cityCountyET.setText(selectedAddress.CityName + " > " + selectedAddress.CountyName);
            postalCodeET.setText(selectedAddress.PostalCode);
            mobilePhone = selectedAddress.MobilePhoneNo;
            // The field gets the masked number while mobilePhone keeps the original, so an
            // untouched field still saves the real number.
            mobileET.setText(AppHelpers.maskPhoneNumber(selectedAddress.MobilePhoneNo));
            cityId = selectedAddress.CityID;
            countyId = selectedAddress.CountyID;
            // When the stored address has no district name, districtId keeps its initial 0.
            if (selectedAddress.DistrictName != null) {
                districtET.setText(selectedAddress.DistrictName);
                districtId = selectedAddress.DistrictID;
            }
        } else {
            // A new address starts with the current user's first name and capitalized last name.
            nameET.setText(User.current().firstName);
            String surname = AppUtils.getCapitalizedLastName();
            surnameET.setText(surname);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //region TEXTFIELDS
    @OnFocusChange
    public void onAddressNameFocus(boolean focus){
        // On focus the title turns medium and purple; on leaving it goes back to italic black. If
        // the field is then empty, the title turns red and address_error13 is shown on the input.
        // The name and surname handlers follow the same pattern with their own messages.
        addressNameTitleTV.setTypeface(focus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        addressNameTitleTV.setTextColor(ContextCompat.getColor(MainActivity.activity, focus ? R.color.morhipo_purple : R.color.black));
        if (!focus && app.util.AppUtils.isTextEmpty(addressNameET)) {
            app.util.AppUtils.setTextColorFromResource(R.color.red, addressNameTitleTV);
            app.util.AppUtils.setErrorFromResource(R.string.address_error13, addressNameET);
        }
    }

    @OnFocusChange
    public void onNameFocus(boolean focus){
        nameTitleTV.setTypeface(focus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        nameTitleTV.setTextColor(ContextCompat.getColor(MainActivity.activity, focus ? R.color.morhipo_purple : R.color.black));
        if (!focus && app.util.AppUtils.isTextEmpty(nameET)) {
            app.util.AppUtils.setTextColorFromResource(R.color.red, nameTitleTV);
            app.util.AppUtils.setErrorFromResource(R.string.address_error14, nameET);
        }
    }

    @OnFocusChange
    public void onSurnameFocus(boolean focus){
        surnameTitleTV.setTypeface(focus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        surnameTitleTV.setTextColor(ContextCompat.getColor(MainActivity.activity, focus ? R.color.morhipo_purple : R.color.black));
        if (!focus && app.util.AppUtils.isTextEmpty(surnameET)) {
            app.util.AppUtils.setTextColorFromResource(R.color.red, surnameTitleTV);
            app.util.AppUtils.setErrorFromResource(R.string.address_error15, surnameET);
        }
    }

    @OnFocusChange
    public void onAddressFocusChange(boolean focus) {
        addressTitleTV.setTypeface(focus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        addressTitleTV.setTextColor(ContextCompat.getColor(MainActivity.activity, focus ? R.color.morhipo_purple : R.color.black));
        // Leaving an empty address field shows address_error17, the same message the save check
        // uses for an address that is too short.
        if (!focus && addressET.getText().toString().isEmpty()) {
            app.util.AppUtils.setTextColorFromResource(R.color.red, addressTitleTV);
            addressET.setError(MorhipoApp.requireInstance().getString(R.string.address_error17));
        }
    }

    @OnFocusChange
    public void onPostalCodeFocusChange(boolean focus){
        // Postal code and mobile only restyle their titles on focus; their values are checked only
        // on save.
        postalCodeTitleTV.setTypeface(focus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        postalCodeTitleTV.setTextColor(ContextCompat.getColor(MainActivity.activity, focus ? R.color.morhipo_purple : R.color.black));
    }

    @OnFocusChange
    public void onMobileFocusChange(boolean focus){
        mobileTitleTV.setTypeface(focus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        mobileTitleTV.setTextColor(ContextCompat.getColor(MainActivity.activity, focus ? R.color.morhipo_purple : R.color.black));
    }
    //endregion

    //region ACTIONS
    @OnClick
    public void onUpdateButtonPressed(){
        // Every check runs even after one fails, so all invalid fields are marked at once; proceed
        // records whether any of them failed.
        boolean proceed = true;
        if (app.util.AppUtils.isTextEmpty(addressNameET)) {
            app.util.AppUtils.setErrorFromResource(R.string.address_error13, addressNameET);
            app.util.AppUtils.setTextColorFromResource(R.color.red, addressNameTitleTV);
            proceed = false;
        }
        if (app.util.AppUtils.isTextEmpty(nameET)) {
            app.util.AppUtils.setErrorFromResource(R.string.address_error14, nameET);
            app.util.AppUtils.setTextColorFromResource(R.color.red, nameTitleTV);
            proceed = false;
        }
        if (app.util.AppUtils.isTextEmpty(surnameET)) {
            app.util.AppUtils.setErrorFromResource(R.string.address_error15, surnameET);
            app.util.AppUtils.setTextColorFromResource(R.color.red, surnameTitleTV);
            proceed = false;
        }
        if (addressET.getText().toString().isEmpty()) {
            addressET.setError(MorhipoApp.requireInstance().getString(R.string.address_error16));
            app.util.AppUtils.setTextColorFromResource(R.color.red, addressTitleTV);
            proceed = false;
        }
        // The postal code is optional. An empty field passes, but any non-empty length other than
        // 5 fails, so "3400" gives address_error22.
        if (postalCodeET.getText() != null && (!app.util.AppUtils.isTextEmpty(postalCodeET) && app.util.AppUtils.getTextLength(postalCodeET) != 5)) {
            app.util.AppUtils.setErrorFromResource(R.string.address_error22, postalCodeET);
            proceed = false;
        }
        // The address must be 10 to 139 characters long. An empty address also fails here, so
        // address_error17 replaces the address_error16 set just above.
        if (addressET.getText().toString().length() < 10) {
            addressET.setError(MorhipoApp.requireInstance().getString(R.string.address_error17));
            app.util.AppUtils.setTextColorFromResource(R.color.red, addressTitleTV);
            proceed = false;
        }
        if (addressET.getText().toString().length() > 139) {
            addressET.setError(MorhipoApp.requireInstance().getString(R.string.address_error24));
            app.util.AppUtils.setTextColorFromResource(R.color.red, addressTitleTV);
            proceed = false;
        }
        // Zero means no place was chosen. The city list resets countyId to 0, so picking a city
        // without then picking a county fails here.
        if (cityId == 0 || countyId == 0) {
            app.util.AppUtils.setErrorFromResource(R.string.address_error18, cityCountyET);
            app.util.AppUtils.setTextColorFromResource(R.color.red, cityCountyTitleTV);
            proceed = false;
        }
        // A normalized number that is empty gives address_error19, one of 9 characters gives
        // address_error20, and one of 10 or more passes.
        String cleanPhone = AppUtils.normalizePhone(mobileET.getText().toString());
        if (cleanPhone.length() == 0) {
            app.util.AppUtils.setErrorFromResource(R.string.address_error19, mobileET);
            app.util.AppUtils.setTextColorFromResource(R.color.red, mobileTitleTV);
            proceed = false;
        } else if (cleanPhone.length() < 10) {
            app.util.AppUtils.setErrorFromResource(R.string.address_error20, mobileET);
            app.util.AppUtils.setTextColorFromResource(R.color.red, mobileTitleTV);
            proceed = false;
        }
        if (!proceed) {
            // After any failed check, the form is scrolled back to its top.
            mainSV.smoothScrollTo(0, 0);
        }
        if (proceed){
            String addressText;
            // The checks above have already rejected text longer than 139 characters, so the
            // field's text is what goes into addressText.
            if (addressET.getText().toString().length() > 139) {
                addressText = " ";
            } else {
                addressText = addressET.getText().toString();
            }
            // The request fields are all strings. countryId is fixed to "1", and addressLine2 is a
            // single space because the whole address goes in addressLine1.
            HashMap<String, String> map = new HashMap<>();
            app.util.AppUtils.putTextInMap(addressNameET, map, "name");
            app.util.AppUtils.putTextInMap(nameET, map, "consigneeFirstName");
            map.put("consigneeLastName", surnameET.getText().toString());
            map.put("addressLine1", addressText);
            map.put("addressLine2", " ");
            map.put("countryId", "1");
            map.put("cityid", String.valueOf(cityId));
            map.put("countyid", String.valueOf(countyId));
            // Only null is skipped, so a districtId of 0 is sent as "0".
            if (districtId != null) {
                map.put("districtid", String.valueOf(districtId));
            }
            // After the checks the length is always 0 or 5 here, so the postal code key is handed
            // to putTextInMap even when the field is empty.
            if (postalCodeET.getText() != null && (app.util.AppUtils.getTextLength(postalCodeET) == 0 || app.util.AppUtils.getTextLength(postalCodeET) == 5)) {
                app.util.AppUtils.putTextInMap(postalCodeET, map, "postalcode");
            }
            // A masked number shown in the field is replaced by the stored original
            cleanPhone = AppUtils.normalizePhone(mobileET.getText().toString());
            if (AppHelpers.isPhoneNumberMasked(cleanPhone)) {
                cleanPhone = AppUtils.normalizePhone(mobilePhone);
            }
            if (cleanPhone.length() > 0) {
                map.put("mobilephoneno", cleanPhone);
            }
            // Both calls dismiss this progress dialog, on success and on failure alike.
            ProgressDialogs.showProgress();
            if (addMode) {
                ApiClient.getInstance().shortApi.addNewAddress(map)
                        .enqueue(new BaseCallback<AddNewAddressResponse>() {
                            @Override
                            public void onFailure(Call<AddNewAddressResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                ProgressDialogs.dismissProgress();
                            }

                            @Override
                            public void onSuccess(AddNewAddressResponse addNewAddressResponse) {
                                // Each level of the response is checked for null. Only when a new
                                // ID comes back does it become the order's delivery address.
                                if (addNewAddressResponse != null && addNewAddressResponse.Result != null && addNewAddressResponse.Result.AddAddressResult != null && addNewAddressResponse.Result.AddAddressResult.ID != null) {
                                    User.current().order.deliveryAddressID = addNewAddressResponse.Result.AddAddressResult.ID;
                                }
                                ProgressDialogs.dismissProgress();
                                // The form is left only after a success; on failure the dialog
                                // closes and the user stays on the filled form.
                                FragmentNavigator.fragmentManager.popBackStack();
                                AnalyticsTracker.trackAddAddress();
                            }
                        });
            } else {
                // The edit call carries the same fields plus the id of the address being edited.
                map.put("addressId", String.valueOf(selectedAddress.UserAddressID));
                ApiClient.getInstance().shortApi.editAddress(map)
                        .enqueue(new BaseCallback<AddNewAddressResponse>() {
                            @Override
                            public void onFailure(Call<AddNewAddressResponse> call, Throwable t) {
                                super.onFailure(call, t);
                                ProgressDialogs.dismissProgress();
                            }

                            @Override
                            public void onSuccess(AddNewAddressResponse result) {
                                boolean hasResult = result != null && result.Result != null && result.Result.EditAddressResult != null;
                                // If the edited address was the order's delivery or invoice
                                // address, that reference is moved to the returned ID. For
                                // example, delivery 12, edited 12 and returned 15 makes the
                                // delivery address 15.
                                if (hasResult && User.current().order.deliveryAddressID != null && User.current().order.deliveryAddressID.equals(selectedAddress.UserAddressID)) {
                                    User.current().order.deliveryAddressID = result.Result.EditAddressResult.ID;
                                }
                                if (hasResult && User.current().order.invoiceAddressID != null && User.current().order.invoiceAddressID.equals(selectedAddress.UserAddressID)) {
                                    User.current().order.invoiceAddressID = result.Result.EditAddressResult.ID;
                                }
                                ProgressDialogs.dismissProgress();
                                FragmentNavigator.fragmentManager.popBackStack();
                            }
                        });
            }
        }
    }

    /**
     * Ids of the chosen city, county and district, where 0 means nothing is chosen. Edit mode
     * fills them from selectedAddress, and the city list callback resets the county and district
     * ids.
     */
    Integer cityId = 0, countyId = 0, districtId = 0;
    /**
     * Starts the city choice; AppCache.loadCities delivers the list to citiesCallback.
     */
    @OnClick
    public void onSelectCityCountyPressed(){
        AppCache.loadCities(citiesCallback);
    }

    /**
     * Receives a county list and shows it in a single-choice dialog with the current countyId
     * preselected. A pick is handled by AddressCountyClickListener with this same list.
     */
    BaseCallback<GetCountiesResponse> countiesCallback = new BaseCallback<GetCountiesResponse>() {
        @Override
        public void onSuccess(GetCountiesResponse response) {
            ArrayList<County> counties = response.Result.CountyList;
            // The scan remembers the last entry with a null ID, and that one entry is dropped
            // before the names are listed.
            Iterator<County> it = counties.iterator();
            County toRemove = null;
            while (it.hasNext()) {
                County current = it.next();
                if (current.ID == null) {
                    toRemove = current;
                }
            }
            if (toRemove != null) {
                counties.remove(toRemove);
            }
            ProgressDialogs.dismissProgress();
            // A value of -1 leaves no row checked when countyId matches no entry, for example
            // while it is still 0.
            Integer selectedItem = -1;
            CharSequence[] items = new CharSequence[counties.size()];
            for (Integer i = 0; i < counties.size(); ++i) {
                County c = counties.get(i);
                items[i] = c.Name;
                if (c.ID.equals(countyId)) {
                    selectedItem = i;
                }
            }
            new MaterialAlertDialogBuilder(MainActivity.activity)
                    .setTitle(MorhipoApp.requireInstance().getString(R.string.choose_country))
                    .setSingleChoiceItems(items, selectedItem, new AddressCountyClickListener(AddressDetailFragment.this, counties))
                    .show();
        }
    };
    /**
     * Shows the received cities in a single-choice dialog with the current cityId preselected. A
     * pick is handled by AddressCityClickListener with this list.
     */
    BaseCallback<GetCitiesResponse> citiesCallback = new BaseCallback<GetCitiesResponse>() {
        @Override
        public void onSuccess(GetCitiesResponse response) {
            ArrayList<City> cities = response.Result.CityList;
            Iterator<City> it = cities.iterator();
            City toRemove = null;
            while (it.hasNext()) {
                City current = it.next();
                if (current.ID == null) {
                    toRemove = current;
                }
            }
            if (toRemove != null) {
                cities.remove(toRemove);
            }
            // Opening the city list clears the shown place and the county and district ids before
            // any choice is made. If the dialog is then cancelled, only cityId stays set, and
            // saving fails the county check.
            cityCountyET.setText("");
            countyId = 0;
            districtId = 0;
            ProgressDialogs.dismissProgress();
            Integer selectedItem = -1;
            CharSequence[] items = new CharSequence[cities.size()];
            for (Integer i = 0; i < cities.size(); ++i) {
                City c = cities.get(i);
                items[i] = c.Name;
                if (c.ID.equals(cityId)) {
                    selectedItem = i;
                }
            }
            new MaterialAlertDialogBuilder(MainActivity.activity)
                    .setTitle(MorhipoApp.requireInstance().getString(R.string.choose_city))
                    .setSingleChoiceItems(items, selectedItem, new AddressCityClickListener(AddressDetailFragment.this, cities))
                    .show();
        }
    };
    /**
     * Shows the received districts for a pick, handled by AddressDistrictClickListener, with the
     * current districtId preselected.
     */
    BaseCallback<GetDistrictsResponse> districtsCallback = new BaseCallback<GetDistrictsResponse>() {
        @Override
        public void onSuccess(GetDistrictsResponse response) {
            ArrayList<District> districts = response.Result.DistrictList;
            Iterator<District> it = districts.iterator();
            District toRemove = null;
            while (it.hasNext()) {
                District current = it.next();
                if (current.ID == null) {
                    toRemove = current;
                }
            }
            if (toRemove != null) {
                districts.remove(toRemove);
            }
            ProgressDialogs.dismissProgress();
            // A dialog appears only for two or more districts. With one or none, the user gets
            // district_error1 and districtId stays as it was.
            if (districts.size() > 1) {
                Integer selectedItem = -1;
                CharSequence[] items = new CharSequence[districts.size()];
                for (Integer i = 0; i < districts.size(); ++i) {
                    District c = districts.get(i);
                    items[i] = c.Name;
                    if (c.ID.equals(districtId)) {
                        selectedItem = i;
                    }
                }
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.choose_district))
                        .setSingleChoiceItems(items, selectedItem, new AddressDistrictClickListener(AddressDetailFragment.this, districts))
                        .show();
            } else {
                Toast.makeText(MainActivity.activity, MorhipoApp.requireInstance().getString(R.string.district_error1), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Requests the districts of the current countyId, so "0" is sent when no county is chosen. The
     * reply goes to districtsCallback, which also dismisses the progress dialog.
     */
    @OnClick
    public void onSelectDistrictPressed(){
        HashMap<String, String> map = app.util.AppUtils.createEmptyMap();
        map.put("CountyID", String.valueOf(countyId));
        ApiClient.getInstance().shortApi.getDistricts(map).enqueue(districtsCallback);
    }
    //endregion
}
