/*
 * Declares the binding for market_place_dialog_fragment, exposing six of the layout's views as
 * fields and one bindable merchant info value. The constructor receives every view but keeps only
 * analyzeText, ivIncome, distanceText, merchantAddress, merchantLogo and userScore. The merchant
 * info is read through getMerchantInfo and written through the abstract setter that a subclass
 * must implement. inflate creates the binding from the layout resource.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.service.response.productDetail;

public abstract class MarketPlaceDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView analyzeText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView ivIncome;

  @NonNull
  public final TextView merchantAddress;

  @NonNull
  public final ImageView merchantLogo;

  @NonNull
  public final TextView userScore;

  /**
   * Null until setMerchantInfo is called; getMerchantInfo returns it as stored.
   */
  @Bindable
  protected productDetail.ProductMerchantInfo mMerchantInfo;

  /**
   * The argument order differs from the field order: ivIncome is the third view argument and
   * distanceText the fourth, so a subclass must pass the views in exactly this sequence.
   */
  protected MarketPlaceDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView analyzeText, TextView btnUserScore, ImageView ivIncome,
      TextView distanceText, TextView handText, TextView merchantAddress, TextView merchantName,
      ImageView merchantLogo, TextView merchantPhone, View profileLogoClickBox,
      TextView merchantScore, Guideline scoreGuideline, TextView userScore,
      TextView usualProductCount, ImageView usualProductIcon, ImageView usualProductImage,
      ImageView usualProductImage3, TextView usualProductText, Guideline usualProductsGuideline,
      View usualProductsGuideline2, ImageView userLogo, TextView yourUserScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyzeText = analyzeText;
    this.ivIncome = ivIncome;
    this.distanceText = distanceText;
    this.merchantAddress = merchantAddress;
    this.merchantLogo = merchantLogo;
    this.userScore = userScore;
  }

  @Nullable
  public productDetail.ProductMerchantInfo getMerchantInfo() {
    return mMerchantInfo;
  }

  public abstract void setMerchantInfo(@Nullable productDetail.ProductMerchantInfo merchantInfo);

  @NonNull
  public static MarketPlaceDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MarketPlaceDialogFragmentBinding>inflateInternal(inflater, R.layout.market_place_dialog_fragment, root, attachToRoot, null);
  }
}
