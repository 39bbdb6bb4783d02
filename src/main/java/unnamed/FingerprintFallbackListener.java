package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * Not now in the fingerprint offer: the PIN alone opens the vault; the PIN is saved.
 */
public class FingerprintFallbackListener implements DialogInterface.OnClickListener {
    public final PinFragment fragment;
    public final String pin;

    public FingerprintFallbackListener(PinFragment fragment, String pin) {
        this.fragment = fragment;
        this.pin = pin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPreferences.getInstance().putBoolean("prefsFingerPrintLock", false);
        fragment.savePin(pin);
    }
}
