/*
 * WebView that asks its ancestors not to intercept touch events whenever its height is not
 * wrap_content. This lets it keep scroll gestures inside a scrolling parent. On SDK 24 and lower
 * it is built on a context made with a new default Configuration.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TouchyWebView extends WebView {

    public TouchyWebView(Context context, AttributeSet attrs) {
        // On SDK 24 and below, the view gets a configuration context created from an empty
        // Configuration instead of the caller's context.
        super(Build.VERSION.SDK_INT <= 24 ? context.createConfigurationContext(new Configuration()) : context, attrs);
    }

    /**
     * The parent must be a FrameLayout, or the view must carry ConstraintLayout.LayoutParams. Any
     * other layout params make the height lookup throw ClassCastException.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keep the parent from intercepting touches unless the height wraps the content
        int height = getParent() instanceof FrameLayout ? ((FrameLayout.LayoutParams)getLayoutParams()).height : ((ConstraintLayout.LayoutParams) getLayoutParams()).height;
        // Both match_parent (-1) and fixed heights take this branch, so only wrap_content leaves
        // interception to the parent.
        if (height != -2 /*wrap_content*/) {
            requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
