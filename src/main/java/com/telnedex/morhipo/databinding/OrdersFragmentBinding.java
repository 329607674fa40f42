/*
 * Declares the orders screen's views and its three bound values, subtitle, title and orderCount.
 * Their setters are abstract so the subclass can mark each value dirty and schedule a rebind. The
 * getters return the last value stored, and inflate returns the concrete binding for
 * orders_fragment.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;

public abstract class OrdersFragmentBinding extends ViewDataBinding {
  public final View changeHistoryButton;

  public final View emptyStateView;

  public final TextView subtitleTV;

  public final Group detailsGroup;

  /**
   * Set only through the subclass setters, which also queue the rebind that pushes the value into
   * its text view.
   */
  protected String subtitle;

  protected String title;

  public final TextView titleTV;

  public final TextView orderCountTV;

  protected int orderCount;

  public final RecyclerView ordersRecyclerView;

  /**
   * notificationBg, notificationBottom, notificationIcon, topBg and upDownArrow are taken but not
   * stored, so those views have no field here.
   */
  protected OrdersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View changeHistoryButton, View emptyStateView, TextView subtitleTV, View notificationBg,
      View notificationBottom, Group detailsGroup, ImageView notificationIcon, TextView titleTV,
      TextView orderCountTV, RecyclerView ordersRecyclerView, View topBg, ImageView upDownArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeHistoryButton = changeHistoryButton;
    this.emptyStateView = emptyStateView;
    this.subtitleTV = subtitleTV;
    this.detailsGroup = detailsGroup;
    this.titleTV = titleTV;
    this.orderCountTV = orderCountTV;
    this.ordersRecyclerView = ordersRecyclerView;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setSubtitle(String subtitle);

  public String getTitle() {
    return title;
  }

  public abstract void setTitle(String title);

  public int getOrderCount() {
    return orderCount;
  }

  public abstract void setOrderCount(int orderCount);

  /**
   * Passes a null binding component and casts the result, so orders_fragment must map to this
   * binding type.
   */
  public static OrdersFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Reads the binding library's default component; the value is not used
    Object ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (OrdersFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.orders_fragment, root, attachToRoot, null);
  }

}
