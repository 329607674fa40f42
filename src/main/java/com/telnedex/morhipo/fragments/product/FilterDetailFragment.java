/*
 * Shows the values of one product filter category as a checkable list, lets the user narrow it
 * with a search box and toggle values, and reloads products after each change. The values come
 * from the shared ProductSearch.searchFilters, and rows flip isSelected on those same objects, so
 * every selection lands directly in the shared search state. Each change goes through
 * refreshSelection, which reloads products and, in its callback, redraws the rows, updates the
 * main filter fragment and header, and forwards the load result. The header's clear-selection
 * state is recomputed after every change, and the header's selection action arrives through
 * onFilterSelected.
 */
package com.telnedex.morhipo.fragments.product;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.FilterListener;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.extensions.IndexView;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.SearchFilter;
import com.telnedex.morhipo.models.SearchFilters;
import com.telnedex.morhipo.utilities.AppUtils;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;


public class FilterDetailFragment extends BaseFragment implements FilterListener {
    /**
     * A filterType of 0 picks no category: getFiltersForType returns an empty list, no rows are
     * drawn and the search box stays hidden.
     */
    public static final int FILTER_TYPE_NONE = 0;
    /**
     * Must be set before any reload finishes, because the refreshSelection callback uses it
     * without a null check.
     */
    public FilterMainFragment mainFragment;
    /**
     * Read in onCreateView, so it must be set before the view is created; values 1 to 5 pick a
     * list as mapped in getFiltersForType.
     */
    public int filterType;
    /**
     * Null until the first search; onFilterSelected treats null or empty as no active search, so a
     * search with zero matches also falls back to the whole category.
     */
    ArrayList<SearchFilter> filteredFilters;
    @BindView(R.id.doneButton)
    MaterialButton doneButton;
    @BindView(R.id.filterSV)
    ScrollView filterSV;
    @BindView(R.id.filtersContainer)
    LinearLayout filtersContainer;
    @BindView(R.id.indexView)
    IndexView indexView;
    @BindView(R.id.searchET)
    TextInputEditText searchET;
    @BindView(R.id.searchFl)
    FrameLayout searchFl;
    @BindView(R.id.selectIndexTV)
    TextView selectIndexTV;

    /**
     * Static, so it takes the fragment as a parameter; it stores the result in filteredFilters and
     * redraws the rows. The match is a case-insensitive substring test on Value, so typing "ad"
     * keeps "Adidas" and drops "Nike". With filterType 0 the source list is empty, so the result
     * is always empty.
     */
    static void applySearchText(FilterDetailFragment filterDetailFragment, String str) {
        ArrayList arrayList = new ArrayList();
        if (str.isEmpty() && filterDetailFragment.filterType != 0) {
            filterDetailFragment.filteredFilters = filterDetailFragment.getFiltersForType();
        } else {
            Iterator it = filterDetailFragment.getFiltersForType().iterator();
            while (it.hasNext()) {
                SearchFilter searchFilter = (SearchFilter) it.next();
                if (searchFilter.Value.toLowerCase().contains(str.toLowerCase())) {
                    arrayList.add(searchFilter);
                }
            }
            filterDetailFragment.filteredFilters = arrayList;
        }
        filterDetailFragment.showFilters(filterDetailFragment.filteredFilters);
    }

    /**
     * Keeps only entries whose isAvailable is true, in their original order; the list is new but
     * the SearchFilter objects are shared.
     */
    private ArrayList<SearchFilter> getAvailableFilters(ArrayList<SearchFilter> arrayList) {
        ArrayList<SearchFilter> availableFilters = new ArrayList<>();
        Iterator<SearchFilter> it = arrayList.iterator();
        while (it.hasNext()) {
            SearchFilter next = it.next();
            if (next.isAvailable) {
                availableFilters.add(next);
            }
        }
        return availableFilters;
    }

    /**
     * Maps filterType - 1: 0 gender, 1 collection, 2 brand, 3 size, 4
     * color. Type 0 or any other ordinal gives a new empty list. The returned list is new but
     * holds the same SearchFilter objects, so setting isSelected on its entries changes the shared
     * ProductSearch.searchFilters state.
     */
    private ArrayList<SearchFilter> getFiltersForType() {
        int i = this.filterType;
        if (i != 0) {
            switch ((i - 1)) {
                case 0:
                    return getAvailableFilters(ProductSearch.searchFilters.GenderList);
                case 1:
                    return getAvailableFilters(ProductSearch.searchFilters.CollectionList);
                case 2:
                    return getAvailableFilters(ProductSearch.searchFilters.BrandList);
                case 3:
                    return getAvailableFilters(ProductSearch.searchFilters.SizeList);
                case 4:
                    return getAvailableFilters(ProductSearch.searchFilters.ColorList);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Runs the header's select-all or clear action for this page and ignores every other page. The
     * selected count is taken over filteredFilters when a search has results, otherwise over the
     * whole category.
     */
    @Override // com.telnedex.morhipo.events.FilterListener
    public void onFilterSelected(FilterMainFragment.FilterPage filterPage) {
        Integer num;
        if (filterPage.equals(FilterMainFragment.FilterPage.DETAIL)) {
            if (ProductSearch.searchFilters != null) {
                ArrayList<SearchFilter> arrayList = this.filteredFilters;
                if (arrayList == null || arrayList.size() <= 0) {
                    num = ProductSearch.searchFilters.getSelectedCount(getFiltersForType());
                } else {
                    num = ProductSearch.searchFilters.getSelectedCount(this.filteredFilters);
                }
                // Clear the selection if anything is selected, otherwise select every available filter
                if (num.intValue() > 0) {
                    // Clearing walks the whole category, not just the searched rows, so a search
                    // showing one selected brand clears all selected brands.
                    Iterator<SearchFilter> it = getFiltersForType().iterator();
                    while (it.hasNext()) {
                        it.next().isSelected = false;
                    }
                } else {
                    ArrayList<SearchFilter> searchedFilters = this.filteredFilters;
                    if (searchedFilters == null || searchedFilters.size() <= 0) {
                        Iterator<SearchFilter> typeIterator = getFiltersForType().iterator();
                        while (typeIterator.hasNext()) {
                            SearchFilter next = typeIterator.next();
                            if (next.isAvailable) {
                                next.isSelected = true;
                            }
                        }
                    } else {
                        // With an active search, only category entries whose ID matches a searched
                        // entry are selected; for example, a search leaving 3 of 40 brands selects
                        // just those 3.
                        Iterator<SearchFilter> typeIterator = getFiltersForType().iterator();
                        while (typeIterator.hasNext()) {
                            SearchFilter typeFilter = typeIterator.next();
                            Iterator<SearchFilter> searchedIterator = this.filteredFilters.iterator();
                            while (searchedIterator.hasNext()) {
                                SearchFilter searchedFilter = searchedIterator.next();
                                if (typeFilter.ID.equals(searchedFilter.ID) && typeFilter.isAvailable) {
                                    typeFilter.isSelected = true;
                                }
                            }
                        }
                    }
                }
                // The progress dialog opened here is dismissed in refreshSelection's load
                // callback.
                ProgressDialogs.showProgress();
                refreshSelection();
            }
            // Recomputed after the toggle so the header's clear-selection state matches the new
            // selection.
            ArrayList<SearchFilter> currentFilters = this.filteredFilters;
            if (currentFilters != null && currentFilters.size() > 0) {
                num = ProductSearch.searchFilters.getSelectedCount(this.filteredFilters);
            } else {
                num = ProductSearch.searchFilters.getSelectedCount(getFiltersForType());
            }
            MainActivity activity = MainActivity.activity;
            if (activity != null) {
                HeaderFragment headerFragment = activity.headerFragment;
                if (headerFragment != null) {
                    boolean hasSelection = false;
                    if (num.intValue() > 0) {
                        hasSelection = true;
                    }
                    headerFragment.updateClearSelection(hasSelection, true);
                }
            }
        }
    }

    /**
     * Triggered through the debounced click listener that the view binding attaches to doneButton.
     */
    @OnClick(R.id.doneButton)
    public void doneButtonPressed() {
        FragmentNavigator.instance.popBackStack();
    }

    /**
     * Rebuilds the list from scratch: every old row is removed and one row is inflated per entry.
     * Selected entries get the medium typeface, others italic; unavailable ones are greyed with
     * the count hidden, and the check mark shows only when selected.
     */
    void showFilters(ArrayList<SearchFilter> arrayList) {
        Integer num;
        this.filtersContainer.removeAllViews();
        this.doneButton.setVisibility(View.VISIBLE);
        Iterator<SearchFilter> it = arrayList.iterator();
        while (it.hasNext()) {
            final SearchFilter next = it.next();
            View row = MainActivity.inflater.inflate(R.layout.row_filter_detail, this.filtersContainer, false);
            TextView nameView = (TextView) row.findViewById(R.id.txtFilterName);
            TextView countView = (TextView) row.findViewById(R.id.txtFilterCount);
            final ImageView imageView = (ImageView) row.findViewById(R.id.ivFilterCheckbox);
            nameView.setText(next.Value);
            Typeface typeface = AppHelpers.typefaceItalic;
            if (next.isSelected.booleanValue()) {
                typeface = AppHelpers.typefaceMedium;
            }
            nameView.setTypeface(typeface);
            nameView.setTextColor(Color.parseColor(next.isAvailable.booleanValue() ? "#FF000000" : "#FFCCCCCC"));
            countView.setText("(" + next.Count + ")");
            Typeface countTypeface = AppHelpers.typefaceItalic;
            if (next.isSelected.booleanValue()) {
                countTypeface = AppHelpers.typefaceMedium;
            }
            countView.setTypeface(countTypeface);
            countView.setVisibility(next.isAvailable.booleanValue() ? View.VISIBLE : View.GONE);
            imageView.setVisibility(next.isSelected.booleanValue() ? View.VISIBLE : View.GONE);
            // Only available rows get a click listener, so unavailable rows cannot be toggled.
            if (next.isAvailable.booleanValue()) {
                AppUtils.throttle();
                row.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        // Flipping isSelected on the shared object changes the search state
                        // directly; the check mark updates at once, before the reload redraws the
                        // row.
                        SearchFilter searchFilter = next;
                        searchFilter.isSelected = !searchFilter.isSelected;
                        imageView.setVisibility(next.isSelected ? View.VISIBLE : View.GONE);
                        // The count covers the whole category, not only the rows shown by the
                        // current search.
                        Integer selectedCount = ProductSearch.searchFilters.getSelectedCount(FilterDetailFragment.this.getFiltersForType());
                        MainActivity activity = MainActivity.activity;
                        if (activity != null) {
                            HeaderFragment headerFragment = activity.headerFragment;
                            if (headerFragment != null) {
                                headerFragment.updateClearSelection(selectedCount.intValue() > 0, true);
                            }
                        }
                        ProgressDialogs.showProgress();
                        FilterDetailFragment.this.refreshSelection();
                    }
                });
            }
            this.filtersContainer.addView(row);
        }
        // The header state reflects the whole category's selection; a null searchFilters counts as
        // 0, which turns the clear-selection state off.
        ArrayList<SearchFilter> filtersForType = getFiltersForType();
        SearchFilters searchFilters = ProductSearch.searchFilters;
        if (searchFilters != null) {
            num = searchFilters.getSelectedCount(filtersForType);
        } else {
            num = 0;
        }
        MainActivity activity = MainActivity.activity;
        if (activity != null) {
            HeaderFragment headerFragment = activity.headerFragment;
            if (headerFragment != null) {
                headerFragment.updateClearSelection(num.intValue() > 0, true);
            }
        }
        // Subtitle reads "(" + totalProductQuantity + " ürün)", for example "(128 ürün)" when the
        // total is 128.
        updateHeaderSubtitle(app.util.AppUtils.newBuilderWith("(").append(ProductSearch.totalProductQuantity).append(" ürün)").toString());
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_filter);
    }

    /**
     * Reloads products with the current selection. When the load calls back, the progress dialog
     * is closed and the rows are redrawn, keeping the search filter if the box has text. The main
     * fragment's labels and the header are then updated, and the result is passed on to the main
     * fragment's productsListener.
     */
    public void refreshSelection() {
        ProductSearch.loadProducts(true, new ProductSearch.ProductsListener() {
            @Override // com.telnedex.morhipo.utilities.ProductSearch.ProductsListener
            public void onProductsLoaded(Integer num, Boolean firstFlag, Boolean secondFlag) {
                ProgressDialogs.dismissProgress();
                // Re-applying the typed text keeps the list narrowed after the redraw; an empty
                // box shows the whole category.
                if (!String.valueOf(FilterDetailFragment.this.searchET.getText()).isEmpty()) {
                    FilterDetailFragment filterDetailFragment = FilterDetailFragment.this;
                    FilterDetailFragment.applySearchText(filterDetailFragment, String.valueOf(filterDetailFragment.searchET.getText()));
                } else {
                    FilterDetailFragment filterDetailFragment = FilterDetailFragment.this;
                    filterDetailFragment.showFilters(filterDetailFragment.getFiltersForType());
                }
                FilterDetailFragment.this.mainFragment.updateFilterLabels(true);
                FilterDetailFragment.this.updateHeaderSubtitle(app.util.AppUtils.newBuilderWith("(").append(ProductSearch.totalProductQuantity).append(" ürün)").toString());
                // When a productsListener is set, the result is forwarded with the third flag
                // forced to true, and AppUtils.lastClickTime is reset to 0 first.
                if (FilterDetailFragment.this.mainFragment.productsListener != null) {
                    AppUtils.lastClickTime = 0L;
                    FilterDetailFragment.this.mainFragment.productsListener.onProductsLoaded(num, firstFlag, true);
                    FilterDetailFragment.this.mainFragment.updateHeader(app.util.AppUtils.newBuilderWith("(").append(ProductSearch.totalProductQuantity).append(" ürün)").toString());
                }
            }
        });
        // Runs as soon as loadProducts returns and uses the selection as it stands then; the
        // callback later redraws the rows.
        int intValue = ProductSearch.searchFilters.getSelectedCount(getFiltersForType()).intValue();
        MainActivity activity = MainActivity.activity;
        if (activity != null) {
            HeaderFragment headerFragment = activity.headerFragment;
            if (headerFragment != null) {
                headerFragment.updateClearSelection(intValue > 0, true);
            }
        }
    }

    /**
     * Hides the footer through the listener when one is set, sets the header's subtitle and this
     * fragment's title, and then posts a HeaderEvent on the default EventBus asking for the
     * close-with-subtitle header mode.
     */
    public void updateHeaderSubtitle(String str) {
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
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_CLOSE_WITH_SUBTITLE));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_filter_detail;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    /**
     * Sets the product-count subtitle once the activity exists, because the header lives on
     * MainActivity.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        updateHeaderSubtitle(app.util.AppUtils.newBuilderWith("(").append(ProductSearch.totalProductQuantity).append(" ürün)").toString());
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_filter_detail, viewGroup, false);
        // Binding must come first; every bound field used below is null until ButterKnife.bind
        // runs.
        ButterKnife.bind(this, view);
        int i = this.filterType;
        // The index sidebar is set up only when filterType == 3 holds. In
        // getFiltersForType ordinal 3 reads SizeList. The sidebar is shown only with 20 or more
        // values.
        if (i != 0 && i == 3) {
            ArrayList<SearchFilter> filtersForType = getFiltersForType();
            this.indexView.setupWithScrollView(this.filterSV, this.selectIndexTV, filtersForType);
            this.indexView.setVisibility(filtersForType.size() >= 20 ? View.VISIBLE : View.GONE);
        }
        // The search box shows only for a real category with more than 12 available values: 12
        // brands hide it, 13 show it.
        this.searchFl.setVisibility((this.filterType == 0 || getFiltersForType().size() <= 12) ? View.GONE : View.VISIBLE);
        TextInputEditText textInputEditText = this.searchET;
        int hintType = this.filterType;
        // The hint depends on the category: gender, category, brand, size or colour search. Type 0
        // or an out-of-range type keeps the plain "Ara".
        String str = "Ara";
        if (hintType != 0) {
            int ordinal = (hintType - 1);
            if (ordinal == 0) {
                str = "Cinsiyet Ara";
            } else if (ordinal == 1) {
                str = "Kategori Ara";
            } else if (ordinal == 2) {
                str = "Marka Ara";
            } else if (ordinal == 3) {
                str = "Beden Ara";
            } else if (ordinal == 4) {
                str = "Renk Ara";
            }
        }
        textInputEditText.setHint(str);
        this.searchET.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke re-filters and redraws the whole list.
                FilterDetailFragment.applySearchText(FilterDetailFragment.this, charSequence.toString());
            }
        });
        // Rows are drawn only for a real category; type 0 leaves the container empty.
        if (this.filterType != 0) {
            showFilters(getFiltersForType());
        }
        this.filterSV.setOnTouchListener(HideKeyboardTouchListener.INSTANCE);
        // Registers this fragment with the header as its FilterListener for the DETAIL page, which
        // is the only page onFilterSelected acts on.
        MainActivity.activity.headerFragment.setSelectionListener(this, FilterMainFragment.FilterPage.DETAIL);
        ProductListFragment.forceReload = true;
        return view;
    }
}
