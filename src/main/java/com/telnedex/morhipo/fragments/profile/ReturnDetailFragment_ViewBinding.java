/*
 * Fills ReturnDetailFragment's nine view fields from the inflated layout, with one
 * findRequiredView and castView pair per field; no listeners are attached here.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ReturnDetailFragment_ViewBinding implements Unbinder {


  /**
   * Called through ButterKnife.bind in the fragment's onCreateView, before the return-info click
   * listener and FAQ link are set up there; both depend on ll_return_info and tv_sss being
   * assigned here.
   */
  public ReturnDetailFragment_ViewBinding(ReturnDetailFragment fragment, View source) {
    // Each lookup throws IllegalStateException if the id is missing from source or the view's
    // class differs from the requested one, so the layout must keep all nine ids with these types.
    fragment.orderCodeTV = Utils.castView(Utils.findRequiredView(source,
            R.id.orderCodeTV, "field 'orderCodeTV'"), R.id.orderCodeTV, "field 'orderCodeTV'", TextView.class);
    fragment.returnNumberTV = Utils.castView(Utils.findRequiredView(source, R.id.returnNumberTV, "field 'returnNumberTV'"), R.id.returnNumberTV, "field 'returnNumberTV'", TextView.class);
    fragment.returnDateTV = Utils.castView(Utils.findRequiredView(source, R.id.returnDateTV, "field 'returnDateTV'"), R.id.returnDateTV, "field 'returnDateTV'", TextView.class);
    fragment.returnTotalPriceTV = Utils.castView(Utils.findRequiredView(source, R.id.returnTotalPriceTV, "field 'returnTotalPriceTV'"), R.id.returnTotalPriceTV, "field 'returnTotalPriceTV'", TextView.class);
    // The RecyclerView gets no adapter here; binding only stores the reference.
    fragment.returnsContainerRV = Utils.castView(Utils.findRequiredView(source, R.id.returnsContainerRV, "field 'returnsContainerRV'"), R.id.returnsContainerRV, "field 'returnsContainerRV'", RecyclerView.class);
    fragment.tv_sss = Utils.castView(Utils.findRequiredView(source, R.id.tv_sss, "field 'tv_sss'"), R.id.tv_sss, "field 'tv_sss'", TextView.class);
    fragment.tv_return_info = Utils.castView(Utils.findRequiredView(source, R.id.tv_return_info, "field 'tv_return_info'"), R.id.tv_return_info, "field 'tv_return_info'", TextView.class);
    fragment.ll_return_info = Utils.castView(Utils.findRequiredView(source, R.id.ll_return_info, "field 'll_return_info'"), R.id.ll_return_info, "field 'll_return_info'", LinearLayout.class);
    fragment.iv_arrow = Utils.castView(Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'"), R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);

  }

  @Override
  public void unbind() {
  }
}
