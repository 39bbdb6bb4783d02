/*
 * A dialog button handler that cancels its dialog whichever button index arrives;
 * CancelDeleteListener reuses it.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final DownloadListFragment fragment;

    public CancelDownloadListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}
