package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

/**
 * Snackbar action after a refused permission for the image picker (101): asks for it again.
 */
public class ImagePermissionAction implements View.OnClickListener {
    public final VaultActivity activity;

    public ImagePermissionAction(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestRequiredPermissions(101);
    }
}
