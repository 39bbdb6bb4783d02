package unnamed;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * Ends the first PIN setup: a saved PIN opens the vault at once; backing out returns to the setup
 * panel unless a PIN was saved.
 */
public class SetupCallback implements PinFragment.PinCallback {
    public final VaultFragment fragment;

    public SetupCallback(VaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.isSetupDone = true;
        VaultFragment.setVerified(fragment, true);
        fragment.refreshVaultState();
    }

    @Override
    public void onForgot() {
    }

    @Override
    public void onCancel() {
        fragment.isSetupDone = AppPreferences.getInstance().getBoolean("prefsIsLockedModified", false);
        fragment.refreshVaultState();
    }
}
