/*
 * Checks whether a network connection is up. The no-argument form uses the application context
 * from DownloadApp, and both forms delegate to MimeTypes.isNetworkAvailable.
 */
package unnamed;

import android.content.Context;

import com.video.downloader.allvideodownloader.DownloadApp;

public class NetworkUtils {
    public static boolean isNetworkConnected() {
        return isNetworkConnected(DownloadApp.getAppContext());
    }

    public static boolean isNetworkConnected(Context context) {
        return MimeTypes.isNetworkAvailable(context);
    }
}
