/*
 * Declares the binding for market_home_fragment, whose only view handle is a RecyclerView and
 * which has no bindable variables; inflate builds it from the layout with no binding component.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;

public abstract class MarketHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the RecyclerView that the subclass has already found and cast.
   */
  protected MarketHomeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MarketHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MarketHomeFragmentBinding>inflateInternal(inflater, R.layout.market_home_fragment, root, attachToRoot, null);
  }
}
