/*
 * Keeps the video player's time label in step with its seek bar and moves playback when the bar is
 * dragged.
 */
package unnamed;

import android.widget.SeekBar;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;

    public SeekBarChangeListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Only moves made by the user seek; updates from ProgressUpdater just show the time.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.videoView.seekTo(progress);
        }
        // Outside the check, so the label also follows programmatic progress updates, not just
        // drags.
        VideoPlayerActivity.getTimeView(activity).setText(VideoPlayerActivity.formatDuration(progress));
    }

    /**
     * Touch start and end need no handling, because seeking already happens on each progress
     * change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
