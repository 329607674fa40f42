/*
 * Abstract binding for a home screen category tile: it exposes the image view and holds the
 * MainCategory, its list position and the home view model, which an implementing class sets and
 * then reads when binding and handling clicks.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.evmerel.morhipomarketsdk.model.MainCategory;
import com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel;

public abstract class MarketHomeCategoryBinding extends ViewDataBinding {
  public final ImageView image;
  
  protected MainCategory category;
  
  protected int position;
  
  protected MarketHomeFragmentViewModel viewModel;
  
  protected MarketHomeCategoryBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
    super(paramObject, paramView, paramInt);
    this.image = paramImageView;
  }
  
  public abstract void setCategory(MainCategory paramMainCategory);
  
  public abstract void setPosition(int paramInt);
  
  public abstract void setViewModel(MarketHomeFragmentViewModel paramMarketHomeFragmentViewModel);
}
