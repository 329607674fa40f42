/*
 * Scrolls the campaigns fragment's scroll view to its bottom whenever a text field's editor action
 * fires, such as the keyboard's done or next key.
 */
package com.telnedex.morhipo.fragments.hopi;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class ScrollOnEditorActionListener implements TextView.OnEditorActionListener {
    final HopiCampaignsFragment fragment;

    ScrollOnEditorActionListener(final HopiCampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
        // Posting queues the scroll to run after the work already waiting on the view's message
        // queue, rather than running it inside the callback.
        fragment.mainSV.post(new Runnable() {
            @Override
            public void run() {
                fragment.mainSV.fullScroll(View.FOCUS_DOWN);
            }
        });
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
