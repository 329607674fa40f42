/*
 * Handles the first search in this chain, in the season section. A successful response with
 * products goes to ProductSearch.searchCallback and the screen is tracked, and on pages after the
 * first, any other response is delivered unchanged. On the first page with no products, the same
 * queryParams are sent as a campaign search. SeasonCampaignFallbackCallback then gets this object
 * and the empty season response, and uses them to pick a result or an alternative query.
 */
package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;

import java.util.HashMap;

class SeasonSearchCallback extends BaseCallback {

    /**
     * Sent as is with the campaign retry; the fallback callback later edits it in place for a
     * campaign alternative.
     */
    final HashMap queryParams;
    /**
     * Read only by SeasonCampaignFallbackCallback, which writes a season alternative into it and
     * resends it.
     */
    final HashMap alternativeParams;

    SeasonSearchCallback(HashMap queryParams, HashMap alternativeParams) {
        this.queryParams = queryParams;
        this.alternativeParams = alternativeParams;
    }

    @Override
    public void onSuccess(Object result) {
        SearchResponse responseAlternative = (SearchResponse) result;
        if (responseAlternative.Success && responseAlternative.Result.ProductList.size() > 0) {
            FirebaseCrashlytics.getInstance().log("A/Product in Season: FOUND");
            ProductSearch.searchCallback.onSuccess(responseAlternative);
            if (ProductSearch.searchExpression != null)
                AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
        } else if (ProductSearch.pageIndex > 0) {
            ProductSearch.searchCallback.onSuccess(responseAlternative);
        } else {    // Nothing found in season: retry the search in campaigns
            FirebaseCrashlytics.getInstance().log("A/Product in Season: NOT FOUND");
            ApiClient.getInstance().shortApi.searchWithCampaign(queryParams,
                    ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                    ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                    ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                    ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                    ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList))
                    .enqueue(new SeasonCampaignFallbackCallback(this, responseAlternative));
        }
    }
}
