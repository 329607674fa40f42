/*
 * One Matrix holds the image's scale and offset. Every gesture changes it in place, passes it
 * through fixTranslation, then applies it with setImageMatrix. fitImage rebuilds the matrix from
 * the view size, the drawable size and the zoom field whenever the drawable, the view size or
 * setZoom changes. zoomBy and drags instead change the matrix relative to its current state. The
 * zoom field tracks the matrix scale relative to the fitted scale, clamped between MIN_ZOOM and
 * MAX_ZOOM.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoomable image of the full-screen image pager. At zoom 1 the image fits the view, centred;
 * pinching scales it up to MAX_ZOOM around the fingers, a double tap toggles between 1 and
 * MAX_ZOOM, and a zoomed image can be dragged within its edges. While the image can still be
 * dragged sideways the pager leaves the touch to it.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;

    private Matrix matrix;
    /**
     * Reused for every read of the matrix's nine entries, so touch handling allocates no arrays.
     */
    private final float[] values = new float[9];
    private float zoom = 1f;
    /**
     * The last touch point, so each move translates only by the distance since the previous event.
     */
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        // The MATRIX scale type makes the view draw with the matrix set here instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Once a pinch starts, this stops the parent, such as the pager, from taking the
                // touch stream as a swipe; ACTION_UP or ACTION_CANCEL releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, which
                // onDoubleTap needs.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom > MIN_ZOOM) {
                    setZoom(MIN_ZOOM);
                } else {
                    // From zoom 1 the factor is 3, so the image triples around the tapped point.
                    zoomBy(MAX_ZOOM / zoom, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * Sets the zoom (1 = fit) and centres the image, dropping any drag.
     */
    public void setZoom(float scale) {
        // For example, setZoom(5) stores 3 and setZoom(0.5) stores 1.
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before init has run.
        if (matrix != null) fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth(), viewHeight = getHeight();
        // Nothing can be fitted with no drawable, a drawable without an intrinsic size, or a view
        // not yet measured. onSizeChanged and setImageDrawable call this again later.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) return;
        // For example, a 2000x500 image in a 1000x500 view: min(0.5, 1) = 0.5, times zoom 1, gives
        // 1000x250, centred at offset (0, 125).
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight()) * zoom;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f,
                (viewHeight - drawable.getIntrinsicHeight() * scale) / 2f);
        fixTranslation();
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The factor is recomputed from the clamped zoom. At zoom 2.5, a pinch factor of 2 becomes
        // 3 / 2.5 = 1.2, so the matrix scale and the zoom field stay in step.
        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;
        matrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        setImageMatrix(matrix);
    }

    /**
     * Keeps the image over the view: a side smaller than the view is centred, a larger one may not
     * leave a gap at either edge.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        matrix.getValues(values);
        float dx = fixOffset(values[Matrix.MTRANS_X], getWidth(), drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]);
        float dy = fixOffset(values[Matrix.MTRANS_Y], getHeight(), drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
        matrix.postTranslate(dx, dy);
    }

    private static float fixOffset(float offset, float viewSize, float contentSize) {
        // For a 1000-wide view with content 3000 wide: offset 100 returns -100, closing the left
        // gap. Offset -2500 returns 500, since the offset may go no lower than 1000 - 3000 =
        // -2000.
        if (contentSize <= viewSize) return (viewSize - contentSize) / 2f - offset;
        if (offset > 0) return -offset;
        if (offset < viewSize - contentSize) return viewSize - contentSize - offset;
        return 0;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null || zoom <= MIN_ZOOM) return false;
        matrix.getValues(values);
        float offset = values[Matrix.MTRANS_X];
        float contentWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        if (contentWidth <= getWidth()) return false;
        // The 1-pixel slack stops rounding from reporting an edge that is already flush as
        // scrollable. A negative direction asks whether content is hidden to the left.
        return direction < 0 ? offset < -1f : offset + contentWidth > getWidth() + 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is skipped during a pinch and at zoom 1, but last is still updated so a
                // later drag does not jump.
                if (!scaleDetector.isInProgress() && zoom > MIN_ZOOM) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the drag from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning true keeps every later event of the gesture coming to this view.
        return true;
    }
}
