package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The long-press dialog of a link: open it here, copy it, or open it in a new tab.
 */
public class LinkOptionListener implements DialogInterface.OnClickListener {
    public final WebBrowserActivity activity;
    public final String url;

    public LinkOptionListener(WebBrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.searchOrNavigate(url);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            ClipboardHelper.copyToClipboard(activity, url);
        } else {
            activity.addTab(url, true);
        }
    }
}
