package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.vault.activity.ForgetPasswordActivity;

/**
 * Serves both buttons of the permission dialog: "yes" (the negative slot of showOptionsDialog)
 * asks for the permission again, "no" only closes the dialog.
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final ForgetPasswordActivity activity;
    public final int requestCode;

    public PermissionDialogListener(ForgetPasswordActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.requestRequiredPermissions(requestCode);
        }
    }
}
