/*
 * Declares the binding for market_product_detail_fragment, with view handles, product and view
 * model variables, and two Boolean flags reached through getLoading and getFavorite. Several
 * public fields are aliases of one constructor argument, and each of the two Boolean getters reads
 * the field of the other name. The setters are abstract, so storing values and updating views
 * depend on a subclass. inflate builds the binding from the layout with no binding component.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evmerel.morhipomarketsdk.model.MarketProduct;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel;

public abstract class MarketProductDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final Group favoriteIconGroup;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final Group priceGroup;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView sizeArrow;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final Group stockGroup;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until setProduct is called; getProduct returns it as stored.
   */
  @Bindable
  protected MarketProduct product;

  /**
   * Has no getter in this class; only setViewModel writes it.
   */
  @Bindable
  protected MarketProductDetailFragmentViewModel viewModel;

  /**
   * Holds the favorite variable (see setFavorite in the subclasses); it drives the progress bar.
   */
  @Bindable
  protected Boolean isLoading;

  /**
   * Holds the loading variable (see setLoading in the subclasses); it drives priceGroup.
   */
  @Bindable
  protected Boolean isFavorite;

  /**
   * Stores only some of its arguments: the dividers, guidelines, barriers,
   * mainFragmentContainerView and pLineButton are dropped. Fields with no argument of their own,
   * such as stockGroup or cartIcon, are filled from another argument below.
   */
  protected MarketProductDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView brandLabel, View divider2, Barrier guideline3,
      FrameLayout imageContainer, View mainFragmentContainerView, View pLineButton,
      Group favoriteIconGroup, TextView brandName, TextView discountText, Group priceGroup,
      View divider3, Guideline startGuideline, TextView favoriteText, ImageView favoriteIcon,
      View divider4, ImageView shareIcon, Barrier barrier, TextView priceText,
      TextView sellerName, TextView shareText, View divider5, TextView sizeText,
      ImageView sizeArrow, ProgressBar progressBar, TextView stockText, ImageView starIcon,
      Guideline endGuideline, LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandLabel = brandLabel;
    this.brandName = brandName;
    this.imageContainer = imageContainer;
    this.favoriteIconGroup = favoriteIconGroup;
    // stockGroup is the same object as favoriteIconGroup, so a visibility change through either
    // name changes that one group.
    this.stockGroup = favoriteIconGroup;
    this.discountText = discountText;
    // oldPriceText and discountText refer to one TextView, so text set through one name replaces
    // text set through the other.
    this.oldPriceText = discountText;
    this.priceGroup = priceGroup;
    this.favoriteText = favoriteText;
    // titleText and favoriteText are the same view.
    this.titleText = favoriteText;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.priceText = priceText;
    this.sellerName = sellerName;
    this.shareText = shareText;
    this.sizeText = sizeText;
    this.sizeArrow = sizeArrow;
    // productImage is the sizeArrow ImageView, so an image set on productImage appears on that
    // view.
    this.productImage = sizeArrow;
    this.progressBar = progressBar;
    this.stockText = stockText;
    this.starIcon = starIcon;
    // cartIcon and starIcon refer to one ImageView.
    this.cartIcon = starIcon;
    this.buttonContainer = buttonContainer;
  }

  @Nullable
  public MarketProduct getProduct() {
    return product;
  }

  public abstract void setProduct(@Nullable MarketProduct product);

  public abstract void setViewModel(@Nullable MarketProductDetailFragmentViewModel viewModel);

  /**
   * Reports isFavorite, so the value returned is whatever was last stored in that field.
   */
  @Nullable
  public Boolean getLoading() {
    return isFavorite;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  /**
   * Reports isLoading, so callers asking for the favorite state get the value stored in that
   * field.
   */
  @Nullable
  public Boolean getFavorite() {
    return isLoading;
  }

  public abstract void setFavorite(@Nullable Boolean favorite);

  /**
   * Uses market_product_detail_fragment with a null binding component; with attachToRoot true the
   * inflated layout is added to root.
   */
  @NonNull
  public static MarketProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MarketProductDetailFragmentBinding>inflateInternal(inflater, R.layout.market_product_detail_fragment, root, attachToRoot, null);
  }
}
