package unnamed;

import android.content.Context;

import com.video.downloader.allvideodownloader.DownloadApp;

/**
 * Delegates each check to MimeTypes.isNetworkAvailable.
 */
public class ConnectivityHelper {
    public boolean isNetworkConnected() {
        return MimeTypes.isNetworkAvailable(DownloadApp.getAppContext());
    }

    public boolean isNetworkConnected(Context context) {
        return MimeTypes.isNetworkAvailable(context);
    }
}
