/*
 * Shows and edits the signed-in user's profile: name, surname, e-mail, birthday, mobile phone,
 * city and county, gender and the credit-note consent flag. onCreateView either fetches the user
 * details or replays the response it already holds through the same callback, which fills the
 * fields and fields such as cityId, countyId, formattedBirthday, birthDate, gender and
 * creditNoteAccepted. The gender radios, the birthday picker, the city list (loaded through
 * AppCache) and the credit-note listener update those fields. onUpdateButtonPressed reads them
 * back, validates every input and, only if all checks pass, sends them as a flat string map to
 * updateUserInfo, handing the result to ProfileUpdateCallback.
 */
package com.telnedex.morhipo.fragments.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.PhoneNumberWatcher;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.City;
import com.telnedex.morhipo.models.County;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetCitiesResponse;
import com.telnedex.morhipo.service.response.GetCountiesResponse;
import com.telnedex.morhipo.service.response.GetUserDetailsResponse;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProgressDialogs;


import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class ProfileDetailsFragment extends BaseFragment {

    @BindView(R.id.email)
    TextInputEditText emailET;

    @BindView(R.id.emailTitle)
    TextView emailTitleTV;

    @BindView(R.id.name)
    TextInputEditText nameET;

    @BindView(R.id.nameTitle)
    TextView nameTitleTV;

    @BindView(R.id.surname)
    TextInputEditText surnameET;

    @BindView(R.id.surnameTitle)
    TextView surnameTitleTV;

    @BindView(R.id.birthday)
    TextInputEditText birthdayET;

    @BindView(R.id.mobile)
    TextInputEditText mobileET;

    @BindView(R.id.mobileTitle)
    TextView mobileTitleTV;

    @BindView(R.id.city)
    TextInputEditText cityCountyET;

    @BindView(R.id.scrollView)
    ScrollView mainSV;

    @BindView(R.id.iv_credit_note)
    ImageView ivCreditNote;

    @BindView(R.id.creditNote)
    LinearLayout creditNoteCheckboxLL;

    /**
     * Zero means no city or county is chosen; the update check rejects the form while either is
     * still zero, so only the details response or a picker may set them.
     */
    Integer cityId = 0, countyId = 0;

    /**
     * Kept after the first load so that when the view is rebuilt, onCreateView replays it into the
     * new views instead of calling the API again.
     */
    GetUserDetailsResponse userDetailsResponse;
    GetUserDetailsResponse.UserInfo userInfo;

    @BindView(R.id.male)
    ImageView genderMaleRadio;

    @BindView(R.id.female)
    ImageView genderFemaleRadio;

    /**
     * Time of the last accepted birthday tap, in elapsedRealtime milliseconds, used to ignore taps
     * that follow within one second.
     */
    private long lastBirthdayClickTime;

    private Unbinder unbinder;

    /**
     * Starts true and is overwritten by the server value; it is sent as "true" or "false" in the
     * update map.
     */
    boolean creditNoteAccepted = true;
    Date birthDate;

    /**
     * Updates both the field and the two radio images, since the images are the only display of
     * the choice.
     */
    @OnClick(R.id.male)
    public void genderMaleButtonPressed() {
        gender = User.Gender.MALE;
        genderMaleRadio.setImageResource(R.drawable.common_radio_active);
        genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
    }

    @OnClick(R.id.female)
    public void genderFemaleButtonPressed() {
        gender = User.Gender.FEMALE;
        genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
        genderFemaleRadio.setImageResource(R.drawable.common_radio_active);
    }

    /**
     * Stays null until the server reports a gender or the user taps a radio; null or UNSPECIFIED
     * blocks the update with a dialog.
     */
    User.Gender gender;
    /**
     * formattedBirthday holds the birthday as yyyy.MM.dd for the request; null means no details
     * have loaded yet, and an empty string means the server had no birthday. mobilePhone holds the
     * unmasked number from the server.
     */
    String formattedBirthday, mobilePhone;

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_profile_details);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile_details;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the header, through the event bus, to switch to its default mode for this screen.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_info));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_details, container, false);
        // Binding must come before the typeface and listener calls below, which use the bound
        // views; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        emailET.setTypeface(AppHelpers.typefaceItalic);
        nameET.setTypeface(AppHelpers.typefaceItalic);
        surnameET.setTypeface(AppHelpers.typefaceItalic);
        birthdayET.setTypeface(AppHelpers.typefaceItalic);
        mobileET.setTypeface(AppHelpers.typefaceItalic);
        cityCountyET.setTypeface(AppHelpers.typefaceItalic);
        // The watcher receives both the input and its title view so it can react to typing in the
        // number.
        mobileET.addTextChangedListener(new PhoneNumberWatcher(mobileET, mobileTitleTV));

        // The progress dialog is shown only for a real request; the callback dismisses it on both
        // success and failure.
        if (null == userDetailsResponse) {
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.getUserDetails().enqueue(userDetailsCallback);
        } else
            userDetailsCallback.onSuccess(userDetailsResponse);
        return view;
    }

    BaseCallback<GetUserDetailsResponse> userDetailsCallback = new BaseCallback<GetUserDetailsResponse>() {
        @Override
        public void onSuccess(GetUserDetailsResponse response) {
            // Stored before the Success check, so even a failed response is replayed when the view
            // is recreated.
            userDetailsResponse = response;
            if (response.Success) {
                ProgressDialogs.dismissProgress();
                userInfo = response.Result.userInfo;
                nameET.setText(userInfo.FirstName);
                surnameET.setText(userInfo.LastName);
                emailET.setText(userInfo.Email);

                // Both formats use GMT+4 and Locale.ROOT, so the shown date (dd/MM/yyyy) and the
                // sent date (yyyy.MM.dd) are the same calendar day whatever the device zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+4"));

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
                sdf2.setTimeZone(TimeZone.getTimeZone("GMT+4"));
                if (userInfo.BirthDate != null) {
                    birthdayET.setText(sdf.format(userInfo.BirthDate));
                    formattedBirthday = sdf2.format(userInfo.BirthDate);
                    birthDate = userInfo.BirthDate;
                    // The birthday is also copied into the shared current user, so other screens
                    // see the loaded value.
                    User.current().birthDate = userInfo.BirthDate;
                } else {
                    birthdayET.setText("");
                    formattedBirthday = "";
                }
                mobilePhone = userInfo.MobilePhone;
                // The field shows a masked number while the raw one stays in mobilePhone; the
                // update step detects an unchanged mask and sends the raw number instead.
                mobileET.setText(AppHelpers.maskPhoneNumber(mobilePhone));

                creditNoteAccepted = userInfo.isCreditNoteAccepted;
                ivCreditNote.setImageResource(creditNoteAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);

                // The checkbox listener is attached only after consent is loaded, so taps cannot
                // toggle a value the server would then overwrite.
                creditNoteCheckboxLL.setOnClickListener(new CreditNoteToggleListener(ProfileDetailsFragment.this));

                // City and county are taken only when both IDs and both names are present;
                // otherwise cityId and countyId stay zero and the update asks for a location.
                if (null != userInfo.CityID && !TextUtils.isEmpty(userInfo.CityName) && null != userInfo.CountyID && !TextUtils.isEmpty(userInfo.CountyName)) {
                    // For example city "Ankara" and county "Cankaya" show as "Ankara > Cankaya".
                    cityCountyET.setText(userInfo.CityName + " > " + userInfo.CountyName);
                    cityId = userInfo.CityID;
                    countyId = userInfo.CountyID;
                }


                // GenderID 0 is female and 1 is male; any other value marks the shared user as
                // UNSPECIFIED and clears both radios without setting the local gender field.
                switch (userInfo.GenderID) {
                    case 0:
                        User.current().gender = gender = User.Gender.FEMALE;
                        genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
                        genderFemaleRadio.setImageResource(R.drawable.common_radio_active);
                        break;
                    case 1:
                        User.current().gender = gender = User.Gender.MALE;
                        genderMaleRadio.setImageResource(R.drawable.common_radio_active);
                        genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
                        break;
                    default:
                        User.current().gender = User.Gender.UNSPECIFIED;
                        genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
                        genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
                }
            } else {
                ProgressDialogs.dismissProgress();
                // An unsuccessful details response sends the user to the sign-in screen instead of
                // showing an empty form.
                FragmentNavigator.instance.replaceFragmentWithAnimation(new SigninFragment(), true, 1);
            }


        }
    };

    BaseCallback<GetCountiesResponse> countiesCallback = new BaseCallback<GetCountiesResponse>() {
        @Override
        public void onSuccess(GetCountiesResponse response) {
            // Drops the entry whose ID is null (the last such one found) so the name list and the
            // equals check below use only entries with an ID.
            ArrayList<County> countyArrayList = response.Result.CountyList;
            County nullCounty = null;
            for (County county : countyArrayList)
                if (null == county.ID) nullCounty = county;
            if (null != nullCounty) countyArrayList.remove(nullCounty);
            ProgressDialogs.dismissProgress();
            // -1 tells setSingleChoiceItems to preselect nothing; it becomes the list index of the
            // county matching countyId when one is found.
            Integer selectedCity = -1;
            CharSequence[] data = new CharSequence[countyArrayList.size()];
            // Names are copied in list order, so index i in the dialog matches index i in
            // countyArrayList that the click listener receives.
            for (Integer i = 0; i < countyArrayList.size(); i++) {
                County county = countyArrayList.get(i);
                data[i] = county.Name;
                if (county.ID.equals(countyId)) selectedCity = i;
            }
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.choose_country)).setSingleChoiceItems(data, selectedCity, new CountyClickListener(ProfileDetailsFragment.this, countyArrayList)).show();
        }
    };

    BaseCallback<GetCitiesResponse> citiesCallback = new BaseCallback<GetCitiesResponse>() {
        @Override
        public void onSuccess(GetCitiesResponse response) {
            ArrayList<City> cityArrayList = response.Result.CityList;
            City nullCity = null;
            for (City city : cityArrayList)
                if (null == city.ID) nullCity = city;
            if (null != nullCity) cityArrayList.remove(nullCity);
            ProgressDialogs.dismissProgress();
            // Same scheme as the county list: -1 means no preselection, otherwise the index of the
            // city whose ID equals cityId; for cityId 34 at position 2 the dialog opens with the
            // third row checked.
            Integer selectedCity = -1;
            CharSequence[] data = new CharSequence[cityArrayList.size()];
            for (Integer i = 0; i < cityArrayList.size(); i++) {
                City city = cityArrayList.get(i);
                data[i] = city.Name;
                if (city.ID.equals(cityId)) selectedCity = i;
            }
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.choose_city)).setSingleChoiceItems(data, selectedCity, new CityClickListener(ProfileDetailsFragment.this, cityArrayList)).show();
        }
    };

    boolean mobileChanged = false;

    /**
     * Focus shows a medium purple title and blur an italic black one; on blur an empty name turns
     * the title red and sets the no_blank error on the input.
     */
    @OnFocusChange(R.id.name)
    public void onNameFocusChanged(boolean hasFocus) {
        nameTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        nameTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
        if (!hasFocus) {
            if (app.util.AppUtils.isTextEmpty(nameET)) {
                app.util.AppUtils.setTextColorFromResource(R.color.red, nameTitleTV);
                app.util.AppUtils.setErrorFromResource(R.string.no_blank, nameET);
            }
        }
    }

    @OnFocusChange(R.id.surname)
    public void onSurnameFocusChanged(boolean hasFocus) {
        surnameTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        surnameTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
        if (!hasFocus) {
            if (app.util.AppUtils.isTextEmpty(surnameET)) {
                app.util.AppUtils.setTextColorFromResource(R.color.red, surnameTitleTV);
                app.util.AppUtils.setErrorFromResource(R.string.no_blank, surnameET);
            }
        }
    }

    /**
     * E-mail and mobile only change title style on focus; their content is checked when the update
     * button is pressed.
     */
    @OnFocusChange(R.id.email)
    public void onEmailFocusChanged(boolean hasFocus) {
        emailTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        emailTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
    }

    @OnFocusChange(R.id.mobile)
    public void onMobileFocusChanged(boolean hasFocus) {
        mobileTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        mobileTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
    }

    @OnClick(R.id.city)
    public void onSelectCityCountyPressed() {
        // The callback may run straight from cached data or after a request; either way
        // citiesCallback builds and shows the choice dialog.
        AppCache.loadCities(citiesCallback);
    }

    @OnClick(R.id.birthday)
    public void onBirthDayButtonPressed() {
        // Taps less than 1000 ms after the last accepted one are dropped, so a double tap opens
        // one picker.
        if (SystemClock.elapsedRealtime() - lastBirthdayClickTime < 1000)
            return;
        lastBirthdayClickTime = SystemClock.elapsedRealtime();
        // Focus is cleared first so the blur handlers above run their blank checks before the
        // dialog covers the form.
        nameET.clearFocus();
        surnameET.clearFocus();
        mobileET.clearFocus();
        // The local shadows the field: a date picked in this session wins, otherwise the server
        // birthday, otherwise null and the calendar stays at the current time.
        Date birthDate = null;
        if (this.birthDate == null && userInfo != null && userInfo.BirthDate != null)
            birthDate = userInfo.BirthDate;
        else
            birthDate = this.birthDate;

        Calendar calendar = new GregorianCalendar();
        if (birthDate != null) {
            calendar.setTime(birthDate);
        }
        // The zone is set after the time, so the instant is kept and year, month and day are read
        // as the calendar day in GMT+4, the same zone used to show and send the birthday.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The earliest pickable date is the same day and month 80 years before the shown year; for
        // a shown 15/06/1990 the minimum is 15/06/1910.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.DAY_OF_MONTH, day);
        minDate.set(Calendar.MONTH, month);
        minDate.set(Calendar.YEAR, year - 80);
        DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months start at zero, hence month + 1; picking day 5 of month index 2
                // in 1990 shows "05/03/1990" and stores "1990.03.05" for the request.
                birthdayET.setText(String.format("%02d", day) + "/" + String.format("%02d", month + 1) + "/" + year);
                birthdayET.clearFocus();
                formattedBirthday = year + "." + String.format("%02d", month + 1) + "." + String.format("%02d", day);
                //GMT+3 is forced here.
                GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
                gregorianCalendar.setTimeZone(TimeZone.getTimeZone("GMT+3"));
                // The picked date is saved so a reopened picker starts on it instead of the server
                // birthday.
                ProfileDetailsFragment.this.birthDate = gregorianCalendar.getTime();

            }
        }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        // The upper bound is the current moment, so future birthdays cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    @OnClick(R.id.update)
    public void onUpdateButtonPressed() {
        // If the input still shows the masked number the user did not edit it, so the unmasked
        // number from the server is used; mobileChanged then records whether the normalized number
        // differs from the server one.
        String nFormMobile = AppUtils.normalizePhone(mobileET.getText().toString());
        if (userInfo != null && userInfo.MobilePhone != null) {
            if (AppHelpers.isPhoneNumberMasked(nFormMobile))
                nFormMobile = AppUtils.normalizePhone(mobilePhone);
            mobileChanged = !AppUtils.normalizePhone(userInfo.MobilePhone).equals(AppUtils.normalizePhone(nFormMobile));
        }
        // Every check below runs even after one fails, so all failing inputs get their error at
        // once rather than one per tap.
        Boolean success = true;
        // An empty e-mail and a malformed e-mail have separate messages; both scroll back to the
        // top where the field is.
        if (0 == app.util.AppUtils.getTextLength(emailET)) {
            app.util.AppUtils.setErrorFromResource(R.string.profile_error1, emailET);
            mainSV.smoothScrollTo(0, 0);
            success = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
            app.util.AppUtils.setErrorFromResource(R.string.profile_error2, emailET);
            mainSV.smoothScrollTo(0, 0);
            success = false;
        }
        if (0 == app.util.AppUtils.getTextLength(nameET)) {
            app.util.AppUtils.setErrorFromResource(R.string.profile_error3, nameET);
            mainSV.smoothScrollTo(0, 0);
            success = false;
        }
        if (0 == app.util.AppUtils.getTextLength(surnameET)) {
            app.util.AppUtils.setErrorFromResource(R.string.profile_error4, surnameET);
            mainSV.smoothScrollTo(0, 0);
            success = false;
        }
        // Only null, meaning details never loaded, fails here; the empty string set for a missing
        // server birthday passes and is sent as null.
        if (null == formattedBirthday) {
            app.util.AppUtils.setErrorFromResource(R.string.profile_error5, birthdayET);
            mainSV.smoothScrollTo(0, birthdayET.getTop());
            success = false;
        }
        if (0 == cityId || 0 == countyId) {
            app.util.AppUtils.setErrorFromResource(R.string.profile_error6, cityCountyET);
            success = false;
        }
        String strippedPhone = AppUtils.normalizePhone(mobileET.getText().toString());
        // A normalized number of 1 to 9 characters is too short, for example "53212" fails with
        // profile_error7; an empty number fails with the registration message instead.
        if (strippedPhone.length() > 0 && strippedPhone.length() < 10) {
            app.util.AppUtils.setErrorFromResource(R.string.profile_error7, mobileET);
            success = false;
        } else if (strippedPhone.length() == 0) {
            mobileET.setTypeface(AppHelpers.typefaceItalic);
            app.util.AppUtils.setErrorFromResource(R.string.register_error1, mobileET);
            success = false;
        }
        // Gender problems open a dialog instead of an inline error, since the radios have no error
        // slot.
        if (gender == null || gender == User.Gender.UNSPECIFIED) {
            app.util.AppUtils.showPositiveDialog(R.string.ok, app.util.AppUtils.setMessageFromResource(R.string.profile_error8, new MaterialAlertDialogBuilder(MainActivity.activity)), null);
            success = false;
        }

        if (success) {
            HashMap<String, String> userParams = app.util.AppUtils.createEmptyMap();
            userParams.put("appname", MorhipoApp.requireInstance().getResources().getString(R.string.registerAppname));
            app.util.AppUtils.putTextInMap(nameET, userParams, "firstname");
            app.util.AppUtils.putTextInMap(surnameET, userParams, "lastname");
            userParams.put("email", emailET.getText().toString());
            // The country is always sent as "1"; only city and county come from the pickers.
            userParams.put("countryId", "1");
            userParams.put("cityid", String.valueOf(cityId));
            userParams.put("countyid", String.valueOf(countyId));
            // Sends the normalized number when present, else "0".
            userParams.put("mobilephone", AppUtils.normalizePhone(nFormMobile).length() > 0 ? AppUtils.normalizePhone(nFormMobile) : "0");
            userParams.put("birthdate", !TextUtils.isEmpty(formattedBirthday) ? formattedBirthday : null);
            // Any gender other than FEMALE is sent as "1"; UNSPECIFIED and null never get here
            // because of the check above.
            userParams.put("genderid", gender.equals(User.Gender.FEMALE) ? "0" : "1");
            userParams.put("IsCreditNoteAccepted", String.valueOf(creditNoteAccepted));
            // The callback gets the same map that was sent, so it can use the submitted values
            // after the response.
            ApiClient.getInstance().shortApi.updateUserInfo(userParams).enqueue(new ProfileUpdateCallback(this, userParams));

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the view references once the view is destroyed, and resetting to
        // null keeps a second call from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
