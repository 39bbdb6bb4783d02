/*
 * Runnable that tells the PIN fragment's callback that the entered PIN matched.
 */
package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * Reports a matching PIN to the screen's callback.
 */
public class PinSuccessRunnable implements Runnable {
    public final PinFragment fragment;

    public PinSuccessRunnable(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The callback may be unset when this runs, so a null listener means nothing is reported.
        if (fragment.listener != null) {
            fragment.listener.onSuccess();
        }
    }
}
