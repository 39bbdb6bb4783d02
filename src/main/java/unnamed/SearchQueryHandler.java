package unnamed;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;

import java.util.List;

/**
 * Hands the live search suggestions of the typed text to the fragment's suggestion list.
 */
public class SearchQueryHandler implements Observer<List<DownloadEntry>> {
    public final SearchFragment fragment;

    public SearchQueryHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<DownloadEntry> suggestions) {
        if (suggestions != null) {
            SearchFragment.getAdapter(fragment).setServerSuggestions(suggestions);
        }
    }
}
