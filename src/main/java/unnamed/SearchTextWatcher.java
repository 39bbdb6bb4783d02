/*
 * Reacts to edits in a search box. Non-empty text filters the fragment's adapter and, once at
 * least three characters are typed and the adapter allows it, observes live suggestions. The
 * action button icon is switched according to whether the box holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;

import java.util.List;

import org.rm3l.maoni.R;

public class SearchTextWatcher implements TextWatcher {

    public final Observer<List<DownloadEntry>> observer;
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment, Observer<List<DownloadEntry>> observer) {
        super();
        this.observer = observer;
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(editable != null) {
            if(editable.toString().length() > 0) {
                // The list is filtered on every non-empty change, independent of the suggestion
                // rules below.
                SearchFragment.getAdapter(fragment).getFilter().filter(editable.toString());
                if(SearchFragment.getAdapter(fragment).shouldFetchSuggestions()) {
                    Logger.withTag(fragment.tag).debug("afterTextChanged: getLiveSuggestions called");
                    // Requires more than two characters: "ab" fetches nothing, while "abc"
                    // triggers a lookup.
                    if(editable.toString().length() > 2) {
                        // The returned LiveData is observed with the fragment as lifecycle owner,
                        // so its updates stop when the fragment's lifecycle ends.
                        this.fragment.suggestionProvider.getLiveSuggestions(editable.toString()).observe(this.fragment, this.observer);
                    }
                }

                // Non-empty text shows a different icon from the close icon used in the empty and
                // null branches.
                this.fragment.action.setImageResource(0x7F080119);
            } else {
                this.fragment.action.setImageResource(R.drawable.ic_close);
            }
        } else {
            this.fragment.action.setImageResource(R.drawable.ic_close);
            Logger.withTag(fragment.tag).debug("afterTextChanged: editable null");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
