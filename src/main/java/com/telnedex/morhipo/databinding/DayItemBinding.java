/*
 * Holds the three views of one day item, a ConstraintLayout container and two TextViews, for a
 * data-binding subclass to fill in; it declares no bound variables and no inflate method.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DayItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView dayNameTV;

  public final TextView dayStrTV;

  /**
   * Parameters come as container, dayNameTV, dayStrTV, and a subclass must pass its views in
   * exactly this order.
   */
  protected DayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView dayNameTV, TextView dayStrTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dayNameTV = dayNameTV;
    this.dayStrTV = dayStrTV;
  }

}
