package com.telnedex.morhipo.extensions.textviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telnedex.morhipo.utilities.Fonts;

/**
 * TextView that applies Fonts.light when built; the layout editor preview keeps the default
 * typeface.
 */
public class TextView_EffraLight extends AppCompatTextView {

    public TextView_EffraLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLightFont();
    }

    private void applyLightFont() {
        if (!isInEditMode()) {
            setTypeface(Fonts.light);
        }
    }

}
