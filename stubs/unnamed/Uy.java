/*
 * Stand-in for the Reprint fingerprint library (com.github.ajalt:reprint, not served), under the
 * short name the app calls it by. The fingerprint reader is a device: this stand-in reports that
 * there is none, so no fingerprint is registered and an authentication fails at once.
 */
package unnamed;

import android.content.Context;

public final class Uy {
    /** What an authentication ends with. */
    public interface Listener {
        void onSuccess();

        void onFailure(CharSequence message);
    }

    private Uy() {
    }

    /** Prepares the fingerprint modules for the app. */
    public static void a(Context context) {
    }

    /** Starts an authentication; without a reader it fails at once. */
    public static void a(Listener listener) {
        listener.onFailure("No fingerprint hardware");
    }

    /** Cancels a running authentication. */
    public static void a() {
    }

    /** Whether a fingerprint is registered. */
    public static boolean b() {
        return false;
    }

    /** Whether the device has a fingerprint reader. */
    public static boolean c() {
        return false;
    }
}
