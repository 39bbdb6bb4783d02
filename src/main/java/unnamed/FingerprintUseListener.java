package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * Yes in the fingerprint offer: the vault also opens by fingerprint, then the PIN is saved.
 */
public class FingerprintUseListener implements DialogInterface.OnClickListener {
    public final PinFragment fragment;
    public final String pin;

    public FingerprintUseListener(PinFragment fragment, String pin) {
        this.fragment = fragment;
        this.pin = pin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPreferences.getInstance().putBoolean("prefsFingerPrintLock", true);
        fragment.savePin(pin);
    }
}
