/*
 * Scans external storage for video files whenever a load request arrives. onChanged starts a
 * background thread, and findVideos walks the storage root recursively, adding one SendItem per
 * file whose extension VideosFragment supports. The finished list is then posted to the fragment
 * on the UI thread, through the activity captured when the request arrived.
 */
package unnamed;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.fragments.VideosFragment;
import com.video.downloader.allvideodownloader.model.SendItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Each load request, stamped with its time, looks through the shared storage for files with the
 * extensions VideosFragment supports, off the main thread, and hands the list to the fragment.
 */
public class VideoListObserver implements Observer<Long> {
    public final VideosFragment fragment;

    public VideoListObserver(VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Long requestTime) {
        final FragmentActivity activity = fragment.getActivity();
        // A null request, or a fragment no longer attached to an activity, skips the scan
        // entirely.
        if (requestTime == null || activity == null) {
            return;
        }
        new Thread(() -> {
            final ArrayList<SendItem> videos = new ArrayList<>();
            findVideos(Environment.getExternalStorageDirectory(), videos);
            activity.runOnUiThread(() -> VideosFragment.showVideosOn(fragment, videos));
        }).start();
    }

    public static void findVideos(File directory, ArrayList<SendItem> videos) {
        File[] files = directory.listFiles();
        // listFiles returns null for a directory it cannot read, so that branch is skipped instead
        // of ending the whole walk.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // Directories are descended into. For a file, the text after its last dot is
            // lower-cased and compared, so clip.MP4 gives mp4. A name with no dot gives index -1 +
            // 1 = 0, so the whole name is compared.
            if (file.isDirectory()) {
                findVideos(file, videos);
            } else if (VideosFragment.getSupportedExtensions().contains(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                SendItem item = new SendItem();
                item.name = name;
                item.dataSize = file.length();
                item.setPath(file.getAbsolutePath());
                videos.add(item);
            }
        }
    }
}
