/*
 * Shows the account menu as a bottom sheet with a greeting, the app version, an optional promo
 * row, a loyalty tier badge, an unread-notification badge and rows that each open another screen
 * through FragmentNavigator. onCreateView fills the views from User.current() and the
 * RemoteConfigManager init data, and onResume refreshes the notification badge each time the sheet
 * comes back to the foreground. Taps reach the handler methods through the ButterKnife binding
 * made in onCreateView. The close listener is resolved in onAttach and cleared in onDetach. The
 * loyalty row makes a network call and chooses the next screen from the status it returns.
 */
package com.telnedex.morhipo.fragments.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.others.FeedbackFragment;
import com.telnedex.morhipo.fragments.others.PlayFragment;
import com.telnedex.morhipo.fragments.others.SpecialContentPageFragment;
import com.telnedex.morhipo.fragments.product.FavoritesFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetLoyaltyProfileResponse;
import com.telnedex.morhipo.service.response.RegisterLoyaltyUserResponse;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.squareup.picasso.Picasso;

public class ProfileMainFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.greetingNameTV)
    TextView greetingNameTV;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.profile_main_scroll)
    ScrollView profileMainScroll;
    @BindView(R.id.playButton)
    RelativeLayout rlPlayButton;
    @BindView(R.id.LoyaltyButton)
    LinearLayout LoyaltyButton;
    @BindView(R.id.tierIV)
    ImageView tierIV;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ic_surprise)
    ImageView icSurprise;
    @BindView(R.id.playTV)
    TextView playTv;
    @BindView(R.id.notificationCount)
    TextView notificationCount;
    @BindView(R.id.notificationButton)
    FrameLayout notificationButton;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.favoritesButton)
    LinearLayout favoritesButton;
    @BindView(R.id.list_line)
    LinearLayout list_line;
    @BindView(R.id.playCardView)
    CardView playCardView;
    /**
     * Set in onAttach and cleared in onDetach; onClosePressed checks it for null, so a close tap
     * while detached does nothing.
     */
    private ProfileCloseListener closeListener;
    /**
     * Time of the last accepted call-row tap, in SystemClock.elapsedRealtime milliseconds; it
     * starts at 0, so the first tap passes once the device has been up for more than a second.
     */
    private long lastClickTime;

    public ProfileMainFragment() {
        new PSFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This changes the shared main activity window, so the pan-on-keyboard mode stays in
        // effect after this sheet is gone.
        MainActivity.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_my_account));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the host context; whichever is chosen must
        // implement ProfileCloseListener, or the cast throws ClassCastException during attach.
        closeListener = (ProfileCloseListener) (getParentFragment() != null ? getParentFragment() : context);
    }

    @OnClick(R.id.close)
    public void onClosePressed() {
        if (closeListener != null) {
            closeListener.onProfileCloseClicked();
        }
    }

    @OnClick(R.id.couponsButton)
    public void onCouponsButtonPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new MyCouponsFragment(), true, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_profile_main, container, false);

        final Dialog dialog = getDialog();

        // getDialog() is non-null only when the fragment is shown as a dialog, so the show
        // listener is registered only in that case, and the shared INSTANCE is reused.
        if (dialog != null) {
            dialog.setOnShowListener(PeekHeightShowListener.INSTANCE);
        }
        // Binding must run before any of the @BindView fields below are read; until then they are
        // null.
        ButterKnife.bind(this, view);

        // The favorites row and its divider are hidden together so that no stray separator
        // remains.
        if (!RemoteConfigManager.INSTANCE.getInitData().isFavoritesPageEnabled()) {
            favoritesButton.setVisibility(View.GONE);
            list_line.setVisibility(View.GONE);
        }


        // The greeting is replaced only when the user and both names exist; otherwise the layout's
        // own text stays. The shown last name comes from AppUtils.getCapitalizedLastName, and the
        // lastName field serves only as a guard.
        if (User.current() != null && User.current().firstName != null && User.current().lastName != null) {
            String last = AppUtils.getCapitalizedLastName();
            String greetingText = User.current().firstName + " " + last;
            greetingNameTV.setText(greetingText);
        }

        // Joins the app name, the version name and a suffix with single spaces, e.g. name "Shop",
        // version "4.2.0" and suffix "kullanılıyor" give "Shop 4.2.0 kullanılıyor".
        String appNameVersion = MorhipoApp.requireInstance().getString(R.string.app_name) + " " + MorhipoApp.requireInstance().getVersionName() + " " + MorhipoApp.requireInstance().getString(R.string.suffix_using_version);

        tvVersionInfo.setText(appNameVersion);


        // When the flag is off, the row keeps whatever visibility the layout gives it.
        if (RemoteConfigManager.INSTANCE.getInitData().getBasKazanIsActive()) {
            rlPlayButton.setVisibility(View.VISIBLE);

            rlPlayButton.setVisibility(View.VISIBLE);
            playCardView.setVisibility(View.VISIBLE);
            // Custom styling is applied only when all four values are non-empty; otherwise the row
            // stays visible with layout defaults. Colour strings go to Color.parseColor, which
            // accepts forms such as #RRGGBB and throws IllegalArgumentException otherwise.
            if (!RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileBackgroundColor().isEmpty()
                    && !RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileIcon().isEmpty()
                    && !RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileTextColor().isEmpty()
                    && !RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileRightImage().isEmpty()) {

                rlPlayButton.setBackgroundColor(Color.parseColor(RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileBackgroundColor()));

                // Picasso loads asynchronously with no callback, so the icon appears later and
                // load failures are not reported here.
                Picasso.get().load(AppHelpers.toValidNetworkUrl(RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileIcon())).into(icSurprise, null);

                playTv.setTextColor(Color.parseColor(RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileTextColor()));

                Picasso.get().load(AppHelpers.toValidNetworkUrl(RemoteConfigManager.INSTANCE.getInitData().getBasKazanProfileRightImage())).into(ivPlay, null);

            }
        }
        // The loyalty row is shown whatever the remote config says.
        LoyaltyButton.setVisibility(View.VISIBLE);
        // Tier badge icon for the user's loyalty tier
        if (User.current().Tier == 1) {
            tierIV.setImageResource(R.drawable.icon_tier_1);
        }
        if (User.current().Tier == 2) {
            tierIV.setImageResource(R.drawable.icon_tier_2);
        }
        if (User.current().Tier == 3) {
            tierIV.setImageResource(R.drawable.icon_tier_3);
        }
        if (User.current().Tier == 4) {
            tierIV.setImageResource(R.drawable.icon_tier_4);
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        closeListener = null;
    }

    @OnClick(R.id.favoritesButton)
    public void onFavoritesButtonPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new FavoritesFragment(), true, 1);
    }

    @OnClick(R.id.feedbackCallLL)
    public void onFeedbackCallPressed() {
        // On tablets the call row does nothing at all, not even the confirmation dialog.
        if (MorhipoApp.isTablet()) return;
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The time is stored before the dialog is built. For example, after an accepted tap at
        // 5000 ms, a tap at 5600 ms is dropped (600 < 1000) and one at 6100 ms is accepted.
        lastClickTime = SystemClock.elapsedRealtime();
        // The dialog is built on MainActivity.activity, not on this fragment's context.
        new MaterialAlertDialogBuilder(MainActivity.activity)
                .setTitle(MorhipoApp.requireInstance().getString(R.string.contact_number))
                .setMessage(MorhipoApp.requireInstance().getString(R.string.contact_info))
                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.call), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in, so it
                            // needs no call permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:0000000000"));
                            // If no app handles the intent, startActivity throws, the catch block
                            // takes the exception and the tap has no further effect.
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }).setNegativeButton(MorhipoApp.requireInstance().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    @OnClick(R.id.feedbackEmailLL)
    public void onFeedbackEmailPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new FeedbackFragment(), true, 1);
    }

    @OnClick(R.id.helpButton)
    public void onHelpButtonPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new ProfileHelpPageFragment(), true, 1);
    }

    @OnClick(R.id.infoButton)
    public void onInfoButtonPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new ProfileInfoFragment(), true, 1);
    }

    @OnClick(R.id.logoutButton)
    public void onLogoutButtonPressed() {
        // A null listener on the cancel button still closes the dialog, because builder buttons
        // dismiss automatically.
        new MaterialAlertDialogBuilder(MainActivity.activity)
                .setMessage(MorhipoApp.requireInstance().getString(R.string.want_exit))
                .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The order matters: the user is logged out and the MasterPass state is
                        // reset before the back stack is popped, then isNewLogin is set on
                        // whatever User.current() returns after logout, and only then is the start
                        // screen opened.
                        User.logoutUser();
                        MasterPassHelper.reset();
                        FragmentNavigator.instance.popBackStack();
                        User.current().isNewLogin = true;
                        // The start-screen setting is compared, ignoring case, with the ps string
                        // resource; a match opens PSFragment and any other value, including an
                        // unknown one, opens the new-season categories.
                        if (RemoteConfigManager.INSTANCE.getInitData().getStartScreen().equalsIgnoreCase(MorhipoApp.requireInstance().getString(R.string.ps))) {
                            FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 1);
                        } else {
                            NewSeasonCategoriesFragment fragment = new NewSeasonCategoriesFragment();
                            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                        }
                    }
                }).setNegativeButton(MorhipoApp.requireInstance().getString(R.string.cancel), null).show();
    }

    @OnClick({R.id.LoyaltyButton})
    public void onLoyaltyButtonPressed() {

        // The progress dialog is dismissed only inside onSuccess.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getLoyaltyProfile().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                GetLoyaltyProfileResponse response = (GetLoyaltyProfileResponse) object;
                ProgressDialogs.dismissProgress();

                // A null response or result only clears the progress dialog and stays on this
                // screen. The same happens for any LoyaltyStatus other than 0, 1 or 2.
                if (response != null && response.result != null) {
                    // Status 0 opens the registration form and hands it the full profile response.
                    if (response.result.LoyaltyStatus == 0) {
                        LoyaltyFormFragment fragment = new LoyaltyFormFragment();
                        fragment.profileResponse = response;
                        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                    } else if (response.result.LoyaltyStatus == 2) {
                        LoyaltyInfoFragment fragment = new LoyaltyInfoFragment();
                        RegisterLoyaltyUserResponse registerLoyaltyUserResponse = new RegisterLoyaltyUserResponse();
                        RegisterLoyaltyUserResponse.result result = new RegisterLoyaltyUserResponse.result();
                        registerLoyaltyUserResponse.Result = result;
                        registerLoyaltyUserResponse.Result.IsSuccess = true;
                        registerLoyaltyUserResponse.Result.ResultType = response.result.LoyaltyStatus;
                        registerLoyaltyUserResponse.Result.Message = response.result.Message;
                        fragment.registerResponse = registerLoyaltyUserResponse;
                        fragment.approvalCode = "";
                        fragment.resendHidden = response.result.IsRegistrationUpdateSuspended;
                        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                    } else if (response.result.LoyaltyStatus == 1) {
                        if (!RemoteConfigManager.INSTANCE.getInitData().getEnableNewLoyalty()) {
                            LoyaltyInfoFragment fragment = new LoyaltyInfoFragment();
                            RegisterLoyaltyUserResponse registerLoyaltyUserResponse = new RegisterLoyaltyUserResponse();
                            RegisterLoyaltyUserResponse.result result = new RegisterLoyaltyUserResponse.result();
                            registerLoyaltyUserResponse.Result = result;
                            registerLoyaltyUserResponse.Result.IsSuccess = true;
                            registerLoyaltyUserResponse.Result.ResultType = response.result.LoyaltyStatus;
                            registerLoyaltyUserResponse.Result.Message = response.result.Message;
                            fragment.registerResponse = registerLoyaltyUserResponse;
                            fragment.approvalCode = "";
                            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                        } else {
                            // With the new-loyalty flag on, it opens a special content page
                            // instead, with contentUrl "-1", contentType 5 and navigator argument
                            // 4 in place of the 1 used elsewhere.
                            SpecialContentPageFragment fragment = new SpecialContentPageFragment();
                            fragment.contentUrl = "-1";
                            fragment.contentType = 5;
                            fragment.scrollPosition = 0;
                            fragment.title = MorhipoApp.requireInstance().getString(R.string.loyalty_profile_header);
                            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
                        }
                    }
                }
            }
        });

    }


    @OnClick(R.id.notificationButton)
    public void onNotificationPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new WisNotificationFragment(), true, 1);
    }

    @OnClick(R.id.orderButton)
    public void onOrderButtonPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new ProfileMainOrderFragment(), true, 1);
    }

    @OnClick(R.id.playButton)
    public void onPlayPressed() {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PlayFragment(), true, 4);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The unread count is read again on every resume, so the badge tracks messages read on
        // other screens.
        int messageCount = mivetra.android_wis.WisInbox.getUnreadMessageCount(MainActivity.activity);

        // INVISIBLE rather than GONE keeps the button's space in the layout when the notification
        // center is disabled.
        notificationButton.setVisibility(RemoteConfigManager.INSTANCE.getInitData().isNotificationCenterEnabled() ? View.VISIBLE : View.INVISIBLE);

        if (messageCount > 0) {
            // Counts above 9 are capped, e.g. 12 shows "9+" and 7 shows "7".
            String text = messageCount > 9 ? "9+" : String.valueOf(messageCount);

            notificationCount.setText(text);

            notificationCount.setVisibility(View.VISIBLE);

        } else {
            // A count of 0 or less hides the badge but keeps its space.
            notificationCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme_Gray;
    }



    /**
     * Implemented by either the parent fragment or the host context, as resolved in onAttach.
     */
    public interface ProfileCloseListener {
        void onProfileCloseClicked();
    }
}
