package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;
import com.video.downloader.allvideodownloader.vault.activity.ResetPassActivity;

/**
 * Closes the reset screen once the new PIN is saved, or when it is left.
 */
public class PinListener implements PinFragment.PinCallback {
    public final ResetPassActivity activity;

    public PinListener(ResetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finish();
    }

    @Override
    public void onForgot() {
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
