/*
 * Binds the brand list screen's search field, list, index view, selected-index label and search
 * container to a NewSeasonBrandsFragment, with no click handlers. Each id must exist in source and
 * match its field's class, or the constructor fails.
 */
package com.telnedex.morhipo.fragments.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.IndexView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NewSeasonBrandsFragment_ViewBinding implements Unbinder {
  /**
   * All five fields are filled in the constructor; the order of lookups makes no difference
   * because none depends on another.
   */
  public NewSeasonBrandsFragment_ViewBinding(NewSeasonBrandsFragment target, View source) {
    target.brandsSearchET = Utils.castView(Utils.findRequiredView(source, R.id.brandsSearchET, "field 'brandsSearchET'"), R.id.brandsSearchET, "field 'brandsSearchET'", TextInputEditText.class);
    target.brandsLV = Utils.castView(Utils.findRequiredView(source, R.id.brandsLV, "field 'brandsLV'"), R.id.brandsLV, "field 'brandsLV'", StickyListHeadersListView.class);
    target.indexView = Utils.castView(Utils.findRequiredView(source, R.id.indexView, "field 'indexView'"), R.id.indexView, "field 'indexView'", IndexView.class);
    target.selectIndexTV = Utils.castView(Utils.findRequiredView(source, R.id.selectIndexTV, "field 'selectIndexTV'"), R.id.selectIndexTV, "field 'selectIndexTV'", TextView.class);
    target.brandsSearchFL = Utils.castView(Utils.findRequiredView(source, R.id.brandsSearchFL, "field 'brandsSearchFL'"), R.id.brandsSearchFL, "field 'brandsSearchFL'", FrameLayout.class);
  }

  /**
   * Empty, so the bound view references stay on the fragment.
   */
  @Override
  public void unbind() {
  }
}
