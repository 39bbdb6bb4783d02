package unnamed;

import android.app.Activity;

/**
 * Runs after both banner networks failed: the house ad is put into the banner's container on the
 * main thread.
 */
public class AdErrorTask implements Runnable {
    public final FacebookAdListener listener;

    public AdErrorTask(FacebookAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Activity activity = listener.owner.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new AdPreviewTask(new AdPreviewLoader(listener.owner)));
        }
    }
}
