package unnamed;

import com.video.downloader.allvideodownloader.WebBrowserActivity;

/**
 * The long-press options of an image the WebView reports for the touched element; the same choices as ImageOptionListener.
 */
public class ExtraImageOptionListener extends ImageOptionListener {
    public ExtraImageOptionListener(WebBrowserActivity activity, String url) {
        super(activity, url);
    }
}
