/*
 * Stand-in for the Reprint fingerprint library (com.github.ajalt:reprint, not served). The
 * fingerprint reader is a device: this stand-in reports that there is none, so no fingerprint is
 * registered and an authentication fails at once.
 */
package com.github.ajalt.reprint.core;

import android.content.Context;

public final class Reprint {
    private Reprint() {
    }

    /** Prepares the fingerprint modules for the app. */
    public static void initialize(Context context) {
    }

    /** Starts an authentication; without a reader it fails at once. */
    public static void authenticate(AuthenticationListener listener) {
        listener.onFailure("No fingerprint hardware");
    }

    /** Cancels a running authentication. */
    public static void cancelAuthentication() {
    }

    /** Whether a fingerprint is registered. */
    public static boolean hasFingerprintRegistered() {
        return false;
    }

    /** Whether the device has a fingerprint reader. */
    public static boolean isHardwarePresent() {
        return false;
    }
}
