package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.PinFragment;

/**
 * Back on the PIN screen cancels it through the screen's callback; the host still handles back.
 */
public class KeyListener implements View.OnKeyListener {
    public final PinFragment fragment;

    public KeyListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && fragment.listener != null) {
            fragment.listener.onCancel();
        }
        return false;
    }
}
