/*
 * The handler reads the path from the intent that started VideoPlayerActivity, so the file removed
 * is the one being played.
 */
package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import java.io.File;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public ConfirmDialogListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the video file the player was started with and closes the player.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String path = activity.getIntent().getStringExtra(IntentKeys.FILE_PATH);
        // Without a path extra nothing is deleted, but the dialog and player still close.
        if (path != null) {
            // The boolean from delete is not checked, so the player finishes whether or not
            // removal succeeded.
            new File(path).delete();
        }
        dialog.dismiss();
        activity.finish();
    }
}
