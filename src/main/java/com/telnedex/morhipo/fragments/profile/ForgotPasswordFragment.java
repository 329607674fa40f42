/*
 * Lets a user ask for a password reset email. The view fills the email field from prefilledEmail,
 * then the send action checks the field locally, marks the layout red with a message when it is
 * empty or not an email address, and otherwise posts the address to the forgotPassword endpoint. A
 * successful reply pops the back stack and shows a confirmation dialog; a failed reply shows the
 * server's message, and any exception while handling the reply shows a short toast. Focusing the
 * field resets its colours and clears the error left by a failed check.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.ForgotPasswordResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ForgotPasswordFragment extends BaseFragment {
    @BindView(R.id.emailET)
    TextInputEditText emailET;
    @BindView(R.id.emailLayout)
    TextInputLayout emailLayout;
    @BindView(R.id.forgotPasswordTitle)
    TextView forgotPasswordTitle;
    /**
     * Must be set before the view is created to take effect; the empty string means no prefill,
     * and null is not allowed because onCreateView calls equals on it.
     */
    public String prefilledEmail = "";

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_forgot_password);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Puts the header back into its default mode for this screen.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_profile_forgotpassword, viewGroup, false);
        ButterKnife.bind(this, inflate);
        this.emailET.setTypeface(AppHelpers.typefaceItalic);
        // A non-empty prefill replaces whatever the layout shows in the field.
        if (!this.prefilledEmail.equals("")) {
            this.emailET.setText(this.prefilledEmail);
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Only the base behaviour runs; the bound views are not released here.
        super.onDestroyView();
    }

    @OnClick
    public void onForgotPasswordPressed() {
        // Starts valid and is cleared by either failed check, which decides whether a request is
        // sent.
        Boolean formValid = Boolean.TRUE;
        // Empty input gets the first message; input that is not empty but fails Android's email
        // pattern gets the second, e.g. "abc" passes the length check and fails the pattern check.
        if (AppUtils.getTextLength(this.emailET) == 0) {
            // The message, error text, hint and box outline all take the validation colour so the
            // whole field reads as invalid.
            AppUtils.setLayoutErrorFromResource(R.string.password_sent_error1, this.emailLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, this.emailLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, this.emailLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, this.emailLayout);
            formValid = Boolean.FALSE;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(this.emailET.getText().toString()).matches()) {
            AppUtils.setLayoutErrorFromResource(R.string.password_sent_error2, this.emailLayout);
            AppUtils.setErrorTextColor(MainActivity.activity, R.color.validation_error, this.emailLayout);
            AppUtils.setHintColor(MainActivity.activity, R.color.validation_error, this.emailLayout);
            AppUtils.setBoxStrokeColorFromResource(R.color.validation_error, this.emailLayout);
            formValid = Boolean.FALSE;
        }
        // No request is made while the form is invalid, so a bad address never reaches the server.
        if (formValid.booleanValue()) {
            // The request body has a single "email" key holding the trimmed-free text exactly as
            // typed.
            HashMap createEmptyMap = AppUtils.createEmptyMap();
            createEmptyMap.put("email", this.emailET.getText().toString());
            // The call runs asynchronously; onSuccess gets the parsed reply as a plain Object and
            // casts it.
            ApiClient.getInstance().shortApi.forgotPassword(createEmptyMap).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) obj;
                    // The progress dialog is dismissed before any dialog or toast appears.
                    ProgressDialogs.dismissProgress();
                    try {
                        // On success the top back stack entry is popped first, then the
                        // confirmation is shown over the previous screen.
                        if (forgotPasswordResponse.Success) {
                            FragmentNavigator.fragmentManager.popBackStack();
                            new MaterialAlertDialogBuilder(MainActivity.activity).setMessage(MorhipoApp.requireInstance().getString(R.string.password_sent)).setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null).show();
                            return;
                        }
                        // Server messages may contain HTML line breaks; these become newlines for
                        // the plain-text dialog. If the response or its Message is null, the
                        // exception is caught here and a short error notice is shown instead.
                        new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.error)).setMessage(forgotPasswordResponse.Message.replace("<br>", "\n")).setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), null).show();
                    } catch (Exception unused) {
                        // Reached when the reply or its message is null or building the dialog
                        // fails.
                        Toast.makeText(MorhipoApp.requireInstance(), R.string.error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnFocusChange
    public void onPasswordFocusChanged(boolean z) {
        // The outline is purple while the field has focus and black once it loses it; the hint is
        // purple in both cases.
        this.emailLayout.setBoxStrokeColor(MorhipoApp.requireInstance().getResources().getColor(z ? R.color.morhipo_purple_new : R.color.black));
        this.emailLayout.setDefaultHintTextColor(ColorStateList.valueOf(MorhipoApp.requireInstance().getResources().getColor(R.color.morhipo_purple_new)));
        // Cleared on both gaining and losing focus, so a validation message goes away as soon as
        // the user returns to the field.
        this.emailLayout.setError(null);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile_forgotpassword;
    }

    @Override
    public boolean getShowFooter() {
        // The footer stays hidden here even though getSelectedFooterItem reports PROFILE.
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
