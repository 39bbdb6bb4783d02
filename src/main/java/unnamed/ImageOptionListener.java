/*
 * Handles the three buttons of an image's long-press dialog for the URL it was built with, passing
 * that URL to the browser activity, the clipboard or the download queue.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.URLUtil;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The long-press dialog of an image: open it, copy its address, or download it.
 */
public class ImageOptionListener implements DialogInterface.OnClickListener {
    public final WebBrowserActivity activity;
    public final String url;

    public ImageOptionListener(WebBrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button loads the image URL in the current tab, the negative copies it, and
        // any other button, the neutral one, downloads it.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.searchOrNavigate(url);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            ClipboardHelper.copyToClipboard(activity, url);
        } else {
            // URLUtil.guessFileName gets no Content-Disposition or MIME type, so the file name
            // comes from the URL alone. The current page's URL is passed as well.
            activity.addDownloadTask(url, URLUtil.guessFileName(url, null, null), url,
                    WebBrowserActivity.getCurrentUrl(activity), false);
        }
    }
}
