/*
 * A clear button for SearchFragment: a click sets the fragment's getUrl field to empty text, so
 * that field must be assigned before any click.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;

/**
 * Empties the search field.
 */
public class ClearClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getUrl.setText("");
    }
}
