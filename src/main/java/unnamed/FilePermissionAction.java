package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

/**
 * Snackbar action after a refused permission for the file chooser (105): asks for storage access again.
 */
public class FilePermissionAction implements View.OnClickListener {
    public final VaultActivity activity;

    public FilePermissionAction(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestStoragePermission(105);
    }
}
