package unnamed;

import android.graphics.Color;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * Takes back the red background shown for a too short PIN.
 */
public class ClearPinRunnable implements Runnable {
    public final PinFragment fragment;

    public ClearPinRunnable(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.activitySetPin != null) {
            fragment.activitySetPin.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
