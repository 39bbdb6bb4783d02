/*
 * Builds a new list dialog of four labels on each click.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Lists the user agent choices 1 to 4 (default, desktop, mobile, custom); UserAgentChoiceListener
 * stores the choice.
 */
public class UserAgentListClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public UserAgentListClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The order matters. UserAgentChoiceListener maps indexes 0 to 3 to choices 1 to 4 and
        // writes these same four strings back as the label, so reordering them breaks that
        // mapping.
        String[] items = {this.activity.getString(2131755429), this.activity.getString(2131755430),
                this.activity.getString(2131755431), this.activity.getString(2131755428)};
        // The choice listener gets this object and reaches the activity through it.
        new AlertDialog.Builder(this.activity, 2131820809)
                .setTitle(R.string.setting_user_agent)
                .setItems(items, new UserAgentChoiceListener(this))
                .show();
    }
}
