/*
 * Builds the season tab page from the season data held in AppCache. onCreateView binds the views,
 * then either calls showContent at once when departments are cached or requests the season from
 * the API. In that case RetryDialogHandler fills the cache from the reply before calling
 * showContent. showContent sets up each section from the cache and the remote config flags, and
 * the slider's BannerPagerAdapter banner count drives the dot indicator. The recently viewed
 * products come from LocalStorage and are rebuilt on every onResume, separately from the cached
 * season data.
 */
package com.telnedex.morhipo.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.util.AppHelpers;
import com.ritesh.ratiolayout.RatioFrameLayout;
import com.squareup.picasso.Picasso;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.BannerPagerAdapter;
import com.telnedex.morhipo.adapter.ShowcaseAdapter;
import com.telnedex.morhipo.adapter.StoryAdapter;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.LockableViewPager;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SeasonResponse;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.CardHelper;
import com.telnedex.morhipo.utilities.LocalStorage;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.visilabs.story.VisilabsRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Season home page (footer tab): header image, banner slider, departments or menu items,
 * stories, showcases and the recently viewed products. The season data comes from AppCache, or
 * from Product/Season when nothing is cached.
 */
public class NewSeasonCategoriesFragment extends SeasonCategoriesBaseFragment {

    @BindView(R.id.mainLL)
    LinearLayout mainLL;
    @BindView(R.id.header_info_image)
    ImageView ivHeaderInfoImage;
    /**
     * Optional in the layout; showContent skips the department rows when it is absent.
     */
    @Nullable
    @BindView(R.id.departmentsLL)
    LinearLayout departmentsLL;
    @BindView(R.id.newSeasonSlider)
    LockableViewPager newSeasonSlider;
    @BindView(R.id.showcaseRV)
    RecyclerView showcaseRV;
    @BindView(R.id.indicatorLL)
    LinearLayout indicatorLL;
    @BindView(R.id.mainSV)
    public NestedScrollView mainSV;
    @BindView(R.id.lastProductsContainer)
    LinearLayout lastProductsContainer;
    @BindView(R.id.lastProductsLL)
    LinearLayout lastProductsLL;
    @BindView(R.id.txtLastProductsClear)
    TextView txtLastProductsClear;
    @BindView(R.id.visilabsStories)
    VisilabsRecyclerView visilabsStories;
    @BindView(R.id.storyList)
    RecyclerView storyView;
    @BindView(R.id.sliderView)
    RatioFrameLayout sliderView;

    /**
     * Reads and clears the recently viewed products.
     */
    @Inject
    public LocalStorage sharedPrefsHelper;

    /**
     * Index of the last recently viewed product put on the page, passed on as the listing position.
     */
    int listingPosition;

    /**
     * Held so displayIndicator can read the banner count; it is set only when the slider is shown.
     */
    BannerPagerAdapter sliderAdapter;

    public NewSeasonCategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_newseason_categories;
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
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.SEASON;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the header, over the event bus, for the detailed header with a search bar.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_DETAILED_WITH_SEARCHBAR));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);

        // Binds the @BindView fields, which every listener below relies on.
        ButterKnife.bind(this, view);

        mainSV.setOnScrollChangeListener(new HeaderScrollListener(this));
        lastProductsContainer.setOnClickListener(new DefaultFragmentClickListener(this));
        txtLastProductsClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored list and hides the section at once, without rebuilding it.
                sharedPrefsHelper.clearLastProducts();
                lastProductsContainer.setVisibility(View.GONE);
            }
        });

        // Cached season data is shown at once; otherwise it is fetched first.
        if (AppCache.getInstance().getDepartments() != null && AppCache.getInstance().getDepartments().size() > 0) {
            showContent();
        } else {
            loadSeasonData();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getListener() != null) {
            getListener().showFooter(false);
        }
        // Rebuilt on each resume, so products viewed on other screens appear when the user
        // returns.
        populateLastProducts();
    }

    private void loadSeasonData() {
        // The progress dialog is dismissed in RetryDialogHandler.onSuccess, before the reply is
        // checked.
        ProgressDialogs.showProgress();
        // The device type comes from the isTablet resource flag, so the server gets "tablet" or
        // "phone".
        ApiClient.getInstance().shortApi.getSeason(MorhipoApp.isTablet() ? "tablet" : "phone").enqueue(new RetryDialogHandler(this));
    }

    /**
     * Fetches the season data again, from the error dialog's retry button.
     */
    void retry() {
        // Shows the progress dialog again and sends a new request with a new handler.
        loadSeasonData();
    }

    /**
     * Brand button: reports the click and opens the brand list.
     */
    void gotoBrand() {
        // The click is reported before navigating, using the season category, click action and
        // brands label strings.
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_season),
                MorhipoApp.requireInstance().getString(R.string.ct_action_click),
                MorhipoApp.requireInstance().getString(R.string.ct_brands));
        FragmentNavigator.instance.replaceFragmentWithAnimation(new NewSeasonBrandsFragment(), true, 1);
    }

    void showContent() {
        // Reads everything from AppCache, so it must run after the cache has been filled, either
        // by an earlier load or by RetryDialogHandler.
        AppCache cache = AppCache.getInstance();

        // Header image; hidden when there is none or it fails to load.
        if (cache.getStoreTitle() != null && !cache.getStoreTitle().isEmpty()) {
            ivHeaderInfoImage.setVisibility(View.VISIBLE);
            // The URL goes through AppHelpers.toValidNetworkUrl first, and HeaderImageLoadCallback
            // handles the load result.
            Picasso.get().load(AppHelpers.toValidNetworkUrl(cache.getStoreTitle())).into(ivHeaderInfoImage, new HeaderImageLoadCallback(this));
        } else {
            ivHeaderInfoImage.setVisibility(View.GONE);
        }

        showSlider(cache.getSliderItems());

        // Menu items or departments, each row opening its picker.
        if (departmentsLL != null) {
            // Rows are cleared first, so a second showContent call does not duplicate them.
            departmentsLL.removeAllViews();
            // Menu items win when the remote config enables the menu and the cache holds them.
            // Otherwise departments are listed, and with neither the area stays empty.
            if (RemoteConfigManager.INSTANCE.getInitData().isMenuEnabled() && cache.getMenuItems() != null) {
                for (MenuItem item : cache.getMenuItems()) {
                    View v = MainActivity.inflater.inflate(R.layout.row_department, departmentsLL, false);
                    ((TextView) v.findViewById(R.id.childNameTV)).setText(item.Text);
                    // Each listener gets the tapped item and the whole list.
                    v.setOnClickListener(new MenuItemClickListener(this, item, cache.getMenuItems()));
                    departmentsLL.addView(v);
                }
            } else if (cache.getDepartments() != null) {
                for (Department department : cache.getDepartments()) {
                    View v = MainActivity.inflater.inflate(R.layout.row_department, departmentsLL, false);
                    ((TextView) v.findViewById(R.id.childNameTV)).setText(department.DepartmentName);
                    v.setOnClickListener(new DepartmentClickListener(this, department, cache.getDepartments()));
                    departmentsLL.addView(v);
                }
            }
        }

        // Season stories; the season page has no department, so none of the department filters apply.
        visilabsStories.setVisibility(View.GONE);
        // Stories need the remote config flag and a non-empty list; only storyView shows them, and
        // the other story list is hidden on every call.
        if (RemoteConfigManager.INSTANCE.getInitData().isStoryEnabled() && cache.getStoryItems() != null && cache.getStoryItems().size() > 0) {
            storyView.setVisibility(View.VISIBLE);
            storyView.setAdapter(new StoryAdapter(cache.getStoryItems(), new Department()));
            // Stories scroll horizontally in a single row.
            storyView.setLayoutManager(new LinearLayoutManager(MainActivity.activity, LinearLayoutManager.HORIZONTAL, false));
        } else {
            storyView.setVisibility(View.GONE);
        }

        // Showcases open their URL through the deep link handler.
        if (RemoteConfigManager.INSTANCE.getInitData().isShowcaseEnabled() && cache.seasonShowcases != null && cache.seasonShowcases.size() > 0) {
            showcaseRV.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.activity, 2);
            // Two columns, with CategorySpanSizeLookup deciding how many columns each showcase
            // takes.
            layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
            showcaseRV.setLayoutManager(layoutManager);
            // With nested scrolling off, the grid moves as part of mainSV rather than scrolling on
            // its own.
            showcaseRV.setNestedScrollingEnabled(false);
            showcaseRV.setAdapter(new ShowcaseAdapter(cache.seasonShowcases));
        } else {
            showcaseRV.setVisibility(View.GONE);
        }
    }

    private void showSlider(ArrayList<com.telnedex.morhipo.models.SliderItems> sliderItems) {
        // A null or empty banner list hides the slider before any adapter is made, leaving
        // sliderAdapter as it was.
        if (sliderItems == null || sliderItems.size() == 0) {
            sliderView.setVisibility(View.GONE);
            return;
        }
        // From here on, the adapter's own list, not the argument, decides what is shown.
        sliderAdapter = new BannerPagerAdapter(getChildFragmentManager(), sliderItems);
        // The adapter divides by its banner count, so a slider without banners stays hidden.
        if (sliderAdapter.sliderItems.size() == 0) {
            sliderView.setVisibility(View.GONE);
            return;
        }
        sliderView.setVisibility(View.VISIBLE);
        newSeasonSlider.setAdapter(sliderAdapter);
        // Starts far from 0 so the endless pager can be swiped both ways.
        newSeasonSlider.setCurrentItem(sliderAdapter.sliderItems.size() * 1000, false);
        newSeasonSlider.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws all the dots on every page change.
                displayIndicator();
            }
        });
        displayIndicator();
    }

    private void displayIndicator() {
        indicatorLL.removeAllViews();
        int count = sliderAdapter.sliderItems.size();
        // The pager position is taken modulo the banner count, so item 4005 with 4 banners selects
        // dot 1. count is not 0 here, because showSlider returns before reaching this with no
        // banners.
        int current = newSeasonSlider.getCurrentItem() % count;
        for (int index = 0; index < count; index++) {
            ImageView imageView = new ImageView(MainActivity.activity);
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: each dot is as wide as its drawable and
            // as tall as the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
            // These margins are raw pixels, not dp.
            layoutParams.setMargins(6, 0, 6, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(index == current ? R.drawable.selected_indicator : R.drawable.unselected_indicator);
            indicatorLL.addView(imageView);
        }
        // A single banner gets no dots.
        indicatorLL.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Recently viewed products, newest first, at most 10.
     */
    private void populateLastProducts() {
        // The newest product is at the end of the stored list, so the loop reads it backwards.
        List<Product> lastProducts = sharedPrefsHelper.getLastProducts();
        if (lastProducts == null || lastProducts.size() == 0) {
            lastProductsContainer.setVisibility(View.GONE);
            return;
        }
        lastProductsContainer.setVisibility(View.VISIBLE);
        // The loop stops above lowerBound. With 15 products, lowerBound is 4, so indices 14 down
        // to 5 are shown, 10 cards. With 10 or fewer products it is -1 and all are shown.
        int lowerBound = lastProducts.size() > 10 ? lastProducts.size() - 11 : -1;
        // Old cards are removed, since this runs on every resume.
        lastProductsLL.removeAllViews();
        for (int index = lastProducts.size() - 1; index > lowerBound; index--) {
            Product product = lastProducts.get(index);
            View card = MainActivity.inflater.inflate(R.layout.new_card_last_product, lastProductsLL, false);
            CardHelper.bindProductView(card, product, Boolean.FALSE);
            // Ends holding the index of the last card added, which is the oldest one shown.
            listingPosition = index;
            // The click listener gets the product and its index in the stored list.
            card.setOnClickListener(new RecoProductClickListener(this, product, index));
            lastProductsLL.addView(card);
        }
    }

    /**
     * Handles the Product/Season reply: fills the cache and shows the page, or offers a retry.
     */
    static class RetryDialogHandler extends BaseCallback {
        /**
         * The fragment is held strongly for as long as the request is pending.
         */
        final NewSeasonCategoriesFragment fragment;

        RetryDialogHandler(NewSeasonCategoriesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object object) {
            SeasonResponse response = (SeasonResponse) object;
            // Dismissed before any check, so the dialog closes on every reply this method
            // receives.
            ProgressDialogs.dismissProgress();
            if (response != null) {
                // Success also needs a non-empty department list, the same test onCreateView uses
                // to decide whether the cache can be shown; the other lists may be null.
                if (response.Success && response.Result != null
                        && response.Result.DepartmentList != null && response.Result.DepartmentList.size() > 0) {
                    AppCache.getInstance().setDepartments(response.Result.DepartmentList);
                    AppCache.getInstance().setMenuItems(response.Result.MenuList);
                    AppCache.getInstance().setSliderItems(response.Result.SliderItems);
                    AppCache.getInstance().setStoryItems(response.Result.StoryItems);
                    AppCache.getInstance().setStoreTitle(response.Result.HeaderInfoImage);
                    // A null showcase list leaves the cached showcases from an earlier load in
                    // place.
                    if (response.Result.seasonShowcaseArrayList != null) {
                        AppCache.getInstance().seasonShowcases = response.Result.seasonShowcaseArrayList;
                    }
                    // The reply may come after the view is gone.
                    if (fragment.getView() != null) {
                        fragment.showContent();
                    }
                    return;
                }
                // Shows the server's message with a try-again button whose listener receives this
                // handler.
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(response.Message)
                        .setCancelable(true)
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.try_again), new RetryClickListener(this)).show();
            } else {
                // A null reply shows a generic error message instead, with ReloadClickListener on
                // the button.
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.error))
                        .setMessage(MorhipoApp.requireInstance().getString(R.string.an_error_occured))
                        .setCancelable(true)
                        .setPositiveButton(MorhipoApp.requireInstance().getString(R.string.try_again), new ReloadClickListener(this)).show();
            }
        }
    }
}
