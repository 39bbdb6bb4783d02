package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * Touching a field of the add-site dialog focuses it and shows the keyboard; the field still
 * handles the touch itself.
 */
public class UrlFieldTouchListener implements View.OnTouchListener {
    public final AppStartFragment fragment;

    public UrlFieldTouchListener(AppStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.requestFocus();
            ((InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }
        return false;
    }
}
