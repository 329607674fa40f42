/*
 * Abstract binding for a category chip in the product list: it exposes the root layout and label,
 * and holds the simplified category, its position and the product list view model for the
 * implementation's setters and click handling.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel;

public abstract class MarketProductListCategoryBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;
  
  protected MainCategorySimplified category;
  
  protected int position;
  
  protected MarketProductListFragmentViewModel viewModel;
  
  public final TextView label;
  
  /**
   * Arguments follow the implementation's slot order: root, label, then the view mapped from
   * R.id.rightPadding.
   */
  protected MarketProductListCategoryBinding(Object paramObject, View paramView, int paramInt1, ConstraintLayout paramConstraintLayout, TextView paramTextView, View paramView1) {
    super(paramObject, paramView, paramInt1);
    this.rootLayout = paramConstraintLayout;
    this.label = paramTextView;
  }
  
  public abstract void setCategory(MainCategorySimplified paramMainCategorySimplified);
  
  public abstract void setPosition(int paramInt);
  
  public abstract void setViewModel(MarketProductListFragmentViewModel paramMarketProductListFragmentViewModel);
}
