/*
 * Handles a tap on one autocomplete suggestion. It runs a search for the suggestion's value
 * through the fragment's static search method, then empties the search box, which also fires the
 * box's text-change handling.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;

import com.telnedex.morhipo.service.response.SearchAutocompleteResponse;

class SearchSuggestionClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;
    final SearchAutocompleteResponse.SearchAutocompleteItem item;

    SearchSuggestionClickListener(SearchFragment searchFragment, SearchAutocompleteResponse.SearchAutocompleteItem item) {
        this.searchFragment = searchFragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        SearchFragment.search(this.item.value);
        this.searchFragment.searchET.setText("");
    }
}
