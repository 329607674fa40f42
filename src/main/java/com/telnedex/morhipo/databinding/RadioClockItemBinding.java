/*
 * Holds the radio clock item's views: a container, a radio ImageView, and two TextViews for the
 * clock and its availability. It has no bound variables.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioClockItemBinding extends ViewDataBinding {
  public final TextView available;

  public final TextView clockTV;

  public final ConstraintLayout container;

  public final ImageView radioImage;

  /**
   * The order is available, clockTV, container, radioImage, and the subclass must pass its slots
   * in this order.
   */
  protected RadioClockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView available, TextView clockTV, ConstraintLayout container, ImageView radioImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.available = available;
    this.clockTV = clockTV;
    this.container = container;
    this.radioImage = radioImage;
  }

}
