package unnamed;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;

/**
 * Deletes the web view's disk cache, which lives in the app's cache directory.
 */
public class WebCacheCleaner {
    public void clean(Context context) {
        File cacheDir = context.getCacheDir();
        FileUtils.deleteQuietly(new File(cacheDir, "WebView"));
        FileUtils.deleteQuietly(new File(cacheDir, "org.chromium.android_webview"));
    }
}
