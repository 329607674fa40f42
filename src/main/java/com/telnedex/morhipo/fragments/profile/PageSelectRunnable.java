/*
 * Replays onPageSelected for the coupons pager's current item, so the listener's page logic runs
 * for the page already shown without a swipe.
 */
package com.telnedex.morhipo.fragments.profile;

class PageSelectRunnable implements Runnable {
    final MyCouponsFragment fragment;

    PageSelectRunnable(MyCouponsFragment fragment){
        this.fragment = fragment;
    }



    @Override
    public void run() {
        fragment.pageChangeListener.onPageSelected(fragment.fragmentContainer.getCurrentItem());
    }
}
