/*
 * Runs a search for a tapped query alternative, closes the suggestion screen and returns to a
 * product list. If a product list is already underneath, its filters are reset; otherwise a new
 * one is opened with a reset requested. The query is then saved to the user's searches.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.QueryAlternative;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.utilities.ProductSearch;

import java.util.Objects;

class SearchSuggestionClickListener implements View.OnClickListener {

    final SearchSuggestionFragment fragment;
    final QueryAlternative alternative;

    SearchSuggestionClickListener(SearchSuggestionFragment fragment, QueryAlternative alternative) {
        this.fragment = fragment;
        this.alternative = alternative;
    }

    @Override
    public void onClick(View v){
        String searchText = alternative.Name;
        // Throws NullPointerException if the listener was built without a fragment, before any
        // search state is changed.
        Objects.requireNonNull(this.fragment);
        ProductSearch.searchKeyword(searchText);
        // Popped immediately so that the lookup below sees the fragment under the suggestion
        // screen.
        FragmentNavigator.fragmentManager.popBackStackImmediate();
        Fragment topFragment = FragmentNavigator.fragmentManager.findFragmentById(R.id.contentFL);
        if (topFragment != null && topFragment instanceof ProductListFragment) {
            ((ProductListFragment) topFragment).resetFilters();
        } else {
            ProductListFragment fragment = new ProductListFragment();
            // Flags the new list to reset its filters, matching what resetFilters does for an
            // existing list.
            fragment.resetRequested = true;
            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
        }
        User.addToSavedSearches(searchText);
    }
}
