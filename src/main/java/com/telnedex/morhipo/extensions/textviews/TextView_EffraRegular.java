package com.telnedex.morhipo.extensions.textviews;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.like.util.AppHelpers;

/**
 * TextView that applies AppHelpers.typefaceItalic (the regular weight) when built; the layout editor preview keeps the default
 * typeface.
 */
public class TextView_EffraRegular extends AppCompatTextView {

    public TextView_EffraRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRegularFont();
    }

    private void applyRegularFont() {
        if (!isInEditMode()) {
            setTypeface(AppHelpers.typefaceItalic);
        }
    }

}
