package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * Goes on once a new PIN is saved and a recovery e-mail is known.
 */
public class ContinueRunnable implements Runnable {
    public final PinFragment fragment;

    public ContinueRunnable(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listener != null) {
            fragment.listener.onSuccess();
        }
    }
}
