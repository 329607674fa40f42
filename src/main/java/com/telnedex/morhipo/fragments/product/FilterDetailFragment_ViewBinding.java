/*
 * Binds FilterDetailFragment's seven view fields by ID from the given root view and casts each to
 * its declared type. It also routes clicks on the done button to doneButtonPressed through a
 * debounced listener. ButterKnife's Utils throws during construction if any required view is
 * missing or has the wrong type. The views can be looked up in any order, because each assignment
 * depends only on the root view.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.IndexView;

public class FilterDetailFragment_ViewBinding implements Unbinder {
    public FilterDetailFragment_ViewBinding(FilterDetailFragment target, View source) {
        target.filtersContainer = Utils.castView(Utils.findRequiredView(source, R.id.filtersContainer, "field 'filtersContainer'"), R.id.filtersContainer, "field 'filtersContainer'", LinearLayout.class);
        // The done view is looked up once and used both for the field and for the click listener,
        // so its description names both the field and the method.
        View doneView = Utils.findRequiredView(source, R.id.doneButton, "field 'doneButton' and method 'doneButtonPressed'");
        target.doneButton = Utils.castView(doneView, R.id.doneButton, "field 'doneButton'", MaterialButton.class);
        // DebouncingOnClickListener drops clicks that come too close after another, so a quick
        // double tap pops the back stack only once.
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doneButtonPressed();
            }
        });
        target.selectIndexTV = Utils.castView(Utils.findRequiredView(source, R.id.selectIndexTV, "field 'selectIndexTV'"), R.id.selectIndexTV, "field 'selectIndexTV'", TextView.class);
        target.filterSV = Utils.castView(Utils.findRequiredView(source, R.id.filterSV, "field 'filterSV'"), R.id.filterSV, "field 'filterSV'", ScrollView.class);
        target.indexView = Utils.castView(Utils.findRequiredView(source, R.id.indexView, "field 'indexView'"), R.id.indexView, "field 'indexView'", IndexView.class);
        target.searchET = Utils.castView(Utils.findRequiredView(source, R.id.searchET, "field 'searchET'"), R.id.searchET, "field 'searchET'", TextInputEditText.class);
        target.searchFl = Utils.castView(Utils.findRequiredView(source, R.id.searchFl, "field 'searchFl'"), R.id.searchFl, "field 'searchFl'", FrameLayout.class);
    }

    /**
     * The body is empty, so the click listener and fields stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
