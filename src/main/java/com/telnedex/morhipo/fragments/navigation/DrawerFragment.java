/*
 * Side navigation drawer with entries for season, discount, brands, orders, gift check,
 * favourites, contact, FAQ and account. Most click handlers log a menu click through Analytics,
 * open a screen through FilterController.host.addFragment or a MainActivity open method (unless a
 * matching tag is already in getTags), and then call
 * MainActivity.instance.drawer.g(Gravity.START). The season and brands entries, and discount when
 * it passes its guard, clear the stack first. Season and brands open NewSeasonFragment with
 * initialTab 0 or 1. Between onStart and onStop the fragment is registered with EventBus: a sticky
 * NavigationEvent highlights one row, a sticky UserUpdatedEvent rewrites the name line, and each
 * handler removes its sticky event afterwards.
 */
package com.telnedex.morhipo.fragments.navigation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.Analytics;
import com.telnedex.morhipo.events.NavigationEvent;
import com.telnedex.morhipo.events.UserUpdatedEvent;
import com.telnedex.morhipo.fragments.main.FilterController;
import com.telnedex.morhipo.fragments.main.NewSeasonFragment;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.main.TransitionType;
import com.telnedex.morhipo.fragments.others.OthersFragment;
import com.telnedex.morhipo.fragments.profile.ProfileMainFragment;
import com.telnedex.morhipo.fragments.profile.RegisterFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.migration.faq.Module;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.utilities.PriceFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawerFragment extends Fragment {

    @BindView(R.id.loggedOutLL)
    LinearLayout loggedOutLL;
    @BindView(R.id.loggedInLL)
    LinearLayout loggedInLL;
    @BindView(R.id.ivSeason)
    ImageView ivSeason;
    @BindView(R.id.txtSeason)
    TextView txtSeason;
    @BindView(R.id.navDiscount)
    LinearLayout navDiscount;
    @BindView(R.id.ivDiscounts)
    ImageView ivDiscounts;
    @BindView(R.id.txtDiscount)
    TextView txtDiscount;
    @BindView(R.id.menuBrandsLL)
    LinearLayout menuBrandsLL;
    @BindView(R.id.ivBrands)
    ImageView ivBrands;
    @BindView(R.id.txtBrands)
    TextView txtBrands;
    @BindView(R.id.navNewSeason)
    LinearLayout navNewSeason;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtEmail)
    TextView txtEmail;


    @BindView(R.id.favoritesLL)
    LinearLayout favoritesLL;
    @BindView(R.id.ivFavorites)
    ImageView ivFavorites;
    @BindView(R.id.txtFavorites)
    TextView txtFavorites;
    @BindView(R.id.menuContactLL)
    LinearLayout menuContactLL;
    @BindView(R.id.ivContact)
    ImageView ivContact;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.menuFAQLL)
    LinearLayout menuFAQLL;
    @BindView(R.id.ivFAQ)
    ImageView ivFAQ;
    @BindView(R.id.txtFAQ)
    TextView txtFAQ;
    @BindView(R.id.icNavOrders)
    ImageView icNavOrders;
    @BindView(R.id.tvOrders)
    TextView tvOrders;
    @BindView(R.id.navOrders)
    LinearLayout navOrders;
    @BindView(R.id.ivGiftCheck)
    ImageView ivGiftCheck;
    @BindView(R.id.tvGiftCheck)
    TextView tvGiftCheck;
    @BindView(R.id.navGiftCheck)
    LinearLayout navGiftCheck;
    @BindView(R.id.txtWidget)
    TextView txtWidget;
    @BindView(R.id.widgetLL)
    LinearLayout widgetLL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =
                inflater.inflate(R.layout.fragment_drawer_new, container, false);
        // Binding must come first, because resetMenuItems and updateLoginState write to the bound
        // views.
        bindViews(rootView);
        resetMenuItems();
        // Shows the logged-in or logged-out block according to the current user at creation time;
        // later name changes arrive through the UserUpdatedEvent subscriber.
        updateLoginState(User.current().isLoggedIn);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration happens in onStart, sticky events posted while the drawer was
        // stopped are delivered here, under EventBus sticky semantics.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop pairs with the registration in onStart, so no events
        // are delivered while the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.navNewSeason)
    public void onSeasonPressed() {
        Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_season));

        NewSeasonFragment newSeasonFragment = new NewSeasonFragment();
        // A value of 0 makes NewSeasonFragment open on its categories page, show the footer and
        // post a SEASON navigation event.
        newSeasonFragment.initialTab = 0;

        FilterController.host.clearStack();
        FilterController.host.addFragment(newSeasonFragment, true, TransitionType.FORWARD);
        MainActivity.instance.footer.refresh();
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.navDiscount)
    public void onDiscountPressed() {
        // When a PSFragment tag is already present, the stack is left alone, no analytics is sent,
        // and only the drawer call runs.
        if (!FilterController.host.getTags().contains("PSFragment")) {
            Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_ps));
            FilterController.host.clearStack();
            FilterController.host.addFragment(new PSFragment(), true, TransitionType.FORWARD);
            MainActivity.instance.footer.refresh();
        }
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.menuBrandsLL)
    public void onBrandsPressed() {
        Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_brands));

        NewSeasonFragment newSeasonFragment = new NewSeasonFragment();
        // A value of 1 makes NewSeasonFragment open on its brands page, hide the footer and post a
        // BRANDS navigation event.
        newSeasonFragment.initialTab = 1;
        FilterController.host.clearStack();
        FilterController.host.addFragment(newSeasonFragment, true, TransitionType.FORWARD);
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.navOrders)
    public void onOrdersPressed() {
        // Skipped when the orders screen or the sign-in screen is already present in the host's
        // tags; the drawer call runs either way.
        if (!FilterController.host.getTags().contains("ProfileOrdersFragment") && !FilterController.host.getTags().contains("SigninFragment")) {
            Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_orders));
            MainActivity.instance.openOrders(true);
        }
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.navGiftCheck)
    public void onGiftCheckPressed() {
        // Same guard pattern as orders, keyed on MyCouponsFragment and SigninFragment.
        if (!FilterController.host.getTags().contains("MyCouponsFragment") && !FilterController.host.getTags().contains("SigninFragment")) {
            Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_gift_check));
            MainActivity.instance.openGiftCheck(true);
        }
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.ivWidget)
    public void onWidgetPressed() {
    }

    @OnClick(R.id.favoritesLL)
    public void onFavoritesPressed() {
        // Same guard pattern, keyed on FavoritesFragment and SigninFragment.
        if (!FilterController.host.getTags().contains("FavoritesFragment") && !FilterController.host.getTags().contains("SigninFragment")) {
            Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_favourite));
            MainActivity.instance.openFavorites(true);
        }

        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.menuContactLL)
    public void onContactPressed() {
        // If either the profile screen or the others screen is present, both the analytics call
        // and the navigation are skipped. Unlike season and brands, the stack is not cleared here,
        // so the new screen is added on top.
        if (!FilterController.host.getTags().contains("ProfileMainFragment") && !FilterController.host.getTags().contains("OthersFragment")) {
            Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_contact));

            // Logged-in users get a ProfileMainFragment marked fromDrawer, with a forward
            // transition; everyone else gets an OthersFragment with a back transition.
            if (User.current().isLoggedIn){
                ProfileMainFragment profileMainFragment = new ProfileMainFragment();
                profileMainFragment.fromDrawer = true;
                FilterController.host.addFragment(profileMainFragment, true, TransitionType.FORWARD);
            } else {
                FilterController.host.addFragment(new OthersFragment(), true, TransitionType.BACK);
            }
        }
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.menuFAQLL)
    public void onFAQPressed() {
        Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_faq));
        // Opens the Module activity rather than a fragment, using slide-in-right and
        // slide-out-left animations. getActivity() must be non-null, so the fragment has to be
        // attached.
        Intent intent = new Intent(getActivity(), Module.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Close drawer
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms later on the looper of the thread that created the Handler (the main
                // thread for a click), instead of immediately as in the other handlers.
                MainActivity.instance.drawer.g(Gravity.START);
            }
        }, 300);
    }

    @OnClick(R.id.loggedInLL)
    public void onAccountPressed() {
        // Only the ProfileMainFragment tag is checked here; the screen chosen depends on login
        // state, as in onSigninPressed.
        if (!FilterController.host.getTags().contains("ProfileMainFragment")) {
            Analytics.trackMenuClick(MorhipoApp.getInstance().getString(R.string.category_left_menu), MorhipoApp.getInstance().getString(R.string.action_click), MorhipoApp.getInstance().getString(R.string.label_left_account));

            if (User.current().isLoggedIn)
                FilterController.host.addFragment(new ProfileMainFragment(), true, TransitionType.FORWARD);
            else
                FilterController.host.addFragment(new SigninFragment(), true, TransitionType.BACK);
        }
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.txtSignIn)
    public void onSigninPressed() {
        // No tag guard and no analytics call: each tap adds a screen, the profile when logged in
        // and sign-in otherwise.
        if (User.current().isLoggedIn) {
            FilterController.host.addFragment(new ProfileMainFragment(), true, TransitionType.FORWARD);
        } else {
            FilterController.host.addFragment(new SigninFragment(), true, TransitionType.BACK);
        }
        MainActivity.instance.drawer.g(Gravity.START);
    }

    @OnClick(R.id.txtSignUp)
    public void onSignupPressed() {
        // Always adds a RegisterFragment with a back transition, regardless of login state or of
        // what is already present.
        FilterController.host.addFragment(new RegisterFragment(), true, TransitionType.BACK);
        MainActivity.instance.drawer.g(Gravity.START);
    }

    public void updateLoginState(Boolean isLoggedIn) {

        // isLoggedIn is unboxed here, so a null argument throws NullPointerException. The two
        // blocks are toggled so that exactly one is visible.
        if (isLoggedIn) {
            loggedOutLL.setVisibility(View.GONE);
            loggedInLL.setVisibility(View.VISIBLE);
            String mobile = PriceFormatter.formatName();
            // The name line is a leading space, the first name, a space and
            // PriceFormatter.formatName(); with firstName A and formatName() returning B, it reads
            // " A B".
            txtName.setText(" " + User.current().firstName + " " + mobile);
            txtEmail.setText(User.current().email);
        } else {
            loggedInLL.setVisibility(View.GONE);
            loggedOutLL.setVisibility(View.VISIBLE);
        }
    }

    public void highlightMenuItem(int navId) {
        // Resetting first leaves at most one row highlighted. Ids other than SEASON, DISCOUNT and
        // BRANDS fall to default and leave all three rows in their reset state.
        resetMenuItems();
        switch (navId) {
            case NavigationIds.SEASON:
                ivSeason.setImageResource(R.drawable.ic_star_active);
                navNewSeason.setBackgroundColor(navNewSeason.getResources().getColor(R.color.nav_bar_hover));
                txtSeason.setTextColor(navNewSeason.getResources().getColor(R.color.link_purple));
                break;
            case NavigationIds.DISCOUNT:
                ivDiscounts.setImageResource(R.drawable.footer_icon_discount_active);
                navDiscount.setBackgroundColor(navDiscount.getResources().getColor(R.color.nav_bar_hover));
                txtDiscount.setTextColor(navNewSeason.getResources().getColor(R.color.link_purple));
                break;
            case NavigationIds.BRANDS:
                ivBrands.setImageResource(R.drawable.ic_brands_active);
                menuBrandsLL.setBackgroundColor(menuBrandsLL.getResources().getColor(R.color.nav_bar_hover));
                txtBrands.setTextColor(navNewSeason.getResources().getColor(R.color.link_purple));
                break;
            default:
                break;
        }
    }

    private void resetMenuItems() {
        // Restores the white background, passive icon and nav_bar_item_color text on the season,
        // discount and brands rows, which are the only rows highlightMenuItem changes.
        navNewSeason.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        ivSeason.setImageResource(R.drawable.footer_icon_season_passive);
        txtSeason.setTextColor(navNewSeason.getResources().getColor(R.color.nav_bar_item_color));

        ivDiscounts.setImageResource(R.drawable.nav_ic_discount);
        navDiscount.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        txtDiscount.setTextColor(navNewSeason.getResources().getColor(R.color.nav_bar_item_color));

        menuBrandsLL.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        ivBrands.setImageResource(R.drawable.nav_ic_brands);
        txtBrands.setTextColor(navNewSeason.getResources().getColor(R.color.nav_bar_item_color));
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(NavigationEvent event) {
        // Because the subscription is sticky, a NavigationEvent posted before registration still
        // highlights its row. Removing the event afterwards stops it from being replayed at the
        // next onStart.
        highlightMenuItem(event.navId);
        EventBus.getDefault().removeStickyEvent(NavigationEvent.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UserUpdatedEvent event) {
        String mobile = PriceFormatter.formatName();
        // Rebuilds only the name line, without the leading space that updateLoginState adds; the
        // email and the visibility of the blocks are not touched.
        txtName.setText(User.current().firstName + " " + mobile);
        EventBus.getDefault().removeStickyEvent(UserUpdatedEvent.class);
    }
}
