/*
 * LinearLayout subclass for XML inflation that adds no behaviour; its constructor only forwards
 * context and attributes.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AnimatedLinearLayout extends LinearLayout {

    public AnimatedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
