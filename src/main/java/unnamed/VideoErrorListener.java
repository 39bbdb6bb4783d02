/*
 * Handles media player errors for a TexturedVideoView. It logs the two codes and sets both the
 * current and target states to -1. A registered error listener gets the first chance to handle the
 * error; otherwise a non-cancelable alert is shown, with its message chosen from the error code.
 * The method returns true on every path.
 */
package unnamed;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.util.Log;

import com.video.downloader.allvideodownloader.view.TexturedVideoView;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final TexturedVideoView view;

    public VideoErrorListener(TexturedVideoView view) {
        this.view = view;
    }


    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d("TextureVideoView", "Error: " + framework_err + "," + impl_err);
        TexturedVideoView.setCurrentState(this.view, -1);
        TexturedVideoView.setTargetState(this.view, -1);
        // A listener that returns true suppresses the dialog; a listener that returns false still
        // gets the dialog.
        if ((TexturedVideoView.getOnErrorListener(this.view) != null) && TexturedVideoView.getOnErrorListener(this.view).onError(TexturedVideoView.getMediaPlayer(this.view), framework_err, impl_err)) {
            // the error was already handled by the listener.
            return true;
        }

        // With no window token the view is not attached to a window, so no dialog is shown, but
        // the error is still reported as handled.
        if (this.view.getWindowToken() != null) {
            int messageId;

            // Only the not-valid-for-progressive-playback code has its own message; any other code
            // uses the unknown-error text.
            if (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                messageId = android.R.string.VideoView_error_text_invalid_progressive_playback;
            } else {
                messageId = android.R.string.VideoView_error_text_unknown;
            }

            new AlertDialog.Builder(this.view.getContext())
                    .setMessage(messageId)
                    .setPositiveButton(android.R.string.VideoView_error_button,
                            new ErrorDialogButtonListener(this))
                    .setCancelable(false)
                    .show();
        }
        // Returning true tells MediaPlayer the error was handled, so its completion listener is
        // not called.
        return true;
    }

}
