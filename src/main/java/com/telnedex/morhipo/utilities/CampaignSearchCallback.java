/*
 * Handles the result of a campaign search, using the shared ProductSearch state. A successful
 * response with at least one product goes straight to ProductSearch.searchCallback, and the search
 * screen is tracked. On pages after the first, any other response is passed on unchanged. On the
 * first page with no products, a second search runs in another section with the same filter ids:
 * getProducts with AlternativeSearchCallback when remote config enables the new category tree,
 * otherwise searchWithDepartment with DepartmentSearchCallback. The chained callback gets this
 * object, so it can reach both parameter maps, along with the empty campaign response, whose query
 * alternatives it may still use.
 */
package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;

import java.util.HashMap;

class CampaignSearchCallback extends BaseCallback {

    /**
     * Map sent with the section retry below. DepartmentSearchCallback later edits this same object
     * in place and resends it for a season alternative, so a change made by either is seen by
     * both.
     */
    final HashMap queryParams;
    /**
     * Map that DepartmentSearchCallback edits and resends through searchWithCampaign when the
     * campaign response offers exactly one alternative query.
     */
    final HashMap alternativeParams;

    CampaignSearchCallback(HashMap queryParams, HashMap alternativeParams) {
        this.queryParams = queryParams;
        this.alternativeParams = alternativeParams;
    }

    @Override
    public void onSuccess(Object result) {
        SearchResponse responseAlternative = (SearchResponse) result;
        if (responseAlternative.Success && responseAlternative.Result.ProductList.size() > 0) {
            FirebaseCrashlytics.getInstance().log("A/Product in Campaigns: FOUND");
            ProductSearch.searchCallback.onSuccess(responseAlternative);
            if (ProductSearch.searchExpression != null)
                AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
        } else if (ProductSearch.pageIndex > 0) {
            // For pages after the first, no other section is tried; the response, whether empty or
            // failed, goes to searchCallback unchanged.
            ProductSearch.searchCallback.onSuccess(responseAlternative);
        } else {
            FirebaseCrashlytics.getInstance().log("A/Product in Campaigns: NOT FOUND");
            {
                // Nothing found in campaigns: retry the search in the season section
                if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
                    // These keys go into queryParams itself, not a copy, so they stay in the map
                    // for any later request that reuses it.
                    queryParams.put("methodName", ProductSearch.methodName);
                    queryParams.put("id", ProductSearch.methodId);
                    if (ProductSearch.groupParam != null && !ProductSearch.groupParam.isEmpty()) {
                        queryParams.put("gp", ProductSearch.groupParam);
                    }
                    // The campaign id is sent only on this path; searchWithDepartment below takes
                    // the filter ids alone.
                    ApiClient.getInstance().shortApi.getProducts(queryParams,
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList), ProductSearch.campaignId).enqueue(new AlternativeSearchCallback(this, responseAlternative));
                } else {
                    ApiClient.getInstance().shortApi.searchWithDepartment(queryParams,
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList))
                            .enqueue(new DepartmentSearchCallback(this, responseAlternative));
                }
            }
        }
    }
}
