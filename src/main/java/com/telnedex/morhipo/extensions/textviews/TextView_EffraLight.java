package com.telnedex.morhipo.extensions.textviews;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.like.util.AppHelpers;

/**
 * TextView that applies AppHelpers.typefaceLight when built; the layout editor preview keeps the default
 * typeface.
 */
public class TextView_EffraLight extends AppCompatTextView {

    public TextView_EffraLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLightFont();
    }

    private void applyLightFont() {
        if (!isInEditMode()) {
            setTypeface(AppHelpers.typefaceLight);
        }
    }

}
