package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Measures the time between start and stop and logs it when verbose logging is enabled for the log tag.
 */
public class Stopwatch {
    public final String tag;

    public final String logTag;
    public final boolean disabled;

    // Modified only from synchronized methods.
    public long startTime;
    public long elapsedTime;

    public Stopwatch(String tag, String logTag) {
        this.tag = tag;
        this.logTag = logTag;
        // Checked once here; later log level changes do not affect this instance.
        disabled = !Log.isLoggable(logTag, Log.VERBOSE);
    }

    public final void logElapsed() {
        Log.v(logTag, tag + ": " + elapsedTime + "ms");
    }

    /**
     * Sets the start time if logging for this timer is enabled.
     */
    public synchronized void start() {
        if (disabled) {
            return;
        }
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        elapsedTime = 0;
    }

    /**
     * Sets the elapsed time and logs it; further calls have no effect until the next start.
     */
    public synchronized void stop() {
        if (disabled) {
            return;
        }
        // A nonzero elapsedTime means stop already logged since start. A measured 0 ms leaves it
        // at 0, so another stop logs again.
        if (elapsedTime != 0) {
            // Make sure that we log timing only once.
            return;
        }
        elapsedTime = SystemClock.elapsedRealtime() - startTime;
        logElapsed();
    }

}
