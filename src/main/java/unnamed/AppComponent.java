/*
 * Declares the injection entry points for the application, its web views, TestDeviceIds and
 * UrlFilter. The default inject overloads and Builder.application only forward to the named
 * abstract methods, so an implementation needs to supply only those.
 */
package unnamed;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.view.webview.AppWebView;

/**
 * The application's object graph; DaggerAppComponent implements it.
 */
public interface AppComponent {
    void injectDownloadApp(DownloadApp app);

    default void inject(DownloadApp app) {
        injectDownloadApp(app);
    }

    void injectAppWebViewInstance(AppWebView view);

    void injectTestDeviceIds(TestDeviceIds testDeviceIds);

    void injectVideoDetector(UrlFilter videoDetector);

    default void inject(TestDeviceIds testDeviceIds) {
        injectTestDeviceIds(testDeviceIds);
    }

    interface Builder {
        Builder downloadApp(DownloadApp app);

        default Builder application(DownloadApp app) {
            return downloadApp(app);
        }

        AppComponent build();
    }
}
