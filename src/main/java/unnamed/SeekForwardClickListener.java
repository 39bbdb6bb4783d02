/*
 * The video player's skip-forward button jumps ahead from the current position and then plays,
 * whether or not playback was running before the click.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class SeekForwardClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public SeekForwardClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pausing before the jump and starting after means a paused video starts playing once it
        // has skipped forward.
        this.activity.videoView.pause();
        int position = this.activity.videoView.getCurrentPosition();
        // Steps forward 30 000 ms, as SeekBackClickListener steps back.
        this.activity.videoView.seekTo(position + 30000);
        this.activity.videoView.start();
        VideoPlayerActivity.updateProgress(this.activity);
    }
}
