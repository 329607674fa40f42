/*
 * Declares the views of an item that shows one WideEyesResponse.Result: an image, brand and model
 * names, and old and new prices. result is stored by the subclass setter, and setPosition is
 * abstract as well.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.models.WideEyesResponse;

public abstract class WideEyesItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView brandTV;

  public final TextView modelTV;

  public final TextView oldPriceTV;

  public final TextView priceTV;

  protected WideEyesResponse.Result result;

  protected WideEyesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView brandTV, TextView modelTV, TextView oldPriceTV,
      TextView priceTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.brandTV = brandTV;
    this.modelTV = modelTV;
    this.oldPriceTV = oldPriceTV;
    this.priceTV = priceTV;
  }

  /**
   * The subclass implementation stores nothing for this value.
   */
  public abstract void setPosition(int position);

  public abstract void setResult(WideEyesResponse.Result result);
}
