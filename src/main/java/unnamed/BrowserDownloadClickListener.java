package unnamed;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.video.downloader.allvideodownloader.AppStartBrowserActivity;

/**
 * Click handler that starts the update flow on the given manager for the given update info.
 */
public class BrowserDownloadClickListener implements View.OnClickListener {
    public final AppStartBrowserActivity host;
    public final AppUpdateManager downloader;
    public final AppUpdateInfo request;

    public BrowserDownloadClickListener(AppStartBrowserActivity host, AppUpdateManager downloader, AppUpdateInfo request) {
        this.host = host;
        this.downloader = downloader;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        // Any exception from starting the flow stays inside this handler.
        try {
            downloader.startUpdateFlowForResult(request, 1, host, 9876);
        } catch (Exception e) {}
    }
}
