/*
 * Concrete splash binding with no variables: the constructor finds the progress bar by id, tags
 * the root with this binding and sets one dirty bit, and executeBindings only clears it, so
 * hasPendingBindings turns false after the first pass and again after each invalidateAll pass.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.telnedex.morhipo.R;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {
  /**
   * The progress bar is the only id-mapped view, in slot 1 after the root in slot 0, hence the
   * size of 2 given to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout rootLayout;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.progress, 1);
  }
  
  public FragmentSplashBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, null, sViewsWithIds));
  }
  
  private FragmentSplashBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (ProgressBar)paramArrayOfObject[1]);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    // Storing the binding under R.id.dataBinding on the root lets the data binding library find it
    // again from the view.
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
}
