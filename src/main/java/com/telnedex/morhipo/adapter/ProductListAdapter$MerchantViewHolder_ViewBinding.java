/*
 * Finds the merchantInfo TextView of a MerchantViewHolder in its row by id and stores it on the
 * holder, and unbind clears that field. findRequiredView throws if the row lacks that id.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class ProductListAdapter$MerchantViewHolder_ViewBinding implements Unbinder {
    private ProductListAdapter.MerchantViewHolder target;

    public ProductListAdapter$MerchantViewHolder_ViewBinding(ProductListAdapter.MerchantViewHolder target,
                                                             View source) {
        this.target = target;
        target.merchantInfo = Utils.castView(Utils.findRequiredView(source, R.id.merchantInfo, "field 'merchantInfo'"), R.id.merchantInfo, "field 'merchantInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        target.merchantInfo = null;
    }
}
