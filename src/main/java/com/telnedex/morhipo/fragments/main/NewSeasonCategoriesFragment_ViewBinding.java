/*
 * Binds the views of the categories screen to a NewSeasonCategoriesFragment and connects a single
 * click handler. Every field except departmentsLL uses a required lookup that fails when its id is
 * missing. departmentsLL uses a plain findViewById, so it may be null. The brandBtn view is only
 * given a listener, and unbind releases nothing.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.LockableViewPager;
import com.ritesh.ratiolayout.RatioFrameLayout;
import com.visilabs.story.VisilabsRecyclerView;

public class NewSeasonCategoriesFragment_ViewBinding implements Unbinder {

  /**
   * target is final because the anonymous click listener calls gotoBrand on it after the
   * constructor has returned.
   */
  public NewSeasonCategoriesFragment_ViewBinding(final NewSeasonCategoriesFragment target, View source) {
    target.mainLL = Utils.castView(Utils.findRequiredView(source, R.id.mainLL, "field 'mainLL'"), R.id.mainLL, "field 'mainLL'", LinearLayout.class);
    // The id header_info_image is stored in ivHeaderInfoImage, so searching for either name will
    // not find the other.
    target.ivHeaderInfoImage = Utils.castView(Utils.findRequiredView(source, R.id.header_info_image, "field 'ivHeaderInfoImage'"), R.id.header_info_image, "field 'ivHeaderInfoImage'", ImageView.class);
    // This lookup is optional: when the layout has no departmentsLL, findViewById returns null,
    // the cast passes the null through, and the field stays null, so any code using it must check
    // for null.
    target.departmentsLL = Utils.castView(source.findViewById(R.id.departmentsLL), R.id.departmentsLL, "field 'departmentsLL'", LinearLayout.class);
    target.newSeasonSlider = Utils.castView(Utils.findRequiredView(source, R.id.newSeasonSlider, "field 'newSeasonSlider'"), R.id.newSeasonSlider, "field 'newSeasonSlider'", LockableViewPager.class);
    target.showcaseRV = Utils.castView(Utils.findRequiredView(source, R.id.showcaseRV, "field 'showcaseRV'"), R.id.showcaseRV, "field 'showcaseRV'", RecyclerView.class);
    target.indicatorLL = Utils.castView(Utils.findRequiredView(source, R.id.indicatorLL, "field 'indicatorLL'"), R.id.indicatorLL, "field 'indicatorLL'", LinearLayout.class);
    target.mainSV = Utils.castView(Utils.findRequiredView(source, R.id.mainSV, "field 'mainSV'"), R.id.mainSV, "field 'mainSV'", NestedScrollView.class);
    target.lastProductsContainer = Utils.castView(Utils.findRequiredView(source, R.id.lastProductsContainer, "field 'lastProductsContainer'"), R.id.lastProductsContainer, "field 'lastProductsContainer'", LinearLayout.class);
    target.lastProductsLL = Utils.castView(Utils.findRequiredView(source, R.id.lastProductsLL, "field 'lastProductsLL'"), R.id.lastProductsLL, "field 'lastProductsLL'", LinearLayout.class);
    target.txtLastProductsClear = Utils.castView(Utils.findRequiredView(source, R.id.txtLastProductsClear, "field 'txtLastProductsClear'"), R.id.txtLastProductsClear, "field 'txtLastProductsClear'", TextView.class);
    target.visilabsStories = Utils.castView(Utils.findRequiredView(source, R.id.visilabsStories, "field 'visilabsStories'"), R.id.visilabsStories, "field 'visilabsStories'", VisilabsRecyclerView.class);
    // The id storyList fills the field storyView, separate from the visilabsStories list bound
    // just above it.
    target.storyView = Utils.castView(Utils.findRequiredView(source, R.id.storyList, "field 'storyView'"), R.id.storyList, "field 'storyView'", RecyclerView.class);
    target.sliderView = Utils.castView(Utils.findRequiredView(source, R.id.sliderView, "field 'sliderView'"), R.id.sliderView, "field 'sliderView'", RatioFrameLayout.class);

    View view;
    // brandBtn is bound only to route its clicks; no field stores the view itself.
    view = Utils.findRequiredView(source, R.id.brandBtn, "method 'gotoBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View param) {
        target.gotoBrand();
      }
    });
  }

  /**
   * Performs no cleanup; the fields and the brandBtn listener remain set after this call.
   */
  @Override
  public void unbind() {
  }
}
