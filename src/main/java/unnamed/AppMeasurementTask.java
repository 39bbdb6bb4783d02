/*
 * Carries a measurement service, a receiver, a parcel and a string, so that one call can run later
 * on whichever thread executes this task. run reaches the service's field a, calls A() on it, and
 * passes the three stored values unchanged to that object's a method.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzp;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzai;

public final class AppMeasurementTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final zzp receiver;
    public final zzai parcel;
    public final String argument;

    public AppMeasurementTask(AppMeasurementDynamiteService service, zzp receiver, zzai parcel, String argument) {
        this.service = service;
        this.receiver = receiver;
        this.parcel = parcel;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.a.A().a(this.receiver, this.parcel, this.argument);
    }
}
