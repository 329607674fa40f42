/*
 * Wires the reject, snooze and accept buttons of a ReviewFragment layout to the matching handler
 * methods, each through a debouncing click listener.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ReviewFragment_ViewBinding implements Unbinder {
  /**
   * No views or target are stored, so unbind has nothing to release and the listeners stay on the
   * buttons.
   */
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    View view;
    // Throws if the layout has no btnReject; the same holds for btnSnooze and btnAccept below.
    view = Utils.findRequiredView(source, R.id.btnReject, "method 'onRejectPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRejectPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSnooze, "method 'onSnoozePressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSnoozePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onAcceptPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAcceptPressed();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
