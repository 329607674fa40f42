/*
 * Binds a FooterFragment to its inflated layout. The constructor looks up each required view and
 * stores it in the fragment's package-private fields. It also attaches click listeners that
 * forward taps to the four tab handlers. unbind reverses this once by nulling those fields and
 * detaching the listeners, and a second call throws.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class FooterFragment_ViewBinding implements Unbinder {
  private FooterFragment target;

  /**
   * The clickable containers are kept so that unbind can remove their listeners.
   */
  private View newSeasonView;

  private View discountView;

  private View cartView;

  private View profileView;

  public FooterFragment_ViewBinding(final FooterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.newSeasonIV = Utils.findRequiredViewAsType(source, R.id.newSeasonIV, "field 'newSeasonIV'", ImageView.class);
    target.newSeasonTV = Utils.findRequiredViewAsType(source, R.id.newSeasonTV, "field 'newSeasonTV'", TextView.class);
    target.discountIV = Utils.findRequiredViewAsType(source, R.id.discountIV, "field 'discountIV'", ImageView.class);
    target.discountTV = Utils.findRequiredViewAsType(source, R.id.discountTV, "field 'discountTV'", TextView.class);
    target.profileIV = Utils.findRequiredViewAsType(source, R.id.profileIV, "field 'profileIV'", ImageView.class);
    target.profileTV = Utils.findRequiredViewAsType(source, R.id.profileTV, "field 'profileTV'", TextView.class);
    target.cartIV = Utils.findRequiredViewAsType(source, R.id.cartIV, "field 'cartIV'", ImageView.class);
    target.cartTV = Utils.findRequiredViewAsType(source, R.id.cartTV, "field 'cartTV'", TextView.class);
    target.basketCountTV = Utils.findRequiredViewAsType(source, R.id.basketCountTV, "field 'basketCountTV'", TextView.class);
    target.notificationBadge = Utils.findRequiredViewAsType(source, R.id.notificationBadge, "field 'notificationBadge'", TextView.class);
    // Click containers are fetched as plain views because only their click listener is needed; the
    // text names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.newSeasonFL, "method 'onNewSeasonPressed'");
    newSeasonView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it forwards them. The
    // cart handler adds its own one-second guard on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewSeasonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.discountFL, "method 'onDiscountPressed'");
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiscountPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.cartFL, "method 'onCartPressed'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCartPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.profileFL, "method 'onProfilePressed'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfilePressed();
      }
    });
  }

  @Override
  public void unbind() {
    FooterFragment target = this.target;
    // Clearing target first makes unbind work only once: a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newSeasonIV = null;
    target.newSeasonTV = null;
    target.discountIV = null;
    target.discountTV = null;
    target.profileIV = null;
    target.profileTV = null;
    target.cartIV = null;
    target.cartTV = null;
    target.basketCountTV = null;
    target.notificationBadge = null;

    // Detaching the listeners releases the anonymous listeners the views hold, and through them
    // their reference to the fragment.
    newSeasonView.setOnClickListener(null);
    newSeasonView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
