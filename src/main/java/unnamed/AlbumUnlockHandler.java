package unnamed;

import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * Holds the vault screen whose selection is unhidden; the selection mode's callback is one.
 */
public class AlbumUnlockHandler {
    public final VaultFragment fragment;

    public AlbumUnlockHandler(VaultFragment fragment) {
        this.fragment = fragment;
    }
}
