/*
 * One object plays two roles: as a view listener it opens a list dialog of display modes, passing
 * itself as item listener, and as that dialog's listener it stores the chosen index.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Lists what the address bar shows: the domain, the full address or the page title.
 */
public class DisplayModeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public DisplayModeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The second argument is the theme resource for the dialog; an items dialog closes itself
        // after a tap.
        new AlertDialog.Builder(this.activity, 2131820809)
                .setTitle(R.string.setting_url_display)
                .setItems(R.array.url_display_modes, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored mode is the tapped row's zero-based index in url_display_modes, so 0 saves
        // the first entry.
        SettingsActivity.getSettings(this.activity).setUrlDisplayMode(which);
    }
}
