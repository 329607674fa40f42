/*
 * ViewPager whose swiping can be switched off at run time with setScrollLocked. While locked, it
 * reports no horizontal scroll, intercepts no touches and consumes none, so touches go to its
 * children or parents instead.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    private boolean scrollLocked = false;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollLocked(boolean scrollLocked){
        this.scrollLocked = scrollLocked;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !scrollLocked && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !scrollLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions thrown by the pager's own touch handling are swallowed and reported as an
        // unhandled event.
        try {
            if (scrollLocked) {
                return false;
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }
}
