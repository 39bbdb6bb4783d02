package unnamed;

import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/** When the AdMob banner of the vault fails, an Audience Network banner takes its place. */
public class VaultAdListener extends AdListenerImpl {
    public VaultAdListener(VaultFragment fragment) {
        super(fragment, fragment.adContainer);
    }
}
