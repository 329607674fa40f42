/*
 * Runnable that replays a page-selected callback on the fragment's pager listener for the page the
 * pager shows when it runs.
 */
package com.telnedex.morhipo.fragments.navigation;

class MenuItemPickerPageSelector implements Runnable {
    final MenuItemPickerFragment fragment;

    MenuItemPickerPageSelector(MenuItemPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The current item is read at run time, not when this object is built.
        this.fragment.pageChangeListener.onPageSelected(this.fragment.fragmentContainer.getCurrentItem());
    }
}
