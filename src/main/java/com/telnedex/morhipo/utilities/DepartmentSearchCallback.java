/*
 * Handles the result of the fallback search that CampaignSearchCallback starts when a first-page
 * campaign search finds no products. Products found here go to ProductSearch.searchCallback, and
 * the search screen is tracked. Otherwise query alternatives are tried, first those of the earlier
 * campaign response, then those of this response. Exactly one alternative replaces
 * ProductSearch.searchExpression and reruns the search with it, delivering straight to
 * searchCallback. Two or more dismiss the progress dialog and open the suggestion screen instead.
 * With no alternatives on either side, a no-result event is tracked and the empty campaign
 * response is delivered.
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

class DepartmentSearchCallback extends BaseCallback {

    /**
     * Gives access to the parameter maps the campaign search was built from; they are edited in
     * place for a rerun.
     */
    final CampaignSearchCallback owner;
    /**
     * The campaign response that found no products. Its alternatives take precedence, and it is
     * the response delivered when nothing else is found.
     */
    final SearchResponse response;

    DepartmentSearchCallback(CampaignSearchCallback owner, SearchResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onSuccess(Object result) {
        SearchResponse responseProduct = (SearchResponse) result;
        FirebaseCrashlytics.getInstance().log("A/Trying other section: SEASON");

        if (responseProduct.Success && responseProduct.Result.ProductList.size() > 0) {
            FirebaseCrashlytics.getInstance().log("A/Product in Season: FOUND");
            ProductSearch.searchCallback.onSuccess(responseProduct);
            if (ProductSearch.searchExpression != null)
                AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
        } else {
            FirebaseCrashlytics.getInstance().log("A/Product in Season: NOT FOUND");
            // Campaign alternatives are checked before season ones, so when both responses offer
            // alternatives, the season ones are never looked at.
            if (this.response.Success && this.response.Result.QueryAlternatives.size() > 0) {
                FirebaseCrashlytics.getInstance().log("A/Alternative in Campaigns: FOUND");
                // Exactly one alternative reruns automatically: a list of size 1 takes
                // get(0).Name. A list of size 2 or more goes to the suggestion screen for the user
                // to choose.
                if (this.response.Result.QueryAlternatives.size() == 1) {
                    // The shared expression is set before the request so that the
                    // trackSearchScreen call after it records the replaced query.
                    ProductSearch.searchExpression = this.response.Result.QueryAlternatives.get(0).Name;
                    owner.alternativeParams.remove("searchExpression");
                    owner.alternativeParams.put("searchExpression", this.response.Result.QueryAlternatives.get(0).Name);
                    // This rerun is enqueued with searchCallback directly, so the chain stops here
                    // and no further section or alternative is tried.
                    ApiClient.getInstance().shortApi.searchWithCampaign(owner.alternativeParams,
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList))
                            .enqueue(ProductSearch.searchCallback);

                    if (ProductSearch.searchExpression != null)
                        AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
                } else {
                    // No request is enqueued on this branch, so the progress dialog is dismissed
                    // before the suggestion screen opens.
                    ProgressDialogs.dismissProgress();
                    // The boolean is false here for the campaign response and true for the season
                    // response at the matching call below.
                    MainActivity.activity.switchToSearchSuggestionWithKeywords(ProductSearch.searchExpression, this.response, false);

                    StringBuilder eventName = new StringBuilder();
                    AppUtils.appendResourceString(R.string.screen_no_result_ps, eventName);
                    AppUtils.trackAnalyticsEvent(eventName, ProductSearch.searchExpression);
                }
            } else if (responseProduct.Success && responseProduct.Result.QueryAlternatives.size() > 0) {
                // Reached only when the campaign response failed or had no alternatives; this
                // response's own alternatives are used next.
                FirebaseCrashlytics.getInstance().log("A/Alternative in Season: FOUND");
                if (responseProduct.Result.QueryAlternatives.size() == 1) {
                    ProductSearch.searchExpression = responseProduct.Result.QueryAlternatives.get(0).Name;
                    owner.queryParams.remove("searchExpression");
                    // The season alternative goes into queryParams, the map the season search
                    // used, while campaign alternatives go into alternativeParams.
                    owner.queryParams.put("searchExpression", responseProduct.Result.QueryAlternatives.get(0).Name);

                    if (RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {
                        // The owner already added these keys for the department search. They are
                        // put again from the current ProductSearch values.
                        owner.queryParams.put("methodName", ProductSearch.methodName);
                        owner.queryParams.put("id", ProductSearch.methodId);
                        if (ProductSearch.groupParam != null && !ProductSearch.groupParam.isEmpty()) {
                            owner.queryParams.put("gp", ProductSearch.groupParam);
                        }
                        ApiClient.getInstance().shortApi.getProducts(owner.queryParams,
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList), ProductSearch.campaignId).enqueue(ProductSearch.searchCallback);
                    } else {
                        ApiClient.getInstance().shortApi.searchWithDepartment(owner.queryParams,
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
                    ProgressDialogs.dismissProgress();
                    MainActivity.activity.switchToSearchSuggestionWithKeywords(ProductSearch.searchExpression, responseProduct, true);

                    StringBuilder eventName = new StringBuilder();
                    AppUtils.appendResourceString(R.string.screen_no_result_ps, eventName);
                    AppUtils.trackAnalyticsEvent(eventName, ProductSearch.searchExpression);
                }

            } else {
                // Neither response offers an alternative. A no-result event is tracked with the
                // current expression, and the campaign response, not this one, is delivered.
                FirebaseCrashlytics.getInstance().log("A/NO ALTERNATIVES: WHATSOEVER");
                StringBuilder eventName = new StringBuilder();
                AppUtils.appendResourceString(R.string.screen_no_result_ps, eventName);
                AppUtils.trackAnalyticsEvent(eventName, ProductSearch.searchExpression);
                ProductSearch.searchCallback.onSuccess(this.response);
            }
        }
    }
}
