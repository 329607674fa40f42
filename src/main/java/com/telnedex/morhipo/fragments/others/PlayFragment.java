/*
 * Landing screen for a play-to-win game that takes its images and background colour from remote
 * config. On the play button, a logged-in user starts a play request at once, while any other user
 * is sent to sign-in first and plays once sign-in completes. requestPlay sends the configured game
 * id, disables the play button while waiting, and shows a progress dialog only if the answer is
 * slow. A successful response opens PlayResultFragment filled from the result; a failed one
 * re-enables the button and shows the server's message if there is one.
 */
package com.telnedex.morhipo.fragments.others;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.PlayRequest;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.PlayResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

public class PlayFragment extends BaseFragment {

    @BindView(R.id.iv_gift_box)
    ImageView ivGiftBox;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.play_layout)
    RelativeLayout playLayout;
    @BindView(R.id.iv_go_back)
    ImageView btnGoBack;
    /**
     * Time of the last accepted play tap, in elapsedRealtime milliseconds. It starts at 0, so the
     * first tap passes the one-second guard.
     */
    private long lastClickTime;
    /**
     * Set on each play response and cleared when a new request starts. The delayed progress check reads it to skip the dialog once
     * an answer is in.
     */
    private boolean playCompleted;

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_play;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the screen view and posts a header event that asks for no header on this screen.
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_play_landing));
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_play, container, false);
        ButterKnife.bind(this, rootView);

        RemoteConfigManager configManager = RemoteConfigManager.INSTANCE;
        // Remote styling applies only when the button image, the background colour and the back
        // button image are all non-empty; otherwise the layout's own images and background stay.
        if (!configManager.getInitData().getBasKazanButtonImage().isEmpty() &&
                !configManager.getInitData().getBasKazanLandingBackgroundColor().isEmpty() &&
                !configManager.getInitData().getBasKazanLandingBackButtonImage().isEmpty()) {
            // Each URL goes through AppHelpers.toValidNetworkUrl before Picasso loads it
            // asynchronously into its view. The null callbacks mean load results are not reported
            // here.
            Picasso.get()
                    .load(AppHelpers.toValidNetworkUrl(configManager.getInitData().getBasKazanLandingImage()))
                    .into(ivGiftBox, null);
            Picasso.get()
                    .load(AppHelpers.toValidNetworkUrl(configManager.getInitData().getBasKazanButtonImage()))
                    .into(btnPlay, null);
            Picasso.get()
                    .load(AppHelpers.toValidNetworkUrl(configManager.getInitData().getBasKazanLandingBackButtonImage()))
                    .into(btnGoBack, null);
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, e.g. "#FF0000" gives
            // opaque red, and throws IllegalArgumentException for a string it cannot parse.
            playLayout.setBackgroundColor(Color.parseColor(configManager.getInitData().getBasKazanLandingBackgroundColor()));
        }
        return rootView;
    }

    private void requestPlay() {
        // Show the progress only if no response has arrived within a second
        playCompleted = false;
        // The Handler uses the looper of the thread calling requestPlay. Example: if the answer
        // arrives after 600 ms, playCompleted is already true when the check runs at 1000 ms, so
        // no dialog appears. If it arrives after 1500 ms, the dialog shows at 1000 ms and
        // onSuccess dismisses it.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!playCompleted) {
                    ProgressDialogs.showProgress();
                }
            }
        }, 1000);

        // Stays disabled until a response arrives. Only the failure branch turns it back on, since
        // a success navigates away.
        btnPlay.setClickable(false);

        PlayRequest playRequest = new PlayRequest();
        playRequest.gameId = RemoteConfigManager.INSTANCE.getInitData().getBasKazanGameId();

        // The URL is built by joining the middleware base string resource and the play endpoint
        // string resource.
        ApiClient.getInstance().shortApi.play(MorhipoApp.requireInstance().getString(R.string.service_url_middleware) + MorhipoApp.requireInstance().getString(R.string.endpoint_user_play), playRequest)
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        PlayResponse playResponse = (PlayResponse) result;
                        playCompleted = true;
                        // Called even when the delayed check never showed the dialog.
                        ProgressDialogs.dismissProgress();
                        if (playResponse.Success) {
                            PlayResultFragment playResultFragment = new PlayResultFragment();
                            // IsPlayedAlready is passed as isFailure, so a user who has already
                            // played sees the result screen in its failure state.
                            playResultFragment.isFailure = playResponse.Result.IsPlayedAlready;
                            playResultFragment.description = playResponse.Result.Description;
                            playResultFragment.couponUrl = playResponse.Result.Banner;
                            playResultFragment.trackingCode = playResponse.Result.ScreenName;
                            FragmentNavigator.instance.replaceFragmentWithAnimation(playResultFragment, true, 3);
                        } else {
                            btnPlay.setClickable(true);
                            String message = playResponse.Exception.Message;
                            // A null or empty message shows no dialog, but the button has already
                            // been re-enabled for another try.
                            if (message != null && !message.isEmpty()) {
                                AppUtils
                                        .showPositiveDialog(R.string.ok,
                                                AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(playResponse.Exception.Message).setCancelable(false),null);
                            }

                        }
                    }
                });
    }

    @OnClick(R.id.iv_go_back)
    public void onBackPressed() {
        // Pops one entry off the shared navigation back stack.
        FragmentNavigator.instance.popBackStack();
    }

    @OnClick(R.id.btn_play)
    public void onPlayButtonPressed() {
        // Taps less than 1000 ms after the last accepted tap are ignored. For example, taps at
        // 5000 and 5400 ms give 400 < 1000, so the second returns. Only accepted taps update
        // lastClickTime, so a run of quick taps is measured from the first one.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (User.current().isLoggedIn) {
            requestPlay();
        } else {
            // Sign-in opens flagged as coming from play, and its completion listener calls
            // requestPlay, so the game starts without a second tap.
            SigninFragment signinFragment = new SigninFragment();
            signinFragment.fromPlay = true;
            signinFragment.signinCompletedListener = new SigninFragment.SigninCompletedListener() {
                @Override
                public void onSigninCompleted() {
                    requestPlay();
                }
            };
            FragmentNavigator.instance.replaceFragmentWithAnimation(signinFragment, false, 1);
        }
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
