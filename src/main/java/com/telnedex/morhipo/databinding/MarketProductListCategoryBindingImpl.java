/*
 * Binds a product list category chip: the category's selected flag picks the label's font name
 * resource, its color and whether the view in slot 2 shows, and a tap reports the chip's position
 * to the view model. Setters raise dirty bits and request a rebind; executeBindings clears them
 * under the lock and restyles only when the category changed or a full refresh is due.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified;
import com.telnedex.morhipo.ui.market.list.MarketProductListFragmentViewModel;

public class MarketProductListCategoryBindingImpl extends MarketProductListCategoryBinding implements PositionClickListener.ClickCallback {
  private static final SparseIntArray sViewsWithIds;
  
  private final View.OnClickListener mCallback1;
  
  private final View mboundView2;
  
  /**
   * Bits: 0x1 position, 0x2 category, 0x4 viewModel, 0x8 full refresh set by the constructor and
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Slot 0 is the root, 1 the label and 2 a plain view, all found as bound views; only slot 3 is
    // found by id, so mapBindings gets a size of 4.
    sparseIntArray.put(R.id.rightPadding, 3);
  }
  
  public MarketProductListCategoryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, null, sViewsWithIds));
  }
  
  private MarketProductListCategoryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (ConstraintLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[1], (View)paramArrayOfObject[3]);
    this.rootLayout.setTag(null);
    this.mboundView2 = (View)paramArrayOfObject[2];
    this.mboundView2.setTag(null);
    this.label.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    this.mCallback1 = (View.OnClickListener)new PositionClickListener(this, 1);
    synchronized (this) {
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }
  
  @Override
  public void setCategory(MainCategorySimplified paramMainCategorySimplified) {
    this.category = paramMainCategorySimplified;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  
  @Override
  public void setPosition(int paramInt) {
    this.position = paramInt;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  
  @Override
  public void setViewModel(MarketProductListFragmentViewModel paramMarketProductListFragmentViewModel) {
    this.viewModel = paramMarketProductListFragmentViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  
  @Override
  public final void onPositionClick(int paramInt, View paramView) {
    paramInt = this.position;
    MarketProductListFragmentViewModel marketProductListFragmentViewModel = this.viewModel;
    if (marketProductListFragmentViewModel != null)
      marketProductListFragmentViewModel.onCategorySelected(paramInt, 1); 
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (5 == variableId) {
      setCategory((MainCategorySimplified) variable);
    }
    else if (20 == variableId) {
      setPosition((Integer) variable);
    }
    else if (23 == variableId) {
      setViewModel((MarketProductListFragmentViewModel) variable);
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
    MainCategorySimplified mainCategorySimplified = this.category;
    String str = null;
    int i = 0;
    // Mask 0xA means the category changed or a full refresh; a null category is treated as
    // unselected with no name.
    long l2 = l & 0xAL;
    int j;
    String str1;
    if (l2 != 0L) {
      boolean bool;
      if (mainCategorySimplified != null) {
        bool = mainCategorySimplified.getSelected();
        str = mainCategorySimplified.getName();
      } else {
        bool = false;
      } 
      if (l2 != 0L) {
        if (bool) {
          l = l | 0x20L | 0x80L;
          l2 = 512L;
        } else {
          l = l | 0x10L | 0x40L;
          l2 = 256L;
        } 
        l |= l2;
      } 
      // Only the font name resource is chosen here; the switch below turns that name into a font
      // resource.
      String fontName = this.label.getResources().getString(bool ? R.string.font_OpenSansBold : R.string.font_OpenSansSemiBold);
      j = getColorFromResource(this.label, bool ? R.color.black : R.color.dark_gray);
      // The view in slot 2 is shown only for a selected category and set to 8 (GONE) otherwise.
      if (!bool)
        i = 8; 
      // From here str1 holds the category name and str holds the font name, which the switch
      // reads.
      str1 = str;
      str = fontName;
    } else {
      str1 = null;
      j = 0;
    } 
    // Attached only on a full refresh, as the callback is fixed for the binding's lifetime.
    if ((l & 0x8L) != 0L)
      this.rootLayout.setOnClickListener(this.mCallback1); 
    // l gained only bits outside 0xA above, so this test matches the earlier one and str is the
    // font name from that branch, never null.
    if ((l & 0xAL) != 0L) {
      this.mboundView2.setVisibility(i);
      TextView textView = this.label;
      // resolve the font resource from its name, falling back to the regular font
      int fontRes;
      switch (str) {
        case "open_sans_bold":
          fontRes = R.font.open_sans_bold;
          break;
        case "open_sans_semi_bold":
          fontRes = R.font.open_sans_semi_bold;
          break;
        default:
          fontRes = R.font.open_sans_regular;
          break;
      } 
      // The font is looked up from the label's context on every pass that reaches here.
      textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), fontRes));
      this.label.setTextColor(j);
      TextViewBindingAdapter.setText(this.label, str1);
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
      this.mDirtyFlags = 8L;
    } 
    requestRebind();
  }
}
