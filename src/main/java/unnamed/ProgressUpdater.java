/*
 * Runs the video player's progress loop. While the video plays it updates the seek bar and time
 * label and reposts the activity's progress runnable; when the video stops it resets the play
 * button and cancels the loop.
 */
package unnamed;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class ProgressUpdater implements Runnable {

    public final VideoPlayerActivity activity;

    public ProgressUpdater(VideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null view means the player is gone, so the loop ends without rescheduling.
        if((activity).videoView != null) {
            if((activity).videoView.isPlaying()) {
                // The seek bar progress uses the same unit as the video's current position.
                VideoPlayerActivity.getSeekBar(activity).setProgress((activity).videoView.getCurrentPosition());
                VideoPlayerActivity.getTimeView(activity).setText(VideoPlayerActivity.formatDuration((activity).videoView.getCurrentPosition()));
                (activity).videoView.postDelayed((activity).progressRunnable, 200L);
            } else {
                // When playback is not running, the button image is swapped and pending posts are
                // removed, which ends the loop.
                VideoPlayerActivity.getPlayPauseButton(activity).setImageResource(0x7F080112);
                (activity).videoView.removeCallbacks((activity).progressRunnable);
            }
        }
    }
}
