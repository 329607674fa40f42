package com.telnedex.morhipo.extensions.textviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telnedex.morhipo.utilities.Fonts;

/**
 * TextView that applies Fonts.medium when built; the layout editor preview keeps the default
 * typeface.
 */
public class TextView_EffraMedium extends AppCompatTextView {

    public TextView_EffraMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMediumFont();
    }

    private void applyMediumFont() {
        if (!isInEditMode()) {
            setTypeface(Fonts.medium);
        }
    }

}
