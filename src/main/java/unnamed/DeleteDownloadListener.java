/*
 * Confirmation handler for deleting a download. It pauses any running transfer with the same id
 * and removes the record through the fragment's view model. It then updates the list, deletes the
 * file and its ".temp" sibling, drops the id from analytics and cancels the dialog. How the list
 * is updated depends on whether the item is still in the fragment's items list.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

import org.apache.commons.io.FileUtils;

import androidx.lifecycle.ViewModelProviders;

import com.liulishuo.filedownloader.FileDownloadList;

public class DeleteDownloadListener implements DialogInterface.OnClickListener {
    public final DownloadListFragment fragment;
    public final DownloadItem download;

    public DeleteDownloadListener(DownloadListFragment fragment, DownloadItem download) {

        this.fragment = fragment;
        this.download = download;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The download id is narrowed to int to look up the task. A transfer is paused only when a
        // task with a non-null origin exists for that id.
        if (FileDownloadList.getImpl().get((int) download.id) != null && FileDownloadList.getImpl().get((int) download.id).getOrigin() != null)
            FileDownloadList.getImpl().get((int) download.id).getOrigin().pause();
        if (fragment.items.contains(download)) {
            // In both branches the view model is created lazily from the fragment's factory when
            // it is not yet set.
            if (fragment.viewModel == null)
                fragment.viewModel = ViewModelProviders.of(fragment, fragment.viewModelFactory).get(BookmarkViewModel.class);
            fragment.viewModel.delete(download);
            // The index is read before removal so that notifyItemRemoved targets the row that was
            // actually removed. For example, index 2 removes the third row.
            int index = fragment.items.indexOf(download);
            fragment.items.remove(download);
            fragment.adapter.notifyItemRemoved(index);
        } else {
            if (fragment.viewModel == null)
                fragment.viewModel = ViewModelProviders.of(fragment, fragment.viewModelFactory).get(BookmarkViewModel.class);
            fragment.viewModel.delete(download);
            // When the item is not found in the list, the whole list is reloaded instead of
            // removing a single row.
            fragment.loadData();
        }
        // Delete the downloaded file and its temporary file
        try {
            // Removes the file and its ".temp" sibling, using forceDelete when a plain delete
            // fails. Errors are only logged, so the notification cleanup and the dialog cancel
            // still run.
            File oldFile = new File(download.path);
            if (oldFile.exists()) {
                if (!oldFile.delete()) {
                    FileUtils.forceDelete(oldFile);
                }
            }
            File oldFile1 = new File(download.path + ".temp");
            if (oldFile1.exists()) {
                if (!oldFile1.delete()) {
                    FileUtils.forceDelete(oldFile1);
                }
            }
        } catch (Exception e) {
            Logger.tag(fragment.TAG).log("onClick: delete file " + e);
        }
        // The analytics cleanup and the dialog cancel run whether or not the file deletion
        // succeeded.
        fragment.analytics.removeDownload(download.id);
        dialog.cancel();

    }
}
