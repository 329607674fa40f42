/*
 * Scales and fades ViewPager pages by their distance from the centre: position 0 gives scale 1 and
 * alpha 1, and -1, 1 or beyond gives 0.85 and 0.5.
 */
package com.lantefen.bexandroidsdk.b;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades the card pages beside the current one.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else {
            // At position 0.5, the factor is 0.5, which gives scale 0.925 and alpha 0.75.
            float factor = 1 - Math.abs(position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * factor;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
        }
    }
}
