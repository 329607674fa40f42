/*
 * Wires ProfileMainFragment to its inflated layout. For each id it finds the required view, casts
 * it to the field's type and stores it, and for clickable ids it adds a debouncing listener that
 * calls the matching handler. The constructor runs from ButterKnife.bind in onCreateView, so every
 * field is set before the rest of onCreateView reads it. If an id is missing from the layout or
 * has the wrong view type, findRequiredView or castView throws IllegalStateException with the
 * description string in its message.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ProfileMainFragment_ViewBinding implements Unbinder {
  /**
   * source is the root view inflated from fragment_profile_main, and every lookup below searches
   * within it.
   */
  public ProfileMainFragment_ViewBinding(final ProfileMainFragment target, View source) {
    View view;
    // The description names both the field and the method, so a failure message shows everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClosePressed'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable has run on the main thread; this is separate from the one-second guard in
    // onFeedbackCallPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
    target.greetingNameTV = Utils.castView(Utils.findRequiredView(source, R.id.greetingNameTV, "field 'greetingNameTV'"), R.id.greetingNameTV, "field 'greetingNameTV'", TextView.class);
    target.tvVersionInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_version_info, "field 'tvVersionInfo'"), R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.profileMainScroll = Utils.castView(Utils.findRequiredView(source, R.id.profile_main_scroll, "field 'profileMainScroll'"), R.id.profile_main_scroll, "field 'profileMainScroll'", ScrollView.class);
    // The play row is both a field, whose visibility onCreateView switches, and the click target
    // for onPlayPressed.
    view = Utils.findRequiredView(source, R.id.playButton, "field 'rlPlayButton' and method 'onPlayPressed'");
    target.rlPlayButton = Utils.castView(view, R.id.playButton, "field 'rlPlayButton'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPressed();
      }
    });
    // The loyalty row is stored as a field so onCreateView can make it visible, and its click
    // starts the loyalty profile request.
    view = Utils.findRequiredView(source, R.id.LoyaltyButton, "field 'LoyaltyButton' and method 'onLoyaltyButtonPressed'");
    target.LoyaltyButton = Utils.castView(view, R.id.LoyaltyButton, "field 'LoyaltyButton'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoyaltyButtonPressed();
      }
    });
    target.tierIV = Utils.castView(Utils.findRequiredView(source, R.id.tierIV, "field 'tierIV'"), R.id.tierIV, "field 'tierIV'", ImageView.class);
    target.ivPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.icSurprise = Utils.castView(Utils.findRequiredView(source, R.id.ic_surprise, "field 'icSurprise'"), R.id.ic_surprise, "field 'icSurprise'", ImageView.class);
    target.playTv = Utils.castView(Utils.findRequiredView(source, R.id.playTV, "field 'playTv'"), R.id.playTV, "field 'playTv'", TextView.class);
    target.notificationCount = Utils.castView(Utils.findRequiredView(source, R.id.notificationCount, "field 'notificationCount'"), R.id.notificationCount, "field 'notificationCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notificationButton, "field 'notificationButton' and method 'onNotificationPressed'");
    target.notificationButton = Utils.castView(view, R.id.notificationButton, "field 'notificationButton'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.favoritesButton, "field 'favoritesButton' and method 'onFavoritesButtonPressed'");
    target.favoritesButton = Utils.castView(view, R.id.favoritesButton, "field 'favoritesButton'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesButtonPressed();
      }
    });
    target.list_line = Utils.castView(Utils.findRequiredView(source, R.id.list_line, "field 'list_line'"), R.id.list_line, "field 'list_line'", LinearLayout.class);
    target.playCardView = Utils.castView(Utils.findRequiredView(source, R.id.playCardView, "field 'playCardView'"), R.id.playCardView, "field 'playCardView'", CardView.class);
    // The logout, order, coupons, info, help and feedback rows have handlers but no fields, so the
    // found view is used only to attach its listener.
    view = Utils.findRequiredView(source, R.id.logoutButton, "method 'onLogoutButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderButton, "method 'onOrderButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.couponsButton, "method 'onCouponsButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponsButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoButton, "method 'onInfoButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.helpButton, "method 'onHelpButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackEmailLL, "method 'onFeedbackEmailPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackEmailPressed();
      }
    });
    // Taps on the call row pass through two guards, this debounce and then the one-second
    // elapsed-time check in the handler.
    view = Utils.findRequiredView(source, R.id.feedbackCallLL, "method 'onFeedbackCallPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackCallPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
