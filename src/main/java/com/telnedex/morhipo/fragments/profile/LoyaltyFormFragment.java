/*
 * A loyalty-program registration form that first loads the user's loyalty profile, or replays one
 * already held in profileResponse, and fills name, surname, email, masked phone, birthday, gender
 * radios and the permission checkbox from it. The birthday date picker writes selectedDay,
 * selectedMonth, selectedYear and birthDate. The gender buttons set gender. These fields and
 * creditNoteAccepted are the state that onUpdateButtonPressed reads. That method validates the
 * text fields and then posts them as a string map to registerLoyaltyUser. The continue button
 * leaves the form for PSFragment without submitting anything.
 */
package com.telnedex.morhipo.fragments.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputEditText;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.PhoneNumberWatcher;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetLoyaltyProfileResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import com.klinker.android.link_builder.Link;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class LoyaltyFormFragment extends BaseFragment {
    /**
     * The birthday as sent to the server, with a 1-based month. These fields stay zero until the
     * profile loads or a date is picked.
     */
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    @BindView(R.id.birthdayET)
    TextInputEditText birthdayET;
    @BindView(R.id.creditNoteCheckboxLL)
    LinearLayout creditNoteCheckboxLL;
    @BindView(R.id.emailET)
    TextInputEditText emailET;
    @BindView(R.id.emailTitleTV)
    TextView emailTitleTV;
    @BindView(R.id.genderFemaleRadio)
    ImageView genderFemaleRadio;
    @BindView(R.id.genderMaleRadio)
    ImageView genderMaleRadio;
    @BindView(R.id.ivCreditNote)
    ImageView ivCreditNote;
    @BindView(R.id.mobileET)
    TextInputEditText mobileET;
    @BindView(R.id.mobileTitleTV)
    TextView mobileTitleTV;
    @BindView(R.id.nameET)
    TextInputEditText nameET;
    @BindView(R.id.nameTitleTV)
    TextView nameTitleTV;
    @BindView(R.id.surnameET)
    TextInputEditText surnameET;
    @BindView(R.id.surnameTitleTV)
    TextView surnameTitleTV;
    @BindView(R.id.txtCreditNote)
    TextView txtCreditNote;
    @BindView(R.id.mainSV)
    ScrollView mainSV;
    @BindView(R.id.mainIV)
    ImageView mainIV;

    /**
     * Set only by the date picker. When present, it takes precedence over the profile's BirthDate
     * as the picker's initial date.
     */
    Date birthDate;
    /**
     * If this is non-null when onCreateView runs, the network fetch is skipped and this response
     * is replayed through the callback.
     */
    public GetLoyaltyProfileResponse profileResponse;
    /**
     * The elapsedRealtime in milliseconds of the last accepted birthday tap, used to ignore
     * repeats.
     */
    private long lastDatePickerClickTime;
    /**
     * Starts UNSPECIFIED. While it stays UNSPECIFIED, GenderId is left out of the submitted map.
     */
    User.Gender gender = User.Gender.UNSPECIFIED;
    /**
     * Decides which checkbox image is drawn on profile load and is sent as
     * IsUserPermissionAccepted. It starts false.
     */
    boolean creditNoteAccepted = false;
    /**
     * One instance serves both the network request and the synchronous replay in onCreateView.
     */
    BaseCallback<GetLoyaltyProfileResponse> profileResponseCallback = new LoyaltyProfileCallback();

    @butterknife.OnClick
    public void genderFemaleButtonPressed() {
        this.gender = User.Gender.FEMALE;
        this.genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
        this.genderFemaleRadio.setImageResource(R.drawable.common_radio_active);
    }

    @butterknife.OnClick
    public void genderMaleButtonPressed() {
        this.gender = User.Gender.MALE;
        this.genderMaleRadio.setImageResource(R.drawable.common_radio_active);
        this.genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Asks, through the default EventBus, for the header to switch to HEADER_NONE while this
        // form is shown.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE));
    }

    /**
     * Fills the form views from a loaded profile. It must run after ButterKnife.bind, because it
     * writes to the bound views.
     */
    class LoyaltyProfileCallback extends BaseCallback<GetLoyaltyProfileResponse> {
        LoyaltyProfileCallback() {
        }

        @Override
        public void onSuccess(final GetLoyaltyProfileResponse getLoyaltyProfileResponse) {
            // The response is stored before Success is checked, so even a failed response stops a
            // later onCreateView from fetching again.
            LoyaltyFormFragment.this.profileResponse = getLoyaltyProfileResponse;
            // The progress dialog is dismissed on every outcome, including the replay path, where
            // no dialog was shown.
            ProgressDialogs.dismissProgress();
            if (getLoyaltyProfileResponse.Success) {
                AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.morpass_login_page));
                LoyaltyFormFragment.this.nameET.setText(getLoyaltyProfileResponse.result.FirstName);
                LoyaltyFormFragment.this.surnameET.setText(getLoyaltyProfileResponse.result.LastName);
                LoyaltyFormFragment.this.emailET.setText(getLoyaltyProfileResponse.result.Email);
                // A banner URL that is non-empty is loaded with Picasso. Otherwise the image view
                // is removed from the layout.
                if (getLoyaltyProfileResponse.result.FormPageBannerUrl != null && !getLoyaltyProfileResponse.result.FormPageBannerUrl.isEmpty()) {
                    Picasso.get().load(AppHelpers.toValidNetworkUrl(getLoyaltyProfileResponse.result.FormPageBannerUrl)).into(LoyaltyFormFragment.this.mainIV, null);
                } else {
                    LoyaltyFormFragment.this.mainIV.setVisibility(View.GONE);
                }
                new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).setTimeZone(TimeZone.getTimeZone("GMT+4"));
                new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).setTimeZone(TimeZone.getTimeZone("GMT+4"));
                LoyaltyFormFragment.this.selectedDay = getLoyaltyProfileResponse.result.SelectedDay;
                LoyaltyFormFragment.this.selectedMonth = getLoyaltyProfileResponse.result.SelectedMonth;
                LoyaltyFormFragment.this.selectedYear = getLoyaltyProfileResponse.result.SelectedYear;
                // The parts are not zero-padded, so day 5 and month 3 show as "5/3/" followed by
                // the year.
                LoyaltyFormFragment.this.birthdayET.setText(LoyaltyFormFragment.this.selectedDay + "/" + LoyaltyFormFragment.this.selectedMonth + "/" + LoyaltyFormFragment.this.selectedYear);
                LoyaltyFormFragment.this.mobileET.setText(AppHelpers.maskPhoneNumber(getLoyaltyProfileResponse.result.MobilePhone));
                // On the first load creditNoteAccepted is still false, so the unchecked image is
                // shown.
                LoyaltyFormFragment.this.ivCreditNote.setImageResource(LoyaltyFormFragment.this.creditNoteAccepted ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
                // The permission row appears only for users who have not accepted yet.
                if (!getLoyaltyProfileResponse.result.IsUserPermissionAccepted) {
                    LoyaltyFormFragment.this.creditNoteCheckboxLL.setVisibility(View.VISIBLE);
                } else {
                    LoyaltyFormFragment.this.creditNoteCheckboxLL.setVisibility(View.GONE);
                }
                LoyaltyFormFragment.this.creditNoteCheckboxLL.setOnClickListener(new CreditNoteCheckListener(LoyaltyFormFragment.this));
                // GenderID maps as 0 to FEMALE, 1 to MALE, and null or any other value to
                // UNSPECIFIED. In the null and other cases only User.current().gender is reset,
                // and this form's gender field keeps its value.
                Integer num = getLoyaltyProfileResponse.result.GenderID;
                if (num == null) {
                    User.current().gender = User.Gender.UNSPECIFIED;
                    LoyaltyFormFragment.this.genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
                    LoyaltyFormFragment.this.genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
                } else if (num.intValue() == 0) {
                    // This chained assignment sets the form's gender and the current user's gender
                    // together.
                    LoyaltyFormFragment.this.gender = User.current().gender = User.Gender.FEMALE;
                    LoyaltyFormFragment.this.genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
                    LoyaltyFormFragment.this.genderFemaleRadio.setImageResource(R.drawable.common_radio_active);
                } else if (getLoyaltyProfileResponse.result.GenderID.intValue() == 1) {
                    LoyaltyFormFragment.this.gender = User.current().gender = User.Gender.MALE;
                    LoyaltyFormFragment.this.genderMaleRadio.setImageResource(R.drawable.common_radio_active);
                    LoyaltyFormFragment.this.genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
                } else {
                    User.current().gender = User.Gender.UNSPECIFIED;
                    LoyaltyFormFragment.this.genderMaleRadio.setImageResource(R.drawable.common_radio_passive);
                    LoyaltyFormFragment.this.genderFemaleRadio.setImageResource(R.drawable.common_radio_passive);
                }
            }
        }
    }

    @OnClick
    public void onBirthDayButtonPressed() {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - this.lastDatePickerClickTime < 1000) {
            return;
        }
        this.lastDatePickerClickTime = SystemClock.elapsedRealtime();
        // Focus is cleared from the text fields so none stays focused behind the dialog.
        this.nameET.clearFocus();
        this.surnameET.clearFocus();
        this.mobileET.clearFocus();
        // Today's year, month and day are taken in GMT+3.
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        // MONTH is 0-based.
        int currentYear = gregorianCalendar.get(Calendar.YEAR);
        int currentMonth = gregorianCalendar.get(Calendar.MONTH);
        int currentDay = gregorianCalendar.get(Calendar.DAY_OF_MONTH);
        // earliest selectable date: today, 80 years ago
        Calendar earliestDate = Calendar.getInstance();
        earliestDate.set(Calendar.DAY_OF_MONTH, currentDay);
        earliestDate.set(Calendar.MONTH, currentMonth);
        earliestDate.set(Calendar.YEAR, currentYear - 80);
        Date date = null;
        Date knownBirthDate = this.birthDate;
        // Precedence for the initial date is birthDate, then the profile's BirthDate, then today.
        // The assignment inside the condition runs only when birthDate is null.
        if (knownBirthDate != null || (this.profileResponse != null && this.profileResponse.result != null && (knownBirthDate = this.profileResponse.result.BirthDate) != null)) {
            date = knownBirthDate;
        }
        if (date != null) {
            gregorianCalendar.setTime(date);
        }
        // The zone is set again after setTime, so the year, month and day handed to the dialog are
        // read in GMT+3.
        gregorianCalendar.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The picker reports a 0-based month. For example, picking April gives month 3,
                // which is stored as selectedMonth 4.
                LoyaltyFormFragment.this.selectedDay = dayOfMonth;
                int oneBasedMonth = month + 1;
                LoyaltyFormFragment.this.selectedMonth = oneBasedMonth;
                LoyaltyFormFragment.this.selectedYear = year;
                LoyaltyFormFragment.this.birthdayET.setText(LoyaltyFormFragment.this.selectedDay + "/" + LoyaltyFormFragment.this.selectedMonth + "/" + LoyaltyFormFragment.this.selectedYear);
                LoyaltyFormFragment.this.birthdayET.clearFocus();
                String.format("%02d", Integer.valueOf(oneBasedMonth));
                String.format("%02d", Integer.valueOf(dayOfMonth));
                // The GregorianCalendar constructor takes a 0-based month, so the raw month is used
                // here, not oneBasedMonth.
                GregorianCalendar pickedDate = new GregorianCalendar(year, month, dayOfMonth);
                pickedDate.setTimeZone(TimeZone.getTimeZone("GMT+3"));
                // The picked date becomes the initial date the next time the picker opens.
                LoyaltyFormFragment.this.birthDate = pickedDate.getTime();
            }
        }, gregorianCalendar.get(Calendar.YEAR), gregorianCalendar.get(Calendar.MONTH), gregorianCalendar.get(Calendar.DAY_OF_MONTH));
        // This limits the picker to dates from 80 years ago up to now, so no future birthday can
        // be chosen.
        datePickerDialog.getDatePicker().setMinDate(earliestDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    @OnClick
    public void onContinueButtonPressed() {
        // This clears the after-order flag and pops this form before PSFragment replaces the top,
        // so the form does not stay on the back stack.
        MainActivity.activity.afterSuccessfulOrder = Boolean.FALSE;
        FragmentNavigator.instance.popBackStack();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_loyalty_form;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // This inflates the same layout that getFragmentLayout reports. The bind must happen
        // before any bound field is used below.
        View inflate = layoutInflater.inflate(R.layout.fragment_loyalty_form, viewGroup, false);
        ButterKnife.bind(this, inflate);
        this.emailET.setTypeface(AppHelpers.typefaceItalic);
        this.nameET.setTypeface(AppHelpers.typefaceItalic);
        this.surnameET.setTypeface(AppHelpers.typefaceItalic);
        this.birthdayET.setTypeface(AppHelpers.typefaceItalic);
        this.mobileET.setTypeface(AppHelpers.typefaceItalic);
        // The text is the two strings joined. The Link matches the second string, so only that
        // part becomes clickable, in purple, not underlined.
        this.txtCreditNote.setText(MorhipoApp.requireInstance().getString(R.string.loyalty_access1) + MorhipoApp.requireInstance().getString(R.string.loyalty_access2));
        // make the second part of the credit note text a clickable link
        Link stringClickListener = new Link(MorhipoApp.requireInstance().getString(R.string.loyalty_access2));
        stringClickListener.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
        stringClickListener.setTypeface(AppHelpers.typefaceMedium);
        stringClickListener.setUnderlined(false);
        stringClickListener.setOnClickListener(new LoyaltyAgreementClickListener(this));
        AppUtils.bindSingleHandler(this.txtCreditNote, stringClickListener);
        EditText editText = this.mobileET;
        // The watcher receives both the phone field and its title view.
        editText.addTextChangedListener(new PhoneNumberWatcher(editText, this.mobileTitleTV));
        // With no profile loaded yet, a progress dialog is shown and the profile is fetched
        // asynchronously. Otherwise onSuccess runs at once on the new views.
        if (this.profileResponse == null) {
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.getLoyaltyProfile().enqueue(this.profileResponseCallback);
        } else {
            // reuse the profile that was already loaded
            this.profileResponseCallback.onSuccess(this.profileResponse);
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnFocusChange
    public void onEmailFocusChanged(boolean hasFocus) {
        // Each focus handler styles its title the same way: medium and purple while its field is
        // focused, italic and black otherwise.
        this.emailTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        this.emailTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
    }

    @OnFocusChange
    public void onMobileFocusChanged(boolean hasFocus) {
        this.mobileTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        this.mobileTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
    }

    @OnFocusChange
    public void onNameFocusChanged(boolean hasFocus) {
        this.nameTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        this.nameTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
    }

    @OnFocusChange
    public void onSurnameFocusChanged(boolean hasFocus) {
        this.surnameTitleTV.setTypeface(hasFocus ? AppHelpers.typefaceMedium : AppHelpers.typefaceItalic);
        this.surnameTitleTV.setTextColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple : R.color.black));
    }

    @OnClick
    public void onUpdateButtonPressed() {
        Boolean formValid;
        // Every check sets its own field error, so all errors show at once. The empty-email and
        // malformed-email checks are exclusive. Once any check fails, formValid stays false.
        if (AppUtils.getTextLength(this.emailET) == 0) {
            AppUtils.setErrorFromResource(R.string.profile_error1, this.emailET);
            this.mainSV.smoothScrollTo(0, 0);
            formValid = Boolean.FALSE;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(this.emailET.getText().toString()).matches()) {
            AppUtils.setErrorFromResource(R.string.profile_error2, this.emailET);
            this.mainSV.smoothScrollTo(0, 0);
            formValid = Boolean.FALSE;
        } else {
            formValid = Boolean.TRUE;
        }
        if (AppUtils.getTextLength(this.nameET) == 0) {
            AppUtils.setErrorFromResource(R.string.profile_error3, this.nameET);
            this.mainSV.smoothScrollTo(0, 0);
            formValid = Boolean.FALSE;
        }
        if (AppUtils.getTextLength(this.surnameET) == 0) {
            AppUtils.setErrorFromResource(R.string.profile_error4, this.surnameET);
            this.mainSV.smoothScrollTo(0, 0);
            formValid = Boolean.FALSE;
        }
        // The phone must reach 10 characters after normalizing. Unlike the other checks, this one
        // does not scroll to the top.
        if (com.telnedex.morhipo.utilities.AppUtils.normalizePhone(this.mobileET.getText().toString()).length() < 10) {
            AppUtils.setErrorFromResource(R.string.profile_error7, this.mobileET);
            formValid = Boolean.FALSE;
        }
        if (formValid.booleanValue()) {
            // Every value goes into the map as a string, including the numbers and the boolean.
            HashMap createEmptyMap = AppUtils.createEmptyMap();
            AppUtils.putTextInMap(this.nameET, createEmptyMap, "FirstName");
            AppUtils.putTextInMap(this.surnameET, createEmptyMap, "LastName");
            if (!this.gender.equals(User.Gender.UNSPECIFIED)) {
                // Gender is encoded as "0" for FEMALE and "1" for MALE, the same mapping used when
                // reading GenderID.
                createEmptyMap.put("GenderId", this.gender.equals(User.Gender.FEMALE) ? "0" : "1");
            }
            createEmptyMap.put("MobilePhone", com.telnedex.morhipo.utilities.AppUtils.normalizePhone(this.mobileET.getText().toString()).length() > 0 ? com.telnedex.morhipo.utilities.AppUtils.normalizePhone(this.mobileET.getText().toString()) : "0");
            // The date parts are sent unpadded, so day 7 and month 4 go as "7" and "4".
            createEmptyMap.put("SelectedDay", String.valueOf(this.selectedDay));
            createEmptyMap.put("SelectedMonth", String.valueOf(this.selectedMonth));
            createEmptyMap.put("SelectedYear", String.valueOf(this.selectedYear));
            // This sends "true" or "false" from creditNoteAccepted.
            createEmptyMap.put("IsUserPermissionAccepted", String.valueOf(this.creditNoteAccepted));
            // The reply is handled by LoyaltyRegisterCallback, which receives this fragment.
            ApiClient.getInstance().shortApi.registerLoyaltyUser(createEmptyMap).enqueue(new LoyaltyRegisterCallback(this));
        }
    }
}
