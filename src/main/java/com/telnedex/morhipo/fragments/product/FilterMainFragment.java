/*
 * Shows the main product-filter screen and keeps it in step with the shared
 * ProductSearch.searchFilters object. onCreateView binds the views, creates searchFilters when it
 * is null and copies its two flags into the switches and its selections into six summary rows.
 * Toggling a switch flips the matching flag and reloads products through
 * ProductSearch.loadProducts. Tapping a row opens a detail or price fragment that is handed this
 * fragment. The header's clear action reaches onFilterSelected, which resets most filters and
 * reloads. updateFilterLabels recomputes ProductSearch.keywordSearchActive from the selected
 * filters and passes it to the header, so onCreateView has to run before the listeners or labels
 * are used.
 */
package com.telnedex.morhipo.fragments.product;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.FilterListener;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.events.ScreenEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;


import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class FilterMainFragment extends BaseFragment implements FilterListener {
    @BindView(R.id.applyFilterButton)
    MaterialButton applyFilterButton;
    @BindView(R.id.detailContainer)
    FrameLayout detailContainer;
    @BindView(R.id.switchFastDelivery)
    Switch switchFastDelivery;
    @BindView(R.id.switchHideStockout)
    Switch switchHideStockout;
    @BindView(R.id.txtFilterBrandCount)
    TextView txtFilterBrandCount;
    @BindView(R.id.txtFilterBrandTitle)
    TextView txtFilterBrandTitle;
    @BindView(R.id.txtFilterCategoryCount)
    TextView txtFilterCategoryCount;
    @BindView(R.id.txtFilterCategoryTitle)
    TextView txtFilterCategoryTitle;
    @BindView(R.id.txtFilterColorCount)
    TextView txtFilterColorCount;
    @BindView(R.id.txtFilterColorTitle)
    TextView txtFilterColorTitle;
    @BindView(R.id.txtFilterGenderCount)
    TextView txtFilterGenderCount;
    @BindView(R.id.txtFilterGenderTitle)
    TextView txtFilterGenderTitle;
    @BindView(R.id.txtFilterPriceCount)
    TextView txtFilterPriceCount;
    @BindView(R.id.txtFilterPriceTitle)
    TextView txtFilterPriceTitle;
    @BindView(R.id.txtFilterSizeCount)
    TextView txtFilterSizeCount;
    @BindView(R.id.txtFilterSizeTitle)
    TextView txtFilterSizeTitle;
    FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
    /**
     * Gate for inStockListener: a toggle is handled only while this is true, and the listener sets
     * it to false before it starts a reload, so later switch changes are ignored for as long as it
     * stays false.
     */
    boolean inStockGuard = true;
    /**
     * Gate for fastDeliveryListener, following the same rule as inStockGuard.
     */
    boolean canToggleFastDelivery = true;
    /**
     * Read only in onDetach, where a non-null value is cast to ProductListFragment and asked to
     * reload.
     */
    ScreenEvent screenEvent;
    ProductSearch.ProductsListener productsListener;
    /**
     * Ignores the checked argument z and negates isFastDelivery instead, then forces the switch to
     * the new value. The switch and the shared flag therefore agree after any handled toggle. It
     * then shows progress and reloads with Boolean.TRUE and a FastDeliveryFilterCallback that
     * holds this fragment.
     */
    CompoundButton.OnCheckedChangeListener fastDeliveryListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            FilterMainFragment filterMainFragment = FilterMainFragment.this;
            if (filterMainFragment.canToggleFastDelivery) {
                filterMainFragment.canToggleFastDelivery = false;
                // Example: a stored false becomes true whatever position the switch is in, and the
                // switch is then set to match.
                ProductSearch.searchFilters.isFastDelivery = !ProductSearch.searchFilters.isFastDelivery;
                // Sync the switch without re-triggering this listener
                filterMainFragment.switchFastDelivery.setOnCheckedChangeListener(null);
                filterMainFragment.switchFastDelivery.setChecked(ProductSearch.searchFilters.isFastDelivery);
                filterMainFragment.switchFastDelivery.setOnCheckedChangeListener(filterMainFragment.fastDeliveryListener);
                ProgressDialogs.showProgress();
                ProductSearch.loadProducts(Boolean.TRUE, new FastDeliveryFilterCallback(filterMainFragment));
            }
        }
    };
    /**
     * Handles inStockOnly with the same steps as fastDeliveryListener, gated by inStockGuard and
     * finishing with an InStockFilterCallback.
     */
    CompoundButton.OnCheckedChangeListener inStockListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            FilterMainFragment filterMainFragment = FilterMainFragment.this;
            if (filterMainFragment.inStockGuard) {
                filterMainFragment.inStockGuard = false;
                ProductSearch.searchFilters.inStockOnly = !ProductSearch.searchFilters.inStockOnly;
                // Detaching first keeps the setChecked call below from running this listener again
                // and flipping the flag a second time.
                filterMainFragment.switchHideStockout.setOnCheckedChangeListener(null);
                filterMainFragment.switchHideStockout.setChecked(ProductSearch.searchFilters.inStockOnly);
                filterMainFragment.switchHideStockout.setOnCheckedChangeListener(filterMainFragment.inStockListener);
                ProgressDialogs.showProgress();
                ProductSearch.loadProducts(Boolean.TRUE, new InStockFilterCallback(filterMainFragment));
            }
        }
    };

    /**
     * Same layout resource as the one inflated in onCreateView.
     */
    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_filter_main;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_filter);
    }

    /**
     * Sets the subtitle to the current result count, for example a totalProductQuantity of 42
     * gives "(42 ürün)".
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        updateHeader(app.util.AppUtils.newBuilderWith("(").append(ProductSearch.totalProductQuantity).append(" ürün)").toString());
    }

    /**
     * Apply only pops this screen off the back stack and changes no filter state. An exception
     * from popBackStack is written to the Crashlytics log and swallowed.
     */
    @OnClick
    public void onApplyFiltersPressed() {
        try {
            FragmentNavigator.fragmentManager.popBackStack();
        } catch (Exception e) {
            this.crashLogger.log(app.util.AppUtils.newBuilderWith("E/Exception in popBackStack").append(e.toString()).toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_filter_main, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // searchFilters is dereferenced without a check below and in every handler, so it is
        // created here when missing.
        if (ProductSearch.searchFilters == null) {
            ProductSearch.resetFilters();
        }
        // Each switch is restored with its listener detached. Otherwise setChecked would fire the
        // listener, flip the stored flag and start a reload just from opening the screen.
        this.switchHideStockout.setOnCheckedChangeListener(null);
        this.switchHideStockout.setChecked(ProductSearch.searchFilters.inStockOnly);
        this.switchHideStockout.setOnCheckedChangeListener(this.inStockListener);
        this.switchFastDelivery.setOnCheckedChangeListener(null);
        this.switchFastDelivery.setChecked(ProductSearch.searchFilters.isFastDelivery);
        this.switchFastDelivery.setOnCheckedChangeListener(this.fastDeliveryListener);
        // Passes false through to HeaderFragment.updateClearSelection as its second argument.
        updateFilterLabels(false);
        AppUtils.lastClickTime = 0;
        // Registers this fragment with the header as the listener for FilterPage.MAIN, which lets
        // the header call onFilterSelected.
        MainActivity.activity.headerFragment.setSelectionListener(this, FilterPage.MAIN);
        // Sets ProductListFragment.forceReload each time this view is created.
        ProductListFragment.forceReload = true;
        return inflate;
    }

    /**
     * Asks the list fragment held in screenEvent to reload once this screen detaches.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ScreenEvent screenEvent2 = this.screenEvent;
        if (screenEvent2 != null) {
            ((ProductListFragment) screenEvent2).requestReload();
        }
    }

    /**
     * Brand detail opens only when more than one brand is listed. With exactly one brand,
     * updateFilterLabels shows that brand as a fixed grey label and the tap does nothing after the
     * throttle call.
     */
    @OnClick
    public void onFilterBrandPressed() {
        AppUtils.throttle();
        if (ProductSearch.searchFilters.BrandList.size() > 1) {
            FilterDetailFragment filterDetailFragment = new FilterDetailFragment();
            filterDetailFragment.filterType = 3;
            filterDetailFragment.mainFragment = this;
            FragmentNavigator.instance.replaceFragmentWithAnimation(filterDetailFragment, true, 1);
        }
    }

    /**
     * Each row handler calls AppUtils.throttle and opens a FilterDetailFragment with its own
     * filterType code. It sets mainFragment to this fragment so the detail screen can reach it,
     * then calls replaceFragmentWithAnimation with true and 1.
     */
    @OnClick
    public void onFilterCategoryPressed() {
        AppUtils.throttle();
        FilterDetailFragment filterDetailFragment = new FilterDetailFragment();
        filterDetailFragment.filterType = 2;
        filterDetailFragment.mainFragment = this;
        FragmentNavigator.instance.replaceFragmentWithAnimation(filterDetailFragment, true, 1);
    }

    @OnClick
    public void onFilterColorPressed() {
        AppUtils.throttle();
        FilterDetailFragment filterDetailFragment = new FilterDetailFragment();
        filterDetailFragment.filterType = 5;
        filterDetailFragment.mainFragment = this;
        FragmentNavigator.instance.replaceFragmentWithAnimation(filterDetailFragment, true, 1);
    }

    @OnClick
    public void onFilterGenderPressed() {
        AppUtils.throttle();
        FilterDetailFragment filterDetailFragment = new FilterDetailFragment();
        filterDetailFragment.filterType = 1;
        filterDetailFragment.mainFragment = this;
        FragmentNavigator.instance.replaceFragmentWithAnimation(filterDetailFragment, true, 1);
    }

    /**
     * Price uses a separate FilterPriceFragment, which receives this fragment through
     * filterMainFragment and no filterType.
     */
    @OnClick
    public void onFilterPricePressed() {
        AppUtils.throttle();
        FilterPriceFragment filterPriceFragment = new FilterPriceFragment();
        filterPriceFragment.filterMainFragment = this;
        FragmentNavigator.instance.replaceFragmentWithAnimation(filterPriceFragment, true, 1);
    }

    @OnClick
    public void onFilterSizePressed() {
        AppUtils.throttle();
        FilterDetailFragment filterDetailFragment = new FilterDetailFragment();
        filterDetailFragment.filterType = 4;
        filterDetailFragment.mainFragment = this;
        FragmentNavigator.instance.replaceFragmentWithAnimation(filterDetailFragment, true, 1);
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    /**
     * Clears the filters and reloads, but only for FilterPage.MAIN. Any other page value does
     * nothing here.
     */
    @Override
    public void onFilterSelected(FilterPage filterPage) {
        if (filterPage.equals(FilterPage.MAIN)) {
            AppUtils.throttle();
            // Selected entries are cleared through clearSelectedFilters while the option lists
            // themselves are kept. PriceList, by contrast, is replaced with a new empty list.
            ProductSearch.clearSelectedFilters(ProductSearch.searchFilters.GenderList);
            ProductSearch.clearSelectedFilters(ProductSearch.searchFilters.CollectionList);
            ProductSearch.clearSelectedFilters(ProductSearch.searchFilters.ColorList);
            ProductSearch.clearSelectedFilters(ProductSearch.searchFilters.SizeList);
            ProductSearch.searchFilters.PriceList = new ArrayList<>();
            ProductSearch.searchFilters.minPriceSelected = 0.0f;
            // The selected range becomes 0 to 100000 and filterPricePos becomes -1.
            // updateFilterLabels shows the price row as unselected only if minPriceAll is at least
            // 0 and maxPriceAll is at most 100000.
            ProductSearch.searchFilters.maxPriceSelected = 100000.0f;
            ProductSearch.searchFilters.filterPricePos = -1;
            ProductSearch.searchFilters.inStockOnly = Boolean.FALSE;
            ProductSearch.searchFilters.isFastDelivery = Boolean.FALSE;
            // The switches are re-synced with their listeners detached because those listeners
            // negate the flag instead of reading the switch. A fired listener would turn the false
            // just set back to true and start a second reload.
            this.switchFastDelivery.setOnCheckedChangeListener(null);
            this.switchFastDelivery.setChecked(ProductSearch.searchFilters.isFastDelivery);
            this.switchFastDelivery.setOnCheckedChangeListener(this.fastDeliveryListener);
            this.switchHideStockout.setOnCheckedChangeListener(null);
            this.switchHideStockout.setChecked(ProductSearch.searchFilters.inStockOnly);
            this.switchHideStockout.setOnCheckedChangeListener(this.inStockListener);
            // Brand selections are cleared only when more than one brand is listed, which matches
            // the rule that opens brand detail.
            if (ProductSearch.searchFilters.BrandList.size() > 1) {
                ProductSearch.clearSelectedFilters(ProductSearch.searchFilters.BrandList);
            }
            ProductSearch.keywordSearchActive = Boolean.FALSE;
            ProgressDialogs.showProgress();
            ProductSearch.loadProducts(Boolean.TRUE, new ResetFilterCallback(this));
        }
    }

    /**
     * Restyles every summary row from searchFilters, refreshes the count subtitle and tells the
     * header whether any filter is active. The argument z is only forwarded to
     * updateClearSelection.
     */
    public void updateFilterLabels(boolean z) {
        // Starts false, and each active filter below sets it to true. For example, a colour
        // selection alone leaves it true through the colour branch.
        ProductSearch.keywordSearchActive = Boolean.FALSE;
        updateHeader(app.util.AppUtils.newBuilderWith("(").append(ProductSearch.totalProductQuantity).append(" ürün)").toString());
        String selectedString = ProductSearch.searchFilters.getSelectedString(ProductSearch.searchFilters.GenderList);
        // Gender, category, size and colour follow one rule. A non-empty getSelectedString marks
        // the filter active and shows that text in opaque black medium type; an empty string shows
        // the choose string in grey.
        if (selectedString.length() > 0) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
            this.txtFilterGenderTitle.setTypeface(AppHelpers.typefaceItalic);
            this.txtFilterGenderCount.setText(selectedString);
            this.txtFilterGenderCount.setTextColor(Color.parseColor("#FF000000"));
            this.txtFilterGenderCount.setTypeface(AppHelpers.typefaceMedium);
        } else {
            this.txtFilterGenderTitle.setTypeface(AppHelpers.typefaceItalic);
            app.util.AppUtils.setTextFromResource(R.string.choose, this.txtFilterGenderCount);
            this.txtFilterGenderCount.setTextColor(Color.parseColor("#FF969696"));
        }
        String selectedString2 = ProductSearch.searchFilters.getSelectedString(ProductSearch.searchFilters.CollectionList);
        if (selectedString2.length() > 0) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
            this.txtFilterCategoryTitle.setTypeface(AppHelpers.typefaceItalic);
            this.txtFilterCategoryCount.setText(selectedString2);
            this.txtFilterCategoryCount.setTextColor(Color.parseColor("#FF000000"));
            this.txtFilterCategoryCount.setTypeface(AppHelpers.typefaceMedium);
        } else {
            this.txtFilterCategoryTitle.setTypeface(AppHelpers.typefaceItalic);
            app.util.AppUtils.setTextFromResource(R.string.choose, this.txtFilterCategoryCount);
            this.txtFilterCategoryCount.setTextColor(Color.parseColor("#FF969696"));
        }
        // Three brand cases. A single listed brand shows its Value in grey with the title also
        // grey and does not count as active. Otherwise a selection is shown in black and counts as
        // active. With no selection, the choose string is shown.
        boolean z2 = ProductSearch.searchFilters.BrandList.size() == 1;
        String selectedString3 = ProductSearch.searchFilters.getSelectedString(ProductSearch.searchFilters.BrandList);
        if (z2) {
            this.txtFilterBrandTitle.setTypeface(AppHelpers.typefaceItalic);
            this.txtFilterBrandTitle.setTextColor(Color.parseColor("#FF969696"));
            // Runs only when the list holds exactly one item, so get(0) is in range.
            this.txtFilterBrandCount.setText(ProductSearch.searchFilters.BrandList.get(0).Value);
            this.txtFilterBrandCount.setTypeface(AppHelpers.typefaceMedium);
            this.txtFilterBrandCount.setTextColor(Color.parseColor("#FF969696"));
        } else if (selectedString3.length() > 0) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
            this.txtFilterBrandTitle.setTypeface(AppHelpers.typefaceItalic);
            this.txtFilterBrandTitle.setTextColor(Color.parseColor("#FF000000"));
            this.txtFilterBrandCount.setText(selectedString3);
            this.txtFilterBrandCount.setTypeface(AppHelpers.typefaceMedium);
            this.txtFilterBrandCount.setTextColor(Color.parseColor("#FF000000"));
        } else {
            this.txtFilterBrandTitle.setTypeface(AppHelpers.typefaceItalic);
            this.txtFilterBrandTitle.setTextColor(Color.parseColor("#FF000000"));
            app.util.AppUtils.setTextFromResource(R.string.choose, this.txtFilterBrandCount);
            this.txtFilterBrandCount.setTextColor(Color.parseColor("#FF969696"));
        }
        String selectedString4 = ProductSearch.searchFilters.getSelectedString(ProductSearch.searchFilters.SizeList);
        if (selectedString4.length() > 0) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
            this.txtFilterSizeTitle.setTypeface(AppHelpers.typefaceItalic);
            this.txtFilterSizeCount.setText(selectedString4);
            this.txtFilterSizeCount.setTextColor(Color.parseColor("#FF000000"));
            this.txtFilterSizeCount.setTypeface(AppHelpers.typefaceMedium);
        } else {
            this.txtFilterSizeTitle.setTypeface(AppHelpers.typefaceItalic);
            app.util.AppUtils.setTextFromResource(R.string.choose, this.txtFilterSizeCount);
            this.txtFilterSizeCount.setTextColor(Color.parseColor("#FF969696"));
        }
        String selectedString5 = ProductSearch.searchFilters.getSelectedString(ProductSearch.searchFilters.ColorList);
        if (selectedString5.length() > 0) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
            this.txtFilterColorTitle.setTypeface(AppHelpers.typefaceItalic);
            this.txtFilterColorCount.setText(selectedString5);
            this.txtFilterColorCount.setTextColor(Color.parseColor("#FF000000"));
            this.txtFilterColorCount.setTypeface(AppHelpers.typefaceMedium);
        } else {
            this.txtFilterColorTitle.setTypeface(AppHelpers.typefaceItalic);
            app.util.AppUtils.setTextFromResource(R.string.choose, this.txtFilterColorCount);
            this.txtFilterColorCount.setTextColor(Color.parseColor("#FF969696"));
        }
        // Price counts as active when the selected range is narrower than the full range on either
        // end. For example, minPriceAll 0 with a selected minimum of 50 is enough.
        if (ProductSearch.searchFilters.minPriceSelected > ProductSearch.searchFilters.minPriceAll || ProductSearch.searchFilters.maxPriceSelected < ProductSearch.searchFilters.maxPriceAll) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
            this.txtFilterPriceTitle.setTypeface(AppHelpers.typefaceItalic);
            // Rounds each bound to the nearest whole number, so a selection of 49.6 to 200.4 shows
            // as "50 TL - 200 TL".
            this.txtFilterPriceCount.setText(Math.round(ProductSearch.searchFilters.minPriceSelected.floatValue()) + " TL - " + Math.round(ProductSearch.searchFilters.maxPriceSelected.floatValue()) + " TL");
            this.txtFilterPriceCount.setTextColor(Color.parseColor("#FF000000"));
            this.txtFilterPriceCount.setTypeface(AppHelpers.typefaceMedium);
        } else {
            this.txtFilterPriceTitle.setTypeface(AppHelpers.typefaceItalic);
            app.util.AppUtils.setTextFromResource(R.string.choose, this.txtFilterPriceCount);
            this.txtFilterPriceCount.setTextColor(Color.parseColor("#FF969696"));
        }
        // Either switch being on also marks filters as active, although neither has a summary row.
        if (ProductSearch.searchFilters.inStockOnly) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
        }
        if (ProductSearch.searchFilters.isFastDelivery) {
            ProductSearch.keywordSearchActive = Boolean.TRUE;
        }
        // The header update is skipped when there is no activity or header fragment.
        MainActivity activity = MainActivity.activity;
        if (activity != null) {
            HeaderFragment headerFragment = activity.headerFragment;
            if (headerFragment != null) {
                headerFragment.updateClearSelection(ProductSearch.keywordSearchActive, z);
            }
        }
    }

    /**
     * Un-hides the footer through the listener when one is present, sets the header subtitle to
     * str and the title to getTitle(), then posts a close-with-subtitle HeaderEvent.
     */
    public void updateHeader(String str) {
        if (getListener() != null) {
            getListener().hideFooter(false);
        }
        MainActivity activity = MainActivity.activity;
        if (activity != null) {
            HeaderFragment headerFragment = activity.headerFragment;
            if (headerFragment != null) {
                headerFragment.setSubtitle(str);
                MainActivity.activity.headerFragment.setTitle(getTitle());
            }
        }
        // Posted even when the activity or header fragment is missing.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CLOSE_WITH_SUBTITLE));
    }

    /**
     * Identifies which filter screen a header selection refers to. Only MAIN is acted on in this
     * fragment.
     */
    public enum FilterPage {
        MAIN,
        DETAIL,
        PRICE
    }
}
