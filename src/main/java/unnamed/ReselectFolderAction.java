package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

/**
 * Snackbar action when the granted folder does not hold the file: shows the folder dialog again.
 */
public class ReselectFolderAction implements View.OnClickListener {
    public final VaultActivity activity;

    public ReselectFolderAction(VaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VaultActivity.openStorageDialog(activity);
    }
}
