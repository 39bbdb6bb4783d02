package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

/**
 * Snackbar action after a refused permission for the image chooser (106): asks for storage access again.
 */
public class AlbumPermissionAction implements View.OnClickListener {
    public final VaultActivity activity;

    public AlbumPermissionAction(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestStoragePermission(106);
    }
}
