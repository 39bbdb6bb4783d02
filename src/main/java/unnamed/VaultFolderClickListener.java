/*
 * Opens the system folder picker for the vault from an options dialog and then dismisses the
 * dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

public class VaultFolderClickListener implements View.OnClickListener {

    public final VaultActivity activity;
    public final OptionsDialog dialog;

    public VaultFolderClickListener(VaultActivity activity, OptionsDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The document tree picker exists from API level 21. Below that nothing starts.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The activity's flag is set before launching so it is already true when the picker
            // takes over.
            activity.isRunning = true;
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // The chosen folder comes back to the activity tagged with documentTreeRequestCode.
            activity.startActivityForResult(intent, VaultActivity.documentTreeRequestCode);
        }

        // The dialog is cancelled whether or not the picker was launched.
        this.dialog.cancel();
    }
}
