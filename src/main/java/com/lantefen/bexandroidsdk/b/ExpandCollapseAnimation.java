/*
 * Animates a view's height to expand it from zero or collapse it, and disables a button until the
 * animation ends. The constructor records the current height and visibility, which decide the
 * direction. The framework then calls applyTransformation with the interpolated time.
 */
package com.lantefen.bexandroidsdk.b;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

public class ExpandCollapseAnimation extends Animation {
    private View view;
    private AppCompatButton button;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Taken when the animation is constructed, so the view must already be laid out; a view with
     * no measured height would not grow.
     */
    int fullHeight;
    private boolean wasVisible = false;
    private boolean done = false;

    public ExpandCollapseAnimation(View view, int duration, AppCompatButton button){
        setDuration(duration);
        this.view = view;
        this.layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        this.button = button;
        this.wasVisible = view.getVisibility() == View.VISIBLE;
        fullHeight = view.getHeight();

        // A hidden view starts at height 0 and is then made visible, so expansion starts from
        // nothing.
        if (!wasVisible) {
            layoutParams.height = 0;
        }
        view.setLayoutParams(layoutParams);
        this.view.setVisibility(View.VISIBLE);

        button.setEnabled(false);
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        if (interpolatedTime < 1) {

            if (!wasVisible) {
                // Height scales linearly with time: with fullHeight 200 at time 0.25, it is 50
                // when expanding and 150 when collapsing.
                layoutParams.height = (int) (fullHeight*interpolatedTime);
            } else {
                layoutParams.height = (int) ((1-interpolatedTime)*fullHeight);
            }
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else {
            // The final frame can be applied more than once; done ensures the end steps run a
            // single time.
            if(!done) {
                if (wasVisible) {
                    layoutParams.height = 0;
                    view.setVisibility(View.INVISIBLE);
                } else {
                    layoutParams.height = fullHeight;
                }
                view.setLayoutParams(layoutParams);
                view.requestLayout();

                // After the final layout, the height is reset to full for the next run, while a
                // collapsed view stays invisible.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutParams.height = fullHeight;
                        view.setLayoutParams(layoutParams);
                    }
                });

                button.setEnabled(true);

                done = true;
            }
        }
    }
}
