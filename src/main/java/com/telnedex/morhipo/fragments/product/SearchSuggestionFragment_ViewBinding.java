/*
 * Binds SearchSuggestionFragment's three view fields from its inflated layout; every lookup is
 * required, so a missing id throws. unbind does nothing, so the fragment keeps its view
 * references.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class SearchSuggestionFragment_ViewBinding implements Unbinder {
  public SearchSuggestionFragment_ViewBinding(final SearchSuggestionFragment target, View view) {


    // castView also throws if the view it finds is not a TextView.
    target.txtNotFound = Utils.castView(Utils.findRequiredView(view, R.id.txtNotFound, "field 'txtNotFound'"), R.id.txtNotFound, "field 'txtNotFound'", TextView.class);
    target.searchDesc = Utils.castView(Utils.findRequiredView(view, R.id.search_desc3, "field 'searchDesc'"), R.id.search_desc3, "field 'searchDesc'", TextView.class);
    target.alternativeContainerLL = Utils.castView(Utils.findRequiredView(view, R.id.alternativeContainerLL, "field 'alternativeContainerLL'"), R.id.alternativeContainerLL, "field 'alternativeContainerLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
