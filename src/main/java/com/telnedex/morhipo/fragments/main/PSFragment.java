/*
 * Screen that shows departments as tabs over a ViewPager of campaign list pages. On view creation
 * it either loads from the API after a new login, or reuses the departments AppCache holds and
 * reloads only when CampaignCache allows a refresh. loadPsData stores the response in
 * CampaignCache, AppCache and the injected LocalStorage. setupViewPager then builds the adapter
 * and a page listener that records the selected index in AppCache, sends analytics and restyles
 * the tabs. onPause saves the current page's scroll position, which CampaignListSetupTask
 * restores.
 */
package com.telnedex.morhipo.fragments.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.CampaignPagerAdapter;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.response.PSResponse;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.CampaignCache;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.ReviewHelper;
import com.telnedex.morhipo.utilities.MivetraTracker;
import com.like.util.AppHelpers;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import javax.inject.Inject;

/***
 * PS ekranının açıldığı fragment
 */
public class PSFragment extends ComponentInjectedFragment {


    @BindView(R.id.tab_department)
    TabLayout tabDepartment;
    @BindView(R.id.vp_departments)
    ViewPager viewpagerDepartments;
    /**
     * Kept so setupViewPager can remove the previous listener before creating a new one; without
     * this, each rebuild would leave an extra listener on the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Replaced on every setupViewPager call; onPause and the page listener take page fragments
     * from it by pager index.
     */
    CampaignPagerAdapter departmentAdapter;

    /**
     * Filled by injection; loadPsData saves the response's campaign list through it.
     */
    @Inject
    public LocalStorage campaignStore;

    /**
     * Can run several times, from refreshContent and after each load, and rebuilds the adapter
     * over the child fragment manager each time. Any exception, such as getChildFragmentManager
     * before attach, is logged, and the rest of the setup is skipped.
     */
    private void setupViewPager() {
        try {
            departmentAdapter = new CampaignPagerAdapter(getChildFragmentManager());

            viewpagerDepartments.setAdapter(departmentAdapter);
            // Keeps up to ten pages on each side alive, so department lists keep their state while
            // the user swipes.
            viewpagerDepartments.setOffscreenPageLimit(10);
            tabDepartment.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabDepartment.setupWithViewPager(viewpagerDepartments);

            if (pageChangeListener != null) {
                viewpagerDepartments.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {


                    // Read before it is overwritten, so the end of the method can tell a real
                    // department change from a repeat selection of the same page.
                    int previousDepartmentIndex = AppCache.getInstance().getSelectedDepartmentIndex();
                    AppCache.getInstance().setSelectedDepartmentIndex(position);
                    // When called from the posted task below, this is what moves the pager to the
                    // stored department; during a swipe it targets the page already shown.
                    viewpagerDepartments.setCurrentItem(AppCache.getInstance().getSelectedDepartmentIndex(), false);
                    String departmentName = AppCache.getInstance().getFilteredDepartments().get(viewpagerDepartments.getCurrentItem()).DepartmentName;
                    // Tracking runs only when remote config enables it; the department name goes
                    // into the map after execute and before logParams.
                    if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
                        Map<String, String> params = MivetraTracker.buildParams();
                        params.put("p", "PSScreen");
                        params.put("ur", "morhipo://discount");
                        if (MivetraTracker.miveTra != null && MainActivity.activity != null) {
                            MivetraTracker.miveTra.execute(MainActivity.activity, params);
                        }
                        if (departmentName != null) {
                            params.put("catc", departmentName);
                        }
                        Log.e("wis", "psScreenViewed");
                        MivetraTracker.logParams(params);
                    }

                    // Both lookups assume the filtered department list has an entry at the current
                    // index; campaigns are found by that department's id.
                    AnalyticsTracker.trackPromotionView(
                            CampaignCache.getInstance().getDepartmentCampaigns().get(AppCache.getInstance().getFilteredDepartments().get(viewpagerDepartments.getCurrentItem()).DepartmentId),
                            AppCache.getInstance().getFilteredDepartments().get(viewpagerDepartments.getCurrentItem()).DepartmentName);
                    // Page 0 logs the main discount view only when no campaign url is pending or
                    // the url contains either path, and keeps the url. Other pages log a screen
                    // named from the custom dimension plus the department name only when nothing
                    // is pending, then clear it. For example, a pending "x/discount" on page 0
                    // logs the main view and stays pending.
                    if (position == 0) {

                        if (AnalyticsTracker.pendingCampaignUrl == null ||
                                AnalyticsTracker.pendingCampaignUrl.contains("discount") ||
                                AnalyticsTracker.pendingCampaignUrl.contains("kampanya/alisveris")) {
                            AnalyticsTracker.trackMainDiscountView();
                        }

                        AnalyticsTracker.formatEventKey(
                                MorhipoApp.requireInstance().getString(R.string.ct_category_ps),
                                MorhipoApp.requireInstance().getString(R.string.ct_action_click),
                                MorhipoApp.requireInstance().getString(R.string.ct_all_campaigns));

                    } else if (AppCache.getInstance().getFilteredDepartments() != null &&
                            AppCache.getInstance().getFilteredDepartments().get(viewpagerDepartments.getCurrentItem()) != null &&
                            AppCache.getInstance().getFilteredDepartments().get(viewpagerDepartments.getCurrentItem()).DepartmentName != null) {

                        if (AnalyticsTracker.pendingCampaignUrl == null) {
                            AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.custom_dimension_ps) + "/" + AppCache.getInstance().getFilteredDepartments().get(viewpagerDepartments.getCurrentItem()).DepartmentName);

                        }

                        // Cleared on every non-first page whose department name is present, so a
                        // pending url suppresses one screen log at most.
                        AnalyticsTracker.pendingCampaignUrl = null;

                        AnalyticsTracker.formatEventKey(
                                MorhipoApp.requireInstance().getString(R.string.ct_category_ps),
                                MorhipoApp.requireInstance().getString(R.string.ct_action_click),
                                AppCache.getInstance().getFilteredDepartments().get(viewpagerDepartments.getCurrentItem()).DepartmentName);
                    }

                    Log.i("tab changed: ", "tab is : " + position);
                    // Seçili sekmenin başlığı vurgulanır, diğerleri soluk gösterilir
                    ViewGroup vg = (ViewGroup) tabDepartment.getChildAt(0);
                    // The TabLayout's first child holds one view group per tab; the tab whose
                    // index equals the current page gets the medium typeface and black text, and
                    // every other tab gets the light typeface and dark grey.
                    int tabsCount = vg.getChildCount();
                    for (int j = 0; j < tabsCount; j++) {
                        ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                        int tabChildsCount = vgTab.getChildCount();
                        for (int i = 0; i < tabChildsCount; i++) {
                            View tabViewChild = vgTab.getChildAt(i);
                            if (tabViewChild instanceof TextView) {
                                if (viewpagerDepartments.getCurrentItem() == j) {
                                    ((TextView) tabViewChild).setTypeface(AppHelpers.typefaceMedium);
                                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#FF000000"));
                                    ((TextView) tabViewChild).setAllCaps(false);
                                } else {
                                    ((TextView) tabViewChild).setTypeface(AppHelpers.typefaceLight);
                                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#FF404040"));
                                    ((TextView) tabViewChild).setAllCaps(false);
                                }
                            }
                        }
                    }

                    // Only a change of department resets the new page's saved position to 0 and
                    // scrolls its list to the top. The casts assume each page fragment is a
                    // CampaignListFragment whose list is already bound.
                    if (previousDepartmentIndex != position) {
                        ((CampaignListFragment) departmentAdapter.getFragment(position)).campaignPosition = 0;
                        ((CampaignListFragment) departmentAdapter.getFragment(position)).rvCampaigns.scrollToPosition(((CampaignListFragment) departmentAdapter.getFragment(position)).campaignPosition);

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            };

            // Posted so it runs after the pager is laid out. It applies the stored department
            // index by calling onPageSelected directly, then registers the listener; removing it
            // first keeps it from being added twice.
            viewpagerDepartments.post(new Runnable() {
                @Override
                public void run() {
                    pageChangeListener.onPageSelected(AppCache.getInstance().getSelectedDepartmentIndex());
                    viewpagerDepartments.removeOnPageChangeListener(pageChangeListener);
                    viewpagerDepartments.addOnPageChangeListener(pageChangeListener);
                }
            });


        } catch (Exception e) {
            Log.e("getChildFragmentManager", "Fragment has not been attached yet!");
        }
    }

    /**
     * Fetches this screen's data for tablet or phone and fills the caches. The progress dialog
     * appears only when no departments are cached, so a background refresh does not block the
     * screen.
     */
    private void loadPsData() {

        if (AppCache.getInstance().getFilteredDepartments() == null ||
                AppCache.getInstance().getFilteredDepartments().size() <= 0) ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getPS(MorhipoApp.isTablet() ? "tablet" : "phone").enqueue(new PSFragmentActionHandler(this) {


            @Override
            public void onSuccess(Object object) {

                PSResponse response = (PSResponse) object;

                // Dismissed before any check, so the dialog closes on every outcome of the
                // callback, errors included.
                ProgressDialogs.dismissProgress();
                if (response != null) {
                    if (response.Result != null && response.Success) {
                        // Data is applied only when the call succeeded and both the campaign and
                        // department lists are non-empty; any other non-null response falls
                        // through to an error dialog showing the server's Message.
                        if (response.Result.CampaignList != null && response.Result.CampaignList.size() > 0) {
                            if (response.Result.DepartmentList != null && response.Result.DepartmentList.size() > 0) {
                                Log.e("senkronV1", "ps");
                                // Campaign and slider indexes are filled before the pager is
                                // built, because the page listener reads the selected department's
                                // campaigns from CampaignCache.
                                CampaignCache.getInstance().indexCampaignsByDepartment(response.Result.CampaignList);
                                CampaignCache.getInstance().indexSliderItemsByDepartment(response.Result.SliderItems);
                                CampaignCache.getInstance().startRefreshCountdown();
                                campaignStore.saveWidgetCampaigns(response.Result.CampaignList);

                                AppCache.getInstance().setFilteredDepartments(response.Result.DepartmentList);
                                AppCache.getInstance().setSelectedCategory(response.Result.HeaderInfoImage);
                                AppCache.getInstance().resolveDeeplinkDepartment();

                                if (AppCache.getInstance().getFilteredDepartments() != null &&
                                        AppCache.getInstance().getFilteredDepartments().size() > 0) {
                                    setupViewPager();

                                }
                                // Returns so a successful load never reaches the error dialog
                                // below.
                                return;
                            }
                        }
                    }
                    new MaterialAlertDialogBuilder(MainActivity.activity)
                            .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                            .setMessage(response.Message)
                            .setCancelable(true)
                            .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.try_again), new PSDialogFirstClickListener(this)).show();
                } else {
                    // A null response gets the generic error text instead of a server message,
                    // with its own retry listener.
                    new MaterialAlertDialogBuilder(MainActivity.activity)
                            .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                            .setMessage(MorhipoApp.requireInstance().getString(R.string.an_error_occured))
                            .setCancelable(true)
                            .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.try_again), new PSDialogSecondClickListener(this)).show();
                }
            }
        });


    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PS;
    }

    public PSFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted on the default EventBus so the header switches to its detailed mode with a search
        // bar for this screen.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR));

    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_ps;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_ps directly; getFragmentLayout names the same layout.
        View view = inflater.inflate(R.layout.fragment_ps, container, false);

        ButterKnife.bind(this, view);

        // After a new login the data is always fetched and the flag is cleared, so the next
        // creation goes through refreshContent and may reuse cached departments.
        if (User.current().isNewLogin) {
            loadPsData();
            User.current().isNewLogin = false;
        } else {
            refreshContent();
        }

        // Only logs the notification fields stored under "wis_defaults"; nothing from them reaches
        // the screen.
        SharedPreferences pref = getContext().getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
        Log.v("mivetra_log", "title : " + pref.getString("_title", null));
        Log.v("mivetra_log", "body : " + pref.getString("_body", null));
        Log.v("mivetra_log", "url : " + pref.getString("_link", null));
        Log.v("mivetra_log", "sound : " + pref.getString("_sound", null));
        Log.v("mivetra_log", "image : " + pref.getString("_image", null));

        return view;
    }

    /**
     * Shows cached departments at once if there are any, then reloads from the API only when
     * CampaignCache allows it; with an empty cache and no refresh allowed, no pager is built.
     */
    public void refreshContent() {
        if (AppCache.getInstance().getFilteredDepartments() != null &&
                AppCache.getInstance().getFilteredDepartments().size() > 0) {

            AppCache.getInstance().resolveDeeplinkDepartment();
            setupViewPager();


        }
        if (CampaignCache.getInstance().isRefreshAllowed()) {
            loadPsData();
        }
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the first fully visible item of the current department list; CampaignListSetupTask
        // later scrolls back to it. The page fragment is taken from the adapter at the pager
        // position, and its list is assumed to use a GridLayoutManager.
        if (departmentAdapter != null &&
                viewpagerDepartments != null &&
                departmentAdapter.getFragment(viewpagerDepartments.getCurrentItem()) instanceof CampaignListFragment
                && ((CampaignListFragment) departmentAdapter.getFragment(viewpagerDepartments.getCurrentItem())).rvCampaigns != null
                && ((CampaignListFragment) departmentAdapter.getFragment(viewpagerDepartments.getCurrentItem())).rvCampaigns.getLayoutManager() != null) {

            ((CampaignListFragment) departmentAdapter.getFragment(viewpagerDepartments.getCurrentItem())).campaignPosition = ((GridLayoutManager)
                    ((CampaignListFragment) departmentAdapter.getFragment(viewpagerDepartments.getCurrentItem())).rvCampaigns.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getListener() != null) {
            // Shows the footer on every resume, whatever state the list's scroll handlers left it
            // in.
            getListener().showFooter(false);
        }

        ReviewHelper.getHelper().showReviewPopupIfFlagged();
    }
}
