/*
 * Text view inflated from XML that sets AppHelpers.typefaceBold on itself, except in the layout
 * editor preview, where isInEditMode keeps the default typeface.
 */
package com.telnedex.morhipo.extensions.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.like.util.AppHelpers;

public class TextView_EffraBold extends AppCompatTextView {

    public TextView_EffraBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(AppHelpers.typefaceBold);
        }
    }
}
