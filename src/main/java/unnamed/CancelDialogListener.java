/*
 * Dialog button handler that cancels the dialog for any button, ignoring which one was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity host;

    public CancelDialogListener(VideoPlayerActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
