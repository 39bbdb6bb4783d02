package unnamed;

import com.github.ajalt.reprint.core.AuthenticationListener;
import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * A recognised fingerprint opens the vault like a matching PIN; a failure leaves the PIN pad.
 */
public class FingerprintCallback implements AuthenticationListener {
    public final PinFragment fragment;

    public FingerprintCallback(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        new PinSuccessRunnable(fragment).run();
    }

    @Override
    public void onFailure(CharSequence message) {
        Logger.tag(fragment.logTag).d("fingerprint: " + message);
    }
}
