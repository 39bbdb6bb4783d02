package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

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
        // fragment is attached to an activity.
        if (owner.fragment.getActivity() != null)
            Executors.newSingleThreadExecutor().execute(new AdErrorTask(this));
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
