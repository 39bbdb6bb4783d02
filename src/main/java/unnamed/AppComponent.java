package unnamed;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * The application's object graph; DaggerAppComponent implements it.
 */
public interface AppComponent {
    void injectDownloadApp(DownloadApp app);

    void injectAppWebViewInstance(AppWebView view);

    void injectTestDeviceIds(TestDeviceIds testDeviceIds);

    void injectVideoDetector(UrlFilter videoDetector);

    interface Builder {
        Builder downloadApp(DownloadApp app);

        AppComponent build();
    }
}
