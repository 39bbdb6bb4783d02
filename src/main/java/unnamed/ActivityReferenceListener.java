package unnamed;

import android.app.Activity;

import com.video.downloader.allvideodownloader.download.DownloadsActivity;

import java.lang.ref.WeakReference;

/**
 * Resumes the stored downloads once the download service connects, if the activity is still
 * alive. Only the weak reference is kept.
 */
public class ActivityReferenceListener extends ActivityListener {
    public final WeakReference<Activity> reference;

    public ActivityReferenceListener(DownloadsActivity activity, WeakReference<Activity> reference) {
        this.reference = reference;
    }

    @Override
    public void connected() {
        Activity activity = reference.get();
        if (activity instanceof DownloadsActivity && !activity.isFinishing()) {
            DownloadsActivity.tryResumingFor((DownloadsActivity) activity);
        }
    }

    @Override
    public void disconnected() {
    }
}
