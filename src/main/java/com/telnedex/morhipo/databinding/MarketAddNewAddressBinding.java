/*
 * Binds the address bottom sheet, toggling its icons, buttons and sections by the selected and
 * editable flags and routing clicks to the view model. Each setter records a dirty bit and asks
 * for a rebind; executeBindings takes and clears the bits under this object's lock and touches
 * only the views whose inputs changed. An included address layout is bound as a child: it receives
 * the same view model, runs its own bindings in the same pass, and counts toward
 * hasPendingBindings and invalidateAll.
 */
package com.telnedex.morhipo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.listeners.click.PositionClickListener;
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel;

public class MarketAddNewAddressBinding extends AddressBottomSheetFragmentBinding implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  private final RelativeLayout addressContainer;
  
  private final LinearLayout noAddressesLayout;
  
  private final View.OnClickListener mCallback3;
  
  private final View.OnClickListener mCallback1;
  
  private final View.OnClickListener mCallback2;
  
  /**
   * Bits: 0x2 selected, 0x4 editable, 0x8 viewModel, 0x10 full refresh set by invalidateAll; each
   * mask in executeBindings pairs one input bit with 0x10.
   */
  private long mDirtyFlags = -1L;
  
  private final LinearLayout layout400;
  
  static {
    // There are thirteen slots, indices 0 to 12, matching the count given to mapBindings. The view
    // in slot 3 includes address_bottom_sheet_fragment, and that layout's binding lands in slot 7 as
    // newAddressView.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    String[] arrayOfString = { "address_bottom_sheet_fragment" };
    int[] arrayOfInt = { 7 };
    sIncludes.setIncludes(3, arrayOfString, arrayOfInt, new int[] { R.layout.address_bottom_sheet_fragment });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pill, 8);
    sViewsWithIds.put(R.id.title, 9);
    sViewsWithIds.put(R.id.adressesInfo, 10);
    sViewsWithIds.put(R.id.myRegisteredAdressesTitle, 11);
    sViewsWithIds.put(R.id.addressListRV, 12);
  }
  
  public MarketAddNewAddressBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 13, sIncludes, sViewsWithIds));
  }
  
  private MarketAddNewAddressBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 1, (TextView)paramArrayOfObject[5], (RecyclerView)paramArrayOfObject[12], (TextView)paramArrayOfObject[10], (ImageView)paramArrayOfObject[1], (ImageView)paramArrayOfObject[2], (LinearLayout)paramArrayOfObject[4], (TextView)paramArrayOfObject[11], (AddressBottomSheetBinding)paramArrayOfObject[7], (ImageView)paramArrayOfObject[8], (TextView)paramArrayOfObject[9]);
    this.titleTV.setTag(null);
    this.closeIcon.setTag(null);
    this.checkIcon.setTag(null);
    this.buttonContainer.setTag(null);
    this.layout400 = (LinearLayout)paramArrayOfObject[0];
    this.layout400.setTag(null);
    this.addressContainer = (RelativeLayout)paramArrayOfObject[3];
    this.addressContainer.setTag(null);
    this.noAddressesLayout = (LinearLayout)paramArrayOfObject[6];
    this.noAddressesLayout.setTag(null);
    // Links the included binding to this one, so a rebind it requests is passed up through this
    // binding.
    setContainedBinding(this.newAddressView);
    paramView.setTag(R.id.dataBinding, this);
    // The ids 1 to 3 are the values that onPositionClick switches on.
    this.mCallback3 = (View.OnClickListener)new PositionClickListener(this, 3);
    this.mCallback1 = (View.OnClickListener)new PositionClickListener(this, 1);
    this.mCallback2 = (View.OnClickListener)new PositionClickListener(this, 2);
    // Runs after the three callbacks exist, because the full-refresh pass attaches them as click
    // listeners.
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 1, 13 and 16 route to the view model, editable and selected setters; any other id
    // returns false so the caller knows it was not applied.
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((AddressBottomFragmentViewModel) variable);
    } else if (13 == variableId) {
      setEditable((Boolean) variable);
    } else if (16 == variableId) {
      setSelected((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(AddressBottomFragmentViewModel paramAddressBottomFragmentViewModel) {
    this.viewModel = paramAddressBottomFragmentViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  @Override
  public void setEditable(Boolean paramBoolean) {
    this.editable = paramBoolean;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  
  @Override
  public void setSelected(Boolean paramBoolean) {
    this.selected = paramBoolean;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  
  @Override
  public final void onPositionClick(int paramInt, View paramView) {
    if (paramInt != 1) {
      if (paramInt != 2) {
        if (paramInt == 3) {
          AddressBottomFragmentViewModel addressBottomFragmentViewModel = this.viewModel;
          if (addressBottomFragmentViewModel != null)
            addressBottomFragmentViewModel.onClick(paramView, 0); 
        } 
      } else {
        AddressBottomFragmentViewModel addressBottomFragmentViewModel = this.viewModel;
        if (addressBottomFragmentViewModel != null)
          addressBottomFragmentViewModel.onClick(paramView, 0); 
      } 
    } else {
      AddressBottomFragmentViewModel addressBottomFragmentViewModel = this.viewModel;
      if (addressBottomFragmentViewModel != null)
        addressBottomFragmentViewModel.onClick(paramView, 0); 
    } 
  }
  
  @Override
  protected void executeBindings() {
    long l1;
    synchronized (this) {
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    Boolean bool1 = this.selected;
    Boolean bool2 = this.editable;
    AddressBottomFragmentViewModel addressBottomFragmentViewModel = this.viewModel;
    int shownWhenSelected;
    int hiddenWhenSelected;
    // Mask 0x12 means selected changed or a full refresh, and safeUnbox turns a null selected into
    // false. Example: setSelected(true) leaves flags 0x2, 0x2 & 0x12 is nonzero, so
    // shownWhenSelected is 0 (VISIBLE) and hiddenWhenSelected is 8 (GONE).
    long l2 = l1 & 0x12L;
    if (l2 == 0L) {
      shownWhenSelected = 0;
      hiddenWhenSelected = 0;
    } else {
      boolean bool = ViewDataBinding.safeUnbox(bool1);
      if (l2 != 0L) {
        long l3;
        if (bool) {
          l1 |= 0x40L;
          l3 = 256L;
        } else {
          l1 |= 0x20L;
          l3 = 128L;
        } 
        l1 |= l3;
      } 
      shownWhenSelected = bool ? 0 : 8;
      hiddenWhenSelected = bool ? 8 : 0;
    } 
    boolean editableShown = true;
    boolean editableIsNull;
    // Mask 0x14 means editable changed or a full refresh.
    long l3 = l1 & 0x14L;
    if (l3 != 0L) {
      editableIsNull = (bool2 == null);
      if (l3 != 0L)
        if (editableIsNull) {
          l3 = 1024L;
        } else {
          l3 = 512L;
        }  
      l1 |= l3;
    } else {
      editableIsNull = false;
    } 
    long l4 = l1 & 0x14L;
    // Visibility for the no-addresses layout, which stays 0 unless editable is false. Example:
    // setEditable(false) makes 0x4 & 0x14 nonzero, editableShown false and j 8, hiding it.
    int j = 0;
    if (l4 != 0L) {
      // a missing editable value keeps the layout visible
      if (!editableIsNull)
        editableShown = bool2.booleanValue(); 
      if (l4 != 0L)
        if (editableShown) {
          l4 = 4096L;
        } else {
          l4 = 2048L;
        }  
      l1 |= l4;
      if (!editableShown)
        j = 8; 
    } 
    // Listeners are attached only on a full refresh, since the callbacks are fixed for the
    // binding's lifetime; the construction ids pair titleTV with 3, closeIcon with 1 and checkIcon
    // with 2.
    if ((l1 & 0x10L) != 0L) {
      this.titleTV.setOnClickListener(this.mCallback3);
      this.closeIcon.setOnClickListener(this.mCallback1);
      this.checkIcon.setOnClickListener(this.mCallback2);
    } 
    // Selected shows the close icon and the included layout and hides the check icon and button
    // container; not selected does the reverse.
    if (l2 != 0L) {
      this.closeIcon.setVisibility(shownWhenSelected);
      this.checkIcon.setVisibility(hiddenWhenSelected);
      this.buttonContainer.setVisibility(hiddenWhenSelected);
      this.newAddressView.getRoot().setVisibility(shownWhenSelected);
    } 
    if ((l1 & 0x14L) != 0L)
      this.noAddressesLayout.setVisibility(j); 
    // The included binding gets the view model when it changes or on a full refresh.
    if ((l1 & 0x18L) != 0L)
      this.newAddressView.setViewModel(addressBottomFragmentViewModel); 
    // Runs on every pass so the included layout's own pending changes are applied in this same
    // pass.
    executeBindingsOn((ViewDataBinding)this.newAddressView);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // The included binding counts too, so this reports pending work even when this binding's own
    // flags are clear.
    if (this.newAddressView.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 16L;
    } 
    // Refreshes the included layout along with this one before the rebind request.
    this.newAddressView.invalidateAll();
    super.requestRebind();
  }
}
