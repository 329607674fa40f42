/*
 * Binds MyCouponsFragment's four view fields from its root view and clears them again on unbind.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;

public class MyCouponsFragment_ViewBinding implements Unbinder {
    private MyCouponsFragment target;

    /**
     * Each field is found by ID and cast to its type. findRequiredView fails when the ID is
     * missing, and castView fails when the view has a different type. emptyStateView is taken from
     * the emptyCouponFL view.
     */
    public MyCouponsFragment_ViewBinding(MyCouponsFragment fragment, View view) {
        this.target = fragment;
        fragment.slidingTab = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.slidingTab, "field 'slidingTab'"), R.id.slidingTab, "field 'slidingTab'", TabLayout.class);
        fragment.fragmentContainer = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.fragmentContainer, "field 'fragmentContainer'"), R.id.fragmentContainer, "field 'fragmentContainer'", ViewPager.class);
        fragment.tableHeaderLL = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.tableHeaderLL, "field 'tableHeaderLL'"), R.id.tableHeaderLL, "field 'tableHeaderLL'", LinearLayout.class);
        fragment.emptyStateView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(view, R.id.emptyCouponFL, "field 'emptyStateView'"), R.id.emptyCouponFL, "field 'emptyStateView'", EmptyStateView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind return at once. The fields are then nulled
        // so the fragment holds no views after unbind.
        MyCouponsFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.slidingTab = null;
        target.fragmentContainer = null;
        target.tableHeaderLL = null;
        target.emptyStateView = null;
    }
}
