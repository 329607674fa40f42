/*
 * Link click handler that opens the FAQ main screen through the navigator. It ignores both the
 * clicked link text and the return detail fragment passed to its constructor.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.others.FAQMainFragment;

import com.klinker.android.link_builder.Link;

class FaqOpenListener implements Link.OnClickListener {
    FaqOpenListener(ReturnDetailFragment fragment) {
    }

    @Override
    public void onClick(final String data) {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new FAQMainFragment(), true, 1);
    }
}
