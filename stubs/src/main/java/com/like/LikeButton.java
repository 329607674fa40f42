// Stand-in for the LikeButton library (com.github.jd-alexander:LikeButton), which no registry here serves: only the members this app calls.
package com.like;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A heart-style toggle: a centered icon that shows the liked or the unliked drawable. A click
 * flips the state and tells the listener; setLiked changes the state without telling it.
 */
public class LikeButton extends FrameLayout {
    private final ImageView icon;
    private Drawable likeDrawable;
    private Drawable unlikeDrawable;
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        likeDrawable = context.getDrawable(android.R.drawable.btn_star_big_on);
        unlikeDrawable = context.getDrawable(android.R.drawable.btn_star_big_off);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        refreshIcon();
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        refreshIcon();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    /** Sets the icon's width and height, in dp. */
    public void f(int iconSizeDp) {
        int px = Math.round(iconSizeDp * getResources().getDisplayMetrics().density);
        LayoutParams params = (LayoutParams) icon.getLayoutParams();
        params.width = px;
        params.height = px;
        icon.setLayoutParams(params);
    }

    /** Sets the drawable shown while not liked. */
    public void g(Drawable drawable) {
        unlikeDrawable = drawable;
        refreshIcon();
    }

    /** Sets the drawable shown while liked. */
    public void k(Drawable drawable) {
        likeDrawable = drawable;
        refreshIcon();
    }

    private void toggle() {
        liked = !liked;
        refreshIcon();
        if (onLikeListener != null) {
            if (liked) onLikeListener.liked(this);
            else onLikeListener.unLiked(this);
        }
    }

    private void refreshIcon() {
        icon.setImageDrawable(liked ? likeDrawable : unlikeDrawable);
    }
}
