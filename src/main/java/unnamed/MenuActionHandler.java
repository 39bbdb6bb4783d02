/*
 * Carries out the menu action chosen for the download item currently selected in a
 * DownloadListFragment. Most cases first look up their own action code, 0 to 6, in the fragment's
 * menuActions array. When the code is listed, they show a "Function not available" snackbar and
 * log. When menuActions is null, they do nothing at all. The browser and copy cases skip this
 * check. The vault case either sends a completed file to VaultIntentService and removes it from
 * the list, or shows a setup dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.vault.VaultIntentService;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

public class MenuActionHandler implements MenuItemListener {

    /**
     * The fragment holds all the state read here: selectedItem, menuActions, recyclerView, TAG and
     * the lazily created viewModel.
     */
    public final DownloadListFragment fragment;

    public MenuActionHandler(DownloadListFragment downloadListFragment) {
        fragment = downloadListFragment;
    }

    @Override
    public void onMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case 2131296576:
                if (fragment.menuActions != null) {
                    // Code 0 in menuActions disables this action; the lookup is a linear scan of
                    // the array.
                    if (!Arrays.asList(fragment.menuActions).contains(0)) {
                        // Only completed downloads go on to locking; any other status, or a null
                        // one, returns without feedback.
                        if (fragment.selectedItem.status != null && fragment.selectedItem.status.equals("STATUS_COMPLETED")) {
                            // The prefsIsLockedModified flag, read with a default of false,
                            // decides between locking now and showing the setup dialog.
                            if (AppPreferences.getInstance().getBoolean("prefsIsLockedModified", false)) {
                                try {
                                    boolean videoType = fragment.selectedItem.dataType.equals("DATA_VIDEO");
                                    // Vault item type: 0 for audio and documents, 1 for images, 2 otherwise
                                    int audioType = fragment.selectedItem.dataType.equals("DATA_AUDIO") ? 0 : 2;
                                    // Trace: for DATA_IMAGE, audioType is 2, imageType becomes 1
                                    // and toLockType stays 1; for DATA_VIDEO every check fails and
                                    // the type is 2. A null dataType throws inside the try and
                                    // ends in the catch.
                                    int imageType = (fragment.selectedItem.dataType.equals("DATA_IMAGE")) ? 1 : audioType;
                                    int toLockType = (fragment.selectedItem.dataType.equals("DATA_DOC")) ? 0 : imageType;
                                    ArrayList<String> strs = new ArrayList<>();
                                    strs.add(fragment.selectedItem.path);
                                    // The intent is built from the fragment's activity but started
                                    // through the application context, with the lock action, the
                                    // type code and a one-path list as extras.
                                    Intent lockIntent = new Intent(fragment.getActivity(), VaultIntentService.class);
                                    lockIntent.setAction("com.gallery.lock.secure.action.lock");
                                    lockIntent.putExtra("com.gallery.lock.secure.extra.type", toLockType);
                                    lockIntent.putStringArrayListExtra("com.gallery.lock.secure.extra.data", strs);
                                    DownloadApp.getAppContext().startService(lockIntent);
                                    Toast.makeText(fragment.getActivity(), 2131755043, Toast.LENGTH_SHORT).show();


                                    // The view model is created on first use and stored on the
                                    // fragment, so later actions reuse it.
                                    if (fragment.viewModel == null) {
                                        fragment.viewModel = ViewModelProviders.of(fragment, fragment.viewModelFactory).get(BookmarkViewModel.class);
                                    }
                                    // startService returns before the service does its work, so
                                    // the item leaves the list before locking has finished.
                                    fragment.viewModel.remove(fragment.selectedItem);

                                    VaultUpdatedEvent finishedLoop = new VaultUpdatedEvent();
                                    // Posts a VaultUpdatedEvent on the default EventBus so that
                                    // subscribers can react to the lock request.
                                    EventBus.getDefault().post(finishedLoop);


                                    return;
                                } catch (Exception ex) {
                                    Logger.withTag(fragment.TAG).log(": Exception ex " + ex);
                                    return;
                                }
                            } else {
                                // Without the flag, a dialog offers vault setup; its two buttons
                                // are handled by VaultSetupClickListener and
                                // VaultSetupDismissListener, and each receives this handler.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity(), 2131820809);
                                alertDialogBuilder.setTitle(fragment.getString(2131755401));
                                alertDialogBuilder.setMessage(fragment.getString(2131755402));
                                alertDialogBuilder.setPositiveButton(fragment.getString(2131755400), new VaultSetupClickListener(this));
                                alertDialogBuilder.setNegativeButton(fragment.getString(2131755068), new VaultSetupDismissListener(this));
                                alertDialogBuilder.show();
                                return;
                            }
                        }
                        return;
                    }
                    // Reached when code 0 is listed; the same snackbar and log pattern repeats in
                    // every gated case.
                    Snackbar.make(fragment.recyclerView, "Function not available", Snackbar.LENGTH_SHORT).show();
                    Logger.withTag(fragment.TAG).log(": was in disbaled");
                    return;
                }
                return;
            case 2131296868:
                // When the hosting activity is an AppStartBrowserActivity, pageUrl opens in it and
                // its browser is shown; otherwise a new AppStartBrowserActivity starts with
                // pageUrl as its intent data.
                if (fragment.getActivity() != null && (fragment.getActivity() instanceof AppStartBrowserActivity)) {
                    ((AppStartBrowserActivity) fragment.getActivity()).openUrl(fragment.selectedItem.pageUrl, true);
                    ((AppStartBrowserActivity) fragment.getActivity()).showBrowser();
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), AppStartBrowserActivity.class);
                intent.setData(Uri.parse(fragment.selectedItem.pageUrl));
                fragment.startActivity(intent);
                return;
            case 2131296428:
                // Copies the item's url field, not the pageUrl used by the browser case, and then
                // confirms with a long snackbar.
                ClipboardHelper.copyToClipboard(fragment.getActivity().getApplicationContext(), fragment.selectedItem.url);
                Snackbar.make(fragment.recyclerView, 2131755273, Snackbar.LENGTH_LONG).show();
                return;
            case 2131296709:
                if (fragment.menuActions != null) {
                    if (!Arrays.asList(fragment.menuActions).contains(1)) {
                        // Code 1 gates cancelling. A failed status takes its own branch, but both
                        // branches call cancelDownload, and a null status does nothing.
                        if (fragment.selectedItem.status != null) {
                            if (fragment.selectedItem.status.equals("STATUS_FAILED")) {
                                fragment.cancelDownload(fragment.selectedItem);
                                return;
                            }
                            fragment.cancelDownload(fragment.selectedItem);
                            return;
                        }
                        return;
                    }
                    Snackbar.make(fragment.recyclerView, "Function not available", Snackbar.LENGTH_SHORT).show();
                    Logger.withTag(fragment.TAG).log(": was in disbaled");
                    return;
                }
                return;
            case 2131296770:
                if (fragment.menuActions != null) {
                    // Code 2 gates sharing through the fragment's shareDownload.
                    if (!Arrays.asList(fragment.menuActions).contains(2)) {
                        fragment.shareDownload(fragment.selectedItem);
                        return;
                    }
                    Snackbar.make(fragment.recyclerView, "Function not available", Snackbar.LENGTH_SHORT).show();
                    Logger.withTag(fragment.TAG).log(": was in disbaled");
                    return;
                }
                return;
            case 2131296717:
                if (fragment.menuActions != null) {
                    // Code 3 gates the fragment's delete dialog.
                    if (!Arrays.asList(fragment.menuActions).contains(3)) {
                        fragment.showDeleteDialog(fragment.selectedItem);
                        return;
                    }
                    Snackbar.make(fragment.recyclerView, "Function not available", Snackbar.LENGTH_SHORT).show();
                    Logger.withTag(fragment.TAG).log(": was in disbaled");
                    return;
                }
                return;
            case 2131296718:
                if (fragment.menuActions != null) {
                    // Code 4 gates showConfirmDialog for the selected item.
                    if (!Arrays.asList(fragment.menuActions).contains(4)) {
                        fragment.showConfirmDialog(fragment.selectedItem);
                        return;
                    }
                    Snackbar.make(fragment.recyclerView, "Function not available", Snackbar.LENGTH_SHORT).show();
                    Logger.withTag(fragment.TAG).log(": was in disbaled");
                    return;
                }
                return;
            case 2131296691:
                if (fragment.menuActions != null) {
                    // Code 5 gates pausing, and code 6 below gates resuming.
                    if (!Arrays.asList(fragment.menuActions).contains(5)) {
                        fragment.pauseDownload(fragment.selectedItem);
                        return;
                    }
                    Snackbar.make(fragment.recyclerView, "Function not available", Snackbar.LENGTH_SHORT).show();
                    Logger.withTag(fragment.TAG).log(": was in disbaled");
                    return;
                }
                return;
            case 2131296727:
                if (fragment.menuActions != null) {
                    if (!Arrays.asList(fragment.menuActions).contains(6)) {
                        fragment.resumeDownload(fragment.selectedItem);
                        return;
                    }
                    Snackbar.make(fragment.recyclerView, "Function not available", Snackbar.LENGTH_SHORT).show();
                    Logger.withTag(fragment.TAG).log(": was in disbaled");
                    return;
                }
                return;
            // Unknown item IDs reach the default and are ignored; the method reports nothing back
            // to its caller.
            default:
        }
    }
}
