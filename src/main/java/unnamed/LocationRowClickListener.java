package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Tapping the row flips its location box; the box's own listener stores the new state.
 */
public class LocationRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public LocationRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.getLocationBox(this.activity).setChecked(!SettingsActivity.getLocationBox(this.activity).isChecked());
    }
}
