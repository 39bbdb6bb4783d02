/*
 * A callback with two hooks, a and b, each declared to throw RemoteException. Each hook calls a()
 * on the manager's c field and then logs a fixed tag: "onCompleteUpdate" or "onRequestInfo".
 * Neither hook reads its Bundle or uses the stored completer.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public class PlayCoreCallback<T> extends jQ {
    public final iR<T> completer;
    public final oP manager;
    public final xP logger;

    public PlayCoreCallback(oP manager, xP logger, iR completer) {
        this.manager = manager;
        this.logger = logger;
        this.completer = completer;
    }

    @Override
    public void a(Bundle bundle) throws RemoteException {
        this.manager.c.a();
        this.logger.a("onCompleteUpdate");
    }

    @Override
    public void b(Bundle bundle) throws RemoteException {
        this.manager.c.a();
        this.logger.a("onRequestInfo");
    }
}
