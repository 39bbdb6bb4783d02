package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentCancelListener implements View.OnClickListener {
    public final Fragment fragment;
    public final  BookmarkDialog dialog;

    public FragmentCancelListener(Fragment fragment, BookmarkDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Any click only cancels the bookmark dialog; nothing else is done here.
     */
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
