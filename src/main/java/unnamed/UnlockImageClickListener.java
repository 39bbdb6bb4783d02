/*
 * Dialog handler that unlocks the image on the current pager page. It sends that item's id to
 * VaultIntentService with the unlock action, then starts a PostUnlockTask on a new thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.video.downloader.allvideodownloader.vault.VaultIntentService;
import com.video.downloader.allvideodownloader.vault.activity.ImagePagerActivity;

import java.util.ArrayList;

public class UnlockImageClickListener implements DialogInterface.OnClickListener {
    public final ImagePagerActivity activity;

    public UnlockImageClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ArrayList<Long> idList = new ArrayList<>();
        // The pager's current index picks the item, so the list always holds exactly one id.
        idList.add(ImagePagerActivity.getItems(activity).get(activity.mViewPager.getCurrentItem()).id);

        // A failure to build or start the service is only logged.
        try {
            Intent intentService = new Intent(activity.getApplicationContext(),
                    VaultIntentService.class);
            intentService.setAction("com.gallery.lock.secure.action.unlock");
            intentService.putExtra("com.gallery.lock.secure.extra.data", idList);

            activity.startService(intentService);
        } catch (Exception e) {
            Logger.tag(ImagePagerActivity.TAG).debug(": exception in adding file to vault"+e);
        }

        // Started whether or not the service call succeeded, and it runs off the calling thread.
        new Thread(new PostUnlockTask(this)).start();

    }



}
