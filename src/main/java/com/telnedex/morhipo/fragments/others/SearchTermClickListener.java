/*
 * Runs a search for the term captured at construction, then clears the search field; clearing the
 * field also fires its text-change handling.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;

class SearchTermClickListener implements View.OnClickListener {
    final SearchFragment searchFragment;
    final String searchTerm;

    SearchTermClickListener(SearchFragment searchFragment, String searchTerm) {
        this.searchFragment = searchFragment;
        this.searchTerm = searchTerm;
    }

    @Override
    public void onClick(View view) {
        SearchFragment.search(this.searchTerm);
        this.searchFragment.searchET.setText("");
    }
}
