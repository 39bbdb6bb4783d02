/*
 * Closes the search screen: hides the soft keyboard using the window token of the fragment's
 * getUrl view, dismisses the fragment and then reports an empty query to the fragment's listener,
 * if one is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;
import com.video.downloader.allvideodownloader.view.AutoCompleteAdapter;

public class SearchCloseClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchCloseClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.getUrl.getWindowToken(), 0);
        fragment.dismiss();
        AutoCompleteAdapter.Listener listener = fragment.listener;
        if (listener != null) {
            listener.onQueryChanged("");
        }
    }
}
