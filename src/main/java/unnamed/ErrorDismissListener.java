package unnamed;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

/**
 * The button of the error dialog shown when the player was started without a playable item: the
 * player closes, as with ErrorDialogListener.
 */
public class ErrorDismissListener extends ErrorDialogListener {
    public ErrorDismissListener(VideoPlayerActivity activity) {
        super(activity);
    }
}
