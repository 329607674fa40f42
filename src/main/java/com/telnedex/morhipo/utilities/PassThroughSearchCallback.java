/*
 * Forwards each search response to ProductSearch.searchCallback without any fallback search. Only
 * a successful response with a non-null Result and at least one product also logs a breadcrumb and
 * tracks the search screen. A null response, a null Result or ProductList, or an empty list is
 * passed on as it is, on any page.
 */
package com.telnedex.morhipo.utilities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SearchResponse;

class PassThroughSearchCallback extends BaseCallback {

    @Override
    public void onSuccess(Object result) {
        SearchResponse response = (SearchResponse) result;
        if (response != null && response.Success && response.Result != null && response.Result.ProductList != null && response.Result.ProductList.size() > 0) {
            FirebaseCrashlytics.getInstance().log("A/Product in Season: FOUND");
            ProductSearch.searchCallback.onSuccess(response);
            if (ProductSearch.searchExpression != null)
                AnalyticsTracker.trackSearchScreen(ProductSearch.searchExpression);
        } else if (ProductSearch.pageIndex > 0) {
            ProductSearch.searchCallback.onSuccess(response);
        } else {
            ProductSearch.searchCallback.onSuccess(response);
        }
    }
}
