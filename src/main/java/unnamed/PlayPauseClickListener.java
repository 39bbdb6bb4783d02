/*
 * Toggles video playback on a click: a playing video is paused, otherwise playback starts, and the
 * activity's paused flag is set to match.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public PlayPauseClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            // The flag is recorded before the view is paused or restarted.
            VideoPlayerActivity.setPaused(activity, true);
            activity.videoView.pause();
        } else {
            VideoPlayerActivity.setPaused(activity, false);
            VideoPlayerActivity.startPlayback(activity);
        }
    }
}
