/*
 * Shows the current user's cart item count as text and hides itself when that count is not
 * positive. It refreshes once when built, again on each attach to a window, and whenever a local
 * "CART_UPDATED" broadcast arrives while attached.
 */
package com.telnedex.morhipo.extensions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.User;

public class SynchronizedTextView extends AppCompatTextView {

    private BroadcastReceiver receiver;

    public SynchronizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            refreshCount();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            refreshCount();

            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    refreshCount();
                }
            };

            // Only broadcasts sent through the local broadcast manager with the "CART_UPDATED"
            // action reach this receiver.
            LocalBroadcastManager.getInstance(MainActivity.activity).registerReceiver(receiver, new IntentFilter("CART_UPDATED"));

        }
    }

    final void refreshCount() {


        int cartCount = User.current().cart.count;
        setText(String.valueOf(cartCount));
        // Example: a count of 3 shows "3" as VISIBLE; a count of 0 hides the view with GONE,
        // freeing its layout space.
        setVisibility(cartCount > 0 ? VISIBLE : GONE);

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }
}
