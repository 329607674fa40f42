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
import com.crashlytics.android.Crashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.events.FilterListener;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.fragments.BaseFragment;
import com.telnedex.morhipo.fragments.main.FilterController;
import com.telnedex.morhipo.fragments.main.HeaderType;
import com.telnedex.morhipo.utilities.FilterManager;
import com.telnedex.morhipo.utilities.LoadingHelper;
import com.telnedex.morhipo.utilities.PriceFormatter;
import com.telnedex.morhipo.utilities.ProductsCallback;
import com.telnedex.morhipo.utilities.ScreenTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * Price step of the filter screen; it edits FilterManager.currentFilter in place, and leaving the
 * screen with a change re-runs the product query.
 */
public class FilterPriceFragment extends BaseFragment implements FilterListener {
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
     * Selection when the view was created; the done button shows only once the selection differs
     * from these.
     */
    Float originalMinPrice;

    Float originalMaxPrice;

    /**
     * Set by any pin move or reset and never cleared here; onStop uses it to decide whether to
     * re-query.
     */
    Boolean priceChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_price, container, false);
        bindViews(view);
        // Must be assigned before refreshPriceRange, which calls equals on both; a null here would
        // throw there.
        originalMinPrice = FilterManager.currentFilter.minPriceSelected;
        originalMaxPrice = FilterManager.currentFilter.maxPriceSelected;
        refreshPriceRange();
        // Registers for header reset callbacks, which arrive as onFilterChanged(PRICE).
        MainActivity.instance.header.setFilterListener(this, FilterType.PRICE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainActivity.instance.prepareHeader();
        setSubtitle("(" + FilterManager.productCount + " ürün bulundu)");
    }

    public void setSubtitle(String subtitle) {
        MainActivity.instance.prepareHeader();
        if (MainActivity.instance != null && MainActivity.instance.header != null) {
            MainActivity.instance.header.setSubtitle(subtitle);
            MainActivity.instance.header.setTitle(getTitle());
        }
        EventBus.getDefault().post(new HeaderEvent(HeaderType.HEADER_CLOSE_WITH_SUBTITLE));
    }

    @Override
    public String getTitle() {
        return MorhipoApp.getInstance().getString(R.string.title_filter_price);
    }

    private void refreshPriceRange() {
        // The bounds are read before the widening below, so the listener clamps to these captured
        // values, not the widened fields.
        final Float minPriceAll = FilterManager.currentFilter.minPriceAll;
        Float minPriceSelected = FilterManager.currentFilter.minPriceSelected;
        final Float maxPriceAll = FilterManager.currentFilter.maxPriceAll;
        Float maxPriceSelected = FilterManager.currentFilter.maxPriceSelected;

        Crashlytics.log(7, "Price State 2:", "minPrice:" + minPriceAll + "\nmaxPrice:" + maxPriceAll + "\n" +
                "minPriceSelected:" + minPriceSelected + "\nmaxPriceSelected" + maxPriceSelected + "\noriginalMin:" + originalMinPrice + "\noriginalMax" + originalMaxPrice);
        priceRangeBar.a(0f);
        priceRangeBar.c(100000f);
        priceRangeBar.a(minPriceAll);
        priceRangeBar.c(maxPriceAll);
        priceRangeBar.b(1f);
        // Widen the full range so it holds the saved selection, e.g. all 50–500 with selected
        // 20–600 becomes 20–600. The Float fields are unboxed, so a null throws.
        if (FilterManager.currentFilter.minPriceSelected < FilterManager.currentFilter.minPriceAll)
            FilterManager.currentFilter.minPriceAll = FilterManager.currentFilter.minPriceSelected;
        if (FilterManager.currentFilter.maxPriceSelected > FilterManager.currentFilter.maxPriceAll)
            FilterManager.currentFilter.maxPriceAll = FilterManager.currentFilter.maxPriceSelected;
        priceRangeBar.a(FilterManager.currentFilter.minPriceSelected, FilterManager.currentFilter.maxPriceSelected);
        txtMinPrice.setText(PriceFormatter.priceFormat.format(minPriceSelected) + " TL");
        txtMaxPrice.setText(PriceFormatter.priceFormat.format(maxPriceSelected) + " TL");
        priceRangeBar.a(new g() {
            @Override
            public void a(RangeBar rangeBar, int leftPinIndex,
                          int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Pin values arrive as strings; parseFloat throws NumberFormatException on
                // non-numeric text.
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
                // The pins are pushed back only when a value was clamped.
                if (pinFixNeeded) {
                    priceRangeBar.a(leftPrice, rightPrice);
                }
                FilterManager.currentFilter.minPriceSelected = leftPrice;
                FilterManager.currentFilter.maxPriceSelected = rightPrice;
                txtMinPrice.setText(PriceFormatter.priceFormat.format(FilterManager.currentFilter.minPriceSelected) + " TL");
                txtMaxPrice.setText(PriceFormatter.priceFormat.format(FilterManager.currentFilter.maxPriceSelected) + " TL");
                // Every pin event counts as a change, even if the values end up equal to the
                // originals.
                priceChanged = true;
                doneButton.setVisibility(View.VISIBLE);
                if (MainActivity.instance != null && MainActivity.instance.header != null) {
                    MainActivity.instance.header.showResetButton(true, false);
                }
            }
        });
        // The reset button shows only while the selection differs from the full range;
        // Float.equals compares exact values.
        if (MainActivity.instance != null && MainActivity.instance.header != null) {
            MainActivity.instance.header.showResetButton(!minPriceAll.equals(minPriceSelected) || !maxPriceAll.equals(maxPriceSelected), false);
        }
        doneButton.setVisibility(originalMinPrice.equals(minPriceSelected) && originalMaxPrice.equals(maxPriceSelected) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reset selects the full range and always marks a change, so onStop re-queries even when
     * nothing moved.
     */
    public void resetPriceRange() {
        FilterManager.currentFilter.minPriceSelected = FilterManager.currentFilter.minPriceAll;
        FilterManager.currentFilter.maxPriceSelected = FilterManager.currentFilter.maxPriceAll;
        priceChanged = true;
        refreshPriceRange();
    }


    @OnClick(R.id.doneButton)
    public void doneButtonPressed() {
        FilterController.instance.closeFilter();
    }

    @Override
    public void onFilterChanged(FilterType filterType) {
        if (filterType.equals(FilterType.PRICE)) {
            resetPriceRange();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Re-run the product query when the price range was changed
        if (priceChanged) {
            // The loading indicator stays up until the products callback hides it.
            LoadingHelper.show(MorhipoApp.getInstance().getString(R.string.doing_filter), true);
            FilterManager.applyFilters(true, new ProductsCallback() {
                @Override
                public void onProductsReceived(Integer totalCount, Boolean hasDetail, Boolean filtersUpdated) {
                    LoadingHelper.hide();
                    filterMainFragment.updateFilters(true);
                    if (filterMainFragment.ownerCallback != null) {
                        Crashlytics.log(7, "owner", "productsReceivedCallback");
                        // Passes true as filtersUpdated whatever the query reported.
                        filterMainFragment.ownerCallback.onProductsReceived(totalCount, hasDetail, true);
                    }
                }
            });
        }
    }


    private void bindViews(View view) {
        ButterKnife.bind(this, view);
        ScreenTracker.trackScreen("FilterPriceFragment");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_filter_price;
    }
}
