/*
 * Forwards a tap to VaultActivity.requestRequiredPermissions, passing 101.
 */
package unnamed;

import android.view.View;

import com.video.downloader.allvideodownloader.vault.activity.VaultActivity;

public class VaultClickListener implements View.OnClickListener {

    public final VaultActivity activity;

    public VaultClickListener(VaultActivity vaultActivity) {
        this.activity = vaultActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestRequiredPermissions(101);
    }
}
