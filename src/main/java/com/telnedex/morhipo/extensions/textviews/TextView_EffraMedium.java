package com.telnedex.morhipo.extensions.textviews;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.like.util.AppHelpers;

/**
 * TextView that applies AppHelpers.typefaceMedium when built; the layout editor preview keeps the default
 * typeface.
 */
public class TextView_EffraMedium extends AppCompatTextView {

    public TextView_EffraMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMediumFont();
    }

    private void applyMediumFont() {
        if (!isInEditMode()) {
            setTypeface(AppHelpers.typefaceMedium);
        }
    }

}
