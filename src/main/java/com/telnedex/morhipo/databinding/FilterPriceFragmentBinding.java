/*
 * Gives typed access to the price filter layout: four of its views, the done button, the filter
 * list and the minimum and maximum inputs, are public fields, and inflate builds the concrete
 * binding from R.layout.filter_price_fragment through ViewDataBinding.
 */
package com.telnedex.morhipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnedex.morhipo.R;

public abstract class FilterPriceFragmentBinding extends ViewDataBinding {
  public final MaterialButton done;
  
  public final RecyclerView filterList;
  
  public final TextInputEditText maxInput;
  
  public final TextInputEditText minInput;
  
  /**
   * Receives the root and the layout's views in the order the implementation passes them from its
   * slot array; the component, root and int go straight to ViewDataBinding, and four views are
   * kept as fields.
   */
  protected FilterPriceFragmentBinding(Object paramObject, View paramView, int paramInt, CardView paramCardView, MaterialButton paramMaterialButton, RecyclerView paramRecyclerView, Guideline paramGuideline, TextInputEditText paramTextInputEditText1, TextInputLayout paramTextInputLayout1, TextInputEditText paramTextInputEditText2, TextInputLayout paramTextInputLayout2, Guideline paramGuideline1, FrameLayout paramFrameLayout) {
    super(paramObject, paramView, paramInt);
    this.done = paramMaterialButton;
    this.filterList = paramRecyclerView;
    this.maxInput = paramTextInputEditText1;
    this.minInput = paramTextInputEditText2;
  }
  
  /**
   * The cast depends on that layout producing this class's implementation; the boolean has
   * LayoutInflater's attach-to-parent meaning.
   */
  public static FilterPriceFragmentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    return (FilterPriceFragmentBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.filter_price_fragment, paramViewGroup, paramBoolean, null);
  }
}
