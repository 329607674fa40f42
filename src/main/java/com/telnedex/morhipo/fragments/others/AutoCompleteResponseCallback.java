/*
 * Forwards the result list of an autocomplete request to the owning search fragment. It passes
 * null when the response or its list is missing, so the fragment handles both cases as one.
 */
package com.telnedex.morhipo.fragments.others;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AutoCompleteResponse;

class AutoCompleteResponseCallback extends BaseCallback {
    final SearchFragment searchFragment;

    AutoCompleteResponseCallback(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast is unchecked, so a response of any other type throws ClassCastException here.
        AutoCompleteResponse autoCompleteResponse = (AutoCompleteResponse) response;
        if (autoCompleteResponse == null || autoCompleteResponse.getResults() == null) {
            this.searchFragment.showAutoCompleteResults(null);
        } else {
            this.searchFragment.showAutoCompleteResults(autoCompleteResponse.getResults());
        }
    }
}
