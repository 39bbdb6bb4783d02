package unnamed;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import org.rm3l.maoni.R;

public class VideoStateListener {
    public final VideoPlayerActivity activity;

    public VideoStateListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * The button shows pause while the video plays and play otherwise.
     */
    public void onPlaybackChanged(boolean playing) {
        VideoPlayerActivity.getPlayPauseButton(activity).setImageResource(playing ? R.drawable.ic_pause : R.drawable.play);
    }
}
