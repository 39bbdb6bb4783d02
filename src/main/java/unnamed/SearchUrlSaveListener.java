/*
 * Handles a dialog button in settings by writing the edited custom search URL into the activity's
 * settings.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the typed custom search URL, which searches use with the query appended.
 */
public class SearchUrlSaveListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final EditText editText;

    public SearchUrlSaveListener(SettingsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is trimmed but not otherwise checked before it is stored, and any button that
        // reaches this listener stores it.
        SettingsActivity.getSettings(this.activity).setCustomSearchUrl(this.editText.getText().toString().trim());
    }
}
