package com.telnedex.morhipo.extensions.textviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telnedex.morhipo.utilities.Fonts;

/**
 * TextView that applies Fonts.regular when built; the layout editor preview keeps the default
 * typeface.
 */
public class TextView_EffraRegular extends AppCompatTextView {

    public TextView_EffraRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRegularFont();
    }

    private void applyRegularFont() {
        if (!isInEditMode()) {
            setTypeface(Fonts.regular);
        }
    }

}
