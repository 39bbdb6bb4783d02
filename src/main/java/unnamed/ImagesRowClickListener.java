package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Tapping the row flips its images box; the box's own listener stores the new state.
 */
public class ImagesRowClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ImagesRowClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.getImagesBox(this.activity).setChecked(!SettingsActivity.getImagesBox(this.activity).isChecked());
    }
}
