/*
 * Supplies the two tabs for DownloadsFragment and takes their titles from the fragment's string
 * resources.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.download.DownloadsFragment;

/**
 * Two pages of DownloadListFragment: the page index is its "state" argument, 0 for the downloads
 * in progress and 1 for the completed ones.
 */
public class DownloadsPagerAdapter extends FragmentPagerAdapter {
    public final DownloadsFragment fragment;

    public DownloadsPagerAdapter(DownloadsFragment fragment, FragmentManager manager, int behavior) {
        super(manager, behavior);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh page and passes the position through arguments rather than a
        // constructor, because fragment arguments survive the platform recreating the fragment.
        Bundle arguments = new Bundle();
        arguments.putInt("state", position);
        DownloadListFragment page = new DownloadListFragment();
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getCount() {
        // Must stay in step with getItem and getPageTitle, which only know positions 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the completed title.
        return fragment.getString(position == 0 ? R.string.in_progress : R.string.download_completed);
    }
}
