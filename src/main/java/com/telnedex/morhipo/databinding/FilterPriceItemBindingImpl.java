/*
 * Binds a price filter row by writing the FilterPrice's text into the text view. Setters store
 * values and raise dirty bits, and executeBindings reads and clears the bits under this object's
 * lock to decide what to redraw; setVariable routes generic variable ids to the same setters.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.FilterPrice;

public class FilterPriceItemBindingImpl extends FilterPriceItemBinding {
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Bit 0x1 marks a new filterPrice and bit 0x4 marks a full refresh, which the constructor and
   * invalidateAll set.
   */
  private long mDirtyFlags = -1L;
  
  private final ConstraintLayout rootLayout;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Only the check image is found by id, in slot 2; the text view in slot 1 is a bound view
    // whose tag the constructor clears, so mapBindings gets a size of 3.
    sparseIntArray.put(R.id.check, 2);
  }
  
  public FilterPriceItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, null, sViewsWithIds));
  }
  
  private FilterPriceItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[2], (TextView)paramArrayOfObject[1]);
    this.text.setTag(null);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  public void setFilterPrice(FilterPrice paramFilterPrice) {
    this.filterPrice = paramFilterPrice;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  
  @Override
  public void setPosition(int paramInt) {
    // Stores the value without raising a dirty bit or requesting a rebind, since the bind pass
    // draws nothing from it.
    this.position = paramInt;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (10 == variableId) {
      setFilterPrice((FilterPrice) variable);
    }
    else if (20 == variableId) {
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String str = null;
    FilterPrice filterPrice = this.filterPrice;
    // Mask 0x5 covers a new filterPrice or a full refresh: after setFilterPrice the flags are 0x1,
    // 0x1 & 0x5 is nonzero and the text is rewritten; a null filterPrice writes null text.
    long l2 = l & 0x5L;
    if (l2 != 0L && filterPrice != null)
      str = filterPrice.getText(); 
    if (l2 != 0L)
      TextViewBindingAdapter.setText(this.text, str); 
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
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
}
