/*
 * Concrete binding for the price filter layout, which has no bound variables: the constructor maps
 * the layout's views into slots, hands them to the abstract parent and marks itself dirty, and the
 * bind pass only clears that mark. hasPendingBindings and invalidateAll share the dirty flag field
 * under this object's lock.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;

public class FilterPriceFragmentBindingImpl extends FilterPriceFragmentBinding {
  /**
   * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the ids
   * take slots 1 to 10 and the array size is 11. The constructor reads the views back by these
   * same slot numbers, so a change here must match the casts there.
   */
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with all bits set; the constructor narrows it to 1, and any nonzero value means a bind
   * pass is still pending.
   */
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout rootLayout;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.leftGuideline, 1);
    sViewsWithIds.put(R.id.rightGuideline, 2);
    sViewsWithIds.put(R.id.minPriceView, 3);
    sViewsWithIds.put(R.id.minInput, 4);
    sViewsWithIds.put(R.id.view, 5);
    sViewsWithIds.put(R.id.maxPriceView, 6);
    sViewsWithIds.put(R.id.maxInput, 7);
    sViewsWithIds.put(R.id.cardView2, 8);
    sViewsWithIds.put(R.id.filterList, 9);
    sViewsWithIds.put(R.id.done, 10);
  }
  
  public FilterPriceFragmentBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 11, null, sViewsWithIds));
  }
  
  private FilterPriceFragmentBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (CardView)paramArrayOfObject[8], (MaterialButton)paramArrayOfObject[10], (RecyclerView)paramArrayOfObject[9], (Guideline)paramArrayOfObject[1], (TextInputEditText)paramArrayOfObject[7], (TextInputLayout)paramArrayOfObject[6], (TextInputEditText)paramArrayOfObject[4], (TextInputLayout)paramArrayOfObject[3], (Guideline)paramArrayOfObject[2], (FrameLayout)paramArrayOfObject[5]);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  /**
   * Every variable id is refused with false, as this layout has none to set.
   */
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
