/*
 * Binds the five views WisNotificationFragment uses: viewPager, tabNotificationType,
 * wisNotificationList_rv, emptyNotificationFL and allReadBtn. ButterKnife's findRequiredView
 * throws IllegalStateException naming the quoted field when an id is missing. castView throws when
 * the found view is not the declared class. unbind does nothing.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.extensions.EmptyStateView;

public class WisNotificationFragment_ViewBinding implements Unbinder {

    /**
     *constructor
     */
    public WisNotificationFragment_ViewBinding(WisNotificationFragment wisNotificationFragment, View view) {

        /**
         * bind views
         */
        wisNotificationFragment.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Must be a TabLayout in the layout, or binding stops here with the first two fields
        // already set.
        wisNotificationFragment.tabNotificationType = Utils.castView(Utils.findRequiredView(view, R.id.tabNotificationType, "field 'tabNotificationType'"), R.id.tabNotificationType, "field 'tabNotificationType'", TabLayout.class);
        wisNotificationFragment.wisNotificationList_rv = Utils.castView(Utils.findRequiredView(view, R.id.wisNotificationList_rv, "field 'wisNotificationList_rv'"), R.id.wisNotificationList_rv, "field 'wisNotificationList_rv'", RecyclerView.class);
        // EmptyStateView is a custom class, so the layout must declare that type or a subclass at
        // emptyNotificationFL for the cast to pass.
        wisNotificationFragment.emptyNotificationFL = Utils.castView(Utils.findRequiredView(view, R.id.emptyNotificationFL, "field 'emptyNotificationFL'"), R.id.emptyNotificationFL, "field 'emptyNotificationFL'", EmptyStateView.class);
        // allReadBtn only needs to be a TextView; the fragment adds the underline and click
        // listener itself.
        wisNotificationFragment.allReadBtn = Utils.castView(Utils.findRequiredView(view, R.id.allReadBtn, "field 'allReadBtn'"), R.id.allReadBtn, "field 'allReadBtn'", TextView.class);

    }

    /**
     * Empty, so every bound field keeps its view after unbind.
     */
    @Override
    public void unbind() {
    }
}
