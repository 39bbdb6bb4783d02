package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Tapping the row flips its cookie box; the box's own listener stores the new state.
 */
public class CookieRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public CookieRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.getCookieBox(this.activity).setChecked(!SettingsActivity.getCookieBox(this.activity).isChecked());
    }
}
