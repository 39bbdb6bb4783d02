package unnamed;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The long-press options of a link when the WebView reports no touched element; the same choices
 * as LinkOptionListener.
 */
public class TextOptionListener extends LinkOptionListener {
    public TextOptionListener(WebBrowserActivity activity, String url) {
        super(activity, url);
    }
}
