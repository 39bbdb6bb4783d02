/*
 * Runs the starter activity's syncClient.sync with the application context. Any exception is
 * caught and logged at info level, with AdActivity's simple name as the tag, so a failed sync
 * never escapes run.
 */
package unnamed;

import android.util.Log;

import com.lib.apps.ads.AdActivity;

public class SyncTask implements Runnable {
    public final SyncStarter starter;

    public SyncTask(SyncStarter starter) {
        this.starter = starter;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.starter.activity.syncClient.sync(this.starter.activity.getApplicationContext());
        } catch (Exception e) {
            String simpleName = AdActivity.class.getSimpleName();
            Log.i(simpleName, "exception in sync" + e);
        }
    }
}
