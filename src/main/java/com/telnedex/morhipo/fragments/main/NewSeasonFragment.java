/*
 * Hosts a two-page ViewPager with a SmartTabLayout tab strip: categories on page 0 and brands on
 * page 1, opening on the page given by initialTab. onCreateView binds the views, then populateTabs
 * builds the adapter, selects the starting page, tracks it in Analytics and sets the footer's
 * visibility. onActivityCreated then posts header, main-tab and navigation events. When the page
 * changes, pageChangeListener restyles the tab titles, tracks the new page and posts a
 * NavigationEvent, whose id DrawerFragment.highlightMenuItem switches on.
 */
package com.telnedex.morhipo.fragments.main;

import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.Analytics;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.events.MainTabEvent;
import com.telnedex.morhipo.events.NavigationEvent;
import com.telnedex.morhipo.fragments.BaseFragment;
import com.telnedex.morhipo.fragments.navigation.NavigationIds;
import com.telnedex.morhipo.utilities.Fonts;
import com.telnedex.morhipo.utilities.ReviewHelper;
import com.telnedex.morhipo.utilities.ScreenTracker;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

public class NewSeasonFragment extends BaseFragment implements FilterType {

    @BindView(R.id.slidingTab)
    SmartTabLayout slidingTab;
    @BindView(R.id.fragmentContainer)
    ViewPager vpSeason;

    /**
     * Page to open first: 0 is the categories page and 1 the brands page. DrawerFragment sets it
     * right after construction, and it must be set before onCreateView because populateTabs reads
     * it. Any other value skips both the analytics branch and the footer branch.
     */
    public int initialTab = 0;

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newseason;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews must run before populateTabs, because populateTabs dereferences the bound
        // slidingTab and vpSeason fields.
        View rootView = inflater.inflate(R.layout.fragment_newseason, container, false);
        setupViews(rootView);
        populateTabs();
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set Header View
        EventBus.getDefault().d(new HeaderEvent(HeaderType.HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR));
        EventBus.getDefault().d(new MainTabEvent(MainTab.NEW_SEASON));

        // The navigation id follows initialTab: 0 sends SEASON and anything else sends BRANDS, so
        // a start from onBrandsPressed (initialTab 1) yields BRANDS.
        if (initialTab == 0)
            EventBus.getDefault().d(new NavigationEvent(NavigationIds.SEASON));
        else
            EventBus.getDefault().d(new NavigationEvent(NavigationIds.BRANDS));

        ReviewHelper.getHelper().showReviewPopupIfFlagged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.instance.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        MainActivity.instance.refreshHeader();
    }

    private void populateTabs() {
        Crashlytics.log(Log.ASSERT, "Repopulate", "Tabs");

        FragmentPagerItems pages = FragmentPagerItems.with(MainActivity.instance)
                .add(MorhipoApp.getInstance().getString(R.string.tab_categories), NewSeasonCategoriesFragment.class)
                .add(MorhipoApp.getInstance().getString(R.string.tab_brands), NewSeasonBrandsFragment.class)
                .create();
        FragmentPagerItemAdapter pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        // With only two pages, a limit of 1 keeps the page beside the current one alive, so
        // neither child fragment is destroyed when swiping.
        vpSeason.setOffscreenPageLimit(1);
        vpSeason.setAdapter(pagerAdapter);
        // The listener is handed to the tab layout rather than to the pager. It is a field
        // initializer, so it already exists when this line runs.
        slidingTab.setOnPageChangeListener(pageChangeListener);
        slidingTab.setViewPager(vpSeason);
        slidingTab.setCustomTabView(R.layout.tab_title_discounts, R.id.txtTabTitle);

        // The starting page is selected before the titles are styled, because the loop below
        // compares each tab index with getCurrentItem.
        vpSeason.setCurrentItem(initialTab);
        if (initialTab == 0) { //Kategoriler
            Analytics.trackCategories();
            MainActivity.instance.footer.visible = true;
        } else if (initialTab == 1) { //Markalar
            Analytics.trackBrands();
            MainActivity.instance.footer.visible = false;
        }

        // The bound of 2 matches the two pages added above. The current tab gets Fonts.BOLD and
        // the other gets Fonts.REGULAR; for example, initialTab 1 makes tab 1 bold and tab 0
        // regular.
        for (int i = 0; i < 2; i++) {
            TextView txtTab = (TextView) slidingTab.getTabAt(i);
            if (vpSeason.getCurrentItem() == i) {
                txtTab.setTypeface(Fonts.BOLD);
                txtTab.setTextColor(Color.parseColor("#000000"));
            } else {
                txtTab.setTypeface(Fonts.REGULAR);
                txtTab.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    private void setupViews(View rootView) {
        ButterKnife.bind(this, rootView);
        FooterFragment.setCallback(this);
        ScreenTracker.track("NewSeasonFragment");
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Uses the same bold/regular title styling as populateTabs.
            for (int i = 0; i < 2; i++) {
                TextView txtTab = (TextView) slidingTab.getTabAt(i);
                if (vpSeason.getCurrentItem() == i) {
                    txtTab.setTypeface(Fonts.BOLD);
                    txtTab.setTextColor(Color.parseColor("#000000"));
                } else {
                    txtTab.setTypeface(Fonts.REGULAR);
                    txtTab.setTextColor(Color.parseColor("#000000"));
                }
            }

            // Only the categories page calls updateSearchState. Both pages send a click event
            // under the season category, each with its own label.
            if (position == 0) { // Kategoriler
                Analytics.trackCategories();
                Analytics.trackEvent(MorhipoApp.getInstance().getString(R.string.ct_category_season), MorhipoApp.getInstance().getString(R.string.ct_action_click), MorhipoApp.getInstance().getString(R.string.ct_categories));
                MainActivity.instance.updateSearchState();
            } else if (position == 1) { // Markalar
                Analytics.trackBrands();
                Analytics.trackEvent(MorhipoApp.getInstance().getString(R.string.ct_category_season), MorhipoApp.getInstance().getString(R.string.ct_action_click), MorhipoApp.getInstance().getString(R.string.ct_brands));

            }

            // Any position other than 0 maps to BRANDS, matching the two-page layout.
            EventBus.getDefault().d(new NavigationEvent(position == 0 ? NavigationIds.SEASON : NavigationIds.BRANDS));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void scrollToTop() {
        // Any exception raised while locating or scrolling the child fragment is caught and
        // ignored, so the call then has no effect.
        try {
            if (vpSeason != null && vpSeason.getAdapter() != null) {
                if (vpSeason.getCurrentItem() == 0) { // Kategoriler
                    // The cast relies on the categories page being added first in populateTabs.
                    NewSeasonCategoriesFragment categoriesFragment = (NewSeasonCategoriesFragment) vpSeason.getAdapter().instantiateItem(vpSeason, vpSeason.getCurrentItem());
                    categoriesFragment.mainSV.scrollTo(0, 0);
                } else if (vpSeason.getCurrentItem() == 1) { // Markalar
                    // Same lookup for the brands page; b(0) is then called on its brandsLV.
                    NewSeasonBrandsFragment brandsFragment = (NewSeasonBrandsFragment) vpSeason.getAdapter().instantiateItem(vpSeason, vpSeason.getCurrentItem());
                    brandsFragment.brandsLV.b(0);
                }
            }
        } catch (Exception exception) {
        }
    }
}
