/*
 * Click listener that stores an adapter position at construction and passes it, with the clicked
 * view, to its callback; the position is fixed then, not read at click time.
 */
package com.telnedex.morhipo.listeners.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback, int adapterPosition) {
        this.callback = callback;
        this.position = adapterPosition;
    }

    public interface ClickCallback {
        void onPositionClick(int position, View actionView);
    }

    @Override
    public void onClick(View actionView) {
        callback.onPositionClick(position, actionView);
    }
}
