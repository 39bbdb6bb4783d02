package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.BaseActivity;
import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * Shows a dialog from a posted or UI-thread run: the recovery e-mail dialog of the PIN screen, or
 * the loading dialog of a vault activity.
 */
public class ShowDialogRunnable implements Runnable {
    public PinFragment fragment;
    public BaseActivity activity;

    public ShowDialogRunnable(PinFragment fragment) {
        this.fragment = fragment;
    }

    public ShowDialogRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (fragment != null) {
            fragment.showRecoveryDialog();
        } else if (!activity.isFinishing()) {
            activity.showLoadingDialog();
        }
    }
}
