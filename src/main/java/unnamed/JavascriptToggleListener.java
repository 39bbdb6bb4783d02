/*
 * Each time the JavaScript check box changes state, whether tapped or set from code, the new value
 * is written to the activity's settings through SettingsActivity.getSettings.
 */
package unnamed;

import android.widget.CompoundButton;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the JavaScript setting whenever its box changes.
 */
public class JavascriptToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public JavascriptToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.getSettings(this.activity).setJavascriptEnabled(isChecked);
    }
}
