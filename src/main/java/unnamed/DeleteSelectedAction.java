package unnamed;

import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * Holds the vault screen whose selection is deleted (DeleteConfirmListener); the selection mode's
 * callback is one.
 */
public class DeleteSelectedAction extends AlbumUnlockHandler {

    public DeleteSelectedAction(VaultFragment fragment) {
        super(fragment);
    }
}
