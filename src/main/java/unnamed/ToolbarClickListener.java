package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.WebBrowserActivity;
import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * A toolbar's menu button: shows the options menu of the browser or of the start page.
 */
public class ToolbarClickListener implements View.OnClickListener {
    public WebBrowserActivity activity;
    public AppStartFragment fragment;

    public ToolbarClickListener(WebBrowserActivity activity) {
        this.activity = activity;
    }

    public ToolbarClickListener(AppStartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OptionsDialog menuDialog = activity != null ? activity.menuDialog : fragment.menuDialog;
        if (menuDialog != null) {
            menuDialog.show();
        }
    }
}
