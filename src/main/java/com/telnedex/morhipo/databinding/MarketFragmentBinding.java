/*
 * Declares the view handles and bindable variables of the market screen layout and leaves the
 * update logic to a subclass, MarketFragmentBindingImpl. The protected constructor receives views
 * that have already been found and cast. The abstract setters in the subclass store a variable and
 * schedule a rebind, while the getters here only read the protected fields. Callers get an
 * instance through inflate, which inflates market_fragment and returns the binding for that
 * layout.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evmerel.morhipomarketsdk.model.Address;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.ui.market.MarketFragmentViewModel;

public abstract class MarketFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView addressNameText;

  @NonNull
  public final View addressTextClickBox;

  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final Group clMarketMode;

  @NonNull
  public final TextView marketBtnText;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View searchBg;

  @NonNull
  public final TextView profileNotificationBadge;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final CoordinatorLayout snackBarLayout;

  /**
   * Only its address name is shown, in addressNameText; a null address passes null text to that
   * view.
   */
  @Bindable
  protected Address mAddress;

  /**
   * Read by the subclass as a screen mode: 0 shows clMarketMode, 1 shows actionIcon and 2 hides
   * searchGroup. Any other value hides clMarketMode and actionIcon and leaves searchGroup visible.
   */
  @Bindable
  protected int mMode;

  /**
   * Boxed so it can be null; the subclass treats null like false and hides progressBar.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * Target of every click from the five wired views; while it is null, those clicks are dropped.
   */
  @Bindable
  protected MarketFragmentViewModel mViewModel;

  /**
   * Receives more views than it keeps: addressArrow, addressText, fragmentView, headerBottom,
   * leftGuideline, marketLogo and searchIcon are accepted but not stored, so they have no public
   * handle.
   */
  protected MarketFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAppBar, ImageView addressArrow,
      ProgressBar progressBar, TextView addressText, TextView addressNameText,
      View addressTextClickBox, FragmentContainerView fragmentView, View headerBottom,
      Group clMarketMode, Guideline leftGuideline, ImageView marketLogo, ImageView navIcon,
      TextView marketBtnText, ImageView actionIcon, View searchBg, EditText searchEditText,
      Group searchGroup, ImageView searchIcon, CoordinatorLayout snackBarLayout,
      TextView profileNotificationBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAppBar = clAppBar;
    this.progressBar = progressBar;
    this.addressNameText = addressNameText;
    this.addressTextClickBox = addressTextClickBox;
    this.clMarketMode = clMarketMode;
    this.navIcon = navIcon;
    this.marketBtnText = marketBtnText;
    this.actionIcon = actionIcon;
    this.searchBg = searchBg;
    this.searchEditText = searchEditText;
    this.searchGroup = searchGroup;
    this.snackBarLayout = snackBarLayout;
    this.profileNotificationBadge = profileNotificationBadge;
  }

  @Nullable
  public Address getAddress() {
    return mAddress;
  }

  public abstract void setAddress(@Nullable Address address);

  public abstract void setMode(int mode);

  @Nullable
  public Boolean isLoading() {
    return mLoading;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setViewModel(@Nullable MarketFragmentViewModel viewModel);

  /**
   * Passes a null binding component, so no custom component is supplied for binding adapters; with
   * attachToRoot true the inflated layout is added to root.
   */
  @NonNull
  public static MarketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MarketFragmentBinding>inflateInternal(inflater, R.layout.market_fragment, root, attachToRoot, null);
  }
}
