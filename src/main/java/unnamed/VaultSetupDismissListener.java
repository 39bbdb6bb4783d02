/*
 * A dialog button listener whose only action, whichever button is pressed, is to dismiss the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

public class VaultSetupDismissListener implements DialogInterface.OnClickListener {
    public final MenuActionHandler handler;

    public VaultSetupDismissListener(MenuActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
