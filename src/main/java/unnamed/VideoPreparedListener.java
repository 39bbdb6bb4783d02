package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

import org.rm3l.maoni.R;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public VideoPreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Once the video is ready the controls are wired, a position restored from saved state is
     * applied, and playback starts unless the activity was paused.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.ready = true;
        activity.loadingProgress.setVisibility(View.GONE);
        VideoPlayerActivity.setupSeekBar(activity);
        VideoPlayerActivity.setupButtons(activity);
        if (activity.savedPosition > 0) {
            activity.videoView.seekTo(activity.savedPosition);
        }
        if (VideoPlayerActivity.isPaused(activity)) {
            VideoPlayerActivity.getPlayPauseButton(activity).setImageResource(R.drawable.play);
        } else {
            VideoPlayerActivity.startPlayback(activity);
        }
    }
}
