/*
 * On touch, hides the category list. When the current user has saved searches, it shows the
 * saved-search title and list, hides the autocomplete results and shows recent products only if
 * they were loaded.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.MotionEvent;
import android.view.View;

import com.telnedex.morhipo.models.User;

class SearchTouchListener implements View.OnTouchListener {
    final SearchFragment searchFragment;

    SearchTouchListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.searchFragment.searchCategoryContainer.setVisibility(View.GONE);
        if (User.current().savedSearches.size() > 0) {
            int lastProductsVisibility = View.VISIBLE;
            // These checks repeat the enclosing condition, so both views are always set VISIBLE in
            // this branch.
            this.searchFragment.searchSuggestTitleFL.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            this.searchFragment.searchSuggestContainer.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            this.searchFragment.rvAutocomplete.setVisibility(View.GONE);
            if (this.searchFragment.lastProducts == null) {
                lastProductsVisibility = View.GONE;
            }
            this.searchFragment.lastProductsView.setVisibility(lastProductsVisibility);
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal focus and
        // click handling.
        return false;
    }
}
