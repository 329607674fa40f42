/*
 * Shows the outcome of a loyalty registration step with a status image, a message and a continue
 * button. The caller sets either approvalCode or registerResponse before the view is created,
 * because onCreateView is where both are read. A non-empty approvalCode makes the fragment send an
 * approval request and fill the view from the reply, and registerResponse is then ignored.
 * Otherwise the ResultType in registerResponse picks a success, error or waiting-for-SMS state.
 * Each state records a screen name with AnalyticsTracker, and messages get an inline link that
 * opens a content page.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.SpecialContentPageFragment;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.ApproveLoyaltyRegistrationResponse;
import com.telnedex.morhipo.service.response.RegisterLoyaltyUserResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

public class LoyaltyInfoFragment extends BaseFragment {
    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
    LinearLayout resendLayout;
    /**
     * Read only when approvalCode is empty; a null value or a null Result leaves the layout's
     * default text and image.
     */
    public RegisterLoyaltyUserResponse registerResponse;
    TextView resendText, messageText;
    ImageView statusImage;
    Button continueButton;
    /**
     * Starts empty, so the approval request is sent only when a caller has stored a non-empty code
     * here before the view is built.
     */
    public String approvalCode = "";
    /**
     * Only matters in the successful ResultType 2 state, where true keeps the resend row hidden
     * instead of showing it.
     */
    public boolean resendHidden = false;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_loyalty_info;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * The footer is hidden by getShowFooter, but PROFILE is still reported as the selected footer
     * item.
     */
    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests header mode HEADER_NONE on the default EventBus; this is posted from
        // onActivityCreated, which runs after the view exists.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_loyalty_info, container, false);

        messageText = (TextView) view.findViewById(R.id.tv_activation);
        continueButton = (Button) view.findViewById(R.id.ll_continue);
        statusImage = (ImageView) view.findViewById(R.id.iv_activation);
        resendText = (TextView) view.findViewById(R.id.tv_resend);
        resendLayout = (LinearLayout) view.findViewById(R.id.ll_resend);

        // The resend row starts hidden, and only the successful ResultType 2 branch below can make
        // it visible.
        resendLayout.setVisibility(View.GONE);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity's afterSuccessfulOrder flag is cleared and this screen is popped
                // before PSFragment is pushed, so this result screen is not left beneath it.
                MainActivity.activity.afterSuccessfulOrder = false;
                FragmentNavigator.instance.popBackStack();
                FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 4);
            }
        });

        // approvalCode takes priority. Whenever it is non-empty, the registerResponse branch is
        // skipped entirely.
        if (!approvalCode.equals("")) {
            // The progress dialog opened here is dismissed as the first step of onSuccess.
            ProgressDialogs.showProgress();
            ApiClient.getInstance()
                    .shortApi
                    .approveLoyaltyRegistration(approvalCode)
                    .enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            ApproveLoyaltyRegistrationResponse approveLoyaltyRegistrationResponse =
                                    (ApproveLoyaltyRegistrationResponse) response;
                            // Dismissed before any check, so the spinner closes on both the
                            // success and the error branch.
                            ProgressDialogs.dismissProgress();
                            // All four checks must pass for the success state. A null response, a
                            // null Result, Success false or IsSuccess false each fall into the
                            // error branch.
                            if (approveLoyaltyRegistrationResponse != null
                                    && approveLoyaltyRegistrationResponse.Result != null
                                    && approveLoyaltyRegistrationResponse.Success
                                    && approveLoyaltyRegistrationResponse.Result.IsSuccess) {
                                AnalyticsTracker.trackScreen(
                                        MorhipoApp.requireInstance()
                                                .getString(R.string.morpass_success_page));
                                // This image is used on every success path in this fragment.
                                statusImage.setImageResource(2131231092);
                                String resultMessage =
                                        approveLoyaltyRegistrationResponse.Result.Message;
                                // Without a message, the text view keeps its layout text and no
                                // link is bound.
                                if (resultMessage != null) {
                                    messageText.setText(resultMessage);
                                    // The link is defined by this fixed phrase, given a medium
                                    // typeface and an underline, and then attached to messageText
                                    // by AppUtils.bindSingleHandler.
                                    com.klinker.android.link_builder.Link link =
                                            new com.klinker.android.link_builder.Link("t\u0131klay\u0131n\u0131z");
                                    link.setTypeface(AppHelpers.typefaceMedium);
                                    link.setUnderlined(true);
                                    link.setOnClickListener(
                                            new com.klinker.android.link_builder.Link.OnClickListener() {
                                                @Override
                                                public void onClick(String text) {
                                                    SpecialContentPageFragment fragment =
                                                            new SpecialContentPageFragment();
                                                    // Fixed content settings with the
                                                    // loyalty_profile_header string as title; the
                                                    // registerResponse branch below builds the same
                                                    // fragment with the same values.
                                                    fragment.contentUrl = "-1";
                                                    fragment.contentType = 5;
                                                    fragment.scrollPosition = 0;
                                                    fragment.title =
                                                            MorhipoApp.requireInstance()
                                                                    .getString(
                                                                            R.string
                                                                                    .loyalty_profile_header);
                                                    FragmentNavigator.instance
                                                            .replaceFragmentWithAnimation(
                                                                    fragment, true, 4);
                                                }
                                            });
                                    AppUtils.bindSingleHandler(messageText, link);
                                }
                            } else {
                                AnalyticsTracker.trackScreen(
                                        MorhipoApp.requireInstance()
                                                .getString(R.string.morpass_error_page));
                                // This image is used on every error path in this fragment.
                                statusImage.setImageResource(2131231328);
                                // The error branch is also reached when the response or its Result
                                // is null, so both are checked before the message is read; the
                                // error message gets no link.
                                if (approveLoyaltyRegistrationResponse != null
                                        && approveLoyaltyRegistrationResponse.Result != null) {
                                    String resultMessage =
                                            approveLoyaltyRegistrationResponse.Result.Message;
                                    if (resultMessage != null) {
                                        messageText.setText(resultMessage);
                                    }
                                }
                            }
                        }
                    });
        } else if (registerResponse != null
                && registerResponse.Result != null) {
            if (registerResponse.Result.Message != null) {
                messageText.setText(registerResponse.Result.Message);
                com.klinker.android.link_builder.Link link =
                        new com.klinker.android.link_builder.Link("t\u0131klay\u0131n\u0131z");
                link.setTypeface(AppHelpers.typefaceMedium);
                link.setUnderlined(true);
                link.setOnClickListener(
                        new com.klinker.android.link_builder.Link.OnClickListener() {
                            @Override
                            public void onClick(String text) {
                                SpecialContentPageFragment fragment = new SpecialContentPageFragment();
                                fragment.contentUrl = "-1";
                                fragment.contentType = 5;
                                fragment.scrollPosition = 0;
                                fragment.title =
                                        MorhipoApp.requireInstance()
                                                .getString(R.string.loyalty_profile_header);
                                FragmentNavigator.instance.replaceFragmentWithAnimation(
                                        fragment, true, 4);
                            }
                        });
                AppUtils.bindSingleHandler(messageText, link);
            }
            // ResultType 1 shows success or error by IsSuccess. Type 2 shows the waiting-for-SMS
            // state on success and error otherwise. Type 3 always shows error. Any other value
            // sets only the message, with no image change or analytics.
            int resultType = registerResponse.Result.ResultType;
            if (resultType == 1) {
                if (!registerResponse.Result.IsSuccess) {
                    AnalyticsTracker.trackScreen(
                            MorhipoApp.requireInstance().getString(R.string.morpass_error_page));
                    statusImage.setImageResource(2131231328);
                } else {
                    AnalyticsTracker.trackScreen(
                            MorhipoApp.requireInstance().getString(R.string.morpass_success_page));
                    statusImage.setImageResource(2131231092);
                }
            } else if (resultType == 2) {
                if (!registerResponse.Result.IsSuccess) {
                    AnalyticsTracker.trackScreen(
                            MorhipoApp.requireInstance().getString(R.string.morpass_error_page));
                    statusImage.setImageResource(2131231328);
                } else {
                    AnalyticsTracker.trackScreen(
                            MorhipoApp.requireInstance()
                                    .getString(R.string.morpass_waiting_for_sms_page));
                    // Waiting state; it is the only state that can show the resend row.
                    statusImage.setImageResource(2131231198);
                    // For example, with resendHidden true the row stays GONE even though the
                    // request succeeded.
                    if (resendHidden) {
                        resendLayout.setVisibility(View.GONE);
                    } else {
                        resendLayout.setVisibility(View.VISIBLE);
                    }

                    // The resend link's text is the loyalty_resend2 string. It is purple, in a
                    // medium typeface and not underlined, and it opens LoyaltyFormFragment,
                    // passing false where the other navigations here pass true.
                    com.klinker.android.link_builder.Link link =
                            new com.klinker.android.link_builder.Link(
                                    MorhipoApp.requireInstance()
                                            .getString(R.string.loyalty_resend2));
                    link.setTextColor(androidx.core.content.ContextCompat.getColor(MainActivity.activity, R.color.link_purple));
                    link.setTypeface(AppHelpers.typefaceMedium);
                    link.setUnderlined(false);
                    link.setOnClickListener(
                            new com.klinker.android.link_builder.Link.OnClickListener() {
                                @Override
                                public void onClick(String text) {
                                    FragmentNavigator.instance.replaceFragmentWithAnimation(
                                            new LoyaltyFormFragment(), false, 4);
                                }
                            });
                    // Bound to resendText, not messageText, so it only shows when the resend row
                    // is visible.
                    AppUtils.bindSingleHandler(resendText, link);
                }
            } else if (resultType == 3) {
                // Type 3 ignores IsSuccess and always records the error page.
                AnalyticsTracker.trackScreen(
                        MorhipoApp.requireInstance().getString(R.string.morpass_error_page));
                statusImage.setImageResource(2131231328);
            }
        }

        return view;
    }
}
