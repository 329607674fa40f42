/*
 * Handles the reply to a follow-up section search, with the earlier response kept in
 * originalResponse. If the reply has products, it goes to ProductSearch.searchCallback along with
 * search analytics. If not, query alternatives decide the next step, and the earlier response's
 * alternatives are checked before the reply's: exactly one alternative becomes the new keyword and
 * is searched again straight into searchCallback, several open the suggestion screen, and none
 * hands the earlier response to searchCallback. requestPair supplies the parameter maps that these
 * retries reuse and edit.
 */
package com.telnedex.morhipo.utilities;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;

import app.util.AppUtils;

import java.util.HashMap;

class AlternativeSearchCallback extends BaseCallback<SearchResponse> {
    /**
     * Supplies alternativeParams for the campaign retry and queryParams for the season retry; both
     * maps are edited in place, so the change of searchExpression stays in them.
     */
    final CampaignSearchCallback requestPair;
    /**
     * Earlier response; its alternatives win over this reply's, and it is what searchCallback
     * receives when neither response offers anything.
     */
    final SearchResponse originalResponse;

    AlternativeSearchCallback(CampaignSearchCallback requestPair, SearchResponse originalResponse) {
        this.requestPair = requestPair;
        this.originalResponse = originalResponse;
    }

    @Override
    public void onSuccess(SearchResponse response) {

        FirebaseCrashlytics.getInstance().log("A/Trying other section: SEASON");

        // A successful reply with an empty product list falls through to the alternative handling
        // below, and so does any failed reply.
        if(response.Success && response.Result.ProductList.size()>0){

            FirebaseCrashlytics.getInstance().log("A/Product in Season: FOUND");

            ProductSearch.searchCallback.onSuccess(response);

            if (ProductSearch.searchExpression != null) {
                AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);

                String sresn = ProductSearch.searchExpression;
                String sresm = "" + response.Result.ProductList.size();

                // The extra tracking call is sent only when the remote flag is on and a keyword is
                // set.
                if(RemoteConfigManager.INSTANCE.getInitData().isMivetraActive()) {

                    HashMap<String, String> webParams = new HashMap<>();
                    webParams = (HashMap<String, String>) MivetraTracker.buildParams();
                    webParams.put("p", "SearchScreen");
                    webParams.put("ur", "morhipo://search");
                    webParams.put("catc", sresn);
                    webParams.put("sresn", sresm);

                    Log.e("wis","searchTracked");

                    MivetraTracker.logParams(webParams);
                }
            }
        }
        else {

            FirebaseCrashlytics.getInstance().log("A/Product in Season: NOT FOUND");

            if (originalResponse.Success && originalResponse.Result.QueryAlternatives.size() > 0) {

                FirebaseCrashlytics.getInstance().log("A/Alternative in Campaigns: FOUND");

                // Exactly one alternative is searched automatically; with two or more the user
                // chooses on the suggestion screen instead.
                if (originalResponse.Result.QueryAlternatives.size() == 1) {
                    // The static keyword is switched before the request, so the retry,
                    // searchCallback's tracking and the screen tracking below all use the
                    // alternative. For example, a single alternative named "x" makes the retry
                    // send searchExpression=x.
                    ProductSearch.searchExpression = originalResponse.Result.QueryAlternatives.get(0).Name;
                    requestPair.alternativeParams.remove("searchExpression");
                    requestPair.alternativeParams.put("searchExpression", originalResponse.Result.QueryAlternatives.get(0).Name);
                    // The retry reports straight to searchCallback, so a retry that also finds
                    // nothing ends there without another round of alternatives.
                    ApiClient.getInstance().shortApi.searchWithCampaign(
                            requestPair.alternativeParams,
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                            ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList))
                            .enqueue(ProductSearch.searchCallback);
                    if (ProductSearch.searchExpression != null) {
                        AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
                    }
                } else {
                    // Progress is dismissed here because this path sends no further request.
                    ProgressDialogs.dismissProgress();
                    // The suggestion screen gets the earlier response with false; the season
                    // branch below passes this reply with true.
                    MainActivity.activity.switchToSearchSuggestionWithKeywords(ProductSearch.searchExpression, originalResponse, false);
                    StringBuilder stringBuilder = new StringBuilder();
                    AppUtils.appendResourceString(R.string.screen_no_result_ps, stringBuilder);
                    AppUtils.trackAnalyticsEvent(stringBuilder, ProductSearch.searchExpression);
                }
            } else if (response.Success && response.Result.QueryAlternatives.size() > 0) {

                FirebaseCrashlytics.getInstance().log("A/Alternative in Season: FOUND");

                // Reached only when the earlier response failed or had no alternatives; the same
                // one-or-many rule then applies to this reply's alternatives.
                if (response.Result.QueryAlternatives.size() == 1) {
                    ProductSearch.searchExpression = response.Result.QueryAlternatives.get(0).Name;
                    requestPair.queryParams.remove("searchExpression");
                    requestPair.queryParams.put("searchExpression", response.Result.QueryAlternatives.get(0).Name);

                    // Under the new category tree the retry goes through getProducts with
                    // methodName, id, an optional gp and campaignId; otherwise it goes through
                    // searchWithDepartment.
                    if(RemoteConfigManager.INSTANCE.getInitData().isNewCategoryTreeEnabled()) {

                        requestPair.queryParams.put("methodName", ProductSearch.methodName);
                        requestPair.queryParams.put("id", ProductSearch.methodId);
                        if(ProductSearch.groupParam!=null && !ProductSearch.groupParam.isEmpty()){
                            requestPair.queryParams.put("gp", ProductSearch.groupParam);
                        }
                        ApiClient.getInstance().shortApi.getProducts(
                                requestPair.queryParams,
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList),
                                ProductSearch.campaignId).enqueue(ProductSearch.searchCallback);
                    }
                    else{
                        ApiClient.getInstance().shortApi.searchWithDepartment(
                                requestPair.queryParams,
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.GenderList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.CollectionList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.BrandList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.ColorList),
                                ProductSearch.getSelectedFilterIds(ProductSearch.searchFilters.SizeList)).enqueue(ProductSearch.searchCallback);
                    }

                    if (ProductSearch.searchExpression != null) {
                        AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
                    }
                } else {
                    ProgressDialogs.dismissProgress();
                    MainActivity.activity.switchToSearchSuggestionWithKeywords(ProductSearch.searchExpression, response, true);
                    StringBuilder stringBuilder = new StringBuilder();
                    AppUtils.appendResourceString(R.string.screen_no_result_ps, stringBuilder);
                    AppUtils.trackAnalyticsEvent(stringBuilder, ProductSearch.searchExpression);
                }
            } else {

                // No products and no alternatives anywhere: a no-result event is tracked and the
                // earlier response is passed to searchCallback, which reports it to the listener.
                FirebaseCrashlytics.getInstance().log("A/NO ALTERNATIVES: WHATSOEVER");

                StringBuilder noResultAnalytics = new StringBuilder();
                AppUtils.appendResourceString(R.string.screen_no_result_ps, noResultAnalytics);
                AppUtils.trackAnalyticsEvent(noResultAnalytics, ProductSearch.searchExpression);
                ProductSearch.searchCallback.onSuccess(originalResponse);
            }
        }

    }
}
