/*
 * Shows a paged grid of products for a search, department, brand or campaign, and keeps most of
 * its list state in static fields of ProductSearch that other screens share. onStart takes one of
 * three paths: it seeds ProductSearch from a preloaded SearchResponse, reloads when the adapter
 * holds nothing, or only restores the header and hints. Every load that goes through
 * filterListener ends there, and that listener chooses between the no-result panel and the grid,
 * hands products to the adapter, refreshes the filter and sort hints and records one screen view.
 * The sort dialog and the filter screen change the shared search state and start new loads, while
 * collapseHeader and expandHeader animate the height of the header strip.
 */
package com.telnedex.morhipo.fragments.product;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.ProductListAdapter;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.events.ScreenEvent;
import com.telnedex.morhipo.extensions.EndlessScrollListener;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.main.NewSeasonCategoriesFragment;
import com.telnedex.morhipo.models.BrandsList;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.service.response.SearchResponse;
import com.telnedex.morhipo.service.response.productDetail;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * List screen for products; the caller sets the public context fields (department, campaign,
 * brand, searchResponse, flags) before the fragment starts.
 */
public class ProductListFragment extends BaseFragment implements ScreenEvent {

    @BindView(R.id.productsRV)
    RecyclerView productsRV;

    @BindView(R.id.noResultLL)
    LinearLayout noResultLL;

    @BindView(R.id.txtNoResult)
    TextView txtNoResult;

    @BindView(R.id.txtNoResultSub)
    TextView txtNoResultSub;

    @BindView(R.id.headerFL)
    LinearLayout headerFL;

    @BindView(R.id.txtFilterHint)
    TextView txtFilterHint;


    @BindView(R.id.icon_filter)
    ImageView icon_filter;

    /**
     * Captured from the layout when the view is created, so the hint update can restore it after
     * switching to the pressed filter icon.
     */
    private Drawable defaultFilterIcon;


    @BindView(R.id.txtSortHint)
    TextView txtSortHint;

    /**
     * Context fields; trackScreenView reads them and may fill in a missing name from
     * ProductSearch.title, and resetFilters clears them.
     */
    public Department department;
    public Campaign campaign;
    public BrandsList.Brand brand;
    public SearchResponse searchResponse;
    public String headerTitle = "";

    /**
     * A boxed Boolean that may be null, so every reader tests it for null before unboxing.
     */
    public Boolean isDepartmentPage;
    public Boolean isBrandPage = false;
    public Boolean resetRequested;
    /**
     * Read only when needsSearchLoad is set: true seeds the list from searchResponse, false shows
     * the no-result panel.
     */
    public boolean isFirstLoad = true;
    /**
     * When true, the next onStart uses searchResponse instead of calling the server, then clears
     * this flag so that happens once.
     */
    public boolean needsSearchLoad;

    /**
     * Static, so every instance shares it; filterListener copies headerAnimationLog into it and
     * requestReload sets it.
     */
    public static boolean forceReload = false;

    /**
     * Outlives the view; onCreateView takes its product list before replacing it, so the items
     * survive view recreation.
     */
    ProductListAdapter adapter;
    private EndlessScrollListener scrollPaginator;

    private ValueAnimator headerAnimator;
    /**
     * Expanded header height in pixels, 40dp converted for the screen; e.g. a density of 2.0 gives
     * 80.
     */
    Integer headerHeight;
    /**
     * Filled the first time ProductSearch supplies a non-null value and reapplied to each new
     * adapter; later loads do not overwrite it.
     */
    String studioNote = null;
    productDetail.ProductMerchantInfo merchantInfo = null;

    @Override
    public String getTitle() {
        return "";
    }

    /**
     * Elapsed-realtime timestamp of the last accepted filter tap; 0 lets the first tap through.
     */
    private long lastFilterClickTime = 0;

    public ProductListFragment() {
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_product_list;
    }

    Boolean hasMoreResults = false;
    /**
     * Set true by resetFilters and cleared by filterListener once results arrive.
     */
    Boolean pendingTitle = false;

    @Override
    public boolean getShowFooter() {
        return true;
    }

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        // Department and brand pages mark the season footer item; everything else, including after
        // resetFilters clears both flags, marks PS.
        if ((isDepartmentPage != null && isDepartmentPage) || (isBrandPage != null && isBrandPage)) {
            return FooterSelectedItem.SEASON;
        }
        return FooterSelectedItem.PS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the shared title so a title left by an earlier list cannot appear before this
        // list's own load sets it.
        ProductSearch.title = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        ButterKnife.bind(this, view);
        // Kept so updateFilterAndSortHints can put back the layout's original icon when no filter
        // is selected.
        defaultFilterIcon = icon_filter.getDrawable();

        noResultLL.setVisibility(View.GONE);

        MorhipoApp.isTablet();
        // Converts 40dp to pixels with the app's display metrics and rounds to an int for the
        // animator bounds.
        headerHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, MorhipoApp.requireInstance().getResources().getDisplayMetrics()));
        // Column count comes from a resource, so it can differ by screen configuration.
        int spanCount = MorhipoApp.requireInstance().getResources().getInteger(R.integer.productListGridColumns);
        GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.activity, spanCount);
        layoutManager.setSpanSizeLookup(new ProductSpanSizeLookup(this));
        productsRV.setLayoutManager(layoutManager);
        // A recreated view gets a fresh adapter, but products already shown are moved over with
        // the cached note and merchant info; onStart then sees a non-empty adapter and skips the
        // reload.
        ArrayList<Product> productList = null;
        if (adapter != null) {
            productList = adapter.products;
        }
        adapter = new ProductListAdapter(this);
        if (productList != null) {
            adapter.setCampaignDescription(studioNote);
            adapter.setMerchantInfo(merchantInfo);
            adapter.setProducts(productList);
        }
        productsRV.setAdapter(adapter);

        // Blanks the product count until a header update writes the real total.
        MainActivity.activity.headerFragment.setProductCount("");

        // Reports the list view only when the preloaded response actually holds products.
        if (searchResponse != null && searchResponse.Result != null && searchResponse.Result.ProductList != null && searchResponse.Result.ProductList.size() > 0) {
            AnalyticsTracker.trackViewItemList(searchResponse.Result.ProductList, searchResponse.Result.Title,
                    String.valueOf(searchResponse.Result.ID), searchResponse.Result.Method);
        }

        // A new paginator for each view; onDestroyView removes it together with any other scroll
        // listeners on the RecyclerView.
        scrollPaginator = new PaginationScrollListener(this, layoutManager);
        productsRV.addOnScrollListener(scrollPaginator);
        hasMoreResults = false;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (productsRV != null) {
            productsRV.clearOnScrollListeners();
        }
    }

    /**
     * The click event is logged before the debounce check, so taps that are ignored are still
     * counted.
     */
    @OnClick
    public void onFilterPressed() {
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_filter));
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastFilterClickTime < 1000) {
            return;
        }
        lastFilterClickTime = SystemClock.elapsedRealtime();
        // The filter screen gets filterListener, so its results take the same rendering path as
        // every other load.
        FilterMainFragment fragment = new FilterMainFragment();
        fragment.productsListener = filterListener;
        fragment.screenEvent = this;
        FragmentNavigator.instance.addFragment(fragment, true, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the footer through the listener when one is attached; showDefaultHeader does the
        // same after each header refresh.
        if (getListener() != null) getListener().showFooter(false);
    }

    @OnClick
    public void onSortPressed() {
        // Six labels in sort order; row index i stands for the sort type with value i + 1.
        final String[] items = {
                MorhipoApp.requireInstance().getString(R.string.product_filter1),
                MorhipoApp.requireInstance().getString(R.string.product_filter2),
                MorhipoApp.requireInstance().getString(R.string.product_filter3),
                MorhipoApp.requireInstance().getString(R.string.product_filter4),
                MorhipoApp.requireInstance().getString(R.string.product_filter5),
                MorhipoApp.requireInstance().getString(R.string.product_filter6)
        };

        new MaterialAlertDialogBuilder(MainActivity.activity)
                .setTitle(MorhipoApp.requireInstance().getString(R.string.sort_type))
                .setSingleChoiceItems(items, ProductSearch.sortType.getValue() - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a different choice triggers a reload; picking the current sort just
                        // closes the dialog.
                        if (ProductSearch.sortType != ProductSearch.SortType.getSortType(which + 1)) {

                            if (which == 0) {
                                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_product_filter1));
                            } else if (which == 1) {
                                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_product_filter2));
                            } else if (which == 2) {
                                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_product_filter3));
                            } else if (which == 3) {
                                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_product_filter4));
                            } else if (which == 4) {
                                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_product_filter5));
                            } else if (which == 5) {
                                AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_product_filter6));
                            }

                            // Stores the new order in shared state before loading, so the request
                            // uses it.
                            ProductSearch.sortType = ProductSearch.SortType.getSortType(which + 1);
                            ProgressDialogs.showProgress();
                            // This callback does not go through filterListener: it restarts the
                            // paginator, clears hasMoreResults and replaces the adapter contents
                            // directly, so the no-result panel is left as it was.
                            ProductSearch.loadProducts(true, new ProductSearch.ProductsListener() {
                                @Override
                                public void onProductsLoaded(Integer searchCount, Boolean resetResults, Boolean headerAnimationLog) {
                                    ProgressDialogs.dismissProgress();
                                    scrollPaginator.reset(0, true);
                                    hasMoreResults = false;
                                    adapter.setProducts(ProductSearch.productList);
                                    updateFilterAndSortHints();
                                }
                            });
                        }
                        // Runs whether or not the choice changed anything.
                        dialog.dismiss();
                    }
                })
                .show();

        // Logged as soon as the dialog opens, whatever the user then picks.
        AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_list), MorhipoApp.requireInstance().getString(R.string.ct_action_click), MorhipoApp.requireInstance().getString(R.string.ct_sort));
    }


    /**
     * Reflects shared filter and sort state in the header; e.g. 3 selected filters show the
     * pressed icon and " (3)", and 0 restores the default icon and hides the count.
     */
    private void updateFilterAndSortHints() {
        Integer filterCount = ProductSearch.searchFilters.getTotalSelectedCount();
        if (filterCount > 0) {
            icon_filter.setImageResource(R.drawable.filter_pressed);
            txtFilterHint.setVisibility(View.VISIBLE);
            txtFilterHint.setText(" (" + filterCount + ")");
        } else {
            icon_filter.setImageDrawable(defaultFilterIcon);
            txtFilterHint.setVisibility(View.GONE);
        }

        // Switches on the enum ordinal: ordinals 1 to 6 show labels product_filter1 to
        // product_filter6, while 0 or any other ordinal hides the hint.
        switch (ProductSearch.sortType.ordinal()) {
            case 1:
                txtSortHint.setVisibility(View.VISIBLE);
                txtSortHint.setText(MorhipoApp.requireInstance().getString(R.string.product_filter1));
                break;
            case 2:
                txtSortHint.setVisibility(View.VISIBLE);
                txtSortHint.setText(MorhipoApp.requireInstance().getString(R.string.product_filter2));
                break;
            case 3:
                txtSortHint.setVisibility(View.VISIBLE);
                txtSortHint.setText(MorhipoApp.requireInstance().getString(R.string.product_filter3));
                break;
            case 4:
                txtSortHint.setVisibility(View.VISIBLE);
                txtSortHint.setText(MorhipoApp.requireInstance().getString(R.string.product_filter4));
                break;
            case 5:
                txtSortHint.setVisibility(View.VISIBLE);
                txtSortHint.setText(MorhipoApp.requireInstance().getString(R.string.product_filter5));
                break;
            case 6:
                txtSortHint.setVisibility(View.VISIBLE);
                txtSortHint.setText(MorhipoApp.requireInstance().getString(R.string.product_filter6));
                break;
            case 0:
            default:
                txtSortHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * expandHeader sets this true and shrinks the header to 0, and collapseHeader sets it false
     * and grows it to headerHeight; each returns early when the flag already has the value it
     * would set.
     */
    Boolean isHeaderCollapsed = false;

    /**
     * Makes trackScreenView act once per fragment instance, even on calls where nothing ends up
     * being sent.
     */
    private boolean isSearchTracked = false;

    @Override
    public void onStart() {
        super.onStart();

        // With needsSearchLoad and isFirstLoad both set, searchResponse and its Result must be
        // non-null, since their fields are read without checks.
        if (needsSearchLoad) {
            if (isFirstLoad) {
                ProductSearch.resetFilters();
                // appendMode is set true just before the check below, so a non-empty shared list
                // is cleared rather than extended.
                ProductSearch.appendMode = true;

                ProductSearch.sortType = ProductSearch.SortType.getSortType(searchResponse.Result.selectedFilters.SortExpression);
                ProductSearch.searchExpression = searchResponse.Result.selectedFilters.SearchExpression;

                ProductSearch.ProductsListener productsLoaded = filterListener;
                if (ProductSearch.productList != null) {
                    if (ProductSearch.appendMode && ProductSearch.productList.size() > 0) {
                        ProductSearch.productList.clear();
                    }
                } else {
                    ProductSearch.productList = new ArrayList<>();
                }

                // Filter options are loaded before the response's selections are applied on top of
                // them.
                ProductSearch.searchFilters.initFilters(searchResponse.Result.searchFilters);
                ProductSearch.searchFilters.updateSelectedFilters(searchResponse.Result.selectedFilters);

                // The counter restarts at 0 and grows by one per product; e.g. 24 products in the
                // response leave it at 24.
                ProductSearch.loadedProductCount = 0;

                for (Product newItem : searchResponse.Result.ProductList) {
                    ProductSearch.productList.add(newItem);
                    ProductSearch.loadedProductCount++;
                }


                AnalyticsTracker.trackCriteoProductList(searchResponse.Result.ProductList);

                String imageUri = searchResponse.Result.BadgeBaseUrl;
                ProductSearch.totalProductQuantity = searchResponse.Result.ProductQuantity;
                ProductSearch.merchantInfo = searchResponse.Result.productMerchantInfo;
                ProductSearch.studioNote = searchResponse.Result.StudioInformationNote;
                // An empty or missing title leaves ProductSearch.title as it is, null since
                // onCreate unless something set it in between.
                if (searchResponse.Result.Title != null && !searchResponse.Result.Title.isEmpty()) {
                    ProductSearch.title = searchResponse.Result.Title;
                }

                // Calls filterListener by hand with reset true and no header animation, so seeded
                // data renders exactly like a server load; 0 products therefore lead to the
                // no-result panel.
                productsLoaded.onProductsLoaded(ProductSearch.loadedProductCount, ProductSearch.appendMode, false);


                showDefaultHeader();
                updateFilterAndSortHints();
            } else {
                noResultLL.setVisibility(View.VISIBLE);
                headerFL.setVisibility(View.GONE);
                AppUtils.setTextFromResource(R.string.search_not_found3, txtNoResult);
                txtNoResult.setVisibility(View.VISIBLE);
                txtNoResultSub.setVisibility(View.GONE);
                productsRV.setVisibility(View.GONE);

                showDefaultHeader();
                setHeaderText("");
            }

            // Cleared so the preloaded response applies once; later onStart calls take the
            // reload-or-restore branch.
            needsSearchLoad = false;
            trackScreenView();
        } else {
            // With no products in the adapter it starts a full reset load behind a progress
            // dialog; otherwise it only rebuilds the header and hints.
            if (adapter == null || adapter.products == null || adapter.products.size() == 0) {
                ProgressDialogs.showProgress();
                ProductSearch.loadProducts(true, filterListener);
            } else {
                // This path expects totalProductQuantity to be non-null, since toString is called
                // without a check.
                MainActivity.activity.headerFragment.setProductCount(ProductSearch.totalProductQuantity.toString());
                updateFilterAndSortHints();
                showDefaultHeader();
            }
        }
    }

    /**
     * Shared endpoint for loads started from onStart, resetFilters and the filter screen;
     * searchCount is the size of the latest batch and resetResults tells whether the list was
     * replaced.
     */
    public ProductSearch.ProductsListener filterListener = new ProductSearch.ProductsListener() {
        @Override
        public void onProductsLoaded(Integer searchCount, Boolean resetResults, Boolean headerAnimationLog) {
            pendingTitle = false;
            headerFL.setVisibility(View.VISIBLE);
            // Keeps the first non-null studio note and merchant info from ProductSearch and never
            // overwrites them afterwards.
            if (studioNote == null) {
                if (ProductSearch.studioNote != null) {
                    studioNote = ProductSearch.studioNote;
                }
            }

            if (merchantInfo == null) {
                // This local shadows the field, so the field is set through
                // ProductListFragment.this.
                productDetail.ProductMerchantInfo merchantInfo = ProductSearch.merchantInfo;
                if (merchantInfo != null) {
                    ProductListFragment.this.merchantInfo = merchantInfo;
                }
            }

            if (adapter != null) {
                adapter.setCampaignDescription(studioNote);
                adapter.setMerchantInfo(merchantInfo);
            }

            // A replaced list with zero results means nothing matched: show the no-result panel.
            if (resetResults && searchCount == 0) {
                noResultLL.setVisibility(View.VISIBLE);
                // The header strip stays visible only while a keyword search is active with an
                // empty expression.
                headerFL.setVisibility(ProductSearch.keywordSearchActive && (ProductSearch.searchExpression == null || ProductSearch.searchExpression.length() == 0) ? View.VISIBLE : View.GONE);
                if (ProductSearch.searchExpression != null && ProductSearch.searchExpression.length() > 0) {
                    setHeaderText("");
                    // Message is not_found1 plus the expression plus not_found2, and the sub text
                    // is four description strings separated by blank lines.
                    StringBuilder notFoundText = new StringBuilder();
                    AppUtils.appendResourceString(R.string.search_not_found1, notFoundText);
                    txtNoResult.setText(notFoundText.append(ProductSearch.searchExpression).append(MorhipoApp.requireInstance().getString(R.string.search_not_found2)).toString());
                    txtNoResultSub.setText(new StringBuilder().append(MorhipoApp.requireInstance().getString(R.string.search_desc)).append("\n\n").append(MorhipoApp.requireInstance().getString(R.string.search_desc1)).append("\n\n").append(MorhipoApp.requireInstance().getString(R.string.search_desc2)).append("\n\n").append(MorhipoApp.requireInstance().getString(R.string.search_desc3)).toString());

                    // Marks the literal word passed here inside the sub text as a styled link that
                    // opens NewSeasonCategoriesFragment with navigation code 4.
                    com.klinker.android.link_builder.Link clickableText = new com.klinker.android.link_builder.Link("Markalar");
                    clickableText.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.morhipo_purple));
                    clickableText.setTypeface(AppHelpers.typefaceMedium);
                    clickableText.setUnderlined(true);
                    clickableText.setOnClickListener(new com.klinker.android.link_builder.Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedString) {
                            NewSeasonCategoriesFragment fragment = new NewSeasonCategoriesFragment();
                            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 4);
                        }
                    });

                    AppUtils.bindSingleHandler(txtNoResultSub, clickableText);

                    txtNoResult.setVisibility(View.VISIBLE);
                    txtNoResultSub.setVisibility(View.VISIBLE);
                } else {
                    // No expression: a fixed not-found message, no sub text, and the grid hidden.
                    AppUtils.setTextFromResource(R.string.search_not_found3, txtNoResult);
                    txtNoResult.setVisibility(View.VISIBLE);
                    txtNoResultSub.setVisibility(View.GONE);
                    productsRV.setVisibility(View.GONE);
                }
            } else {
                noResultLL.setVisibility(View.GONE);
                productsRV.setVisibility(View.VISIBLE);

                hasMoreResults = searchCount > 0 ? false : true;
                // A true headerAnimationLog skips the header refresh for this batch.
                if (!headerAnimationLog) {
                    showDefaultHeader();
                }

                // Reports the latest batch from ProductSearch.lastResponse under the shared title
                // and campaign id.
                if (ProductSearch.lastResponse != null && ProductSearch.lastResponse.Result != null && ProductSearch.lastResponse.Result.ProductList != null && ProductSearch.lastResponse.Result.ProductList.size() > 0) {
                    AnalyticsTracker.trackViewItemList(ProductSearch.lastResponse.Result.ProductList, ProductSearch.title,
                            String.valueOf(ProductSearch.campaignId), ProductSearch.lastResponse.Result.Method);
                }
                // The adapter header is enabled only for batches of more than three; e.g. 4 gives
                // true and 3 gives false.
                adapter.hasHeader = searchCount > 3;
            }

            // These steps run for both outcomes: the progress dialog closes, the adapter gets the
            // full shared list, the static flag follows headerAnimationLog, the hints refresh and
            // tracking is attempted.
            ProgressDialogs.dismissProgress();
            adapter.setProducts(ProductSearch.productList);
            ProductListFragment.forceReload = headerAnimationLog;
            updateFilterAndSortHints();
            trackScreenView();
        }
    };

    /**
     * The shared title is shown only when the total product count is positive; a null or 0 total
     * shows a blank title.
     */
    private void showDefaultHeader() {
        if (ProductSearch.totalProductQuantity != null && ProductSearch.totalProductQuantity > 0) {
            setHeaderText(ProductSearch.title);
        } else {
            setHeaderText("");
        }

        if (getListener() != null) getListener().showFooter(false);
    }

    /**
     * Grows the header from 0 to headerHeight over 100 ms, writing each animated value into the
     * layout height and asking for a new layout.
     */
    public void collapseHeader() {
        if (isHeaderCollapsed) {
            isHeaderCollapsed = false;

            // A running animator is ended and stripped of its listeners first, so two animators
            // never write the height at once.
            if (headerAnimator != null && headerAnimator.isRunning()) {
                headerAnimator.end();
                headerAnimator.removeAllUpdateListeners();
            }
            headerAnimator = ValueAnimator.ofInt(0, headerHeight);
            headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams parameters = headerFL.getLayoutParams();
                    parameters.height = (Integer) animation.getAnimatedValue();
                    headerFL.requestLayout();
                }
            });
            headerAnimator.setDuration(100);
            headerAnimator.start();
        }
    }

    /**
     * The reverse of collapseHeader: shrinks the header from headerHeight to 0 over 100 ms, with
     * the same handling of a running animator.
     */
    public void expandHeader() {
        if (!isHeaderCollapsed) {
            isHeaderCollapsed = true;

            if (headerAnimator != null && headerAnimator.isRunning()) {
                headerAnimator.end();
                headerAnimator.removeAllUpdateListeners();
            }
            headerAnimator = ValueAnimator.ofInt(headerHeight, 0);
            headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams parameters = headerFL.getLayoutParams();
                    parameters.height = (Integer) animation.getAnimatedValue();
                    headerFL.requestLayout();
                }
            });
            headerAnimator.setDuration(100);
            headerAnimator.start();
        }
    }

    /**
     * Sets the shared reload flag and refreshes the header; no load starts here.
     */
    public void requestReload() {
        forceReload = true;
        showDefaultHeader();
    }

    /**
     * Drops the department, campaign and brand context, so the footer returns to PS and tracking
     * falls to the campaign branch, which sends nothing while campaign is null. Then it reloads
     * with reset true.
     */
    public void resetFilters() {
        resetRequested = true;
        pendingTitle = true;
        isDepartmentPage = isBrandPage = false;
        department = null;
        campaign = null;
        brand = null;

        ProgressDialogs.showProgress();
        ProductSearch.loadProducts(resetRequested, this.filterListener);

        showDefaultHeader();
    }

    /**
     * Sends one screen view per instance, filling a missing brand, department or campaign name
     * from ProductSearch.title first.
     */
    public void trackScreenView() {
        if (!isSearchTracked) {
            if (isBrandPage != null && isBrandPage) {
                if (brand != null && brand.Name == null) {
                    brand.Name = ProductSearch.title;
                }
            }

            if (isDepartmentPage != null && isDepartmentPage) {
                if (department != null && department.DepartmentName == null) {
                    department.DepartmentName = ProductSearch.title;
                }

                if (department != null && department.DepartmentName != null) {
                    // A remote config flag decides whether the category id or the department id is
                    // reported.
                    if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
                        AnalyticsTracker.trackCategoryScreen(String.valueOf(department.CategoryId), department.DepartmentName);
                    } else {
                        AnalyticsTracker.trackCategoryScreen(String.valueOf(department.DepartmentId), department.DepartmentName);
                    }
                }
            } else {
                // Campaign tracking needs a non-zero id; a brand page that is not a department
                // page also ends up in this branch.
                if (campaign != null && campaign.CampaignID != 0 && campaign.CampaignName == null) {
                    campaign.CampaignName = ProductSearch.title;
                }

                if (campaign != null && campaign.CampaignID != 0 && campaign.CampaignName != null) {
                    String campaignIdStr = String.valueOf(campaign.CampaignID);
                    String campaignNameStr = campaign.CampaignName;
                    // E.g. a campaign named X with id 42 gives screen name "PSListing/X/42" and
                    // "X|42" in custom dimension 26.
                    AnalyticsTracker.getTracker().setScreenName("PSListing/" + campaignNameStr + "/" + campaignIdStr);

                    HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
                    AnalyticsTracker.applyScreenCampaignParams(screenViewBuilder);
                    AnalyticsTracker.addScreenCustomDimensions(screenViewBuilder);
                    screenViewBuilder.setCustomDimension(26, campaignNameStr + "|" + campaignIdStr);
                    AnalyticsTracker.getTracker().send(screenViewBuilder.build());
                }
            }

            isSearchTracked = true;
        }
    }

    /**
     * Shows the total count, or blank when it is null or 0, and posts a product-list HeaderEvent
     * with the title on the default EventBus.
     */
    public void setHeaderText(String title) {
        if (ProductSearch.totalProductQuantity != null && ProductSearch.totalProductQuantity > 0) {
            MainActivity.activity.headerFragment.setProductCount(ProductSearch.totalProductQuantity.toString());
        } else {
            MainActivity.activity.headerFragment.setProductCount("");
        }
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_FOR_PRODUCT_LIST, title));
    }
}
