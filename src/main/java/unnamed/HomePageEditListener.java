/*
 * Positive-button handler for the home page address dialog. It reads the EditText at click time,
 * stores the value through SettingsActivity.setHomePage, and updates the settings row.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the typed web address as the home page and shows it on the row.
 */
public class HomePageEditListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final EditText editText;

    public HomePageEditListener(SettingsActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Surrounding spaces are trimmed, but nothing else is checked, so an empty field goes on
        // as an empty string.
        String homePage = this.editText.getText().toString().trim();
        SettingsActivity.getSettings(this.activity).setHomePage(SettingsActivity.setHomePage(this.activity, homePage));
        // The row shows the trimmed text itself, not the value setHomePage returned.
        SettingsActivity.getHomePageLabel(this.activity).setText(homePage);
    }
}
