/*
 * Runs the sign-up screen. It binds the form fields, opens a birthday picker that allows dates up
 * to 80 years back and opens 18 years back, and turns phrases in the consent texts into styled
 * links. Each field is checked when it loses focus, and all fields are checked again when the
 * register button is pressed. The click handlers keep four pieces of shared state that are read at
 * submit time: gender, birthDate, termsAccepted and contactAccepted. A valid form is sent as a
 * parameter map to the register call. Its callback reads the same edit texts again when the reply
 * arrives, fills and saves User.current(), sends analytics, and moves on to the welcome flow.
 */
package com.telnedex.morhipo.fragments.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.util.AppUtils;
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
import com.telnedex.morhipo.fragments.main.HeaderFragment.HeaderMode;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.RegisterResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends BaseFragment {
    //Views
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.emailET)
    TextInputEditText emailET;
    @BindView(R.id.nameET)
    TextInputEditText nameET;
    @BindView(R.id.surnameET)
    TextInputEditText surnameET;
    @BindView(R.id.birthdayET)
    TextInputEditText birthdayET;
    @BindView(R.id.mobileET)
    TextInputEditText mobileET;
    @BindView(R.id.passwordET)
    TextInputEditText passwordET;
    @BindView(R.id.registerButton)
    Button regiserButton;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.termsTV)
    TextView termsTV;
    @BindView(R.id.contactTV)
    TextView contactTV;
    @BindView(R.id.termsCheckbox)
    CheckBox termsCheckbox;
    @BindView(R.id.contactCheckbox)
    CheckBox contactCheckbox;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.clarificationTV)
    TextView clarificationTV;
    @BindView(R.id.genderFemaleRadio)
    RadioButton genderFemaleRadio;
    @BindView(R.id.genderMaleRadio)
    RadioButton genderMaleRadio;
    @BindView(R.id.emailLayout)
    TextInputLayout emailLayout;
    @BindView(R.id.nameLayout)
    TextInputLayout nameLayout;
    @BindView(R.id.surnameLayout)
    TextInputLayout surnameLayout;
    @BindView(R.id.birthdayLayout)
    TextInputLayout birthdayLayout;
    @BindView(R.id.mobileLayout)
    TextInputLayout mobileLayout;
    @BindView(R.id.passwordLayout)
    TextInputLayout passwordLayout;

    /**
     * Built once in onCreateView with this fragment's date-set listener, so a picked date can
     * reach birthDate.
     */
    DatePickerDialog birthdayPicker;
    /**
     * The chosen birthday, null until set. onToRegisterPressed refuses to submit while it is null,
     * and the success callback stores its time or null.
     */
    Calendar birthDate;

    /**
     * Starts null, but onCreateView calls genderFemaleButtonPressed, so it holds FEMALE before any
     * submit. This keeps gender.toString() in the parameter map from failing.
     */
    User.Gender gender = null;

    /**
     * Flipped on every click of the terms box rather than read from the CheckBox, so it matches
     * the box only while each click toggles the box exactly once.
     */
    Boolean termsAccepted = false;
    Boolean contactAccepted = false;
    Boolean isRegistering = false;

    WebView webView;

    /**
     * The first child of the activity's content view. Both the submit path and onDestroyView use
     * it to detach layoutListener.
     */
    View rootView;
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Handles the register reply. The success branch copies the form values into the shared user,
     * so the edit texts must still hold what was submitted when the reply arrives.
     */
    BaseCallback<RegisterResponse> registerCallback = new BaseCallback<RegisterResponse>() {
        @Override
        public void onSuccess(RegisterResponse registerResponse) {
            // Hides the progress shown just before the request was enqueued, before either branch
            // runs.
            ProgressDialogs.dismissProgress();
            if (registerResponse.Success) {
                User.current().isLoggedIn = true;
                User.current().firstName = nameET.getText().toString();
                // Capitalises only the first letter and lowercases the rest, so "yILMAZ" becomes
                // "Yilmaz". An empty or missing surname gives "". The first name is stored exactly
                // as typed.
                String lastName = (surnameET.getText() != null && AppUtils.getTextLength(surnameET) > 0) ? surnameET.getText().toString().substring(0, 1).toUpperCase() + surnameET.getText().toString().substring(1).toLowerCase() : "";
                User.current().lastName = lastName;
                User.current().gender = gender;
                // Stores the birthday as a Date, or null when none was picked.
                User.current().birthDate = birthDate != null ? birthDate.getTime() : null;
                // The user ID and GUID come from the server result, not from the form.
                User.current().userID = registerResponse.Result.UserID;
                User.current().guid = registerResponse.Result.UserGUID;
                User.current().email = emailET.getText().toString();
                User.current().password = passwordET.getText().toString();
                // Saved before the analytics calls so they read the updated user, for example the
                // user ID at the device registration below.
                User.saveCurrentUser();
                User.current().getGAParameters();
                // Builds the toast from the welcome string, the first name, a space and the
                // normalised last name.
                Toast.makeText(MainActivity.activity, AppUtils.appendThreeStrings(new StringBuilder().append(MorhipoApp.requireInstance().getString(R.string.welcome)), User.current().firstName, " ", lastName), Toast.LENGTH_LONG).show();

                // The Adjust event is sent only when the remote config's third-party Adjust flag
                // is on.
                if (RemoteConfigManager.INSTANCE.getInitData().getThirdParty().getAdjust()) {
                    AdjustEvent adjustEvent = new AdjustEvent("7r3bvl");
                    Adjust.trackEvent(adjustEvent);
                }
                // GA Event
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                // Custom dimensions are added before category, action and label are set and the
                // event is sent.
                AnalyticsTracker.addCustomDimensions(eventBuilder);
                eventBuilder.setCategory(MorhipoApp.requireInstance().getString(R.string.category_membership));
                eventBuilder.setAction(MorhipoApp.requireInstance().getString(R.string.action_membership));
                eventBuilder.setLabel(MorhipoApp.requireInstance().getResources().getString(R.string.registerAppname));

                AnalyticsTracker.getTracker().send(eventBuilder.build());
                // Links this device to the new user ID, passed as a string.
                AnalyticsTracker.registerDeviceUser(MainActivity.activity, String.valueOf(User.current().userID));
                // GA Event
                FragmentNavigator.instance.popBackStack();
                NewSeasonCategoriesFragment f = new NewSeasonCategoriesFragment();
                FragmentNavigator.instance.replaceFragmentWithAnimation(f, true, 4);

                // Shows a progress dialog again for the welcome page request. WelcomePageCallback
                // receives this fragment and the loyalty status from the register result.
                ProgressDialogs.showProgress();
                ApiClient.getInstance().shortApi.getWelcomePage().enqueue(new WelcomePageCallback(RegisterFragment.this, registerResponse.Result.LoyaltyStatus));

            } else {
                // On a refused registration the user is marked logged out, and the server's
                // message is shown in an error dialog.
                User.current().isLoggedIn = false;
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(registerResponse.Message), null);
            }

            // Runs on both branches, so a failure also persists isLoggedIn = false.
            User.saveCurrentUser();
        }
    };


    public RegisterFragment() {
    }

    /**
     * Rewrites the text of the contentTV found inside v. Every URLSpan is replaced by a
     * ClickableSpan with the same start, end and flags. If the text carries no spans, the loop
     * does nothing and the text is set back unchanged.
     */
    public void makeLinksClickable(View v) {
        TextView contentTV = v.findViewById(R.id.contentTV);
        SpannableString s = new SpannableString(contentTV.getText());
        Spannable buffer = new SpannableStringBuilder(s);
        int len = s.length();

        // Spans are read from s but their positions come from buffer. This works because the
        // builder copy carries the same span objects at the same ranges.
        URLSpan[] spans = s.getSpans(0, len, URLSpan.class);
        for (final URLSpan span : spans) {
            int start = buffer.getSpanStart(span);
            int end = buffer.getSpanEnd(span);
            int flags = buffer.getSpanFlags(span);
            final String url = span.getURL();

            ClickableSpan clickable = new ClickableSpan() {
                public void onClick(View view) {

                    // Opens the link's URL with an ACTION_VIEW intent from the clicked view's
                    // context.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    view.getContext().startActivity(intent);
                }

                // Draws the link in black fake-bold text with no underline, in place of the
                // default link style.
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                    textPaint.setColor(Color.BLACK);
                    textPaint.setFakeBoldText(true);

                }

            };

            // The old span is removed before the new one is set, so each range ends up with
            // exactly one span.
            buffer.removeSpan(span);
            buffer.setSpan(clickable, start, end, flags);
        }

        contentTV.setText(buffer);
        contentTV.setLinksClickable(true);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpan's onClick.
        contentTV.setMovementMethod(LinkMovementMethod.getInstance());
        contentTV.setText(buffer);
    }

    /**
     * A toggle like termsAccepted. The value goes to the server as "isUserPermissionAccepted".
     */
    @OnClick
    public void contactCheckboxPressed() {
        contactAccepted = !contactAccepted;
    }

    @OnClick
    public void genderFemaleButtonPressed() {
        gender = User.Gender.FEMALE;
    }

    @OnClick
    public void genderMaleButtonPressed() {
        gender = User.Gender.MALE;
    }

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
        return MorhipoApp.requireInstance().getString(R.string.title_register);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().post(new HeaderEvent(HeaderMode.HEADER_NONE));
        MainActivity.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @OnFocusChange
    public void onBirthdayFocusChanged(boolean hasFocus) {
        int colorId = hasFocus ? R.color.morhipo_purple_new : R.color.black;
        birthdayLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(colorId));
        birthdayLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        AppUtils.setHintColor(MainActivity.activity, R.color.morhipo_purple_new, birthdayLayout);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_register, parent, false);
        ButterKnife.bind(this, v);
        nameET.setTypeface(AppHelpers.typefaceItalic);
        surnameET.setTypeface(AppHelpers.typefaceItalic);
        emailET.setTypeface(AppHelpers.typefaceItalic);
        passwordET.setTypeface(AppHelpers.typefaceItalic);
        birthdayET.setTypeface(AppHelpers.typefaceItalic);
        mobileET.setTypeface(AppHelpers.typefaceItalic);
        // Birthday Picker
        Calendar date = new GregorianCalendar();
        date.setTimeZone(TimeZone.getTimeZone("GMT+3"));

        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);

        // The year, month and day passed here are replaced shortly after by the init call, which
        // opens the picker 18 years back.
        birthdayPicker = new DatePickerDialog(MainActivity.activity, new RegisterBirthdayDateSetListener(RegisterFragment.this), year, month, day);
        // Lower bound: same day and month, 80 years back. If the year is read as Y, the picker
        // opens at Y−18, allows nothing before Y−80 and nothing after now. This calendar uses the
        // default time zone, while the fields it copies come from the GMT+3 calendar.
        Calendar calendarMin = Calendar.getInstance();
        calendarMin.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
        calendarMin.set(Calendar.MONTH, date.get(Calendar.MONTH));
        calendarMin.set(Calendar.YEAR, date.get(Calendar.YEAR) - 80);
        birthdayPicker.getDatePicker().init(date.get(Calendar.YEAR) - 18, date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        birthdayPicker.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
        birthdayPicker.getDatePicker().setMaxDate(new Date().getTime());

        // The birthday field gets its own focus listener object, in addition to the stroke styling
        // in onBirthdayFocusChanged.
        birthdayET.setOnFocusChangeListener(new BirthdayFocusChangeListener(this));

        // Birthday Picker
        mobileET.addTextChangedListener(new PhoneNumberWatcher(mobileET, mobileLayout));

        // Each Link matches its string resource inside the target TextView, and is drawn purple
        // and underlined with its own click listener. termsTV gets this link through
        // bindSingleHandler and a second one through the LinkBuilder below.
        Link stringClickListener1 = new Link(MorhipoApp.requireInstance().getString(R.string.register_link1));
        stringClickListener1.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new));
        stringClickListener1.setUnderlined(true);
        stringClickListener1.setOnClickListener(new RegisterTermsLinkClickListener(RegisterFragment.this));
        AppUtils.bindSingleHandler(termsTV, stringClickListener1);
        LinkBuilder linkSpanBuilder = LinkBuilder.on(termsTV);

        Link stringClickListener = new Link(MorhipoApp.requireInstance().getString(R.string.register_link3));
        stringClickListener.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new));
        stringClickListener.setUnderlined(true);
        stringClickListener.setOnClickListener(new RegisterConsentClickListener(RegisterFragment.this));
        linkSpanBuilder.addLink(stringClickListener);
        linkSpanBuilder.build();

        Link stringClickListener2 = new Link(MorhipoApp.requireInstance().getString(R.string.register_link2));
        stringClickListener2.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new));
        stringClickListener2.setUnderlined(true);
        stringClickListener2.setOnClickListener(new RegisterUserPermissionClickListener(RegisterFragment.this));

        // contactTV gets the user-permission link here and the group-info link through
        // bindSingleHandler further down.
        LinkBuilder linkSpanBuilder1 = LinkBuilder.on(contactTV);

        linkSpanBuilder1.addLink(stringClickListener2);
        linkSpanBuilder1.build();

        Link stringClickListener4 = new Link(MorhipoApp.requireInstance().getString(R.string.clarificationLink));
        stringClickListener4.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new));
        stringClickListener4.setUnderlined(true);
        stringClickListener4.setOnClickListener(new RegisterClarificationClickListener(RegisterFragment.this));
        // clarificationTV is given two links by two separate LinkBuilder passes, one for the
        // clarification phrase and one for the privacy phrase.
        LinkBuilder linkSpanBuilder2 = LinkBuilder.on(clarificationTV);
        linkSpanBuilder2.addLink(stringClickListener4);
        linkSpanBuilder2.build();

        Link stringClickListener5 = new Link(MorhipoApp.requireInstance().getString(R.string.clarificationLinkWeb));
        stringClickListener5.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new));
        stringClickListener5.setUnderlined(true);
        stringClickListener5.setOnClickListener(new RegisterPrivacyClickListener(RegisterFragment.this));
        LinkBuilder linkSpanBuilder3 = LinkBuilder.on(clarificationTV);
        linkSpanBuilder3.addLink(stringClickListener5);
        linkSpanBuilder3.build();

        Link stringClickListener3 = new Link(MorhipoApp.requireInstance().getString(R.string.evmerel_group_info));
        stringClickListener3.setTextColor(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new));
        stringClickListener3.setUnderlined(true);
        stringClickListener3.setOnClickListener(new RegisterGroupDialogClickListener(RegisterFragment.this));
        AppUtils.bindSingleHandler(contactTV, stringClickListener3);


        // Layout listener on the activity's root content view
        rootView = ((ViewGroup) MainActivity.activity.findViewById(android.R.id.content)).getChildAt(0);
        layoutListener = new RegisterLayoutListener(RegisterFragment.this);

        // The email watcher receives the whole fragment.
        emailET.addTextChangedListener(new RegisterEmailWatcher(RegisterFragment.this));

        // Sets the default gender so a value is always present at submit.
        genderFemaleButtonPressed();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (rootView != null && rootView.getViewTreeObserver() != null && layoutListener != null)
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @OnFocusChange
    public void onEmailFocusChanged(boolean hasFocus) {
        int colorId = hasFocus ? R.color.morhipo_purple_new : R.color.black;
        emailLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(colorId));
        emailLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        if (!hasFocus) {

            if (AppUtils.isTextEmpty(emailET) || !android.util.Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
                emailET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.register_error2, emailLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, emailLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, emailLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, emailLayout);
            } else {
                emailLayout.setError(null);
                AppUtils.setHintColor(MainActivity.activity, R.color.search_bg_color, emailLayout);
            }
        } else {
            emailLayout.setError(null);
        }
    }

    @OnFocusChange
    public void onMobileFocusChanged(boolean hasFocus) {
        int colorId = hasFocus ? R.color.morhipo_purple_new : R.color.black;
        mobileLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(colorId));
        mobileLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
    }

    @OnFocusChange
    public void onNameFocusChanged(boolean hasFocus) {
        int colorId = hasFocus ? R.color.morhipo_purple_new : R.color.black;
        nameLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(colorId));
        nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        if (!hasFocus) {

            if (AppUtils.isTextEmpty(nameET) || nameET.getText().toString().trim().equals("")) {
                nameET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.profile_error3, nameLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, nameLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, nameLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, nameLayout);
            } else {
                nameLayout.setError(null);
                AppUtils.setHintColor(MainActivity.activity, R.color.search_bg_color, nameLayout);
            }

        } else {
            nameLayout.setError(null);
        }

    }

    @OnFocusChange
    public void onPasswordFocusChanged(boolean hasFocus) {
        int colorId = hasFocus ? R.color.morhipo_purple_new : R.color.black;
        passwordLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(colorId));
        passwordLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        if (!hasFocus) {

            if (AppUtils.isTextEmpty(passwordET)) {
                passwordET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.register_error3, passwordLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, passwordLayout);
            } else {
                passwordLayout.setError(null);
                AppUtils.setHintColor(MainActivity.activity, R.color.search_bg_color, passwordLayout);
            }

        } else {
            passwordLayout.setError(null);
        }

    }

    @OnFocusChange
    public void onSurameFocusChanged(boolean hasFocus) {
        int colorId = hasFocus ? R.color.morhipo_purple_new : R.color.black;
        surnameLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(colorId));
        surnameLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        if (!hasFocus) {

            if (AppUtils.isTextEmpty(surnameET) || surnameET.getText().toString().trim().equals("")) {
                surnameET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.profile_error4, surnameLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, surnameLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, surnameLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, surnameLayout);
            } else {
                surnameLayout.setError(null);
                AppUtils.setHintColor(MainActivity.activity, R.color.search_bg_color, surnameLayout);
            }

        } else {
            surnameLayout.setError(null);
        }

    }

    @OnClick
    public void onToClosePressed() {
        PSFragment calisSecondFragment = new PSFragment();
        MainActivity.activity.hideSoftKeyboard();
        FragmentNavigator.instance.replaceFragmentWithAnimation(calisSecondFragment, true, 4);
    }

    @OnClick
    public void onToLoginBtnPressed() {
        SigninFragment calisSecondFragment = new SigninFragment();
        FragmentNavigator.instance.replaceFragmentWithAnimation(calisSecondFragment, true, 4);
    }

    @OnClick
    public void onToRegisterPressed() {
        Boolean validated = true;

        // Empty and spaces-only names both fail, with the generic register_error1 rather than the
        // focus-loss message.
        if (AppUtils.getTextLength(nameET) == 0 || nameET.getText().toString().trim().equals("")) {
            nameET.setTypeface(AppHelpers.typefaceItalic);
            AppUtils.setLayoutErrorFromResource(R.string.register_error1, nameLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, nameLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, nameLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, nameLayout);
            validated = false;
        }

        if (AppUtils.getTextLength(surnameET) == 0 || surnameET.getText().toString().trim().equals("")) {
            surnameET.setTypeface(AppHelpers.typefaceItalic);
            AppUtils.setLayoutErrorFromResource(R.string.register_error1, surnameLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, surnameLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, surnameLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, surnameLayout);
            validated = false;
        }

        // An empty email gives register_error1, and a non-empty email that fails the pattern gives
        // register_error2. Only one of the two can show.
        if (AppUtils.getTextLength(emailET) == 0) {
            emailET.setTypeface(AppHelpers.typefaceItalic);
            AppUtils.setLayoutErrorFromResource(R.string.register_error1, emailLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, emailLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, emailLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, emailLayout);
            validated = false;
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
            emailET.setTypeface(AppHelpers.typefaceItalic);
            AppUtils.setLayoutErrorFromResource(R.string.register_error2, emailLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, emailLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, emailLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, emailLayout);
            validated = false;
        }

        // The password rules apply in order, and only the first failure is shown. Empty gives
        // error3, under 6 gives error4, over 20 gives error5, all digits gives error6, and any
        // character other than a letter, digit or space gives error7. For example, "abc12" fails
        // on length, "123456" fails as all digits, "abc12!" fails on "!", and "Abc 123" passes.
        if (AppUtils.getTextLength(passwordET) == 0) {
            passwordET.setTypeface(AppHelpers.typefaceItalic);
            AppUtils.setLayoutErrorFromResource(R.string.register_error3, passwordLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, passwordLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, passwordLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, passwordLayout);
            validated = false;
        } else {
            if (AppUtils.getTextLength(passwordET) < 6) {
                passwordET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.register_error4, passwordLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, passwordLayout);
                validated = false;
            } else if (AppUtils.getTextLength(passwordET) > 20) {
                passwordET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.register_error5, passwordLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, passwordLayout);
                validated = false;
            } else if (passwordET.getText().toString().matches("[0-9]+")) {
                passwordET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.register_error6, passwordLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, passwordLayout);
                validated = false;
            } else {

                // CASE_INSENSITIVE here covers only ASCII by default, so letters outside a–z, such
                // as accented ones, count as disallowed characters.
                Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(passwordET.getText().toString());
                Boolean finder = matcher.find();
                if (finder) {
                    if (validated) {
                        passwordET.setTypeface(AppHelpers.typefaceItalic);
                    }
                    AppUtils.setLayoutErrorFromResource(R.string.register_error7, passwordLayout);
                    AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                    AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, passwordLayout);
                    AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, passwordLayout);
                    validated = false;
                }
            }
        }


        if (birthDate == null) {
            AppUtils.setLayoutErrorFromResource(R.string.register_error8, birthdayLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, birthdayLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, birthdayLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, birthdayLayout);
            validated = false;
        }

        // The phone is checked after normalisation. Empty gives register_error1, and 1 to 9
        // characters give register_error9. Ten or more pass, since no upper limit is checked.
        String phone = com.telnedex.morhipo.utilities.AppUtils.normalizePhone(mobileET.getText().toString());

        if (phone.length() == 0) {
            mobileET.setTypeface(AppHelpers.typefaceItalic);
            AppUtils.setLayoutErrorFromResource(R.string.register_error1, mobileLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, mobileLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, mobileLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, mobileLayout);
            validated = false;
        } else {
            if (phone.length() > 0 && phone.length() < 10) {
                mobileET.setTypeface(AppHelpers.typefaceItalic);
                AppUtils.setLayoutErrorFromResource(R.string.register_error9, mobileLayout);
                AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, mobileLayout);
                AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, mobileLayout);
                AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, mobileLayout);
                validated = false;
            }
        }

        // Terms acceptance is tested only once every field passed, so the toast never appears
        // together with field errors.
        if (validated && !termsAccepted) {
            Toast.makeText(MainActivity.activity, MorhipoApp.requireInstance().getString(R.string.register_error10), Toast.LENGTH_LONG).show();
            validated = false;
        }

        if (validated) {

            // The layout listener is detached before the request is sent.
            if (rootView != null && rootView.getViewTreeObserver() != null && layoutListener != null)
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

            ((InputMethodManager) MainActivity.activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            HashMap<String, String> registerParams = new HashMap<>();

            AppUtils.putTextInMap(nameET, registerParams, "firstname");
            AppUtils.putTextInMap(surnameET, registerParams, "lastname");
            AppUtils.putTextInMap(emailET, registerParams, "email");
            AppUtils.putTextInMap(passwordET, registerParams, "password");
            // genderId carries whatever User.Gender.toString returns for the chosen value.
            registerParams.put("genderId", gender.toString());
            registerParams.put("appname", getString(R.string.registerAppname));
            registerParams.put("isUserPermissionAccepted", contactAccepted ? "true" : "false");
            // Calendar.MONTH counts from zero, hence the +1. A March birthday has MONTH 2 and is
            // sent as birthMonth "3".
            registerParams.put("birthDay", String.valueOf(birthDate.get(Calendar.DAY_OF_MONTH)));
            registerParams.put("birthMonth", String.valueOf(birthDate.get(Calendar.MONTH) + 1));
            registerParams.put("birthYear", String.valueOf(birthDate.get(Calendar.YEAR)));
            if (com.telnedex.morhipo.utilities.AppUtils.normalizePhone(mobileET.getText().toString()).length() > 0) {
                registerParams.put("mobilePhone", com.telnedex.morhipo.utilities.AppUtils.normalizePhone(mobileET.getText().toString()));
            }

            // The progress is shown before the call and dismissed in registerCallback.onSuccess.
            ProgressDialogs.showProgress();
            // Cookies are cleared before the register call.
            ApiClient.clearCookies();
            // The request runs asynchronously. Its result arrives in registerCallback, which then
            // reads the form fields again.
            ApiClient.getInstance().shortApi.register(registerParams).enqueue(registerCallback);
        }
    }

    @OnClick
    public void termsCheckboxPressed() {
        termsAccepted = !termsAccepted;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile_register;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
