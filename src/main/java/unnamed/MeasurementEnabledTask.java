/*
 * Runnable that sends the measurement-enabled state for the given app metadata to the client's
 * measurement service, logging an error instead when no service is available or the remote call
 * fails.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

public final class MeasurementEnabledTask implements Runnable {
    public final MeasurementServiceClient owner;
    public final zzn appMetadata;

    public MeasurementEnabledTask(MeasurementServiceClient owner, zzn appMetadata) {
        this.owner = owner;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        MeasurementService service = MeasurementServiceClient.getService(this.owner);
        // With no service there is nothing to call, so the task logs and ends without retrying.
        if (service == null) {
            this.owner.getLog().error().log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            service.setMeasurementEnabled(this.appMetadata);
            // onServiceCallDone runs only after a successful call; a RemoteException skips it.
            MeasurementServiceClient.onServiceCallDone(this.owner);
        } catch (RemoteException e) {
            this.owner.getLog().error().log("Failed to send measurementEnabled to the service", e);
        }
    }
}
