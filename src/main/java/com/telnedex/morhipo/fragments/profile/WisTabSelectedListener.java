package com.telnedex.morhipo.fragments.profile;

import com.google.android.material.tabs.TabLayout;

class WisTabSelectedListener implements TabLayout.OnTabSelectedListener {

    WisTabSelectedListener(WisNotificationFragment fragment){
        this.fragment = fragment;
    }

    final WisNotificationFragment fragment;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Style 1 marks the selected tab and style 2 the unselected one. The index is stored
        // before onTabSelected so that it reads the new tab.
        fragment.applyTabTypeface(tab, 1);
        fragment.selectedTabIndex = tab.getPosition();
        WisNotificationFragment.onTabSelected(fragment, fragment.selectedTabIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.applyTabTypeface(tab, 2);
    }

    /**
     * Reselecting keeps the current tab and its styling, and nothing reloads.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
