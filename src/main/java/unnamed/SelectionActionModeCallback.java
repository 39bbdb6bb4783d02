package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.video.downloader.allvideodownloader.vault.activity.SelectImageActivity;

/**
 * The picking mode's action bar shows the count; closing it clears the selection.
 */
public class SelectionActionModeCallback implements ActionMode.Callback {
    public final SelectImageActivity activity;

    public SelectionActionModeCallback(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Nulled first, so clearSelection does not finish the mode a second time.
        if (activity.actionMode != null) {
            activity.actionMode = null;
            activity.clearSelection();
        }
    }
}
