package com.video.downloader.allvideodownloader;

import unnamed.Logger;

/**
 * App-wide logging helpers and the kinds of item a {@link com.video.downloader.allvideodownloader.model.SendItem} holds.
 */
public class AppConfig {
    private static final String TAG = "AppConfig";

    public enum FileType {
        CONTACT
    }

    public static void log(String message) {
        Logger.tag(TAG).log(message);
    }

    public static void log(String tag, String message) {
        Logger.tag(tag).log(message);
    }

    public static void debug(String message) {
        Logger.tag(TAG).debug(message);
    }

    /** Logs a user event by name. */
    public static void logEvent(String event) {
        Logger.tag("Event").log(event);
    }
}
