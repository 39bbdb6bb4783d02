package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class ErrorDialogListener implements DialogInterface.OnClickListener {
    public final VideoPlayerActivity activity;

    public ErrorDialogListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * The video cannot be played, so the player closes with the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
