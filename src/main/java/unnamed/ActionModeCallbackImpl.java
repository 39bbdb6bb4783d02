/*
 * The vault fragment's menu for selected items. Unhide and delete each show a confirmation dialog
 * whose positive button runs the matching listener. Share decrypts each selected item into the
 * external cache, hands the copies that succeeded to the fragment, and then resets the selection.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.video.downloader.allvideodownloader.R;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The vault grid's selection mode: unhide (UnlockAlbumClickListener) and delete
 * (DeleteConfirmListener) after a confirmation, and share of decrypted copies. Closing the mode
 * clears the selection.
 */
public class ActionModeCallbackImpl extends DeleteSelectedAction implements ActionMode.Callback {

    public ActionModeCallbackImpl(VaultFragment fragment) {
        super(fragment);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The menu is built once, when the mode starts.
        mode.getMenuInflater().inflate(R.menu.menu_vault_selection, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells ActionMode that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_unhide) {
            // The negative button has no listener, so cancelling only closes the dialog and keeps
            // the selection.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.action_restore_video)
                    .setMessage(R.string.action_restore_video_message)
                    .setPositiveButton(R.string.action_restore_video, new UnlockAlbumClickListener(this))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show();
        } else if (id == R.id.action_delete) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.action_delete_video)
                    .setMessage(R.string.action_delete_video_message)
                    .setPositiveButton(R.string.action_delete_video, new DeleteConfirmListener(this))
                    .setNegativeButton(R.string.action_cancel, null)
                    .show();
        } else if (id == R.id.action_share) {
            List<String> paths = new ArrayList<>();
            // The keys of selectedPositions are adapter positions, so keyAt turns each selection
            // into the item at that position.
            for (int i = 0; i < fragment.adapter.selectedPositions.size(); i++) {
                MediaItem media = fragment.adapter.getItem(fragment.adapter.selectedPositions.keyAt(i));
                // The decrypted copy lies directly in the external cache directory, where
                // cleanUpResources later deletes plain files. An item with the same name
                // overwrites an earlier copy.
                File copy = new File(fragment.getActivity().getExternalCacheDir(), MediaTypes.getCachePrefix() + media.name);
                try {
                    FileCrypto.decrypt(new File(media.path), copy);
                    paths.add(copy.getPath());
                } catch (Exception e) {
                    // A failed decryption is logged and the item is left out, so the share goes
                    // ahead with the rest.
                    Logger.tag(fragment.logTag).debug("share: " + e);
                }
            }
            fragment.shareFiles(paths);
            fragment.resetSelection();
        } else {
            // Unknown items are not consumed and remain for other handlers.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Nulled first, so resetSelection does not finish the mode a second time.
        if (fragment.actionMode != null) {
            fragment.actionMode = null;
            fragment.resetSelection();
        }
    }
}
