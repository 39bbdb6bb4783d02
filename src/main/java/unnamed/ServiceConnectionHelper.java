/*
 * Unbinds the client when lQ.a(client) is non-null. It logs, unbinds the connection from lQ.c
 * through lQ.d, then sets the flag to false and the interface and connection to null. When
 * lQ.a(client) is null, a() does nothing.
 */
package unnamed;

import android.content.ServiceConnection;
import android.os.IInterface;

public final class ServiceConnectionHelper extends mQ {
    public final lQ client;

    public ServiceConnectionHelper(lQ client) {
        this.client = client;
    }

    @Override
    public final void a() {
        if (lQ.a(this.client) != null) {
            lQ.b(this.client).a("Unbind from service.");
            lQ.d(this.client).unbindService(lQ.c(this.client));
            lQ.a(this.client, false);
            lQ.a(this.client, (IInterface) null);
            lQ.a(this.client, (ServiceConnection) null);
        }
    }
}
