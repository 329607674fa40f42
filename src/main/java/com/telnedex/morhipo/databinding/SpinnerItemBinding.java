/*
 * Declares a one-view binding for spinner_item, whose root TextView label shows the text variable,
 * with an abstract setter and a static inflate.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.R;

public abstract class SpinnerItemBinding extends ViewDataBinding {
  public final TextView label;

  /**
   * Stored only by the subclass setter; there is no getter for it here.
   */
  protected String text;

  protected SpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setText(String text);

  /**
   * Casts the inflated spinner_item binding, made with a null component, so a different mapping
   * throws ClassCastException.
   */
  public static SpinnerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Reads the binding library's default component; the value is not used
    Object ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (SpinnerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.spinner_item, root, attachToRoot, null);
  }

}
