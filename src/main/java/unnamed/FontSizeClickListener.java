/*
 * One object serves both as the settings row's click listener and as the listener for the dialog's
 * item list. The dialog reports the chosen index back to the same object.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Lists the text sizes, 200 % down to 50 %; the stored size counts from 1.
 */
public class FontSizeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public FontSizeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(this.activity, 2131820809)
                .setTitle(R.string.setting_text_size)
                .setItems(R.array.text_sizes, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the 0-based index into R.array.text_sizes. Tapping the first item (which 0)
        // stores 1, and the second stores 2.
        SettingsActivity.getSettings(this.activity).setTextSize(which + 1);
    }
}
