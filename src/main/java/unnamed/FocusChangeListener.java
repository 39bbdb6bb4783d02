/*
 * Acts as the search field's focus listener and asks the input method service to show or hide the
 * keyboard on each focus change of that view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;

/**
 * Shows the keyboard while the search field has focus and hides it when the focus leaves.
 */
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final SearchFragment fragment;

    public FocusChangeListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A fragment with no activity has no system service to ask, so the change is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs the window token of the view that lost focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
