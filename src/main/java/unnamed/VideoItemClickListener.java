/*
 * A click listener tied to one row of the videos adapter. It keeps the row's position from
 * construction and opens the player on that item's path.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.VideoPlayerActivity;
import com.video.downloader.allvideodownloader.fragments.VideosFragment;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideosFragment.VideoTypeAdapter adapter;
    public final int position;

    public VideoItemClickListener(VideosFragment.VideoTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Plays the tapped video in the app's player.
     */
    @Override
    public void onClick(View v) {
        Intent player = new Intent(adapter.context, VideoPlayerActivity.class);
        // The position is fixed when the listener is made, but the item is read from the adapter's
        // list as it stands at click time.
        player.putExtra(IntentKeys.FILE_PATH, adapter.items.get(position).getPath());
        adapter.context.startActivity(player);
    }
}
