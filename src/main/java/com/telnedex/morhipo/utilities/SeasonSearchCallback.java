package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;

import java.util.HashMap;

/**
 * First stage of a season-first search. queryParams drives the campaign fallback, and
 * alternativeParams drives a later season retry.
 */
class SeasonSearchCallback extends BaseCallback {

    final HashMap queryParams;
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
            SearchHelper.searchCallback.onSuccess(responseAlternative);
            if (SearchHelper.searchExpression != null)
                AnalyticsTracker.trackSearchScreen(SearchHelper.searchExpression);
        } else if (SearchHelper.pageIndex > 0) {
            SearchHelper.searchCallback.onSuccess(responseAlternative);
        } else {    // Nothing found in season: retry the search in campaigns
            FirebaseCrashlytics.getInstance().log("A/Product in Season: NOT FOUND");
            // The empty season response travels with the fallback, so its alternatives remain
            // usable there.
            ApiClient.getInstance().shortApi.searchWithCampaign(queryParams,
                    SearchHelper.getSelectedFilterIds(SearchHelper.selectedFilters.GenderList),
                    SearchHelper.getSelectedFilterIds(SearchHelper.selectedFilters.CollectionList),
                    SearchHelper.getSelectedFilterIds(SearchHelper.selectedFilters.BrandList),
                    SearchHelper.getSelectedFilterIds(SearchHelper.selectedFilters.ColorList),
                    SearchHelper.getSelectedFilterIds(SearchHelper.selectedFilters.SizeList))
                    .enqueue(new SeasonCampaignFallbackCallback(this, responseAlternative));
        }
    }
}
