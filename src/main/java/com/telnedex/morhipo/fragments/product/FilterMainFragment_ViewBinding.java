/*
 * Connects FilterMainFragment's view fields and click handlers to an inflated layout, in the form
 * ButterKnife generates for @BindView and @OnClick. The constructor looks up each view by id and
 * stores it in the fragment's field. It also wires the seven clickable views, the apply button and
 * six filter rows, to the fragment's matching methods. unbind reverses both steps so the fragment
 * stops pointing at views from a layout that is being discarded. The field and method names in the
 * description strings are used only in the errors that ButterKnife raises.
 */
package com.telnedex.morhipo.fragments.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.telnedex.morhipo.R;

/**
 * Holds the fragment and its root view until unbind. A non-null pair marks the binding as still
 * live.
 */
public class FilterMainFragment_ViewBinding implements Unbinder {
    private FilterMainFragment target;
    private View source;

    /**
     * findRequiredView throws when an id is absent from the layout, naming the field or method in
     * the message. castView throws when the view is not of the expected class. A layout edit that
     * removes or retypes one of these views therefore fails at bind time instead of leaving a null
     * field for a later crash.
     */
    public FilterMainFragment_ViewBinding(FilterMainFragment filterMainFragment, View view) {
        this.target = filterMainFragment;
        this.source = view;
        filterMainFragment.txtFilterGenderTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterGenderTitle, "field 'txtFilterGenderTitle'"), R.id.txtFilterGenderTitle, "field 'txtFilterGenderTitle'", TextView.class);
        filterMainFragment.txtFilterGenderCount = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterGenderCount, "field 'txtFilterGenderCount'"), R.id.txtFilterGenderCount, "field 'txtFilterGenderCount'", TextView.class);
        filterMainFragment.txtFilterCategoryTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterCategoryTitle, "field 'txtFilterCategoryTitle'"), R.id.txtFilterCategoryTitle, "field 'txtFilterCategoryTitle'", TextView.class);
        filterMainFragment.txtFilterCategoryCount = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterCategoryCount, "field 'txtFilterCategoryCount'"), R.id.txtFilterCategoryCount, "field 'txtFilterCategoryCount'", TextView.class);
        filterMainFragment.txtFilterBrandTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterBrandTitle, "field 'txtFilterBrandTitle'"), R.id.txtFilterBrandTitle, "field 'txtFilterBrandTitle'", TextView.class);
        filterMainFragment.txtFilterBrandCount = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterBrandCount, "field 'txtFilterBrandCount'"), R.id.txtFilterBrandCount, "field 'txtFilterBrandCount'", TextView.class);
        filterMainFragment.txtFilterColorTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterColorTitle, "field 'txtFilterColorTitle'"), R.id.txtFilterColorTitle, "field 'txtFilterColorTitle'", TextView.class);
        filterMainFragment.txtFilterColorCount = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterColorCount, "field 'txtFilterColorCount'"), R.id.txtFilterColorCount, "field 'txtFilterColorCount'", TextView.class);
        filterMainFragment.txtFilterSizeTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterSizeTitle, "field 'txtFilterSizeTitle'"), R.id.txtFilterSizeTitle, "field 'txtFilterSizeTitle'", TextView.class);
        filterMainFragment.txtFilterSizeCount = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterSizeCount, "field 'txtFilterSizeCount'"), R.id.txtFilterSizeCount, "field 'txtFilterSizeCount'", TextView.class);
        filterMainFragment.txtFilterPriceTitle = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterPriceTitle, "field 'txtFilterPriceTitle'"), R.id.txtFilterPriceTitle, "field 'txtFilterPriceTitle'", TextView.class);
        filterMainFragment.txtFilterPriceCount = Utils.castView(Utils.findRequiredView(view, R.id.txtFilterPriceCount, "field 'txtFilterPriceCount'"), R.id.txtFilterPriceCount, "field 'txtFilterPriceCount'", TextView.class);
        // applyFilterButton is both a field and a click target, so its view is looked up once and
        // used for the field and for the listener.
        View applyView = Utils.findRequiredView(view, R.id.applyFilterButton, "field 'applyFilterButton' and method 'onApplyFiltersPressed'");
        filterMainFragment.applyFilterButton = Utils.castView(applyView, R.id.applyFilterButton, "field 'applyFilterButton'", MaterialButton.class);
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. This runs
        // in addition to the AppUtils.throttle calls in the fragment's row handlers.
        applyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                filterMainFragment.onApplyFiltersPressed();
            }
        });
        // detailContainer and the two switches are bound as fields only. The fragment attaches the
        // switch listeners itself in onCreateView, after this binding has run.
        filterMainFragment.detailContainer = Utils.castView(Utils.findRequiredView(view, R.id.detailContainer, "field 'detailContainer'"), R.id.detailContainer, "field 'detailContainer'", FrameLayout.class);
        filterMainFragment.switchFastDelivery = Utils.castView(Utils.findRequiredView(view, R.id.switchFastDelivery, "field 'switchFastDelivery'"), R.id.switchFastDelivery, "field 'switchFastDelivery'", Switch.class);
        filterMainFragment.switchHideStockout = Utils.castView(Utils.findRequiredView(view, R.id.switchHideStockout, "field 'switchHideStockout'"), R.id.switchHideStockout, "field 'switchHideStockout'", Switch.class);
        // The six row buttons are not kept as fields; only their click listeners are set, each
        // calling the fragment method of the same name.
        Utils.findRequiredView(view, R.id.btnFilterGender, "method 'onFilterGenderPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                filterMainFragment.onFilterGenderPressed();
            }
        });
        Utils.findRequiredView(view, R.id.btnFilterCategory, "method 'onFilterCategoryPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                filterMainFragment.onFilterCategoryPressed();
            }
        });
        Utils.findRequiredView(view, R.id.btnFilterBrand, "method 'onFilterBrandPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                filterMainFragment.onFilterBrandPressed();
            }
        });
        Utils.findRequiredView(view, R.id.btnFilterSize, "method 'onFilterSizePressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                filterMainFragment.onFilterSizePressed();
            }
        });
        Utils.findRequiredView(view, R.id.btnFilterColor, "method 'onFilterColorPressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                filterMainFragment.onFilterColorPressed();
            }
        });
        Utils.findRequiredView(view, R.id.btnFilterPrice, "method 'onFilterPricePressed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                filterMainFragment.onFilterPricePressed();
            }
        });
    }

    /**
     * Clears every bound field on the fragment and removes the click listeners. A second call
     * returns at once because target and source are set to null on the first.
     */
    @Override
    public void unbind() {
        FilterMainFragment target = this.target;
        View source = this.source;
        if (target == null || source == null) {
            return;
        }
        this.target = null;
        this.source = null;
        target.txtFilterGenderTitle = null;
        target.txtFilterGenderCount = null;
        target.txtFilterCategoryTitle = null;
        target.txtFilterCategoryCount = null;
        target.txtFilterBrandTitle = null;
        target.txtFilterBrandCount = null;
        target.txtFilterColorTitle = null;
        target.txtFilterColorCount = null;
        target.txtFilterSizeTitle = null;
        target.txtFilterSizeCount = null;
        target.txtFilterPriceTitle = null;
        target.txtFilterPriceCount = null;
        target.applyFilterButton = null;
        target.detailContainer = null;
        target.switchFastDelivery = null;
        target.switchHideStockout = null;
        // The row buttons have no fields, so they and the apply button are found again through
        // source to remove their listeners. Each of those listeners refers to the fragment.
        source.findViewById(R.id.applyFilterButton).setOnClickListener(null);
        source.findViewById(R.id.btnFilterGender).setOnClickListener(null);
        source.findViewById(R.id.btnFilterCategory).setOnClickListener(null);
        source.findViewById(R.id.btnFilterBrand).setOnClickListener(null);
        source.findViewById(R.id.btnFilterSize).setOnClickListener(null);
        source.findViewById(R.id.btnFilterColor).setOnClickListener(null);
        source.findViewById(R.id.btnFilterPrice).setOnClickListener(null);
    }
}
