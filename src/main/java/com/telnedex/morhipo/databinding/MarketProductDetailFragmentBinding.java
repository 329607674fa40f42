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
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final Group favoriteIconGroup;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final Group priceGroup;

  @NonNull
  public final TextView priceText;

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
  public final TextView stockText;

  @Bindable
  protected MarketProduct mProduct;

  @Bindable
  protected MarketProductDetailFragmentViewModel mViewModel;

  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected Boolean mIsVisible;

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
    this.imageContainer = imageContainer;
    this.favoriteIconGroup = favoriteIconGroup;
    this.discountText = discountText;
    this.priceGroup = priceGroup;
    this.favoriteText = favoriteText;
    this.favoriteIcon = favoriteIcon;
    this.shareIcon = shareIcon;
    this.priceText = priceText;
    this.sellerName = sellerName;
    this.shareText = shareText;
    this.sizeText = sizeText;
    this.sizeArrow = sizeArrow;
    this.progressBar = progressBar;
    this.stockText = stockText;
    this.starIcon = starIcon;
    this.buttonContainer = buttonContainer;
  }

  @Nullable
  public MarketProduct getProduct() {
    return mProduct;
  }

  public abstract void setProduct(@Nullable MarketProduct product);

  public abstract void setViewModel(@Nullable MarketProductDetailFragmentViewModel viewModel);

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @NonNull
  public static MarketProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MarketProductDetailFragmentBinding>inflateInternal(inflater, R.layout.market_product_detail_fragment, root, attachToRoot, null);
  }
}
