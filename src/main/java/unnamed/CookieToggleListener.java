package unnamed;

import android.webkit.CookieManager;
import android.widget.CompoundButton;

import com.video.downloader.allvideodownloader.SettingsActivity;

/**
 * Stores the cookie setting and applies it to the app's web views at once.
 */
public class CookieToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public CookieToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.getSettings(this.activity).setCookiesEnabled(isChecked);
        CookieManager.getInstance().setAcceptCookie(isChecked);
    }
}
