/*
 * Decides how many grid columns each product-list position spans: header positions take the full
 * productListGridColumns count and every other position takes one column.
 */
package com.telnedex.morhipo.fragments.product;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;

class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final ProductListFragment fragment;

    ProductSpanSizeLookup(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position)  {
        // Header positions are merchantInfo at 0 and a non-empty studioNote at 1 after it, or,
        // with no merchantInfo, a non-empty studioNote at 0. Example with 2 columns and both
        // present: positions 0 and 1 span 2, position 2 spans 1.
        if (fragment.merchantInfo != null && position == 0) {
            return MorhipoApp.requireInstance().getResources().getInteger(R.integer.productListGridColumns);
        } else if (fragment.studioNote != null && !fragment.studioNote.isEmpty() && fragment.merchantInfo != null && position == 1) {
            return MorhipoApp.requireInstance().getResources().getInteger(R.integer.productListGridColumns);
        } else if (fragment.merchantInfo == null && fragment.studioNote != null && !fragment.studioNote.isEmpty() && position == 0) {
            return MorhipoApp.requireInstance().getResources().getInteger(R.integer.productListGridColumns);
        }
        return 1;
    }

}
