/*
 * Loads the next page of products when the endless-scroll base class calls loadPage, and shows or
 * hides the host's header and footer as the product grid scrolls. State is shared through static
 * fields on ProductSearch (page index, product list, last response) and on ProductListFragment
 * (forceReload), plus the host fragment's hasMoreResults and pendingTitle flags. pendingTitle is
 * set before a request and cleared in its callback, so only one page load runs at a time.
 */
package com.telnedex.morhipo.fragments.product;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.extensions.EndlessScrollListener;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.utilities.ProductSearch;
import com.telnedex.morhipo.utilities.RemoteConfigManager;
import com.telnedex.morhipo.utilities.MivetraTracker;

import java.util.HashMap;

class PaginationScrollListener extends EndlessScrollListener {

    final ProductListFragment fragment;

    PaginationScrollListener(ProductListFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    /**
     * Scrolling down more than 50 px past the third item expands the header and hides the footer.
     * Scrolling up more than 50 px, or being near the top, collapses it and shows the footer. With
     * dy = 30 and first visible item 2, neither branch runs.
     */
    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager layoutManager = (GridLayoutManager) this.fragment.productsRV.getLayoutManager();
        Integer firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        if (dy > 50 && firstVisibleItem > 2) {
            if (this.fragment.getListener() != null) {
                this.fragment.getListener().hideFooter(true);
            }
            this.fragment.expandHeader();
        } else if (dy < -50 || firstVisibleItem < 2) {
            // The footer and collapse change is skipped while forceReload is set, or when the
            // product list is not the fragment currently in contentFL.
            if (!ProductListFragment.forceReload && FragmentNavigator.fragmentManager.findFragmentById(R.id.contentFL) instanceof ProductListFragment) {
                if (this.fragment.getListener() != null) {
                    this.fragment.getListener().showFooter(true);
                }
                this.fragment.collapseHeader();
            }
        }
        // forceReload is cleared on every scroll event, so it suppresses at most one collapse.
        ProductListFragment.forceReload = false;
    }

    @Override
    public void loadPage(int page) {
        FirebaseCrashlytics.getInstance().log("A/Load More Called : Previous Page " + ProductSearch.pageIndex);
        FirebaseCrashlytics.getInstance().log("A/noMoreProducts + isLoadingMore : " + this.fragment.hasMoreResults + " :: " + this.fragment.pendingTitle);

        // A load starts only while hasMoreResults is false and no request is pending; an empty
        // page sets hasMoreResults true, which stops further loads.
        if (!this.fragment.hasMoreResults && !this.fragment.pendingTitle) {
            // The shared page index is advanced before the request is issued.
            ProductSearch.pageIndex++;
            // Set before the asynchronous call so further scroll events cannot start a second load
            // for the same page.
            this.fragment.pendingTitle = Boolean.TRUE;
            ProductSearch.loadProducts(Boolean.FALSE, new ProductSearch.ProductsListener() {
                @Override
                public void onProductsLoaded(Integer totalCount, Boolean hasAds, Boolean instantReplace) {
                    // Cleared before the empty-page check; a page with a count of 0 marks the
                    // end of the results.
                    PaginationScrollListener.this.fragment.pendingTitle = Boolean.FALSE;
                    if (totalCount == 0) {
                        PaginationScrollListener.this.fragment.hasMoreResults = true;
                        return;
                    }

                    // Zero has already returned above, so this is true only for a negative count;
                    // a count of 12 leaves loading enabled.
                    PaginationScrollListener.this.fragment.hasMoreResults = totalCount <= 0;
                    // The adapter header is used only when more than 3 products are counted.
                    PaginationScrollListener.this.fragment.adapter.hasHeader = totalCount > 3;
                    PaginationScrollListener.this.fragment.adapter.setProducts(ProductSearch.productList);
                    String pageNumberAsString = String.valueOf(page);
                    // When the remote-config flag is on, the page number is added to the tracker's
                    // parameter map.
                    if (RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {
                        ((HashMap) MivetraTracker.buildParams()).put(pageNumberAsString, "ListingPagination");
                        Log.e("wis", "paginationIsApplied");
                    }
                    // View-item-list analytics are sent only for page indexes below 5 with a
                    // non-empty product list; index 4 is tracked, 5 is not.
                    if (ProductSearch.pageIndex < 5 && ProductSearch.lastResponse != null && ProductSearch.lastResponse.Result != null && ProductSearch.lastResponse.Result.ProductList != null && ProductSearch.lastResponse.Result.ProductList.size() > 0)
                        AnalyticsTracker.trackViewItemList(ProductSearch.lastResponse.Result.ProductList, ProductSearch.title, String.valueOf(ProductSearch.campaignId), ProductSearch.lastResponse.Result.Method);
                }
            });
        }
    }
}
