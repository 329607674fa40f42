/*
 * Abstract binding for a category text row that exposes the label view and holds the category,
 * list position and product list view model as protected state, leaving the three setters to an
 * implementing class.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evmerel.morhipomarketsdk.model.Category;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel;

public abstract class MarketCategoryTextBinding extends ViewDataBinding {
  protected Category category;
  
  public final TextView label;
  
  protected int position;
  
  protected MarketProductListFragmentViewModel viewModel;
  
  /**
   * Only the label is kept from the views; the other values arrive through the setters.
   */
  protected MarketCategoryTextBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.label = paramTextView;
  }
  
  public abstract void setCategory(Category paramCategory);
  
  public abstract void setPosition(int paramInt);
  
  public abstract void setViewModel(MarketProductListFragmentViewModel paramMarketProductListFragmentViewModel);
}
