package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.view.AutoCompleteAdapter;

/**
 * Both ends of a search: as the browser's listener it closes the search screen and opens what was
 * chosen or typed (an empty text opens nothing); as a suggestion row's click listener it passes
 * the row's address to the adapter's listener.
 */
public class SuggestionClickListener implements AutoCompleteAdapter.SuggestionListener, View.OnClickListener {
    public WebBrowserActivity activity;
    public AutoCompleteAdapter.SuggestionViewHolder holder;
    public AutoCompleteAdapter adapter;

    public SuggestionClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    public SuggestionClickListener(AutoCompleteAdapter.SuggestionViewHolder holder, AutoCompleteAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A history-table row keeps the address in title.
        if (adapter.listener != null && holder.suggestion != null) {
            adapter.listener.onSuggestionSelected(holder.suggestion.title);
        }
    }

    @Override
    public void onSuggestionSelected(String url) {
        if (activity.searchFragment != null) {
            activity.searchFragment.dismiss();
        }
        onSearch(url);
    }

    @Override
    public void onQueryChanged(String query) {
        onSearch(query);
    }

    @Override
    public void onSearch(String query) {
        if (query.trim().isEmpty()) {
            activity.hideFullContainer();
        } else {
            activity.searchOrNavigate(query);
            activity.showBrowserView();
        }
    }
}
