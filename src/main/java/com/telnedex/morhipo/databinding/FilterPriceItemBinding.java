/*
 * Abstract binding for one price filter row: it exposes the check image and the text view and
 * holds the row's FilterPrice and list position, leaving both setters to the implementation.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.models.FilterPrice;

public abstract class FilterPriceItemBinding extends ViewDataBinding {
  public final ImageView check;
  
  protected FilterPrice filterPrice;
  
  protected int position;
  
  public final TextView text;
  
  protected FilterPriceItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.check = paramImageView;
    this.text = paramTextView;
  }
  
  /**
   * Returns the value last stored by setPosition, or zero before any call.
   */
  public int getPosition() {
    return this.position;
  }
  
  public abstract void setFilterPrice(FilterPrice paramFilterPrice);
  
  public abstract void setPosition(int paramInt);
}
