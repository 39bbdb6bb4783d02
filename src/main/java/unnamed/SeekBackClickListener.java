/*
 * Click handler that pauses the activity's video, jumps back 30 seconds, resumes playback and then
 * calls the activity's updateProgress.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class SeekBackClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public SeekBackClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.videoView.pause();
        int position = this.activity.videoView.getCurrentPosition();
        // seekTo works in milliseconds, so 30000 is 30 s. Near the start the target is negative
        // and is passed on unchanged: position 12000 gives -18000.
        this.activity.videoView.seekTo(position - 30000);
        this.activity.videoView.start();
        VideoPlayerActivity.updateProgress(this.activity);
    }
}
