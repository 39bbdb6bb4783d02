package unnamed;

import com.video.downloader.allvideodownloader.fragments.AppStartFragment;

/**
 * The add-site dialog's name field behaves like its address field.
 */
public class NameFieldTouchListener extends UrlFieldTouchListener {
    public NameFieldTouchListener(AppStartFragment fragment) {
        super(fragment);
    }
}
