/*
 * Fills ProfileOrdersFragment's six annotated view fields from the source view through Utils.b,
 * giving each call the resource id, a field description and the expected class; unbind sets them
 * back to null.
 */
package com.telnedex.morhipo.fragments.profile;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;

public class ProfileOrdersFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; once null, a second unbind throws.
   */
  private ProfileOrdersFragment target;

  public ProfileOrdersFragment_ViewBinding(ProfileOrdersFragment target, View source) {
    this.target = target;

    // The emptyOrderFL id fills the field named emptyStateView, so here the id and the field name
    // differ.
    target.emptyStateView = Utils.b(source, R.id.emptyOrderFL, "field 'emptyStateView'", EmptyStateView.class);
    target.ordersRV = Utils.b(source, R.id.ordersRV, "field 'ordersRV'", RecyclerView.class);
    target.headerLL = Utils.b(source, R.id.headerLL, "field 'headerLL'", LinearLayout.class);
    target.sortButtonLL = Utils.b(source, R.id.sortButtonLL, "field 'sortButtonLL'", LinearLayout.class);
    target.txtorderType = Utils.b(source, R.id.txtorderType, "field 'txtorderType'", TextView.class);
    target.txtorderNo = Utils.b(source, R.id.txtorderNo, "field 'txtorderNo'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileOrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields go back to null, matching the assignments in the constructor.
    target.emptyStateView = null;
    target.ordersRV = null;
    target.headerLL = null;
    target.sortButtonLL = null;
    target.txtorderType = null;
    target.txtorderNo = null;
  }
}
