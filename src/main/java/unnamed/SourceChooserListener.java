package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

/**
 * Serves both buttons of the source chooser shown after a refused permission: the positive one
 * asks again for the permission that request code needs, the other only closes it.
 */
public class SourceChooserListener implements DialogInterface.OnClickListener {
    public final VaultActivity activity;
    public final int requestCode;

    public SourceChooserListener(VaultActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (requestCode == 102) {
                activity.requestRequiredPermissions(102);
            } else {
                activity.requestStoragePermission(requestCode);
            }
        }
    }
}
