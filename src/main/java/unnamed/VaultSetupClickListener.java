package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

public class VaultSetupClickListener implements DialogInterface.OnClickListener {
    public final MenuActionHandler handler;

    public VaultSetupClickListener(MenuActionHandler handler) {
        this.handler = handler;
    }

    /**
     * Opens the vault tab, where the vault is set up: in place inside the browser activity,
     * otherwise by starting it with the "vault" extra.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (handler.fragment.getActivity() instanceof WebBrowserActivity) {
            ((WebBrowserActivity) handler.fragment.getActivity()).showVaultView(true);
            return;
        }
        Intent intent = new Intent(handler.fragment.getActivity(), AppStartBrowserActivity.class);
        intent.putExtra("vault", true);
        handler.fragment.startActivity(intent);
    }
}
