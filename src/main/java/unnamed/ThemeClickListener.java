package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Tapping the row flips its night mode box; the box's own listener stores the new state.
 */
public class ThemeClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ThemeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.getNightModeBox(this.activity).setChecked(!SettingsActivity.getNightModeBox(this.activity).isChecked());
    }
}
