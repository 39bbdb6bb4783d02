package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.video.downloader.allvideodownloader.fragments.SearchFragment;

/**
 * Asks for the keyboard again once the search field is attached to its window.
 */
public class ShowKeyboardRunnable implements Runnable {
    public final SearchFragment fragment;
    public final InputMethodManager inputManager;

    public ShowKeyboardRunnable(SearchFragment fragment, InputMethodManager inputManager) {
        this.fragment = fragment;
        this.inputManager = inputManager;
    }

    @Override
    public void run() {
        if (fragment.getUrl != null) {
            inputManager.showSoftInput(fragment.getUrl, InputMethodManager.SHOW_FORCED);
        }
    }
}
