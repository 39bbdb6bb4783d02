package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.SearchFragment;

/**
 * The search screen's action button: with text typed it submits the text, with none it starts
 * the voice search, whose result the browser opens.
 */
public class ActionClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ActionClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String text = fragment.getUrl.getText().toString();
        if (text.isEmpty()) {
            ((WebBrowserActivity) fragment.getActivity()).startVoiceSearch();
            return;
        }
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(fragment.getUrl.getWindowToken(), 0);
        fragment.dismiss();
        if (fragment.listener != null) {
            fragment.listener.onSearch(text);
        }
    }
}
