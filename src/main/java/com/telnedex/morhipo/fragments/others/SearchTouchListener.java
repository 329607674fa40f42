package com.telnedex.morhipo.fragments.others;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
            FrameLayout frameLayout = this.searchFragment.searchSuggestTitleFL;
            int i = View.VISIBLE;
            frameLayout.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            LinearLayout linearLayout = this.searchFragment.searchSuggestContainer;
            linearLayout.setVisibility(User.current().savedSearches.size() > 0 ? View.VISIBLE : View.GONE);
            this.searchFragment.rvAutocomplete.setVisibility(View.GONE);
            LinearLayout linearLayout2 = this.searchFragment.lastProductsView;
            if (this.searchFragment.lastProducts == null) {
                i = View.GONE;
            }
            linearLayout2.setVisibility(i);
        }
        return false;
    }
}
