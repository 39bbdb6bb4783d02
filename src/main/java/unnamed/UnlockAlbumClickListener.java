/*
 * Dialog handler that unlocks the selected media of an album screen. It collects the ids of the
 * selected items and sends them to VaultIntentService with the unlock action. Then it ends
 * selection mode, clears and refreshes the adapter, and posts an album reload and view update to
 * the UI thread. The fragment, its adapter and its selectedItems are all reached through the
 * wrapper, so they must be set up when the dialog is clicked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.video.downloader.allvideodownloader.vault.VaultIntentService;

import java.util.ArrayList;

public class UnlockAlbumClickListener implements DialogInterface.OnClickListener {
    public final AlbumUnlockHandler wrapper;

    public UnlockAlbumClickListener(AlbumUnlockHandler wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
        ArrayList<Long> idList = new ArrayList<>();


        // The size is read once, so the loop visits each entry present when the dialog was
        // clicked.
        int listSize = this.wrapper.fragment.adapter.selectedItems.size();
        Logger.tag(this.wrapper.fragment.logTag).debug(": size "+listSize);

        for (int j = 0; j < listSize; j++) {

            // Each key of selectedItems is passed to adapter.getItem; a null result adds no id, so
            // the list can be shorter than the selection.
            MediaItem data = this.wrapper.fragment.adapter.getItem(this.wrapper.fragment.adapter.selectedItems.keyAt(j));
            Logger.tag(this.wrapper.fragment.logTag).debug(": addign item " + data + " key " + this.wrapper.fragment.adapter.selectedItems.keyAt(j)+" val "+this.wrapper.fragment.adapter.selectedItems.get(this.wrapper.fragment.adapter.selectedItems.keyAt(j)));
            if (data != null) {
                idList.add(data.id);
            }

        }

        Logger.tag(this.wrapper.fragment.logTag).debug("onClick: unlock list size " + idList);
        try {
            // A failure to build or start the service is only logged; the selection is still
            // cleared below.
            Intent intentService = new Intent(this.wrapper.fragment.getActivity(), VaultIntentService.class);
            intentService.setAction("com.gallery.lock.secure.action.unlock");
            intentService.putExtra("com.gallery.lock.secure.extra.data", idList);
            this.wrapper.fragment.getActivity().startService(intentService);
        } catch (Exception e) {
            Logger.tag(this.wrapper.fragment.logTag).debug(": exception in adding file to vault" + e);
        }
        // These steps run on the calling thread in this order; only reloadAlbums and updateViews
        // are posted through runOnUiThread.
        this.wrapper.fragment.finishSelection();
        this.wrapper.fragment.adapter.deselectAll();
        this.wrapper.fragment.adapter.refresh();
        this.wrapper.fragment.getActivity().runOnUiThread(() -> {

            this.wrapper.fragment.reloadAlbums();
            this.wrapper.fragment.updateViews();
        });
    }
}
