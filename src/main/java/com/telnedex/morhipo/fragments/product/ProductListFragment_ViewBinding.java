/*
 * Binds ProductListFragment's views: the constructor looks up views in the inflated layout,
 * assigns them to the fragment's fields and wires the sort and filter buttons to debounced click
 * handlers, and unbind reverses all of it. The sort and filter button views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  private View viewSort;

  private View viewFilter;

  public ProductListFragment_ViewBinding(final ProductListFragment target, View view) {
    this.target = target;


    // Uses plain findViewById rather than findRequiredView, so txtSortHint is null when the layout
    // lacks that id and castView passes the null through; each required lookup throws instead.
    target.txtSortHint = Utils.castView(view.findViewById(R.id.txtSortHint), R.id.txtSortHint, "field 'txtSortHint'", TextView.class);
    target.txtFilterHint = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterHint, "field 'txtFilterHint'"), R.id.txtFilterHint, "field 'txtFilterHint'", TextView.class);
    target.headerFL = Utils.castView(Utils.findRequiredView(view, R.id.headerFL, "field 'headerFL'"), R.id.headerFL, "field 'headerFL'", LinearLayout.class);
    target.productsRV = Utils.castView(Utils.findRequiredView(view, R.id.productsRV, "field 'productsRV'"), R.id.productsRV, "field 'productsRV'", RecyclerView.class);
    // The same optional lookup as txtSortHint, so noResultLL may be null.
    target.noResultLL = Utils.castView(view.findViewById(R.id.noResultLL), R.id.noResultLL, "field 'noResultLL'", LinearLayout.class);
    target.txtNoResult = Utils.castView(Utils.findRequiredView(view, R.id.txtNoResult, "field 'txtNoResult'"), R.id.txtNoResult, "field 'txtNoResult'", TextView.class);
    target.txtNoResultSub = Utils.castView(Utils.findRequiredView(view, R.id.txtNoResultSub, "field 'txtNoResultSub'"), R.id.txtNoResultSub, "field 'txtNoResultSub'", TextView.class);
      target.icon_filter = Utils.castView(Utils.findRequiredView(view, R.id.icon_filter, "field 'icon_filter'"), R.id.icon_filter, "field 'icon_filter'", ImageView.class);
      View view1;
    view1 = Utils.findRequiredView(view, R.id.btnSort, "method 'onSortPressed'");
    viewSort = view1;
    // DebouncingOnClickListener ignores repeat clicks that come before its re-enable is posted
    // back to the main thread, so a quick double tap calls onSortPressed once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortPressed();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.btnFilter, "method 'onFilterPressed'");
    viewFilter = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later call return at once, before it reaches viewSort and
    // viewFilter, which are null by then.
    ProductListFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.txtSortHint = null;
    target.txtFilterHint = null;
    target.headerFL = null;
    target.productsRV = null;
    target.noResultLL = null;
    target.txtNoResult = null;
    target.txtNoResultSub = null;
    target.icon_filter = null;

    viewSort.setOnClickListener(null);
    viewSort = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
