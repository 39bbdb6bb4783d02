/*
 * Click handler that hides four views of the fragment's root, including the title, and shows
 * another view. It then focuses the AppCompatEditText and opens the soft keyboard on it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.R;

public class ShowSearchClickListener implements View.OnClickListener {

    public final SearchableFragment fragment;

    public ShowSearchClickListener(SearchableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rootView.findViewById(2131296475).setVisibility(View.GONE);
        // R.id.title comes from butterknife's R, unlike the numeric IDs used around it.
        fragment.rootView.findViewById(R.id.title).setVisibility(View.GONE);
        fragment.rootView.findViewById(2131296743).setVisibility(View.GONE);
        fragment.rootView.findViewById(2131296420).setVisibility(View.GONE);
        fragment.rootView.findViewById(2131296757).setVisibility(View.VISIBLE);
        AppCompatEditText edittext = (AppCompatEditText) fragment.rootView.findViewById(2131296746);
        edittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput with flags 0 asks for the keyboard on the field; focus is requested first
        // because the input method serves the focused view.
        imm.showSoftInput((AppCompatEditText) fragment.rootView.findViewById(2131296746), 0);
    }
}
