/*
 * Connects a PlayResultFragment to its inflated layout. The constructor finds the two text views
 * and the coupon image, writes them into the fragment's fields, and attaches listeners that call
 * the fragment's coupon and shopping handlers. unbind reverses this, clearing those fields and
 * detaching the listeners.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class PlayResultFragment_ViewBinding implements Unbinder {
  private PlayResultFragment target;

  /**
   * Kept so unbind can detach the listener set on this view.
   */
  private View viewMyCoupons;

  private View viewStartShopping;

  public PlayResultFragment_ViewBinding(final PlayResultFragment target, View source) {
    this.target = target;
    // findRequiredView throws when the id is absent from the layout, and castView fails when the
    // view has another type; the quoted text names the field in that error.
    target.tvResultDescriptionSuccess = Utils.castView(Utils.findRequiredView(source, R.id.tv_result_coupon_success, "field 'tvResultDescriptionSuccess'"), R.id.tv_result_coupon_success, "field 'tvResultDescriptionSuccess'", TextView.class);
    target.tvResultDescriptionFailure = Utils.castView(Utils.findRequiredView(source, R.id.tv_result_coupon_failure, "field 'tvResultDescriptionFailure'"), R.id.tv_result_coupon_failure, "field 'tvResultDescriptionFailure'", TextView.class);
    target.ivCoupon = Utils.castView(Utils.findRequiredView(source, R.id.iv_coupon, "field 'ivCoupon'"), R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_my_coupons, "method 'onMyCouponsClicked'");
    viewMyCoupons = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable step it posts to
    // the main thread has run; the fragment's own one-second check still applies after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyCouponsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_shopping, "method 'onStartShoppingClicked'");
    viewStartShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartShoppingClicked();
      }
    });
  }

  /**
   * Clears the fields and listeners set above.
   */
  @Override
  public void unbind() {
    PlayResultFragment target = this.target;
    // The target is nulled just below, so a second call returns here instead of touching views
    // that were already cleared.
    if (target == null) {
      return;
    }
    this.target = null;

    target.tvResultDescriptionSuccess = null;
    target.tvResultDescriptionFailure = null;
    target.ivCoupon = null;

    viewMyCoupons.setOnClickListener(null);
    viewMyCoupons = null;
    viewStartShopping.setOnClickListener(null);
    viewStartShopping = null;
  }
}
