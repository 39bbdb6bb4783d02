/*
 * Opens the search engine picker in settings as a plain item list. The tapped index goes to
 * SettingsDialogClickListener, which receives this listener so it can reach the activity.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Lists the search engines, the custom URL first; SettingsDialogClickListener stores the choice.
 */
public class SearchEngineListClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SearchEngineListClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // One slot more than there are engine labels: index 0 holds the custom entry, so three
        // labels give a four-item list with the engines at 1 to 3.
        String[] items = new String[OptionLabels.labels.length + 1];
        items[0] = this.activity.getString(R.string.setting_custom_search);
        // Copies every engine label one place along, keeping their order.
        System.arraycopy(OptionLabels.labels, 0, items, 1, OptionLabels.labels.length);
        new AlertDialog.Builder(this.activity, 2131820809)
                .setTitle(R.string.setting_search_engine)
                .setItems(items, new SettingsDialogClickListener(this))
                .show();
    }
}
