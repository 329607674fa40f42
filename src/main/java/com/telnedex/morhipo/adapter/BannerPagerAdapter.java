package com.telnedex.morhipo.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.extensions.ProductImageFragment;
import com.telnedex.morhipo.models.SliderItems;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.ProductSearch;

import java.util.ArrayList;
import java.util.Locale;

public class BannerPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only the banner-bearing items kept by the constructor; both page mapping and the
     * analytics position read from it.
     */
    public ArrayList<SliderItems> sliderItems = new ArrayList<SliderItems>();

    public BannerPagerAdapter(FragmentManager fm, ArrayList<SliderItems> sliderItems) {
        super(fm);

        // Items without a banner are skipped. With none, the list is empty and the pager
        // shows no pages.
        for (SliderItems item : sliderItems) {
            if (!(item.Banner == null || item.Banner.isEmpty()))
                this.sliderItems.add(item);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo wraps the very large pager position back onto the list, e.g. with 3 banners
        // position 7 gives index 1. getCount returns 0 for an empty list, so this is not reached
        // with size 0.
        int index = position % sliderItems.size();
        final SliderItems item = sliderItems.get(index);

        ProductImageFragment imageFragment = new ProductImageFragment();
        imageFragment.imageUrl = item.Banner;
        imageFragment.zoomable = false;
        imageFragment.imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ProductSearch.resetFilters();
                // An analytics failure is logged and recorded to Crashlytics instead of thrown, so
                // the deep link below still opens.
                try {
                    // The slide is reported by its 1-based place in the filtered list, found with
                    // indexOf rather than the pager position.
                    AnalyticsTracker.enhancedTracker.trackHomeSliderClick(item,sliderItems.indexOf(item) + 1);
                    AnalyticsTracker.formatEventKey(MorhipoApp.requireInstance().getString(R.string.ct_category_season), MorhipoApp.requireInstance().getString(R.string.ct_action_click), "Slide Banner");
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(new StringBuilder("E/Exception: ").append(e.toString()).toString());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Locale.ROOT keeps lowercasing independent of the device language; under a
                // Turkish locale, for example, 'I' would otherwise become a dotless 'ı'.
                DeepLinkHandler.handleIncomingUri(new StringBuilder("morhipo://")
                        .append(item.RedirectUrl.toLowerCase(Locale.ROOT)).toString());

            }
        };

        return imageFragment;
    }

    // Positions wrap around the banner list, so the pager can be swiped endlessly
    @Override
    public int getCount() {
        return sliderItems.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no fragment state for the pager.
        return null;
    }
}
