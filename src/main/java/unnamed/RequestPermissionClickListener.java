package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.ForgetPasswordActivity;

/**
 * Opens the app's system settings, where a permission refused for good can still be granted.
 */
public class RequestPermissionClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;

    public RequestPermissionClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
