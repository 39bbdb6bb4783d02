package unnamed;

import com.video.downloader.allvideodownloader.DownloadApp;

/**
 * What the tabs report while pages load: found media links and page changes. Each event is set on
 * the main thread, so an observer sees every one in turn.
 */
public class DownloadQueue extends MediaEventLiveData {
    public void add(MediaEvent event) {
        DownloadApp.runOnMainThread(() -> setValue(event));
    }
}
