package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

/**
 * Closes one of the pager's confirmation dialogs, as DismissClickListener does.
 */
public class CancelClickListener extends DismissClickListener {

    public CancelClickListener(ImagePagerActivity activity) {
        super(activity);
    }
}
