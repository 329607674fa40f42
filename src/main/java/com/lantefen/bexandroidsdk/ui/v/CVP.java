package com.lantefen.bexandroidsdk.ui.v;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The card pager of the card selection screens.
 */
public class CVP extends ViewPager {

    public CVP(Context context) {
        super(context);
    }

    public CVP(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
