/*
 * Opens the return conditions FAQ from the return list screen. On the first tap, FAQ titles are
 * fetched with a progress dialog shown, stored on the fragment, and then the FAQ is opened from
 * the callback. Later taps reuse the stored titles and open it at once.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetFAQResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

class RmaFaqClickListener implements View.OnClickListener {
    final RmaListFragment fragment;

    RmaFaqClickListener(RmaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // FAQ titles are loaded once, then reused
        if (fragment.faqTitles == null) {
            HashMap<String, String> postBody = new HashMap<>();
            // The request body holds a single key, TypeID, with the string value "1".
            postBody.put("TypeID", "1");
            ProgressDialogs.showProgress();
            ApiClient.getInstance().shortApi.getFaq(postBody).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    GetFAQResponse faqResponse = (GetFAQResponse) obj;
                    ProgressDialogs.dismissProgress();
                    // Storing the titles on the fragment is what lets later taps skip the network
                    // call.
                    fragment.faqTitles = faqResponse.Result.FAQTitles;
                    // The FAQ is opened only after the titles are stored, so
                    // openReturnConditionsFaq runs with faqTitles set.
                    fragment.openReturnConditionsFaq();
                }
            });
            // Returns so the FAQ is opened once, from the callback, rather than now as well.
            return;
        }
        fragment.openReturnConditionsFaq();
    }
}
