/*
 * Click listener that cancels the BookmarkDialog it was built with, whichever view is clicked; it
 * also holds the AppStartFragment.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

public class FragmentCancelListener implements View.OnClickListener {
    public final AppStartFragment fragment;
    public final  BookmarkDialog dialog;

    public FragmentCancelListener(AppStartFragment fragment, BookmarkDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
