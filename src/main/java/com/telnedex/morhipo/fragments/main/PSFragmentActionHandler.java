package com.telnedex.morhipo.fragments.main;

import com.telnedex.morhipo.service.helpers.BaseCallback;

/**
 * Reply handler of PSFragment's data load; the retry dialogs reach the fragment through it.
 */
abstract class PSFragmentActionHandler extends BaseCallback {
    final PSFragment fragment;

    PSFragmentActionHandler(PSFragment fragment) {
        this.fragment = fragment;
    }
}
