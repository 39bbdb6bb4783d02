/*
 * A PIN prompt callback bound to one vault fragment; forgot and cancel leave the fragment as it
 * was.
 */
package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * A matching PIN opens the vault's grid.
 */
public class VerifyCallback implements PinFragment.PinCallback {
    public final VaultFragment fragment;

    public VerifyCallback(VaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The verified flag is set before the refresh, so the refresh already sees the fragment as
        // verified.
        VaultFragment.setVerified(fragment, true);
        fragment.refreshVaultState();
    }

    @Override
    public void onForgot() {
    }

    @Override
    public void onCancel() {
    }
}
