/*
 * The same object opens the choice dialog and receives its answer. PAGES and LABELS are
 * index-aligned, and the extra fourth item stands for typing an address.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Lists the home page choices: start page, blank page, bookmarks, or a web address, which opens
 * the address dialog.
 */
public class HomePageClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Indices 0 to 2 here match LABELS and the first three dialog items.
     */
    public static final String[] PAGES = {"about:home", "about:blank", "about:bookmarks"};
    public static final int[] LABELS = {2131755251, 2131755055, 2131755062};
    public final SettingsActivity activity;

    public HomePageClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The fourth item sits at index 3, which equals PAGES.length. onClick relies on this to
        // tell it apart.
        String[] items = {this.activity.getString(LABELS[0]), this.activity.getString(LABELS[1]),
                this.activity.getString(LABELS[2]), this.activity.getString(R.string.setting_home_url)};
        new AlertDialog.Builder(this.activity, 2131820809)
                .setTitle(2131755131)
                .setItems(items, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The address choice stores nothing here. The address dialog stores the value later.
        if (which == PAGES.length) {
            this.activity.showHomePageDialog();
            return;
        }
        // For which 0 to 2, PAGES[which] goes through SettingsActivity.setHomePage into the
        // settings, and the row shows LABELS[which]. For example, which 1 stores the result for
        // "about:blank" and shows LABELS[1].
        SettingsActivity.getSettings(this.activity).setHomePage(SettingsActivity.setHomePage(this.activity, PAGES[which]));
        SettingsActivity.getHomePageLabel(this.activity).setText(LABELS[which]);
    }
}
