package unnamed;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/** The PIN screen's recovery e-mail dialog: once the address is saved, the PIN screen goes on. */
public class DialogShowListener extends ShowListener {
    public DialogShowListener(PinFragment fragment, AlertDialog dialog, EditText editText) {
        super(fragment, dialog, editText);
    }

    @Override
    public void onSaved() {
        new ContinueRunnable((PinFragment) fragment).run();
    }
}
