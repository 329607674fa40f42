/*
 * Registers geofences with Google Play services and turns the transitions it gets back into enter
 * and exit events sent through EventSender. performOperations checks the preconditions, sets
 * shouldUpdateGeofences and connects a GoogleApiClient. onConnected then fetches a last location
 * if none is held, removes every geofence registered under pendingIntentGeofence and re-adds the
 * configured list through addGeofences. handleGeofenceTransition receives the events, and an EXIT
 * from the controller region starts the whole cycle again. lastLocation is shared by the location
 * callback, the sort and the controller radius, and every disconnect clears it.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//If there are more geofences than the active geofence limit, only the nearest ones (ordered by the distance to the last location)
//are added to Google play services, together with a controller region which takes the last location as center and
//the largest distance from the last location to a selected geofence's edge as radius.
//An EXIT transition from this controller region restarts geofence monitoring.
class LocationManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Marks the controller region so that handleGeofenceTransition can tell its EXIT apart from a
     * real geofence. A configured geofence with this same id would be treated as the controller.
     */
    private static final String OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID = "netmeraGeofenceRequestId313";
    /**
     * 20 seconds in milliseconds, set on every regular geofence but not on the controller region.
     */
    private static final int NOTIFICATION_RESPONSIVENESS = 20 * 1000;
    /**
     * Only DWELL transitions use the loitering delay, and the regular geofences here request only
     * ENTER and EXIT.
     */
    private static final int LOITERING_DELAY = 20 * 1000;
    /**
     * This is the upper bound accepted by setActiveGeofenceLimit. addGeofences also uses it to cap
     * the selection at 99 regions, which leaves room for the controller region.
     */
    private static final int DEFAULT_ACTIVE_GEOFENCE_LIMIT = 100;

    private Context context;
    private final StateManager stateManager;
    private final EventSender eventSender;

    private GoogleApiClient googleApiClient;
    /**
     * Add and remove both use this one PendingIntent, so removeGeofences clears every geofence
     * that this class registered, including the controller region.
     */
    private final PendingIntent pendingIntentGeofence;
    /**
     * Null until a location is known. disconnectFromGooglePlayServices resets it, so each
     * connection starts without a location.
     */
    Location lastLocation;
    /**
     * Set in performOperations and read in onConnected to decide whether the registered geofences
     * are rebuilt.
     */
    private boolean shouldUpdateGeofences;
    private int activeGeofenceLimit = DEFAULT_ACTIVE_GEOFENCE_LIMIT;

    LocationManager(Context context, StateManager stateManager, EventSender eventSender) {
        this.stateManager = stateManager;
        this.eventSender = eventSender;
        this.context = context;
        this.pendingIntentGeofence = PendingIntent.getBroadcast(context, 313, new Intent(context, ObsalioGeofenceReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Init calls always rebuild the geofences. Other calls rebuild them only if a controller
     * region was stored last time, and they connect only when location history is enabled. So a
     * non-init call with history off does nothing, even when a controller flag is set.
     */
    void performOperations(Context context, boolean isCalledFromInit) {
        if (!ObsalioUtils.doesHaveLocationPermission(context) || !ObsalioUtils.isLocationSettingOn(context) || !ObsalioUtils.isLocationLibraryAvailable()) {
            Obsalio.logger().d("Could not perform location operations. Check following requirements:\n" +
                    "- App has location permission\n" +
                    "- Device's location services is on\n" +
                    "- Google play location library is included in app dependencies");
            return;
        }

        shouldUpdateGeofences = isCalledFromInit || stateManager.getHasControllerGeofence();
        if (isCalledFromInit || stateManager.getAppConfig().isLocationHistoryEnabled()) {
            connectToGooglePlayServices(context);
        }
    }

    /**
     * The client is built once, with this class as both callback target, and the same instance is
     * reconnected after each disconnect.
     */
    private void connectToGooglePlayServices(Context context) {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        googleApiClient.connect();
    }

    /**
     * Errors and empty trigger lists are logged and dropped. Transition types other than ENTER and
     * EXIT fall through both branches and are ignored.
     */
    void handleGeofenceTransition(GeofencingEvent event) {
        if (event.hasError()) {
            Obsalio.logger().d("Geofence transition failure!" +
                    "\nReason: " + event.getErrorCode());
            return;
        }

        List<Geofence> geofences = event.getTriggeringGeofences();
        if (geofences == null || geofences.isEmpty()) {
            Obsalio.logger().d("Geofence transition failure!" +
                    "\nReason: No matching geofence!");
            return;
        }

        // The location is saved before dispatch so that a restart from a controller EXIT sorts by
        // the point where the region was left.
        setAndSaveLastLocation(event.getTriggeringLocation());

        int geofenceTransition = event.getGeofenceTransition();
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            for (Geofence geofence : geofences) {
                Obsalio.logger().d("Send geofence ENTER event for id = " + geofence.getRequestId());
                eventSender.sendRequestEvent(EventGeofence.instanceForEnter(geofence.getRequestId()));
            }
        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            boolean shouldAddGeofences = false;
            for (Geofence geofence : geofences) {
                if (TextUtils.equals(geofence.getRequestId(), OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)) {
                    Obsalio.logger().d("Exited controller region. Restarting geofence monitoring!");
                    shouldAddGeofences = true;
                } else {
                    Obsalio.logger().d("Send geofence EXIT event for id = " + geofence.getRequestId());
                    eventSender.sendRequestEvent(EventGeofence.instanceForExit(geofence.getRequestId()));
                }
            }

            // The restart runs after the loop, so exit events for other geofences in the same
            // batch are sent first. Passing true forces a connection and a rebuild whatever the
            // history setting is.
            if (shouldAddGeofences) {
                performOperations(context, true);
            }
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onConnected(Bundle bundle) {
        final AppConfig appConfig = stateManager.getAppConfig();

        // The fetch is asynchronous and races with the removal below. addGeofences sorts and
        // builds a controller only if lastLocation is set by the time it runs.
        if (lastLocation == null) {
            LocationServices.getFusedLocationProviderClient(context)
                    .getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                setAndSaveLastLocation(location);
                                if (appConfig.isLocationHistoryEnabled()) {
                                    sendLocationEvent(lastLocation);
                                }
                            }
                        }
                    });
        }

        // Removing first means that ids dropped from the configuration do not stay registered.
        if (shouldUpdateGeofences) {
            removeGeofencesFromPlayServices(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        List<ObsalioGeofence> geofences = appConfig.getGeofences();
                        // Clearing the flag stops later non-init performOperations calls from
                        // rebuilding an empty set.
                        if (geofences.isEmpty()) {
                            stateManager.putHasControllerGeofence(false);
                            disconnectFromGooglePlayServices();
                        } else {
                            addGeofences(geofences);
                        }
                    } else {
                        disconnectFromGooglePlayServices();
                    }
                }
            });
        } else {
            disconnectFromGooglePlayServices();
        }
    }

    /**
     * Only logged; no reconnection is attempted here.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Obsalio.logger().d("Google play services connection suspended!");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Obsalio.logger().d("Google play services connection failed!");
    }

    /**
     * lastLocation is cleared even when no client exists, so the next onConnected fetches a fresh
     * location.
     */
    final void disconnectFromGooglePlayServices() {
        lastLocation = null;
        if (googleApiClient == null) {
            return;
        }
        googleApiClient.disconnect();
    }

    /**
     * Null locations are skipped silently.
     */
    final void sendLocationEvent(Location location) {
        if (location != null) {
            Obsalio.logger().d("Send location event.\n" + location.toString());
            eventSender.sendRequestEvent(new EventLocation(location));
        }
    }

    /**
     * Sorts the given list in place. Example with limit 100 and 150 geofences: the nearest 99 are
     * kept and a controller region is added in a separate request.
     */
    final void addGeofences(List<ObsalioGeofence> geofenceList) {
        sortGeofencesAccordingToTheDistanceToLastLocation(geofenceList);
        // If the list size equals the limit, all of the geofences are registered and no controller
        // region is added. With limit 50 and 150 geofences, selectedCount = min(50, 99) = 50, and
        // the controller region is added on top of those.
        if (geofenceList.size() > activeGeofenceLimit) {
            int selectedCount = Math.min(activeGeofenceLimit, DEFAULT_ACTIVE_GEOFENCE_LIMIT - 1);
            Obsalio.logger().d("Select nearest %d regions among total %d regions.", selectedCount, geofenceList.size());
            // subList is a view over the sorted list, so the nearest entries are the ones kept.
            geofenceList = geofenceList.subList(0, selectedCount);

            GeofencingRequest geofencingRequest = createControllerGeofence(geofenceList);
            // The request is null when the location is unknown. The list was then left unsorted,
            // so the first entries in config order are kept and no controller is registered.
            if (geofencingRequest != null) {
                addGeofenceToPlayServices(geofencingRequest);
                stateManager.putHasControllerGeofence(true);
            } else {
                stateManager.putHasControllerGeofence(false);
            }
        } else {
            stateManager.putHasControllerGeofence(false);
        }

        final List<Geofence> playServicesGeofenceList = new ArrayList<>();
        for (ObsalioGeofence obsalioGeofence : geofenceList) {
            playServicesGeofenceList.add(new Geofence.Builder()
                    .setRequestId(obsalioGeofence.getId())
                    .setCircularRegion(obsalioGeofence.getLatitude(), obsalioGeofence.getLongitude(), obsalioGeofence.getRadius())
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(
                            Geofence.GEOFENCE_TRANSITION_ENTER |
                                    Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setNotificationResponsiveness(NOTIFICATION_RESPONSIVENESS)
                    .setLoiteringDelay(LOITERING_DELAY)
                    .build());
        }

        // The list is empty only when the input is empty, which onConnected already rules out.
        if (playServicesGeofenceList.size() == 0) {
            return;
        }

        // INITIAL_TRIGGER_ENTER makes Play services report ENTER at once for any geofence the
        // device is already inside. Each request disconnects the client when it completes.
        addGeofenceToPlayServices(new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(playServicesGeofenceList)
                .build());
    }

    /**
     * The radius is the largest |distance to center − geofence radius| over the selected list.
     * Example: one center 1000 m away with radius 200 gives 800, and one 300 m away with radius
     * 500 gives 200, so the radius is 800. Float.MIN_VALUE is the smallest positive float, so an
     * empty list leaves a tiny positive radius.
     */
    private GeofencingRequest createControllerGeofence(List<ObsalioGeofence> obsalioGeofenceList) {
        if (lastLocation == null) {
            Obsalio.logger().d("Controller region cannot be created because location is not known!");
            return null;
        }

        float DEFAULT_RADIUS = Float.MIN_VALUE;

        for (ObsalioGeofence geofence : obsalioGeofenceList) {

            Location geofenceLocation = new Location("");
            geofenceLocation.setLatitude(geofence.getLatitude());
            geofenceLocation.setLongitude(geofence.getLongitude());

            // The abs covers the case where the device is inside a geofence, where the distance to
            // the edge is radius minus distance.
            float calculatedRadius = Math.abs(lastLocation.distanceTo(geofenceLocation) - geofence.getRadius());
            if (calculatedRadius > DEFAULT_RADIUS) {
                DEFAULT_RADIUS = calculatedRadius;
            }
        }

        Geofence controllerGeofence = new Geofence.Builder()
                .setRequestId(OBSALIO_CONTROLLER_GEOFENCE_REQUEST_ID)
                .setCircularRegion(lastLocation.getLatitude(), lastLocation.getLongitude(), DEFAULT_RADIUS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();

        return new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(controllerGeofence)
                .build();
    }

    /**
     * Sorts ascending by distance to each geofence's edge, using the same metric as the controller
     * radius, so the nearest edges come first. With no known location the list keeps its config
     * order.
     */
    private void sortGeofencesAccordingToTheDistanceToLastLocation(List<ObsalioGeofence> geofenceList) {
        if (lastLocation == null) {
            Obsalio.logger().d("Geofence regions cannot be sorted because location is not known!");
            return;
        }

        Collections.sort(geofenceList, new Comparator<ObsalioGeofence>() {
            @Override
            public int compare(ObsalioGeofence geofence1, ObsalioGeofence geofence2) {
                Location geofenceLocation1 = new Location("");
                geofenceLocation1.setLatitude(geofence1.getLatitude());
                geofenceLocation1.setLongitude(geofence1.getLongitude());

                Location geofenceLocation2 = new Location("");
                geofenceLocation2.setLatitude(geofence2.getLatitude());
                geofenceLocation2.setLongitude(geofence2.getLongitude());

                float first = Math.abs(lastLocation.distanceTo(geofenceLocation1) - geofence1.getRadius());
                float second = Math.abs(lastLocation.distanceTo(geofenceLocation2) - geofence2.getRadius());

                // Ties return 0. Collections.sort is stable, so tied geofences keep their config
                // order.
                return (first > second) ? 1 : ((first < second) ? -1 : 0);
            }
        });
    }

    /**
     * A null location leaves the previous value. The location is persisted as a "lat,lon" string.
     */
    final void setAndSaveLastLocation(Location location) {
        if (location != null) {
            lastLocation = location;
            stateManager.setLastGeoLocation(location.getLatitude() + "," + location.getLongitude());
        }
    }

    /**
     * Permission is checked in performOperations. Exceptions thrown at call time are logged, not
     * propagated. Success and failure both disconnect the client.
     */
    @SuppressLint("MissingPermission")
    void addGeofenceToPlayServices(GeofencingRequest geofencingRequest) {
        // When either the success or the failure callback runs, the client is disconnected and
        // lastLocation is cleared.
        try {
            LocationServices.getGeofencingClient(context)
                    .addGeofences(geofencingRequest, pendingIntentGeofence)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            disconnectFromGooglePlayServices();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Obsalio.logger().d("Geofences could not be added. \n" + e.toString());
                            disconnectFromGooglePlayServices();
                        }
                    });
        } catch (Exception e) {
            Obsalio.logger().d("Geofence monitoring cannot be started. \n" + e.toString());
            disconnectFromGooglePlayServices();
        }
    }

    /**
     * The listener runs on both success and failure of the removal. A synchronous exception
     * disconnects without calling it.
     */
    void removeGeofencesFromPlayServices(OnCompleteListener<Void> onCompleteListener) {
        try {
            LocationServices.getGeofencingClient(context)
                    .removeGeofences(pendingIntentGeofence)
                    .addOnCompleteListener(onCompleteListener);
        } catch (Exception e) {
            Obsalio.logger().d("Geofence monitoring cannot be removed. \n" + e.toString());
            disconnectFromGooglePlayServices();
        }
    }

    /**
     * Reads from googleApiClient, so a connected client is needed for a result. Any exception
     * gives null.
     */
    @SuppressLint("MissingPermission")
    Location getLastLocationFromGooglePlayServices() {
        try {
            return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (Exception e) {
            Obsalio.logger().d("Last location cannot be got. \n" + e.toString());
            return null;
        }
    }

    /**
     * The valid range is 1 to 100 inclusive. An out-of-range value is logged and the previous
     * limit is kept.
     */
    void setActiveGeofenceLimit(int activeGeofenceLimit) {
        if (activeGeofenceLimit < 1 || activeGeofenceLimit > DEFAULT_ACTIVE_GEOFENCE_LIMIT) {
            Obsalio.logger().d("Geofence active limit must be between 1 and " + DEFAULT_ACTIVE_GEOFENCE_LIMIT);
        } else {
            this.activeGeofenceLimit = activeGeofenceLimit;
        }
    }
}
