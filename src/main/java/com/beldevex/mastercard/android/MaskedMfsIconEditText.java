package com.beldevex.mastercard.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.beldevex.mastercard.db.Utils;

/**
 * Card number field with the camera icon from Utils.getCameraIcon() at its end. A tap on the icon
 * asks the listener for a card scan.
 */
public class MaskedMfsIconEditText extends MaskedMfsEditText {

    /**
     * Told when the camera icon is tapped.
     */
    public interface CameraIconListener {
        void onIconClick();
    }

    CameraIconListener iconListener;

    public MaskedMfsIconEditText(Context context) {
        super(context);
    }

    public MaskedMfsIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedMfsIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconListener(CameraIconListener iconListener) {
        this.iconListener = iconListener;
        Drawable icon = Utils.getCameraIcon();
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawables()[2];
        if (iconListener != null && icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            iconListener.onIconClick();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
