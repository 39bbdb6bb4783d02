/*
 * Plays a file descriptor with a MediaPlayer on the TextureView's surface. VideoSurfaceListener
 * and the other listener classes reach the view's fields through the static accessors at the end.
 * openVideo returns without effect until both the descriptor and the surface are set. currentState
 * follows the player, while targetState records what the caller asked for. A start, pause or seek
 * requested before preparation is stored and then applied by onPrepared.
 */
package com.video.downloader.allvideodownloader.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.util.Map;

import unnamed.BufferingUpdateListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoStateListener;
import unnamed.VideoSurfaceListener;

/**
 * Video view drawn on a TextureView and played by a MediaPlayer. States: -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed. The player is opened once
 * both the file and the surface are there.
 */
public class TexturedVideoView extends TextureView
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public int currentState = 0;
    /**
     * Set by start and pause even before the player is ready. onPrepared starts playback only when
     * this is 3.
     */
    public int targetState = 0;
    /**
     * A pending seek in milliseconds, where 0 means none. A seekTo(0) before preparation therefore
     * leaves nothing to apply.
     */
    public int seekPosition;
    /**
     * Reset to 0 for each new player, then updated by BufferingUpdateListener through
     * setBufferPercentage.
     */
    public int bufferPercentage;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public ParcelFileDescriptor descriptor;
    public MediaPlayer.OnErrorListener onErrorListener;
    public VideoPreparedListener onPreparedListener;
    public VideoStateListener videoStateListener;

    public TexturedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The surface listener supplies the surface that openVideo needs.
        setSurfaceTextureListener(new VideoSurfaceListener(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void setVideoURI(ParcelFileDescriptor descriptor, Map<String, String> headers) {
        this.descriptor = descriptor;
        // Clears any seek still pending from the previous file, so a new file starts at the
        // beginning.
        seekPosition = 0;
        openVideo(this);
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListener(VideoPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setVideoStateListener(VideoStateListener listener) {
        videoStateListener = listener;
    }

    public static void openVideo(TexturedVideoView view) {
        if (view.descriptor == null || view.surface == null) {
            return;
        }
        // targetState is kept, so a start requested before this player is prepared still takes
        // effect.
        release(view, false);
        try {
            view.mediaPlayer = new MediaPlayer();
            view.mediaPlayer.setOnPreparedListener(view);
            view.mediaPlayer.setOnCompletionListener(view);
            view.mediaPlayer.setOnErrorListener(new VideoErrorListener(view));
            view.mediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener(view));
            view.bufferPercentage = 0;
            view.mediaPlayer.setDataSource(view.descriptor.getFileDescriptor());
            view.mediaPlayer.setSurface(view.surface);
            view.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            view.mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; onPrepared is called once the player is ready.
            view.mediaPlayer.prepareAsync();
            view.currentState = 1;
        } catch (Exception e) {
            view.currentState = -1;
            view.targetState = -1;
            // The error listener receives the player as far as it was set up, which may be null if
            // the constructor threw.
            new VideoErrorListener(view).onError(view.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The state is set to prepared before the listener runs, so calls the listener makes
        // already see a playable player.
        currentState = 2;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
        // A stored seek is applied before any automatic start.
        if (seekPosition != 0) {
            seekTo(seekPosition);
        }
        if (targetState == 3) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both states become 5, so the state listener hears that playback stopped.
        currentState = 5;
        targetState = 5;
        if (videoStateListener != null) {
            videoStateListener.onPlaybackChanged(false);
        }
    }

    public boolean isInPlaybackState() {
        // True only for states 2 to 5, meaning prepared, playing, paused or completed. While
        // preparing (state 1), for example, seekTo only stores the position.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            if (videoStateListener != null) {
                videoStateListener.onPlaybackChanged(true);
            }
        }
        // Recorded even when the player is not ready, so onPrepared starts playback later.
        targetState = 3;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
            if (videoStateListener != null) {
                videoStateListener.onPlaybackChanged(false);
            }
        }
        // Pausing before preparation replaces a stored start, so onPrepared will not start
        // playback.
        targetState = 4;
    }

    /**
     * Positions below zero start from the beginning. Before the player is prepared the position
     * is kept and applied once it is.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            // For example, seekTo(-500) on a prepared player seeks to 0. Before preparation, -500
            // is stored instead, and onPrepared passes it back here, where it is clamped to 0.
            mediaPlayer.seekTo(Math.max(0, msec));
            seekPosition = 0;
        } else {
            seekPosition = msec;
        }
    }

    public int getDuration() {
        // -1 means no playable player yet, such as while preparing or after an error.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean canPause() {
        return isInPlaybackState();
    }

    public void release() {
        release(this, true);
    }

    public static void release(TexturedVideoView view, boolean clearTargetState) {
        // Without a player nothing changes, not even the states. reset runs before release, and
        // the field is nulled so later calls see no player.
        if (view.mediaPlayer != null) {
            view.mediaPlayer.reset();
            view.mediaPlayer.release();
            view.mediaPlayer = null;
            view.currentState = 0;
            // openVideo passes false, so the caller's wish to play survives the switch to a new
            // player.
            if (clearTargetState) {
                view.targetState = 0;
            }
        }
    }

    /**
     * Static accessors for the listener classes, which live in another package.
     */
    public static MediaPlayer getMediaPlayer(TexturedVideoView view) {
        return view.mediaPlayer;
    }

    public static MediaPlayer.OnErrorListener getOnErrorListener(TexturedVideoView view) {
        return view.onErrorListener;
    }

    public static int getSeekPosition(TexturedVideoView view) {
        return view.seekPosition;
    }

    public static Surface getSurface(TexturedVideoView view) {
        return view.surface;
    }

    public static void setSurface(TexturedVideoView view, Surface surface) {
        view.surface = surface;
    }

    public static int getTargetState(TexturedVideoView view) {
        return view.targetState;
    }

    public static void setTargetState(TexturedVideoView view, int state) {
        view.targetState = state;
    }

    public static void setCurrentState(TexturedVideoView view, int state) {
        view.currentState = state;
    }

    public static void setBufferPercentage(TexturedVideoView view, int percent) {
        view.bufferPercentage = percent;
    }
}
