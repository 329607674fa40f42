/*
 * Forwards every bottom-navigation selection to MainActivity.onFooterItemSelected.
 */
package com.telnedex.morhipo.activities;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        this.activity.onFooterItemSelected(menuItem);
        // Returning true tells BottomNavigationView to show the tapped item as selected.
        return true;
    }
}
