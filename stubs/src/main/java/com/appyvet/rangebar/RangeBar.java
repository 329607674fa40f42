// Stand-in for the materialrangebar library (com.appyvet:materialrangebar), which no registry here serves: only the members this app calls.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-pin range bar over the ticks tickStart, tickStart + interval, ... up to tickEnd. It keeps
 * the left and right tick indices; dragging a pin or setting the pin values moves them, and the
 * listener is told whenever either index changes.
 */
public class RangeBar extends View {
    private float tickStart = 0f;
    private float tickEnd = 5f;
    private float tickInterval = 1f;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private g listener;
    private boolean draggingLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the first tick's value; the selection becomes the whole range. */
    public void a(float tickStart) {
        this.tickStart = tickStart;
        selectAll();
    }

    /** Sets the last tick's value; the selection becomes the whole range. */
    public void c(float tickEnd) {
        this.tickEnd = tickEnd;
        selectAll();
    }

    /** Sets the step between ticks; the selection becomes the whole range. */
    public void b(float tickInterval) {
        if (tickInterval <= 0) throw new IllegalArgumentException("tickInterval must be positive: " + tickInterval);
        this.tickInterval = tickInterval;
        selectAll();
    }

    /** Moves the pins to the ticks nearest to the given values. */
    public void a(float leftPinValue, float rightPinValue) {
        setIndices(indexOf(leftPinValue), indexOf(rightPinValue));
    }

    public void a(g listener) {
        this.listener = listener;
    }

    private int tickCount() {
        return Math.max(1, (int) Math.floor((tickEnd - tickStart) / tickInterval) + 1);
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / tickInterval);
        return Math.max(0, Math.min(tickCount() - 1, index));
    }

    private String valueText(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }

    private void selectAll() {
        setIndices(0, tickCount() - 1);
    }

    private void setIndices(int left, int right) {
        if (left > right) {
            int swap = left;
            left = right;
            right = swap;
        }
        if (left == leftIndex && right == rightIndex) return;
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.a(this, leftIndex, rightIndex, valueText(leftIndex), valueText(rightIndex));
        }
    }

    private float pinRadius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float xOf(int index) {
        float r = pinRadius();
        int last = tickCount() - 1;
        float fraction = last == 0 ? 0f : (float) index / last;
        return r + fraction * (getWidth() - 2 * r);
    }

    private int indexAt(float x) {
        float r = pinRadius();
        float width = getWidth() - 2 * r;
        float fraction = width <= 0 ? 0f : (x - r) / width;
        int index = Math.round(fraction * (tickCount() - 1));
        return Math.max(0, Math.min(tickCount() - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(Math.round(4 * pinRadius()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float r = pinRadius();
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, y, getWidth() - r, y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, r, paint);
        canvas.drawCircle(xOf(rightIndex), y, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) < Math.abs(event.getX() - xOf(rightIndex));
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched pin jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) setIndices(Math.min(index, rightIndex), rightIndex);
                else setIndices(leftIndex, Math.max(index, leftIndex));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
