/*
 * Binds a home category tile: the category's image URL and name fill the image and text views, and
 * a tap on the root asks the view model to select the category at this tile's position. Setters
 * raise dirty bits and request a rebind, and executeBindings consumes them under this object's
 * lock. Position and view model are read when the tap happens, not during the bind pass.
 */
package com.telnedex.morhipo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evmerel.morhipomarketsdk.model.MainCategory;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.ui.market.home.MarketHomeFragmentViewModel;

public class MarketHomeCategoryBindingImpl extends MarketHomeCategoryBinding implements PositionClickListener.ClickCallback {
  private final View.OnClickListener mCallback1;
  
  /**
   * Bits: 0x1 category, 0x2 position, 0x4 viewModel, 0x8 full refresh set by the constructor and
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;
  
  private final TextView mboundView2;
  
  private final ConstraintLayout rootLayout;
  
  public MarketHomeCategoryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    // No ids are mapped: slot 0 is the root and slots 1 and 2 are the image and text found as
    // bound views, so the size is 3.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, null, null));
  }
  
  private MarketHomeCategoryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[1]);
    this.image.setTag(null);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.mboundView2 = (TextView)paramArrayOfObject[2];
    this.mboundView2.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    // The callback id 1 is ignored by onPositionClick, which reads the stored position instead.
    this.mCallback1 = (View.OnClickListener)new PositionClickListener(this, 1);
    synchronized (this) {
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }
  
  @Override
  public void setCategory(MainCategory paramMainCategory) {
    this.category = paramMainCategory;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  
  @Override
  public void setPosition(int paramInt) {
    this.position = paramInt;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(MarketHomeFragmentViewModel paramMarketHomeFragmentViewModel) {
    this.viewModel = paramMarketHomeFragmentViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  
  @Override
  public final void onPositionClick(int paramInt, View paramView) {
    paramInt = this.position;
    MarketHomeFragmentViewModel marketHomeFragmentViewModel = this.viewModel;
    if (marketHomeFragmentViewModel != null)
      marketHomeFragmentViewModel.selectCategory(paramInt); 
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (14 == variableId) {
      setCategory((MainCategory) variable);
    }
    else if (20 == variableId) {
      setPosition((Integer) variable);
    }
    else if (23 == variableId) {
      setViewModel((MarketHomeFragmentViewModel) variable);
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
    MainCategory mainCategory = this.category;
    String str1 = null;
    String str2;
    // Mask 0x9 means the category changed or a full refresh; with a null category, both the URL
    // and the name passed on are null.
    long l2 = l & 0x9L;
    if (l2 != 0L && mainCategory != null) {
      str1 = mainCategory.getImageUrl();
      str2 = mainCategory.getName();
    } else {
      str2 = null;
    } 
    if (l2 != 0L) {
      AppHelpers.loadImage(this.image, str1);
      TextViewBindingAdapter.setText(this.mboundView2, str2);
    } 
    // The listener is attached only on a full refresh because the callback never changes.
    if ((l & 0x8L) != 0L)
      this.rootLayout.setOnClickListener(this.mCallback1); 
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
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }
}
