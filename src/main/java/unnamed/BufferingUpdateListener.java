/*
 * Forwards MediaPlayer buffering progress to a TexturedVideoView through its static
 * setBufferPercentage, passing the percent through unchanged.
 */
package unnamed;

import android.media.MediaPlayer;

import com.video.downloader.allvideodownloader.view.TexturedVideoView;

public class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final TexturedVideoView view;

    public BufferingUpdateListener(TexturedVideoView texturedVideoView) {
        this.view = texturedVideoView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        TexturedVideoView.setBufferPercentage(this.view, percent);
    }
}
