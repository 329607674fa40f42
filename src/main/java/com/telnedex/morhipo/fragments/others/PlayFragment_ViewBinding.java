/*
 * Binds PlayFragment to its layout. It looks up the gift box image, play button, background layout
 * and back button by id, casts each to its widget type and stores it on the fragment. The play and
 * back views are each found once and serve both as fields and as click targets, with debouncing
 * listeners forwarding to onPlayButtonPressed and onBackPressed.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnedex.morhipo.R;

public class PlayFragment_ViewBinding implements Unbinder {
    public PlayFragment_ViewBinding(final PlayFragment target, View source) {
        target.ivGiftBox = Utils.castView(Utils.findRequiredView(source, R.id.iv_gift_box, "field 'ivGiftBox'"), R.id.iv_gift_box, "field 'ivGiftBox'", ImageView.class);
        // One local variable is reused for the two views that carry both a field and a click
        // handler.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onPlayButtonPressed'");
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
        // This debounce sits in front of the fragment's own one-second tap guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayButtonPressed();
            }
        });
        target.playLayout = Utils.castView(Utils.findRequiredView(source, R.id.play_layout, "field 'playLayout'"), R.id.play_layout, "field 'playLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'btnGoBack' and method 'onBackPressed'");
        target.btnGoBack = Utils.castView(view, R.id.iv_go_back, "field 'btnGoBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    // The bound views and listeners are left in place.
    @Override
    public void unbind() {
    }
}
