/*
 * Shows and edits the price range of the product filter, reading and writing the shared
 * ProductSearch.searchFilters fields directly. onCreateView snapshots the selected bounds, then
 * refreshPriceRange lays out the range bar, price labels, done button and header clear state, and
 * installs a pin listener that writes each move back into searchFilters. A header reset arrives as
 * onFilterSelected(PRICE) and restores the full range through resetPriceRange. Both paths set
 * priceChanged, and onStop then reloads products and hands the result to filterMainFragment, which
 * must be assigned before the fragment stops.
 */
package com.telnedex.morhipo.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.appyvet.rangebar.g;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.events.FilterListener;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

/**
 * Price step of the filter screen; it edits ProductSearch.searchFilters in place, and leaving the
 * screen with a change re-runs the product query.
 */
public class FilterPriceFragment extends BaseFragment implements FilterListener {
    /**
     * Receives label updates and the forwarded product result in onStop, where it is used without
     * a null check.
     */
    public FilterMainFragment filterMainFragment;

    @BindView(R.id.priceRangeBar)
    RangeBar priceRangeBar;
    @BindView(R.id.txtMinimumPrice)
    TextView txtMinPrice;
    @BindView(R.id.txtMaximumPrice)
    TextView txtMaxPrice;
    @BindView(R.id.doneButton)
    TextView doneButton;
    /**
     * Selected bounds as they were when the view was created; refreshPriceRange compares the
     * current selection against them to decide whether the done button shows.
     */
    Float originalMinPrice;

    Float originalMaxPrice;

    /**
     * Set by any pin move or reset; onStop reloads products only when it is true.
     */
    Boolean priceChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_price, container, false);
        bindViews(view);
        // Taken before refreshPriceRange runs, because that method reads them to decide whether
        // the done button shows.
        originalMinPrice = ProductSearch.searchFilters.minPriceSelected;
        originalMaxPrice = ProductSearch.searchFilters.maxPriceSelected;
        refreshPriceRange();
        // Registers for header reset callbacks, which arrive as onFilterSelected(PRICE).
        MainActivity.activity.headerFragment.setSelectionListener(this, FilterMainFragment.FilterPage.PRICE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subtitle shows the product count from the last search.
        setSubtitle("(" + ProductSearch.totalProductQuantity + " ürün bulundu)");
    }

    public void setSubtitle(String subtitle) {
        if (MainActivity.activity != null && MainActivity.activity.headerFragment != null) {
            MainActivity.activity.headerFragment.setSubtitle(subtitle);
            MainActivity.activity.headerFragment.setTitle(getTitle());
        }
        // Posted even when the activity or header fragment is absent.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CLOSE_WITH_SUBTITLE));
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_filter_price);
    }

    private void refreshPriceRange() {
        // The pin listener clamps against these two locals, which are read before the widening
        // below can lower or raise the stored full range.
        final Float minPriceAll = ProductSearch.searchFilters.minPriceAll;
        Float minPriceSelected = ProductSearch.searchFilters.minPriceSelected;
        final Float maxPriceAll = ProductSearch.searchFilters.maxPriceAll;
        Float maxPriceSelected = ProductSearch.searchFilters.maxPriceSelected;

        FirebaseCrashlytics.getInstance().log("Price State 2: minPrice:" + minPriceAll + "\nmaxPrice:" + maxPriceAll + "\n" +
                "minPriceSelected:" + minPriceSelected + "\nmaxPriceSelected" + maxPriceSelected + "\noriginalMin:" + originalMinPrice + "\noriginalMax" + originalMaxPrice);
        priceRangeBar.a(0f);
        priceRangeBar.c(100000f);
        priceRangeBar.a(minPriceAll);
        priceRangeBar.c(maxPriceAll);
        priceRangeBar.b(1f);
        // Widens the stored full range so it contains the selection, e.g. minPriceSelected 50 with
        // minPriceAll 80 sets minPriceAll to 50.
        if (ProductSearch.searchFilters.minPriceSelected < ProductSearch.searchFilters.minPriceAll)
            ProductSearch.searchFilters.minPriceAll = ProductSearch.searchFilters.minPriceSelected;
        if (ProductSearch.searchFilters.maxPriceSelected > ProductSearch.searchFilters.maxPriceAll)
            ProductSearch.searchFilters.maxPriceAll = ProductSearch.searchFilters.maxPriceSelected;
        priceRangeBar.a(ProductSearch.searchFilters.minPriceSelected, ProductSearch.searchFilters.maxPriceSelected);
        txtMinPrice.setText(AppUtils.numberFormat.format(minPriceSelected) + " TL");
        txtMaxPrice.setText(AppUtils.numberFormat.format(maxPriceSelected) + " TL");
        priceRangeBar.a(new g() {
            @Override
            public void a(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Pin values arrive as strings and are parsed back into floats.
                float leftPrice = Float.parseFloat(leftPinValue);
                float rightPrice = Float.parseFloat(rightPinValue);
                // Keep the pins inside the available price range
                boolean pinFixNeeded = false;
                if (leftPrice < minPriceAll) {
                    leftPrice = minPriceAll;
                    pinFixNeeded = true;
                }
                if (rightPrice > maxPriceAll) {
                    rightPrice = maxPriceAll;
                    pinFixNeeded = true;
                }
                // For example, a left pin at 30 with minPriceAll 40 becomes 40, and the bar is set
                // back to the clamped pair.
                if (pinFixNeeded) {
                    priceRangeBar.a(leftPrice, rightPrice);
                }
                ProductSearch.searchFilters.minPriceSelected = leftPrice;
                ProductSearch.searchFilters.maxPriceSelected = rightPrice;
                txtMinPrice.setText(AppUtils.numberFormat.format(ProductSearch.searchFilters.minPriceSelected) + " TL");
                txtMaxPrice.setText(AppUtils.numberFormat.format(ProductSearch.searchFilters.maxPriceSelected) + " TL");
                // Any move, even one back to the starting values, marks the range as changed and
                // shows the done button.
                priceChanged = true;
                doneButton.setVisibility(View.VISIBLE);
                if (MainActivity.activity != null && MainActivity.activity.headerFragment != null) {
                    MainActivity.activity.headerFragment.updateClearSelection(true, false);
                }
            }
        });
        if (MainActivity.activity != null && MainActivity.activity.headerFragment != null) {
            // The clear option shows when the selection differs from the full range read at the
            // top of this method.
            MainActivity.activity.headerFragment.updateClearSelection(!minPriceAll.equals(minPriceSelected) || !maxPriceAll.equals(maxPriceSelected), false);
        }
        // Done shows only when the selection differs from the snapshot taken in onCreateView, so
        // after a reset it shows unless that snapshot was already the full range.
        doneButton.setVisibility(originalMinPrice.equals(minPriceSelected) && originalMaxPrice.equals(maxPriceSelected) ? View.GONE : View.VISIBLE);
    }

    public void resetPriceRange() {
        // The selection reverts to the full range; refreshPriceRange then redraws the bar, labels
        // and buttons from it.
        ProductSearch.searchFilters.minPriceSelected = ProductSearch.searchFilters.minPriceAll;
        ProductSearch.searchFilters.maxPriceSelected = ProductSearch.searchFilters.maxPriceAll;
        priceChanged = true;
        refreshPriceRange();
    }


    @OnClick(R.id.doneButton)
    public void doneButtonPressed() {
        // Popping this screen off the back stack stops it, and onStop reloads the products if the
        // range changed.
        FragmentNavigator.instance.popBackStack();
    }

    @Override
    public void onFilterSelected(FilterMainFragment.FilterPage filterPage) {
        // Only the PRICE page triggers a reset; other pages are ignored.
        if (filterPage.equals(FilterMainFragment.FilterPage.PRICE)) {
            resetPriceRange();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Re-run the product query when the price range was changed
        if (priceChanged) {
            // The progress indicator is dismissed only in the load callback below.
            ProgressDialogs.showProgress();
            ProductSearch.loadProducts(true, new ProductSearch.ProductsListener() {
                @Override
                public void onProductsLoaded(Integer totalCount, Boolean hasDetail, Boolean filtersUpdated) {
                    ProgressDialogs.dismissProgress();
                    filterMainFragment.updateFilterLabels(true);
                    if (filterMainFragment.productsListener != null) {
                        FirebaseCrashlytics.getInstance().log("owner: productsReceivedCallback");
                        // Forwards the count and detail flag, but always reports filtersUpdated as
                        // true whatever the load returned.
                        filterMainFragment.productsListener.onProductsLoaded(totalCount, hasDetail, true);
                    }
                }
            });
        }
    }


    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        // Each view creation records a screen view.
        AnalyticsTracker.trackScreen("FilterPriceFragment");
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_filter_price;
    }
}
