/*
 * Runnable that asks the given MainActivity's headerFragment to update profile visibility. It
 * reads headerFragment only when run, not when constructed.
 */
package com.telnedex.morhipo.activities;

public final class HeaderRefreshRunnable implements Runnable {
    public final MainActivity activity;

    public HeaderRefreshRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.headerFragment.updateProfileVisibility();
    }
}
