/*
 * Exposes the four views of the market product list layout, three RecyclerViews and a ProgressBar,
 * and has a static inflate that returns the concrete binding for that layout.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;

public abstract class MarketProductListFragmentBinding extends ViewDataBinding {
  public final ProgressBar fakeProgress;

  public final RecyclerView mainCategoriesRecyclerView;

  public final RecyclerView productsRecyclerView;

  public final RecyclerView subCategoriesRecyclerView;

  /**
   * Subclasses must pass views in this parameter order, which differs from the slot order used
   * when the layout's views are mapped.
   */
  protected MarketProductListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar fakeProgress, RecyclerView mainCategoriesRecyclerView,
      RecyclerView productsRecyclerView, RecyclerView subCategoriesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeProgress = fakeProgress;
    this.mainCategoriesRecyclerView = mainCategoriesRecyclerView;
    this.productsRecyclerView = productsRecyclerView;
    this.subCategoriesRecyclerView = subCategoriesRecyclerView;
  }

  /**
   * Inflates market_product_list_fragment with a null binding component and casts the result, so
   * the layout must be one whose binding is this type.
   */
  public static MarketProductListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Reads the binding library's default component; the value is not used
    Object ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (MarketProductListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.market_product_list_fragment, root, attachToRoot, null);
  }

}
