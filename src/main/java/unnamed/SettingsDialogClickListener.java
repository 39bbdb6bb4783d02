/*
 * Applies the entry picked in a settings list dialog. Its index is always saved as the search
 * engine index. Entries after the first also set the custom search URL and the shown label from
 * OptionLabels, while the first entry opens the name dialog instead.
 */
package unnamed;

import android.content.DialogInterface;

import com.video.downloader.allvideodownloader.SettingsActivity;

public class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public final SearchEngineListClickListener listener;

    public SettingsDialogClickListener(SearchEngineListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        SettingsActivity.getSettings(this.listener.activity).setSearchEngineIndex(which);

        // The OptionLabels arrays skip the first dialog entry, so which 2 reads index 1 of values
        // and of labels.
        if (which != 0) {
            SettingsActivity.getSettings(this.listener.activity).setCustomSearchUrl(OptionLabels.values[which-1]);
        }

        if (which != 0) {
            SettingsActivity.getThemeLabel(this.listener.activity).setText(OptionLabels.labels[which-1]);
        } else {
            this.listener.activity.showNameDialog();
        }
    }
}
