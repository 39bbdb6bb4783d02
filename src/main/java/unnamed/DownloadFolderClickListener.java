/*
 * Click handler for the download-folder setting that requests read and write external storage
 * permission through EasyPermissions, passing the storage rationale for the library to show when
 * it is needed.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.SettingsActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Download folder row: asks for storage access under 1767; once granted, SettingsActivity opens
 * the folder chooser.
 */
public class DownloadFolderClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public DownloadFolderClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity's permission callbacks match request code 1767 to know that this request
        // was granted.
        EasyPermissions.requestPermissions(this.activity, this.activity.getString(R.string.storage_rationale), 1767,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
