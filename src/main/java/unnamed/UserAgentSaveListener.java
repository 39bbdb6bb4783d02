/*
 * Runs when the custom user agent dialog's button is pressed and reads the EditText given at
 * construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the typed custom user agent and shows it on the row.
 */
public class UserAgentSaveListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final EditText editText;

    public UserAgentSaveListener(SettingsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    /**
     * The button index is ignored, so any button this is attached to saves.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed first, so the setting and the label hold the same text. An empty field stores an
        // empty string.
        String userAgent = this.editText.getText().toString().trim();
        SettingsActivity.getSettings(this.activity).setUserAgentString(userAgent);
        this.activity.userAgentLabel.setText(userAgent);
    }
}
