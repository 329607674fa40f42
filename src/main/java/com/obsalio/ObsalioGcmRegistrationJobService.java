package com.obsalio;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/**
 * Fetches the push token for the stored sender id from Oreo on, once a network is available.
 */
public class ObsalioGcmRegistrationJobService extends JobService {

    StateManager stateManager;
    PushManager pushManager;

    static JobInfo newJobInfo(Context context, int jobId) {
        return new JobInfo.Builder(jobId, new ComponentName(context, ObsalioGcmRegistrationJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        if (component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return false;
        }
        component.inject(this);
        // The token fetch blocks, so it runs on its own thread and the job ends from there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObsalioGcmRegistrationService.fetchToken(ObsalioGcmRegistrationJobService.this, stateManager, pushManager);
                jobFinished(params, false);
            }
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
