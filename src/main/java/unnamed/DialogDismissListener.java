/*
 * Dialog button listener that keeps a DialogCaller reference; its onClick runs no code, so the
 * button triggers nothing from here.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
        public final DialogCaller caller;

        public DialogDismissListener(DialogCaller dialogCaller) {
            this.caller = dialogCaller;
        }

        @Override
        public void onClick(DialogInterface mDialog, int mWhich) {
            // Nothing to do on click
        }


}
