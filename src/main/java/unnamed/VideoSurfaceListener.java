/*
 * Links a TextureView's surface lifecycle to TexturedVideoView. When a texture becomes available
 * it is wrapped in a Surface and the video is opened. On resize, playback may resume. When the
 * texture is destroyed, the Surface is released and cleared and TexturedVideoView.release is
 * called.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.video.downloader.allvideodownloader.view.TexturedVideoView;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final TexturedVideoView videoView;

    public VideoSurfaceListener(TexturedVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        TexturedVideoView.setSurface(videoView, new Surface(st));
        TexturedVideoView.openVideo(videoView);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        // Playback resumes only when a player exists, the target state equals 3 and both sides are
        // positive. A nonzero stored seek position is applied before start.
        boolean isValidState = TexturedVideoView.getTargetState(videoView) == 3;
        boolean hasValidSize = width > 0 && height > 0;
        if (TexturedVideoView.getMediaPlayer(videoView) != null && isValidState && hasValidSize) {
            if (TexturedVideoView.getSeekPosition(videoView) != 0) {
                videoView.seekTo(TexturedVideoView.getSeekPosition(videoView));
            }
            videoView.start();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (TexturedVideoView.getSurface(videoView) != null) {
            TexturedVideoView.getSurface(videoView).release();
            TexturedVideoView.setSurface(videoView, null);
        }
        TexturedVideoView.release(videoView, true);
        // Returning true tells the TextureView it may release the SurfaceTexture itself now that
        // the Surface wrapping it has been released here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
