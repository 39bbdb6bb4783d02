/*
 * Runnable that shows the stored message as a short toast in the given activity each time it is
 * run. Both values are fixed at construction.
 */
package unnamed;

import android.widget.Toast;

import com.video.downloader.allvideodownloader.vault.activity.BaseActivity;

public class ToastRunnable implements Runnable {
    public final BaseActivity activity;
    public final String message;

    public ToastRunnable(BaseActivity owner, String message) {
        this.activity = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message,
                Toast.LENGTH_SHORT).show();
    }
}
