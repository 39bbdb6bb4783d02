/*
 * Swaps the bookmark header for the search bar: the title, search icon and add-bookmark image go
 * GONE, the search container becomes visible, then the search field takes focus and the keyboard
 * is asked for.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.downloader.allvideodownloader.R;

/**
 * Opens the bookmark search bar in place of the header and focuses its field; SearchBarClickListener
 * closes it again.
 */
public class ContainerClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public ContainerClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so the hidden header views give up their space to the search
        // bar.
        this.fragment.rootView.findViewById(R.id.title).setVisibility(View.GONE);
        this.fragment.rootView.findViewById(R.id.searchBarIcon).setVisibility(View.GONE);
        this.fragment.rootView.findViewById(R.id.add_bookmark_image).setVisibility(View.GONE);
        this.fragment.rootView.findViewById(R.id.search_bookmark).setVisibility(View.VISIBLE);
        View searchField = this.fragment.rootView.findViewById(R.id.search_plate);
        // Focus is requested before showSoftInput because the input method shows the keyboard for
        // a focused view; the fragment must be attached, since getActivity supplies the service.
        searchField.requestFocus();
        ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchField, 0);
    }
}
