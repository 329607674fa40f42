/*
 * Shows a feedback form with name, e-mail and message fields, and on send checks the fields and
 * submits them as a new support ticket. For a logged-in user, the name and e-mail fields are
 * filled in and locked. The fragment runs either inside the main navigation or hosted by
 * FeedbackActivity. onViewCreated records which host it has, and that flag decides whether a
 * progress dialog is shown before the request and how the response is reported. In the main flow
 * the result appears as a dialog or snackbar on MainActivity and the fragment then pops itself off
 * the back stack; in the activity flow a non-cancelable dialog is shown whose button handler
 * receives the success flag.
 */
package com.telnedex.morhipo.fragments.others;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.FeedbackActivity;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.NewTicketResponse;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;


public class FeedbackFragment extends BaseFragment {
    /**
     * Filled with the first name and capitalized last name, then locked, only when the user is
     * logged in and both names are non-null; otherwise the user types it.
     */
    @BindView(R.id.nameET)
    EditText nameET;
    /**
     * Filled from the user's e-mail and locked on its own, so a user with an e-mail but a missing
     * name still types the name.
     */
    @BindView(R.id.emailET)
    EditText emailET;
    @BindView(R.id.messageET)
    EditText messageET;
    @BindView(R.id.formSV)
    ScrollView formSV;

    /**
     * True when the hosting activity is a FeedbackActivity. It is set in onViewCreated, which runs
     * after onCreateView, and it stays false if no activity is attached at that point.
     */
    private boolean fromFeedbackActivity = false;

    /**
     * Kept so that onDestroyView removes the same listener instance it registered; nulled
     * afterwards so a repeated onDestroyView skips the removal.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_feedback;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_feedback);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the shared header, through the default EventBus, to switch to its default mode for
        // this screen.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        ButterKnife.bind(this, rootView);

        if (User.current().isLoggedIn) {
            if (User.current().firstName != null && User.current().lastName != null) {
                String cappedLastName = AppUtils.getCapitalizedLastName();
                String fullName = User.current().firstName + " " + cappedLastName;
                nameET.setText(fullName);
                // Disabling the field and setting TYPE_NULL together keep the prefilled value from
                // being edited and stop the soft keyboard from opening for it.
                nameET.setEnabled(false);
                nameET.setInputType(InputType.TYPE_NULL);
            }
            if (User.current().email != null) {
                emailET.setText(User.current().email);
                emailET.setEnabled(false);
                emailET.setInputType(InputType.TYPE_NULL);
            }
        }

        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        // The listener is given this fragment, so it must be removed in onDestroyView to stop the
        // observer from holding the fragment after its view is gone.
        layoutListener = new FeedbackLayoutListener(this);
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view is already detached here; on attach the listener moved to the window's
        // observer, so it is removed there.
        if (layoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        super.onDestroyView();
    }

    @OnClick(R.id.sendButton)
    public void onSendPressed() {
        // A logged-out user only gets a dialog and none of the field checks run, so no field
        // errors appear for them.
        boolean validate;
        if (!User.current().isLoggedIn) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.activity);
            app.util.AppUtils.showPositiveDialog(R.string.ok, app.util.AppUtils.setMessageFromResource(R.string.feedback_error1, builder), null);
            validate = false;
        } else {
            validate = true;
            // Every check runs even after an earlier one fails, so all empty fields show their
            // errors at once. Whitespace-only input counts as empty, e.g. three spaces trim to ""
            // and fail.
            if (TextUtils.isEmpty(nameET.getText().toString().trim())) {
                nameET.setError(MorhipoApp.requireInstance().getString(R.string.feedback_error2));
                validate = false;
            }

            if (TextUtils.isEmpty(emailET.getText().toString().trim())) {
                emailET.setError(MorhipoApp.requireInstance().getString(R.string.feedback_error3));
                validate = false;
            }

            if (TextUtils.isEmpty(messageET.getText().toString().trim())) {
                messageET.setError(MorhipoApp.requireInstance().getString(R.string.feedback_error4));
                validate = false;
            }
        }

        if (validate) {
            // Hiding the keyboard is best effort. Any exception, such as getActivity() returning
            // null, is swallowed so the ticket is still sent.
            try {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(messageET.getWindowToken(), 0);
                }
            } catch (Exception ignored) {
            }

            // The map carries the untrimmed field text, so surrounding spaces that validation
            // ignored are sent as typed.
            HashMap<String, String> newTicketRequest = new HashMap<>();
            newTicketRequest.put("fullName", nameET.getText().toString());
            newTicketRequest.put("eMail", emailET.getText().toString());
            newTicketRequest.put("ticketDescription", messageET.getText().toString());
            // If the version name cannot be read, the error is logged to Crashlytics and an empty
            // appVersion is sent, so the ticket is not dropped.
            try {
                newTicketRequest.put("appVersion", MorhipoApp.requireInstance().getVersionName());
            } catch (Exception versionNameException) {
                FirebaseCrashlytics.getInstance().log("E/Exception versionName: " + versionNameException.toString());
                newTicketRequest.put("appVersion", "");
            }

            try {
                // In the activity flow no progress dialog is shown here, and the response handler
                // for that flow does not dismiss one.
                if (!fromFeedbackActivity) {
                    ProgressDialogs.showProgress();
                }
                ApiClient.getInstance().shortApi.newTicket(newTicketRequest).enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only onSuccess is overridden here; the result is cast to
                        // NewTicketResponse.
                        NewTicketResponse response = (NewTicketResponse) result;
                        if (fromFeedbackActivity) {
                            // The result counts as success only when Success is true and both
                            // Result and ResultMessage are non-null. Otherwise the error title and
                            // generic error text are used, and the same flag goes to the dialog's
                            // button handler.
                            boolean condition = response.Success && response.Result != null
                                    && response.Result.ResultMessage != null;
                            String desc = condition ? response.Result.ResultMessage : MorhipoApp.requireInstance().getString(R.string.an_error_occured);
                            // Exceptions while building or showing the dialog are ignored, for
                            // instance requireContext() throwing once the fragment is no longer
                            // attached.
                            try {
                                new MaterialAlertDialogBuilder(requireContext())
                                        .setTitle(MorhipoApp.requireInstance().getString(condition ? R.string.success : R.string.error))
                                        .setMessage(desc)
                                        .setCancelable(false)
                                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok),
                                                (new FeedbackBackDialogListener(FeedbackFragment.this, condition)))
                                        .show();
                            } catch (Exception ignored) {
                            }

                        } else {
                            // Dismisses the progress dialog that was shown only in this flow
                            // before the request was sent.
                            ProgressDialogs.dismissProgress();
                            String desc;
                            // On success the server's message is shown in a cancelable dialog; any
                            // other outcome shows the generic error snackbar instead.
                            if (response.Success && response.Result != null && response.Result.ResultMessage != null) {
                                desc = response.Result.ResultMessage;
                                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(MainActivity.activity);
                                app.util.AppUtils.showPositiveDialog(R.string.ok, alertDialogBuilder.setTitle(MorhipoApp.requireInstance().getString(R.string.success)).setMessage(desc).setCancelable(true), null);
                            } else {
                                MainActivity.activity.showAnErrorOccuredSnackBar();
                            }
                            try {
                                // The fragment leaves the back stack whatever the outcome, and a
                                // failure to pop is ignored.
                                FragmentNavigator.instance.popBackStack();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });

            } catch (Exception ignored) {
            }
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no activity attached, the flag keeps its previous value.
        if(getActivity() != null){
            fromFeedbackActivity = getActivity() instanceof FeedbackActivity;
        }

    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
