// Stand-in for ratiolayout (com.ritesh:ratiolayout), which no registry here serves: only the members this app calls.
package com.ritesh.ratiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width. The ratio is read from a layout attribute named
 * "ratio", written as width:height (e.g. "16:9") or as one number, width over height. Without
 * it the layout measures like a plain FrameLayout.
 */
public class RatioFrameLayout extends FrameLayout {
    private float widthOverHeight;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("ratio".equals(attrs.getAttributeName(i))) {
                widthOverHeight = parseRatio(attrs.getAttributeValue(i));
            }
        }
    }

    private static float parseRatio(String text) {
        try {
            String[] parts = text.split(":");
            float ratio = parts.length == 2
                    ? Float.parseFloat(parts[0].trim()) / Float.parseFloat(parts[1].trim())
                    : Float.parseFloat(text.trim());
            return ratio > 0 && !Float.isInfinite(ratio) ? ratio : 0f;
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthOverHeight <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / widthOverHeight);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
