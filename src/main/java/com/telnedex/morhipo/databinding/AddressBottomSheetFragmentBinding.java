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
 * Binding for address_bottom_sheet_fragment with variables viewModel, loading and editable, plus
 * an included layout binding.
 */
public abstract class AddressBottomSheetFragmentBinding extends ViewDataBinding {
  public final TextView cancelButton;

  public final TextView doneText;

  public final ImageView headerIcon;

  protected AddressBottomFragmentViewModel viewModel;

  /**
   * Boxed Boolean, so loading and editable can be null as well as true or false.
   */
  protected Boolean loading;

  protected Boolean editable;

  public final RecyclerView fragmentAddressList;

  public final ImageView arrowBottomIcon;

  public final LinearLayout buttonContainer;

  /**
   * Binding of the included layout. It is created and owned alongside this binding.
   */
  public final AddressBottomSheetIncludeBinding includedLayout;

  /**
   * headerText, closeIcon and cancelButton2 are accepted but not stored. Parameter order differs
   * from field order, and subclasses must pass views in this order.
   */
  protected AddressBottomSheetFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, RecyclerView fragmentAddressList,
      TextView doneText, ImageView arrowBottomIcon, ImageView headerIcon,
      LinearLayout buttonContainer, TextView headerText, AddressBottomSheetIncludeBinding includedLayout,
      ImageView closeIcon, TextView cancelButton2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.fragmentAddressList = fragmentAddressList;
    this.doneText = doneText;
    this.arrowBottomIcon = arrowBottomIcon;
    this.headerIcon = headerIcon;
    this.buttonContainer = buttonContainer;
    this.includedLayout = includedLayout;
  }

  public abstract void setViewModel(AddressBottomFragmentViewModel viewModel);

  public abstract void setLoading(Boolean loading);

  /**
   * Returns the field as is, so the result may be null.
   */
  public Boolean getEditable() {
    return editable;
  }

  public abstract void setEditable(Boolean editable);

  /**
   * Inflates address_bottom_sheet_fragment with no binding component. The cast requires the layout
   * to map to this binding.
   */
  public static AddressBottomSheetFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Reads a static field of the binding library; the value is not used
    int ignored = androidx.databinding.d_2.b;
    return (AddressBottomSheetFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.address_bottom_sheet_fragment, root, attachToRoot, null);
  }

}
