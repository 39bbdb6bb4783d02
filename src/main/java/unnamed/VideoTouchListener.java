/*
 * A touch listener for the player's video view. It flips the controls layout on each finger lift
 * and pairs that with the activity's fullscreen or system-UI request.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;

public class VideoTouchListener implements View.OnTouchListener {
    public final VideoPlayerActivity activity;

    public VideoTouchListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * A tap on the video hides the controls and the bars when they show, and brings them back
     * otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP toggles, so one tap flips the state exactly once, while down and move
        // events change nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View controls = VideoPlayerActivity.getControlsLayout(activity);
            if (controls.getVisibility() == View.VISIBLE) {
                controls.setVisibility(View.GONE);
                VideoPlayerActivity.setFullscreenFor(activity, true);
            } else {
                controls.setVisibility(View.VISIBLE);
                VideoPlayerActivity.requestHideSystemUi(activity);
            }
        }
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true;
    }
}
