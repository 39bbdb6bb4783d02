/*
 * Dialog click handler that, for any button pressed, starts a new thread running OwnerRunnable, so
 * that work stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

public class BackgroundStartListener implements DialogInterface.OnClickListener {
    public final ClearDataConfirmListener host;

    public BackgroundStartListener(ClearDataConfirmListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new OwnerRunnable(this)).start();
    }
}
