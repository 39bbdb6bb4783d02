/*
 * Click handler that passes a stored update request to UpdateManager.startUpdateFlow on every
 * click, together with the host activity and the fixed arguments 1 and 9876.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;

public class BrowserDownloadClickListener implements View.OnClickListener {
    /**
     * All three fields are set once in the constructor and reused for every click.
     */
    public final AppStartBrowserActivity host;
    public final UpdateManager downloader;
    public final UpdateInfo request;

    public BrowserDownloadClickListener(AppStartBrowserActivity host, UpdateManager downloader, UpdateInfo request) {
        this.host = host;
        this.downloader = downloader;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        // Any exception from starting the flow stays inside this handler, where it is logged.
        try {
            downloader.startUpdateFlow(request, 1, host, 9876);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
