/*
 * On a click, logs under the fragment's tag and asks EasyPermissions to request the stored
 * permissions for the fragment's activity, showing the storages_permission_rejected rationale with
 * OK and cancel buttons in AlertDialogTheme.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.fragments.VideosFragment;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class PermissionClickListener implements View.OnClickListener {
    public final VideosFragment fragment;
    /**
     * Passed to the request exactly as given to the constructor.
     */
    public final String[] permissions;

    public PermissionClickListener(VideosFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View view) {
        Logger.tag(fragment.tag).d("onClick: permit button");
        // Request code 1765 and these permissions go into the builder, which is then built and
        // passed to EasyPermissions.requestPermissions.
        PermissionRequest.Builder builder = new PermissionRequest.Builder(fragment.getActivity(), 1765, permissions);
        builder.setRationale(R.string.storages_permission_rejected);
        builder.setPositiveButtonText(R.string.ok);
        builder.setNegativeButtonText(R.string.cancel);
        builder.setTheme(R.style.AlertDialogTheme);
        EasyPermissions.requestPermissions(builder.build());
    }
}
