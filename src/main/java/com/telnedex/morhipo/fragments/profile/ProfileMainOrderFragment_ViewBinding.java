/*
 * Wires ProfileMainOrderFragment to its layout. It stores the returns row and its divider and
 * attaches debounced click listeners that call the order and returns handlers. It runs from
 * ButterKnife.bind in onCreateView, and a missing or mistyped id throws IllegalStateException.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ProfileMainOrderFragment_ViewBinding implements Unbinder {
  public ProfileMainOrderFragment_ViewBinding(final ProfileMainOrderFragment target, View source) {
    View view;
    // The returns row is both a field, which can be hidden by remote config, and the click target
    // for onReturnsButtonClicked.
    view = Utils.findRequiredView(source, R.id.returnsButton, "field 'returnsButton' and method 'onReturnsButtonClicked'");
    target.returnsButton = Utils.castView(view, R.id.returnsButton, "field 'returnsButton'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnsButtonClicked();
      }
    });
    target.orderLine = Utils.castView(Utils.findRequiredView(source, R.id.orderLine, "field 'orderLine'"), R.id.orderLine, "field 'orderLine'", FrameLayout.class);
    // The order row has only a listener and no field.
    view = Utils.findRequiredView(source, R.id.orderButton, "method 'onOrderButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
