/*
 * Stand-in for play-services-gcm's GcmTaskService (com.google.android.gms:play-services-gcm, not served).
 * jobqueue's GcmJobSchedulerService extends it; GCM's network manager that would start the tasks is a
 * Play services host service, so nothing here schedules or starts them.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service that runs the tasks GCM's network manager hands it. */
public abstract class GcmTaskService extends Service {
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
