/*
 * Any button press only closes the dialog; unlike ErrorDialogListener, the screen behind it stays
 * open.
 */
package unnamed;

import android.content.DialogInterface;

public class ErrorDialogButtonListener implements DialogInterface.OnClickListener {
    public final VideoErrorListener owner;

    public ErrorDialogButtonListener(VideoErrorListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
