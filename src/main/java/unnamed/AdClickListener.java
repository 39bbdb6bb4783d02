/*
 * A click passes the view's context and the stored ad to AdManager.open.
 */
package unnamed;

import android.view.View;

import com.lib.apps.ads.AdItem;
import com.lib.apps.ads.AdManager;

/**
 * Opens the house ad that was clicked.
 */
public class AdClickListener implements View.OnClickListener {
    /**
     * Kept together with the manager and the ad from the time the listener was made.
     */
    public final AdPreviewTask task;
    public final AdManager manager;
    public final AdItem ad;

    public AdClickListener(AdPreviewTask task, AdManager manager, AdItem ad) {
        this.task = task;
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        manager.open(view.getContext(), ad);
    }
}
