/*
 * Handles the campaign search that SeasonSearchCallback starts when a first-page season search
 * finds no products, following the same steps as DepartmentSearchCallback with the two sections
 * swapped. Products found here go to ProductSearch.searchCallback, and the screen is tracked.
 * Otherwise the empty season response's alternatives are tried first, then this campaign
 * response's. Exactly one alternative replaces ProductSearch.searchExpression and reruns the
 * search in that alternative's section, delivering to searchCallback. More than one dismisses the
 * progress dialog and opens the suggestion screen. With none, the season response is delivered.
 * No-result events here use the season resource string and are skipped while searchExpression is
 * null.
 */
package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;

import app.util.AppUtils;

class SeasonCampaignFallbackCallback extends BaseCallback {

    /**
     * Source of the two parameter maps, which are edited in place for a rerun.
     */
    final SeasonSearchCallback owner;
    /**
     * The season response that found no products. Its alternatives are tried first, and it is
     * delivered when neither response has any.
     */
    final SearchResponse response;

    SeasonCampaignFallbackCallback(SeasonSearchCallback owner, SearchResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onSuccess(Object result) {
        SearchResponse responseAlternative = (SearchResponse) result;
        FirebaseCrashlytics.getInstance().log("A/Trying other section: Campaigns");
        if (responseAlternative.Success && responseAlternative.Result.ProductList.size() > 0) {
            FirebaseCrashlytics.getInstance().log("A/Product in Campaigns: FOUND");
            ProductSearch.searchCallback.onSuccess(responseAlternative);
            if (ProductSearch.searchExpression != null)
                AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
        } else {
            FirebaseCrashlytics.getInstance().log("A/Product in Campaigns: NOT FOUND");
            // Season alternatives outrank campaign ones: if the season response offers any, the
            // campaign alternatives are not examined.
            if (this.response.Success && this.response.Result.QueryAlternatives.size() > 0) {
                FirebaseCrashlytics.getInstance().log("A/Alternative in Season: FOUND");
                // A list with one entry reruns with get(0).Name; a list of three entries goes to
                // the suggestion screen instead.
                if (this.response.Result.QueryAlternatives.size() == 1) {
                    ProductSearch.searchExpression = this.response.Result.QueryAlternatives.get(0).Name;
                    owner.alternativeParams.remove("searchExpression");
                    // The season alternative is written into alternativeParams, so the season
                    // rerun uses that map rather than queryParams, which the campaign search was
                    // sent with.
                    owner.alternativeParams.put("searchExpression", this.response.Result.QueryAlternatives.get(0).Name);

                    if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
                        // SeasonSearchCallback adds none of these keys, so on this path they are
                        // first put here, and only into alternativeParams.
                        owner.alternativeParams.put("methodName", ProductSearch.methodName);
                        owner.alternativeParams.put("id", ProductSearch.methodId);
                        if (ProductSearch.groupParam != null && !ProductSearch.groupParam.isEmpty()) {
                            owner.alternativeParams.put("gp", ProductSearch.groupParam);
                        }
                        // Enqueued straight to searchCallback, so no further fallback follows this
                        // rerun.
                        ApiClient.getInstance().shortApi.getProducts(owner.alternativeParams,
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList), ProductSearch.campaignId).enqueue(ProductSearch.searchCallback);
                    } else {
                        ApiClient.getInstance().shortApi.searchWithDepartment(owner.alternativeParams,
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList))
                                .enqueue(ProductSearch.searchCallback);
                    }

                    if (ProductSearch.searchExpression != null)
                        AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);

                } else {
                    // No request is enqueued on this branch, so the progress dialog is dismissed
                    // before the suggestion screen opens.
                    ProgressDialogs.dismissProgress();
                    // true marks season alternatives; the campaign branch below passes false.
                    MainActivity.activity.switchToSearchSuggestionWithKeywords(ProductSearch.searchExpression, this.response, true);
                    if (ProductSearch.searchExpression != null) {
                        StringBuilder eventName = new StringBuilder();
                        AppUtils.appendResourceString(R.string.screen_no_result_season, eventName);
                        AppUtils.trackAnalyticsEvent(eventName, ProductSearch.searchExpression);
                    }
                }
            } else if (responseAlternative.Success && responseAlternative.Result.QueryAlternatives.size() > 0) {
                // Reached when the season response failed or had no alternatives; the campaign
                // response's own alternatives are used next.
                FirebaseCrashlytics.getInstance().log("A/Alternative in Campaigns: FOUND");
                if (responseAlternative.Result.QueryAlternatives.size() == 1) {
                    ProductSearch.searchExpression = responseAlternative.Result.QueryAlternatives.get(0).Name;
                    owner.queryParams.remove("searchExpression");
                    // The campaign alternative replaces the expression in queryParams, the same
                    // map the campaign search was sent with, and the search reruns through
                    // searchWithCampaign.
                    owner.queryParams.put("searchExpression", responseAlternative.Result.QueryAlternatives.get(0).Name);
                    ApiClient.getInstance().shortApi.searchWithCampaign(owner.queryParams,
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList)).enqueue(ProductSearch.searchCallback);

                    if (ProductSearch.searchExpression != null)
                        AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
                } else {
                    ProgressDialogs.dismissProgress();
                    MainActivity.activity.switchToSearchSuggestionWithKeywords(ProductSearch.searchExpression, responseAlternative, false);
                    if (ProductSearch.searchExpression != null) {
                        StringBuilder eventName = new StringBuilder();
                        AppUtils.appendResourceString(R.string.screen_no_result_season, eventName);
                        AppUtils.trackAnalyticsEvent(eventName, ProductSearch.searchExpression);
                    }
                }
            } else {
                // Neither response offers an alternative, so the empty season response, not this
                // campaign one, goes to searchCallback.
                FirebaseCrashlytics.getInstance().log("A/NO ALTERNATIVES: WHATSOEVER");
                if (ProductSearch.searchExpression != null) {
                    StringBuilder eventName = new StringBuilder();
                    AppUtils.appendResourceString(R.string.screen_no_result_season, eventName);
                    AppUtils.trackAnalyticsEvent(eventName, ProductSearch.searchExpression);
                }
                ProductSearch.searchCallback.onSuccess(this.response);
            }

        }
    }
}
