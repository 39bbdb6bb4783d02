package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * The start page's menu button shows the options menu that setUpToolbar built.
 */
public class MenuButtonClickListener implements View.OnClickListener {
    public final AppStartFragment fragment;

    public MenuButtonClickListener(AppStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.menuDialog.show();
    }
}
