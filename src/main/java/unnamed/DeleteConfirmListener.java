/*
 * Confirms deletion of the selected media items. The dialog is dismissed and a loading state is
 * shown. Then, on the fragment's executor, the items' rows are removed through the helper and
 * their image and temp files are deleted. The selection is cleared on that worker thread, and the
 * list refresh and hiding of the loading state are posted back to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteSelectedAction owner;

    public DeleteConfirmListener(DeleteSelectedAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.fragment.showLoading();
        // Taken now: the fragment has no activity once the user leaves while the delete runs.
        final Activity activity = owner.fragment.getActivity();
        owner.fragment.executor.execute(() -> {
            List<MediaItem> deleteItemList = new ArrayList<>();
            // The selection keys are adapter positions; each one is turned into its MediaItem
            // first, so the helper receives every item in a single deleteItems call.
            for (int i = 0; i < owner.fragment.adapter.selectedPositions.size(); i++) {
                deleteItemList.add(owner.fragment.adapter.getItem(owner.fragment.adapter.selectedPositions.keyAt(i)));
            }
            owner.fragment.helper.deleteItems(deleteItemList);
            // Files are deleted only after the rows are removed; a null path or a file that no
            // longer exists is skipped.
            for (MediaItem item : deleteItemList) {
                String path = item.imagePath;
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                String pathTemp = item.tempPath;
                if (pathTemp != null) {
                    File file = new File(pathTemp);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
            owner.fragment.adapter.selectedPositions.clear();
            activity.runOnUiThread(() -> {
                owner.fragment.refreshList();
                owner.fragment.hideLoading();
            });
        });
    }
}
