package unnamed;

import android.app.Activity;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.lang.ref.WeakReference;

/**
 * Resumes the browser's interrupted downloads once the download service connects, if the
 * activity is still alive. Only a weak reference to it is kept.
 */
public class WeakActivityListener extends ActivityListener {
    public final WeakReference<Activity> reference;

    public WeakActivityListener(WebBrowserActivity activity, WeakReference<Activity> reference) {
        this.reference = reference;
    }

    @Override
    public void connected() {
        Activity activity = reference.get();
        if (activity instanceof WebBrowserActivity && !activity.isFinishing()) {
            WebBrowserActivity.resumeDownloads((WebBrowserActivity) activity);
        }
    }

    @Override
    public void disconnected() {
    }
}
