/*
 * FrameLayout subclass for XML inflation that adds no behaviour; its constructor only forwards
 * context and attributes.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimatedFrameLayout extends FrameLayout {

    public AnimatedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
