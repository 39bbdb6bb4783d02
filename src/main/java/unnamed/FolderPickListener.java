package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

/**
 * Cancel in the storage folder dialog: closes it and leaves the pick waiting.
 */
public class FolderPickListener implements View.OnClickListener {
    public final VaultActivity activity;
    public final OptionsDialog dialog;

    public FolderPickListener(VaultActivity activity, OptionsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
