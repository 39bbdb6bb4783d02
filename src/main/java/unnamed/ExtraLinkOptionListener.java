package unnamed;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The long-press options of a link the WebView reports for the touched element; the same choices as LinkOptionListener.
 */
public class ExtraLinkOptionListener extends LinkOptionListener {
    public ExtraLinkOptionListener(WebBrowserActivity activity, String url) {
        super(activity, url);
    }
}
