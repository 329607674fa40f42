/*
 * Runnable that sets up one campaign list page. It builds a DiscountsAdapter for the fragment's
 * department and gives the grid a span rule keyed on item view type. It links list scrolling to
 * the footer, the header search bar and the scroll-to-top button, then restores the saved scroll
 * position. All work goes through the shared CampaignListFragment fields adapter, rvCampaigns and
 * scrollToTopButton, so those views must be bound before it runs. The adapter is set before the
 * span lookup because getSpanSize reads it.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.DiscountsAdapter;
import com.telnedex.morhipo.utilities.SpeedyGridLayoutManager;

/***
 * Anasayfadaki bannerların ve gridin scroll ve click eventleri
 */
class CampaignListSetupTask implements Runnable {
   final CampaignListFragment fragment;

   @Override
   public void run() {
      // Starts hidden; the scroll listener shows it again once the first visible item index is 4
      // or more.
      this.fragment.scrollToTopButton.setVisibility(View.GONE);
      CampaignListFragment listFragment = this.fragment;
      listFragment.adapter = new DiscountsAdapter(listFragment.department);
      listFragment = this.fragment;
      listFragment.adapter.searchText = "Anasayfa";
      listFragment.rvCampaigns.setAdapter(listFragment.adapter);
      // The total column count comes from a resource, so it can differ by screen size; every span
      // returned below is a share of this total.
      final SpeedyGridLayoutManager layoutManager = new SpeedyGridLayoutManager(MainActivity.activity, MorhipoApp.requireInstance().getResources().getInteger(R.integer.discountCampaignsColumns));
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // View type 0 fills a whole row, 1 and 3 take two columns on tablets and one
            // elsewhere, 2 uses the uspColumns resource, and any other type takes one column; for
            // example, type 3 on a phone returns 1.
            int itemViewType = CampaignListSetupTask.this.fragment.adapter.getItemViewType(position);
            int singleSpan = 1;
            if (itemViewType != 0) {
               int tabletSpan = 2;
               if (itemViewType != 1) {
                  if (itemViewType != 2) {
                     if (itemViewType != 3) {
                        position = singleSpan;
                     } else if (MorhipoApp.isTablet()) {
                        position = tabletSpan;
                     } else {
                        position = singleSpan;
                     }
                  } else {
                     position = MorhipoApp.requireInstance().getResources().getInteger(R.integer.uspColumns);
                  }
               } else if (MorhipoApp.isTablet()) {
                  position = tabletSpan;
               } else {
                  position = singleSpan;
               }
            } else {
               position = MorhipoApp.requireInstance().getResources().getInteger(R.integer.discountCampaignsColumns);
            }

            return position;
         }
      });
      listFragment = this.fragment;
      listFragment.rvCampaigns.setLayoutManager(layoutManager);
      listFragment = this.fragment;
      // Cleared first so running this task again does not stack a second listener on the same
      // list.
      listFragment.rvCampaigns.clearOnScrollListeners();
      listFragment = this.fragment;
      listFragment.rvCampaigns.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
         }

         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only a delta beyond 50 pixels in one callback toggles the bars: scrolling down hides
            // the footer and shows the search bar, scrolling up does the reverse, and smaller
            // moves change nothing.
            if (dy > 50) {
               if (CampaignListSetupTask.this.fragment.getListener() != null) {
                  CampaignListSetupTask.this.fragment.getListener().hideFooter(true);
               }

               MainActivity.activity.headerFragment.showSearchBar();
            } else if (dy < -50) {
               if (CampaignListSetupTask.this.fragment.getListener() != null) {
                  CampaignListSetupTask.this.fragment.getListener().showFooter(true);
               }

               MainActivity.activity.headerFragment.hideSearchBar();
            }

            int visibility;
            // findFirstVisibleItemPosition returns -1 for an empty list, which also keeps the
            // button hidden.
            if (layoutManager.findFirstVisibleItemPosition() > 3) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            CampaignListSetupTask.this.fragment.scrollToTopButton.setVisibility(visibility);
         }
      });
      listFragment = this.fragment;
      listFragment.scrollToTopButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Mirrors the upward-scroll branch, so the footer and search bar match a list heading
            // back to the top.
            CampaignListSetupTask.this.fragment.rvCampaigns.smoothScrollToPosition(0);
            if (CampaignListSetupTask.this.fragment.getListener() != null) {
               CampaignListSetupTask.this.fragment.getListener().showFooter(true);
            }

            MainActivity.activity.headerFragment.hideSearchBar();
         }
      });
      listFragment = this.fragment;
      // campaignPosition is saved by PSFragment.onPause and reset to 0 when the user switches
      // department, so the list reopens where it was left.
      listFragment.rvCampaigns.scrollToPosition(listFragment.campaignPosition);
   }

   CampaignListSetupTask(CampaignListFragment fragment) {
      this.fragment = fragment;
   }
}
