/*
 * Expands and collapses the return info text on the return detail screen. It flips the fragment's
 * expanded flag and swaps the arrow icon between two drawables to match.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.View;

class ReturnInfoToggleListener implements View.OnClickListener {
    final ReturnDetailFragment fragment;

    ReturnInfoToggleListener(final ReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.expanded = !fragment.expanded;
        // GONE rather than INVISIBLE, so the collapsed text takes up no layout space.
        fragment.tv_return_info.setVisibility(fragment.expanded ? View.VISIBLE : View.GONE);
        // arrow icon follows the expanded state
        if (fragment.expanded) {
            fragment.iv_arrow.setImageResource(2131231381);
        } else {
            fragment.iv_arrow.setImageResource(2131231071);
        }
    }
}
