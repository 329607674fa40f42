/*
 * Schedules a repeating alarm about once a day and, on each run, has BehaviorManager update the
 * system push state. newAlarm sets the alarm, and onReceive injects behaviorManager from the
 * object graph before passing the context on.
 */
package com.obsalio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

/**
 * Woken by a daily alarm to check whether the user has turned push off or on in the system
 * settings.
 */
public class ObsalioBehaviorBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set by component.inject in onReceive; it stays null when init has not run.
     */
    BehaviorManager behaviorManager;

    /**
     * Sets the repeating alarm and returns its request code.
     */
    static int newAlarm(Context context) {
        // A random request code keeps this PendingIntent apart from others for the same receiver.
        // The code is returned so the caller can build a matching PendingIntent again.
        int requestCode = new Random().nextInt(Integer.MAX_VALUE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                    new Intent(context, ObsalioBehaviorBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // The first run comes one day from now and later runs about every day. RTC does not
            // wake the device, so a run can be delayed until the device is awake.
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        return requestCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        if (component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        component.inject(this);
        behaviorManager.updateSystemPushState(context);
    }
}
