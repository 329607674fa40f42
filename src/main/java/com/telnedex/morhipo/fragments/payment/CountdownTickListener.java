/*
 * Shows the time left on a cart product's reservation as mm:ss on a chronometer, recomputed from
 * reservedDate on each tick, and stops the chronometer once that time has passed.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;
import android.widget.Chronometer;

import com.telnedex.morhipo.models.CartProduct;

import java.util.Date;

import app.util.AppUtils;

class CountdownTickListener implements Chronometer.OnChronometerTickListener {
    final CartProduct cartProduct;
    final Chronometer chronometer;

    CountdownTickListener(CartFragment cartFragment, CartProduct cartProduct2, Chronometer chronometer2) {
        this.cartProduct = cartProduct2;
        this.chronometer = chronometer2;
    }

    public void onChronometerTick(Chronometer chronometer2) {
        // Milliseconds until reservedDate; negative once it has passed.
        long difference = this.cartProduct.reservedDate.getTime() - new Date().getTime();
        if (difference < 0) {
            this.chronometer.stop();
        }
        // Strips whole days (86,400,000 ms) and then whole hours (3,600,000 ms), so only the part
        // under an hour is shown; e.g. 5,430,000 ms (1 h 30 min 30 s) leaves 1,830,000 ms, giving
        // 30 minutes and 30 seconds, shown as 30:30.
        long totalTime = difference - (int) (difference / 86400000L) * 86400000;
        long totalTime2 = totalTime - (((long) (((int) totalTime) / 3600000)) * 3600000);
        int minutes = ((int) totalTime2) / 60000;
        int seconds = ((int) (totalTime2 - (((long) minutes) * 60000))) / 1000;
        StringBuilder sb = new StringBuilder();
        // Both fields are padded to two digits, so 65,000 ms shows as 01:05.
        if (minutes < 10) {
            sb.append("0");
            sb.append(minutes);
        } else {
            sb.append(minutes);
            sb.append("");
        }
        sb.append(":");
        if (seconds < 10) {
            sb.append(AppUtils.concatStringInt("0", seconds));
        } else {
            sb.append(seconds + "");
        }
        chronometer2.setText(sb.toString());
        // The text is shown on every tick.
        chronometer2.setVisibility(View.VISIBLE);
    }
}
