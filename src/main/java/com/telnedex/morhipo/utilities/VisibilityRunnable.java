/*
 * Runnable that, when run, sets the held ConstraintLayout to View.VISIBLE if it was built with
 * visible true; if built with false, run leaves the visibility as it was.
 */
package com.telnedex.morhipo.utilities;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VisibilityRunnable implements Runnable {
    public final boolean visible;
    public final ConstraintLayout layout;

    @Override
    public final void run() {
        boolean isVisible = this.visible;
        ViewGroup view = this.layout;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        }

    }

    public VisibilityRunnable(boolean visible, ConstraintLayout layout) {
        this.visible = visible;
        this.layout = layout;
    }
}
