/*
 * Shows the result of a play attempt. The caller fills the public fields; the view then shows the
 * HTML description in the success or failure text view and loads an optional coupon image.
 * Creating the view sets MainActivity's afterSuccessfulOrder flag. Each of the two buttons pops
 * this screen and opens either the shopping screen or the coupon list.
 */
package com.telnedex.morhipo.fragments.others;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.profile.MyCouponsFragment;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class PlayResultFragment extends BaseFragment {

    /**
     * These four fields must be set before the view is created, because onCreateView and
     * onActivityCreated read them and nothing here restores them from a Bundle.
     */
    public boolean isFailure;
    public String description;
    public String couponUrl;
    public String trackingCode;

    @BindView(R.id.tv_result_coupon_success)
    TextView tvResultDescriptionSuccess;

    @BindView(R.id.tv_result_coupon_failure)
    TextView tvResultDescriptionFailure;

    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_play_result;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null or empty code sends no screen event.
        if(trackingCode != null && !trackingCode.isEmpty()) {
            AnalyticsTracker.trackScreen(trackingCode);
        }

        // Posted each time the activity is created, so subscribers switch the header to
        // HEADER_NONE for this screen.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_NONE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_result, container, false);
        ButterKnife.bind(this, view);

        // Only one of the two text views is made visible; the other keeps the visibility the
        // layout gives it.
        if(isFailure) {
            tvResultDescriptionFailure.setVisibility(View.VISIBLE);
            tvResultDescriptionFailure.setText(Html.fromHtml(description));
        } else {
            tvResultDescriptionSuccess.setVisibility(View.VISIBLE);
            tvResultDescriptionSuccess.setText(Html.fromHtml(description));
        }

        if(couponUrl != null && !couponUrl.isEmpty()) {
            Picasso.get().load(AppHelpers.toValidNetworkUrl(couponUrl)).into(ivCoupon, null);
        }

        // Set here and cleared only by onStartShoppingClicked, so leaving through
        // onMyCouponsClicked keeps it true.
        MainActivity.activity.afterSuccessfulOrder = true;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Ignores repeated taps within one second
    private long lastClickTime = 0L;
    @OnClick
    public void onStartShoppingClicked() {
        // Both buttons share one timer, so a tap on either also blocks the other. Example: if the
        // last accepted tap was at 5000 ms, a tap at 5600 gives 600 < 1000 and returns, while a
        // tap at 6100 gives 1100, proceeds and stores 6100.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        MainActivity.activity.afterSuccessfulOrder = false;
        FragmentNavigator.instance.popBackStack();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), true, 1);
    }

    @OnClick
    public void onMyCouponsClicked() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // Same pop-then-replace order as onStartShoppingClicked, but afterSuccessfulOrder is left
        // unchanged.
        FragmentNavigator.instance.popBackStack();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new MyCouponsFragment(), true, 1);
    }
}
