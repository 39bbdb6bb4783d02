package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

/**
 * Closes one of the pager's confirmation dialogs, as DismissClickListener2 does.
 */
public class DismissClickListener extends DismissClickListener2 {

    public DismissClickListener(ImagePagerActivity activity) {
        super(activity);
    }
}
