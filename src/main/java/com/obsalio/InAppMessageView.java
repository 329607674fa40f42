/*
 * Builds an in-app message banner entirely in code and hands control back through
 * OnVisibilityChangedListener. inflate is called once after construction. It lays out a horizontal
 * row holding a hidden 56 dp picture, a weighted column with title and text, and a close mark. It
 * then signals onShown, either at once or after the picture fetch has answered. Colours come from
 * the message and fall back to white and black, and generateLayoutParams gives the params for
 * placing the banner at the top.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A banner at the top of the activity showing an in-app message: picture, title and text, with a
 * close button. A tap on the banner opens the message. It reports to its listener, which adds it
 * to and removes it from the activity.
 */
class InAppMessageView extends FrameLayout {

    /**
     * onShown may be called from inside inflate itself or later from a task posted to the main
     * thread, so a listener must handle both.
     */
    interface OnVisibilityChangedListener {
        /**
         * The view is built and ready to be added.
         */
        void onShown(InAppMessageView view, InAppMessage inAppMessage);

        void onDismiss(InAppMessageView view, InAppMessage inAppMessage);

        void onOpen(InAppMessageView view, InAppMessage inAppMessage);
    }

    private final InAppMessage inAppMessage;
    private final ImageFetcher imageFetcher;
    private final OnVisibilityChangedListener listener;
    private final Activity activity;

    InAppMessageView(Context context, InAppMessage inAppMessage, ImageFetcher imageFetcher,
                     OnVisibilityChangedListener listener, Activity activity) {
        // The activity is preferred as the context, so the views take the activity's theme; the
        // plain context is only the fallback when no activity is given.
        super(activity != null ? activity : context);
        this.inAppMessage = inAppMessage;
        this.imageFetcher = imageFetcher;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Builds the views. With a picture, the view is reported as shown once the picture has loaded
     * or failed; without one, at once.
     */
    void inflate() {
        // 12 dp is used for the row padding, the picture's right margin and the close mark's left
        // padding.
        int padding = dp(12);

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        // An absent or unparseable background colour gives white.
        content.setBackgroundColor(parseColor(inAppMessage.getBackgroundColor(), Color.WHITE));

        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture slot starts hidden and is only made visible once a bitmap arrives, so an
        // absent or failed picture leaves no empty gap.
        imageView.setVisibility(GONE);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp(56), dp(56));
        imageParams.rightMargin = padding;
        content.addView(imageView, imageParams);

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        int textColor = parseColor(inAppMessage.getTextColor(), Color.BLACK);
        // The title and the text are each skipped when null or empty; with neither, the column
        // stays empty but still takes the free width.
        if (!TextUtils.isEmpty(inAppMessage.getTitle())) {
            TextView title = new TextView(getContext());
            title.setText(inAppMessage.getTitle());
            title.setTextColor(textColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Keeps the TextView's current typeface and only adds the bold style to it.
            title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
            texts.addView(title);
        }
        if (!TextUtils.isEmpty(inAppMessage.getText())) {
            TextView text = new TextView(getContext());
            text.setText(inAppMessage.getText());
            text.setTextColor(textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            texts.addView(text);
        }
        // Width 0 with weight 1 lets the text column fill whatever the picture and the close mark
        // leave, which pushes the close mark to the right edge.
        content.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView close = new TextView(getContext());
        close.setText("\u2715");
        close.setTextColor(textColor);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        close.setPadding(padding, 0, 0, 0);
        // The close mark has its own click listener, so a tap on it reports onDismiss only and
        // does not reach the row's onOpen handler.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss(InAppMessageView.this, inAppMessage);
            }
        });
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpen(InAppMessageView.this, inAppMessage);
            }
        });
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without a picture path the banner is reported as shown at once, synchronously inside
        // inflate.
        if (TextUtils.isEmpty(inAppMessage.getPicturePath())) {
            listener.onShown(this, inAppMessage);
            return;
        }

        // Glide may answer on its own thread, so the result is handled on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The picture is fetched at 56 by 56 dp, the same size as its slot.
        imageFetcher.fetchInAppMessagePicture(inAppMessage.getPicturePath(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShown(InAppMessageView.this, inAppMessage);
                    }
                });
                // Returning false lets Glide carry on with its normal handling; the listener here
                // only observes the outcome.
                return false;
            }

            @Override
            public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is set and revealed before onShown, so the listener gets the
                        // finished banner.
                        imageView.setImageBitmap(resource);
                        imageView.setVisibility(VISIBLE);
                        listener.onShown(InAppMessageView.this, inAppMessage);
                    }
                });
                return false;
            }
        }, dp(56), dp(56));
    }

    /**
     * Full width at the top of the activity's content.
     */
    ViewGroup.LayoutParams generateLayoutParams() {
        // These are FrameLayout params, so they only take effect in a FrameLayout parent, where
        // Gravity.TOP pins the banner to the top edge.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    private int dp(int value) {
        // Converts dp to pixels with this view's display density and truncates: 12 dp at a density
        // of 2.625 gives 31.5, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Null or empty strings, and strings that Color.parseColor rejects, give the fallback colour
     * instead of an exception.
     */
    private static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
