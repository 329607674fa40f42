/*
 * Drives a bottom tab bar with season, discount, cart and profile buttons. A press on the season,
 * discount or profile tab first checks the shared FilterController stack for that tab's fragment
 * name. If the name is absent, it highlights the tab and pushes the tab's root fragment, clearing
 * the stack first in most cases; if present, it hands the tap to the static callback as a
 * reselection. selectTab restyles every tab and refreshes the cart badge, and sticky MainTabEvent
 * posts call it while the fragment is started.
 */
package com.telnedex.morhipo.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.profile.ProfileMainFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.utilities.Fonts;
import com.telnedex.morhipo.utilities.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.telnedex.morhipo.events.MainTabEvent;

public class FooterFragment extends Fragment {

    /**
     * Static, so one callback is shared by every footer instance; it must be set through
     * setCallback before a tab can be reselected.
     */
    private static FilterType callback;
    @BindView(R.id.newSeasonIV)
    ImageView newSeasonIV;

    @BindView(R.id.newSeasonTV)
    TextView newSeasonTV;

    @BindView(R.id.discountIV)
    ImageView discountIV;

    @BindView(R.id.discountTV)
    TextView discountTV;

    @BindView(R.id.profileIV)
    ImageView profileIV;

    @BindView(R.id.profileTV)
    TextView profileTV;

    @BindView(R.id.cartIV)
    ImageView cartIV;

    @BindView(R.id.cartTV)
    TextView cartTV;

    @BindView(R.id.basketCountTV)
    TextView basketCountTV;

    @BindView(R.id.notificationBadge)
    TextView notificationBadge;

    private int selectedTab;
    /**
     * Time of the last accepted cart tap in elapsedRealtime milliseconds; it starts at zero.
     */
    private long lastClickTime;

    public static void setCallback(FilterType cb) {
        callback = cb;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footer, container, false);
        bindViews(view);

        // When the saved start page matches the ps string, ignoring case, the discount tab opens
        // first; a null or any other value selects new season.
        if (PreferenceStore.getStartPage() != null && PreferenceStore.getStartPage().equalsIgnoreCase(MorhipoApp.getInstance().getString(R.string.ps))) {
            selectTab(MainTab.DISCOUNT);
        } else {
            selectTab(MainTab.NEW_SEASON);
        }

        if (PreferenceStore.isNotificationEnabled())
            PreferenceStore.refreshNotifications();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here delivers any sticky MainTabEvent that was posted before the fragment
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.newSeasonFL)
    public void onNewSeasonPressed() {

        // The stack holds simple class names, so a NewSeasonFragment anywhere on it counts as a
        // reselection, even when it is not on top.
        if (!FilterController.instance.getStack().contains(NewSeasonFragment.class.getSimpleName())) {
            selectTab(MainTab.NEW_SEASON);
            NewSeasonFragment fragment = new NewSeasonFragment();
            fragment.initialTab = 0;
            FilterController.instance.clear();
            FilterController.instance.push(fragment, true, TransitionType.TAB_SWITCH);
            MainActivity.instance.navigation.reset();
        } else {
            callback.onTabReselected();
        }

    }

    @OnClick(R.id.discountFL)
    public void onDiscountPressed() {

        if (!FilterController.instance.getStack().contains(PSFragment.class.getSimpleName())) {
            selectTab(MainTab.DISCOUNT);
            FilterController.instance.clear();
            FilterController.instance.push(new PSFragment(), true, TransitionType.TAB_SWITCH);
            MainActivity.instance.navigation.reset();
        } else {
            callback.onTabReselected();
        }

    }

    @OnClick(R.id.cartFL)
    public void onCartPressed() {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        MainActivity.instance.openCart(true);
    }

    @OnClick(R.id.profileFL)
    public void onProfilePressed() {

        // The profile tab counts as open when either the profile screen or the sign-in screen is
        // on the stack.
        if (!FilterController.instance.getStack().contains(ProfileMainFragment.class.getSimpleName()) && !FilterController.instance.getStack().contains(SigninFragment.class.getSimpleName())) {
            selectTab(MainTab.PROFILE);
            if (User.current().isLoggedIn) {
                FilterController.instance.clear();
                FilterController.instance.push(new ProfileMainFragment(), true, TransitionType.TAB_SWITCH);
            } else {
                // A guest gets the sign-in screen pushed on top of the current stack, with no
                // clear and a push transition.
                FilterController.instance.push(new SigninFragment(), true, TransitionType.PUSH);
            }
        } else {
            callback.onTabReselected();
        }

    }

    /**
     * Any other value, such as the cart tab, leaves all tabs passive after the reset.
     */
    public void selectTab(int tabNo) {
        resetTabIcons();


        selectedTab = tabNo;
        switch (tabNo) {
            case MainTab.NEW_SEASON:
                newSeasonIV.setImageResource(R.drawable.footer_icon_season_active);
                newSeasonTV.setTextColor(Color.parseColor("#7a4792"));
                newSeasonTV.setTypeface(Fonts.regular);

                break;
            case MainTab.DISCOUNT:
                discountIV.setImageResource(R.drawable.footer_icon_discount_active);
                discountTV.setTextColor(Color.parseColor("#7a4792"));
                discountTV.setTypeface(Fonts.regular);

                break;

            case MainTab.PROFILE:
                profileIV.setImageResource(R.drawable.footer_icon_profile_active);
                profileTV.setTextColor(Color.parseColor("#7a4792"));
                profileTV.setTypeface(Fonts.regular);

                break;
            default:
                break;
        }

        basketCountTV.setTypeface(Fonts.counter);
        // With a count of 0 the badge is hidden and emptied; with a count of 2 it shows "2".
        if (User.current().cart.count > 0) {
            basketCountTV.setVisibility(View.VISIBLE);
            basketCountTV.setText(String.valueOf(User.current().cart.count));

        } else {
            basketCountTV.setVisibility(View.GONE);
            basketCountTV.setText("");
        }
    }

    public void updateNotificationBadge(int count) {


        // Zero or a negative count hides the badge, and so does having notifications disabled.
        if (PreferenceStore.isNotificationEnabled() && count > 0)
            notificationBadge.setVisibility(View.VISIBLE);
        else
            notificationBadge.setVisibility(View.GONE);

    }

    /**
     * Sets all four tabs, cart included, to passive icons, inactive colour and regular typeface,
     * so that only the tab chosen afterwards stands out.
     */
    void resetTabIcons() {
        newSeasonIV.setImageResource(R.drawable.footer_icon_season_passive);
        discountIV.setImageResource(R.drawable.footer_icon_discount_passive);
        cartIV.setImageResource(R.drawable.footer_icon_cart_passive);
        profileIV.setImageResource(R.drawable.footer_icon_profile_passive);

        newSeasonTV.setTextColor(Color.parseColor("#c3c3c3"));
        discountTV.setTextColor(Color.parseColor("#c3c3c3"));
        cartTV.setTextColor(Color.parseColor("#c3c3c3"));

        profileTV.setTextColor(Color.parseColor("#c3c3c3"));

        newSeasonTV.setTypeface(Fonts.regular);
        discountTV.setTypeface(Fonts.regular);
        cartTV.setTypeface(Fonts.regular);

        profileTV.setTypeface(Fonts.regular);
    }

    void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MainTabEvent event) {
        selectTab(event.tab);
        // Removing the sticky event stops it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(MainTabEvent.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


}
