package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.others.FAQMainFragment;

import app.listener.StringClickListener;

/**
 * Opens the FAQ main screen. The clicked string and the fragment are not used.
 */
class FaqOpenListener implements StringClickListener {
    FaqOpenListener(ReturnDetailFragment fragment) {
    }

    @Override
    public void onClick(final String data) {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new FAQMainFragment(), true, 1);
    }
}
