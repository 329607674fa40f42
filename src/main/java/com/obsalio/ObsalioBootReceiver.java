package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts location operations again after the device boots.
 */
public class ObsalioBootReceiver extends BroadcastReceiver {

    LocationManager locationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        if (component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        component.inject(this);
        // Geofences are dropped by the system on reboot and when location is turned off, so they
        // are added again.
        locationManager.performOperations(context, true);
    }
}
