/*
 * Click handler that closes the bookmark search. It shows the title, search icon and add-bookmark
 * image again, hides the search field, reloads the bookmark list and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.R;

public class SearchBarClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public SearchBarClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rootView.findViewById(R.id.title).setVisibility(View.VISIBLE);
        fragment.rootView.findViewById(R.id.searchBarIcon).setVisibility(View.VISIBLE);
        fragment.rootView.findViewById(R.id.add_bookmark_image).setVisibility(View.VISIBLE);
        fragment.rootView.findViewById(R.id.search_bookmark).setVisibility(View.GONE);
        BookmarkFragment.reloadBookmarks(fragment);
        // getActivity must be non-null here, so the fragment has to be attached when the click
        // arrives.
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fragment.rootView.findViewById(R.id.search_txt).getWindowToken(), 0);
    }
}
