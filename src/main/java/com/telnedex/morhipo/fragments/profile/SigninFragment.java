/*
 * Checks the two fields locally, then sends the credentials with a progress dialog up and lets
 * signinResponseCallback finish the work. The callback copies the reply's user info into
 * User.current(), saves it, reports the login to analytics and pops this screen off
 * FragmentNavigator's back stack; both of its paths first close the progress dialog. Effects on
 * the whole screen go through MainActivity.activity, the static activity used for the keyboard,
 * dialogs and back handling. The focus handlers only restyle the text boxes and clear their
 * errors.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SigninResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Signs the user in with email and password. On success the user is stored, the screen is closed
 * and signinCompletedListener (if set) runs; on failure the server message is shown.
 */
public class SigninFragment extends BaseFragment {

    /**
     * Runs after a successful sign-in, once this screen has been closed.
     */
    public interface SigninCompletedListener {
        void onSigninCompleted();
    }

    @BindView(R.id.emailET)
    TextInputEditText emailET;
    @BindView(R.id.passwordET)
    TextInputEditText passwordET;
    @BindView(R.id.emailLayout)
    TextInputLayout emailLayout;
    @BindView(R.id.passwordLayout)
    TextInputLayout passwordLayout;
    @BindView(R.id.forgotPasswordButton)
    TextView forgotPasswordButton;
    @BindView(R.id.signinButton)
    Button signinButton;
    @BindView(R.id.toRegisterButton)
    LinearLayout toRegisterButton;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;

    /**
     * Null means nothing runs after sign-in; when set, it is called after popBackStack, so this
     * screen is already leaving.
     */
    public SigninCompletedListener signinCompletedListener;
    /**
     * Set by MainActivity when the app starts on this screen; its back handling then opens the
     * home page instead of leaving the app.
     */
    public boolean fromStart = false;
    /**
     * Set by PlayFragment when it opens this screen.
     */
    public boolean fromPlay = false;

    /**
     * Both outcomes arrive in onSuccess: a reply with Success true signs the user in, while a null
     * reply or Success false counts as a failed sign-in.
     */
    BaseCallback<SigninResponse> signinResponseCallback = new BaseCallback<SigninResponse>() {
        @Override
        public void onSuccess(SigninResponse response) {
            ProgressDialogs.dismissProgress();
            if (response != null && response.Success) {
                User.current().isLoggedIn = true;
                // Email and password are read from the fields when the reply arrives, not from the
                // reply itself.
                User.current().email = emailET.getText().toString();
                User.current().password = passwordET.getText().toString();
                // The first name is stored as sent; only the surname is normalized below.
                User.current().firstName = response.Result.UserInfo.Name;
                String lastName = "";
                if (response.Result.UserInfo.Surname != null && response.Result.UserInfo.Surname.length() > 0) {
                    // Capitalizes the first letter and lowercases the rest, e.g. "aBC" becomes
                    // "Abc". A null or empty surname leaves lastName as "".
                    lastName = response.Result.UserInfo.Surname.substring(0, 1).toUpperCase() + response.Result.UserInfo.Surname.substring(1).toLowerCase();
                }
                User.current().lastName = lastName;
                User.current().userID = response.Result.UserInfo.UserID;
                User.current().guid = response.Result.UserInfo.UserGUID;
                User.current().cart.count = response.Result.UserInfo.BasketCount;
                User.current().createDate = response.Result.UserInfo.CreateDate;
                User.current().birthDate = response.Result.UserInfo.BirthDate;
                User.current().Isloyal = response.Result.UserInfo.Isloyal;
                User.current().Tier = response.Result.UserInfo.Tier;
                User.current().LoyaltyStatus = response.Result.UserInfo.LoyaltyStatus;
                User.current().LoyaltyPointsNeededForNextTier = response.Result.UserInfo.LoyaltyPointsNeededForNextTier;
                User.current().LoyaltyShoppingStatus = response.Result.UserInfo.LoyaltyShoppingStatus;
                User.current().TotalOrderCount = response.Result.UserInfo.TotalOrderCount;
                // The comparison ignores case, so "FEMALE" and "Female" both map to FEMALE; a null
                // or unrecognized value gives UNSPECIFIED.
                if (response.Result.UserInfo.Gender != null && response.Result.UserInfo.Gender.equalsIgnoreCase("female"))
                    User.current().gender = User.Gender.FEMALE;
                else if (response.Result.UserInfo.Gender != null && response.Result.UserInfo.Gender.equalsIgnoreCase("male"))
                    User.current().gender = User.Gender.MALE;
                else User.current().gender = User.Gender.UNSPECIFIED;
                User.current().analyticsTrackingParameters = response.Result.GAParameterList;
                // Favorite variant IDs arrive as numbers and are kept as strings, e.g. 1234
                // becomes "1234". A null list leaves the favorites stored earlier untouched.
                if (response.Result.FavoriteVariantIDs != null) {
                    User.current().favoriteProductIDs = new ArrayList<>();
                    for (long id : response.Result.FavoriteVariantIDs) {
                        User.current().favoriteProductIDs.add(String.valueOf(id));
                    }
                }
                User.current().isNewLogin = true;
                // Saved after all the fields above are set, so the stored copy includes them.
                User.saveCurrentUser();
                AnalyticsTracker.registerDeviceUser(MainActivity.activity, String.valueOf(User.current().userID));
                AnalyticsTracker.trackLogin();

                MainActivity.activity.hideSoftKeyboard();
                // Cleared because this screen is closing after a successful sign-in, so fromStart
                // no longer applies to it.
                fromStart = false;
                FragmentNavigator.fragmentManager.popBackStack();
                if (signinCompletedListener != null) {
                    signinCompletedListener.onSigninCompleted();
                }
            } else {
                // A failed reply also marks the user as logged out and saves that, then shows the
                // server message in an error dialog. With a null reply the dialog has no message.
                User.current().isLoggedIn = false;
                User.saveCurrentUser();
                AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(response != null ? response.Message : null), null);
            }
        }
    };

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        // The profile tab is the footer selection even though getShowFooter hides the footer.
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Asks the header to show nothing while this screen is up.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, because the container adds the view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_signin, viewGroup, false);
        ButterKnife.bind(this, inflate);
        this.emailET.setTypeface(AppHelpers.typefaceItalic);
        this.passwordET.setTypeface(AppHelpers.typefaceItalic);
        return inflate;
    }

    @OnFocusChange
    public void onEmailFocusChanged(boolean hasFocus) {
        // The stroke is purple while focused and black otherwise, and the hint stays purple either
        // way. Any error is cleared on both gaining and losing focus.
        this.emailLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple_new : R.color.black));
        this.emailLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        this.emailLayout.setError(null);
    }

    @OnFocusChange
    public void onPasswordFocusChanged(boolean hasFocus) {
        // Same rules as the email field: a purple stroke only while focused, and the error cleared
        // on any focus change.
        this.passwordLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(hasFocus ? R.color.morhipo_purple_new : R.color.black));
        this.passwordLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        this.passwordLayout.setError(null);
    }

    @OnClick
    public void onSigninPressed() {
        // Both fields are checked before returning, so an empty email and an empty password show
        // their errors together.
        boolean validated = true;
        if (AppUtils.isTextEmpty(this.emailET) || !Patterns.EMAIL_ADDRESS.matcher(this.emailET.getText().toString()).matches()) {
            AppUtils.setLayoutErrorFromResource(R.string.register_error2, this.emailLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, this.emailLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, this.emailLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, this.emailLayout);
            validated = false;
        }
        // The password only has to be non-empty; no length or content rule is applied here.
        if (AppUtils.isTextEmpty(this.passwordET)) {
            AppUtils.setLayoutErrorFromResource(R.string.register_error3, this.passwordLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, this.passwordLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, this.passwordLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, this.passwordLayout);
            validated = false;
        }
        if (!validated) {
            return;
        }
        // Request body: the typed email is sent as username, rememberme is always the string
        // "false", and appname comes from the registerAppname string resource.
        HashMap<String, String> params = new HashMap<>();
        params.put("username", this.emailET.getText().toString());
        params.put("password", this.passwordET.getText().toString());
        params.put("appname", MorhipoApp.requireInstance().getResources().getString(R.string.registerAppname));
        params.put("rememberme", "false");
        // The progress dialog opened here is closed at the top of
        // signinResponseCallback.onSuccess.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.signin(params).enqueue(signinResponseCallback);
    }

    @OnClick
    public void onForgotPasswordPressed() {
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        // The forgot-password screen starts with whatever email is typed, which may be empty or
        // invalid since nothing is checked here.
        forgotPasswordFragment.prefilledEmail = this.emailET.getText().toString();
        MainActivity.activity.hideSoftKeyboard();
        FragmentNavigator.instance.replaceFragmentWithAnimation(forgotPasswordFragment, true, 4);
    }

    @OnClick
    public void onToRegisterPressed() {
        // The keyboard is hidden before each navigation so it does not stay open over the next
        // screen.
        MainActivity.activity.hideSoftKeyboard();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new RegisterFragment(), true, 4);
    }

    @OnClick
    public void onToClosePressed() {
        MainActivity.activity.hideSoftKeyboard();
        // MainActivity's back handling knows fromStart and opens the home page in that case.
        MainActivity.activity.onBackPressed();
    }

    @Override
    public int getFragmentLayout() {
        // This must match the layout that onCreateView inflates.
        return R.layout.fragment_profile_signin;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
