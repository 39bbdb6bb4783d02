/*
 * Writes the show-images setting each time its check box changes state, so the stored value
 * follows the box whether the box itself is tapped or its row flips it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the show images setting whenever its box changes.
 */
public class ImagesCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public ImagesCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.getSettings(this.activity).setImagesEnabled(isChecked);
    }
}
