package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FacebookAdListener implements AdListener {
    public final AdLoadListener owner;


    public FacebookAdListener(AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        final String message = adError.getErrorMessage();
        Logger.tag(owner.fragment.tag).log("onError: fb error " + message);
        // A new single-thread executor runs the error task for each error, and only while the
        // fragment is attached to an activity. It is shut down so its thread ends after the task.
        if (owner.fragment.getActivity() != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new AdErrorTask(this));
            executor.shutdown();
        }
    }

    /**
     * Load, click and impression callbacks are ignored.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
