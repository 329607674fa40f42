/*
 * GridLayoutManager whose smooth scrolls move at a fixed time per inch, so long jumps finish as
 * quickly as short ones per unit of distance.
 */
package com.telnedex.morhipo.utilities;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyGridLayoutManager extends GridLayoutManager {

    public SpeedyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
     public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    LinearSmoothScroller smoothScroller =
            new LinearSmoothScroller(recyclerView.getContext()) {
                // Scrolling always takes 3 milliseconds per inch,
                // no matter how far the target position is.
                @Override
                protected float calculateSpeedPerPixel
                (DisplayMetrics displayMetrics) {
                    // The per-pixel time is 3 / densityDpi ms: on a 480 dpi screen one pixel takes
                    // 0.00625 ms, and a 480-pixel inch takes 3 ms.
                    return 3f / displayMetrics.densityDpi;
                }
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                 return super.computeScrollVectorForPosition(targetPosition);
                 }
            };

          // The target must be set before startSmoothScroll hands the scroller to the
          // RecyclerView.
          smoothScroller.setTargetPosition(position);
           startSmoothScroll(smoothScroller);

    }
}
