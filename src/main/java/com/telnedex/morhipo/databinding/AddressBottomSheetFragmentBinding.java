package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.ui.market.address.AddressBottomFragmentViewModel;

/**
 * Binding for market_add_new_address with variables viewModel, selected and editable, plus the
 * included address_bottom_sheet_fragment form binding.
 */
public abstract class AddressBottomSheetFragmentBinding extends ViewDataBinding {
  public final TextView titleTV;

  public final TextView adressesInfo;

  public final ImageView checkIcon;

  protected AddressBottomFragmentViewModel viewModel;

  /**
   * Boxed Boolean, so selected and editable can be null as well as true or false.
   */
  protected Boolean selected;

  protected Boolean editable;

  public final RecyclerView addressListRV;

  public final ImageView closeIcon;

  public final LinearLayout buttonContainer;

  /**
   * Binding of the included layout. It is created and owned alongside this binding.
   */
  public final AddressBottomSheetBinding newAddressView;

  /**
   * headerText, pill and title are accepted but not stored. Parameter order differs
   * from field order, and subclasses must pass views in this order.
   */
  protected AddressBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTV, RecyclerView addressListRV,
      TextView adressesInfo, ImageView closeIcon, ImageView checkIcon,
      LinearLayout buttonContainer, TextView headerText, AddressBottomSheetBinding newAddressView,
      ImageView pill, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTV = titleTV;
    this.addressListRV = addressListRV;
    this.adressesInfo = adressesInfo;
    this.closeIcon = closeIcon;
    this.checkIcon = checkIcon;
    this.buttonContainer = buttonContainer;
    this.newAddressView = newAddressView;
  }

  public abstract void setViewModel(AddressBottomFragmentViewModel viewModel);

  /**
   * Returns the field as is, so the result may be null.
   */
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setSelected(Boolean selected);

  /**
   * Returns the field as is, so the result may be null.
   */
  public Boolean getEditable() {
    return editable;
  }

  public abstract void setEditable(Boolean editable);

  /**
   * Inflates market_add_new_address with no binding component. The cast requires the layout
   * to map to this binding.
   */
  public static AddressBottomSheetFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Reads the binding library's default component; the value is not used
    Object ignored = androidx.databinding.DataBindingUtil.getDefaultComponent();
    return (AddressBottomSheetFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.market_add_new_address, root, attachToRoot, null);
  }

}
