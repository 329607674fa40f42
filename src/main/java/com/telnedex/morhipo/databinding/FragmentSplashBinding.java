/*
 * Abstract binding for the splash layout; inflate builds its implementation from
 * R.layout.fragment_splash, and no view is exposed as a field.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.telnedex.morhipo.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  protected FragmentSplashBinding(Object paramObject, View paramView, int paramInt, ProgressBar paramProgressBar) {
    super(paramObject, paramView, paramInt);
  }
  
  /**
   * The cast depends on that layout producing this class's implementation.
   */
  public static FragmentSplashBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    return (FragmentSplashBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.fragment_splash, paramViewGroup, paramBoolean, null);
  }
}
