package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

/**
 * Snackbar action after a refused permission for the camera (102): asks for the camera permission again.
 */
public class CameraPermissionAction implements View.OnClickListener {
    public final VaultActivity activity;

    public CameraPermissionAction(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestRequiredPermissions(102);
    }
}
