package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * The browser's fallback banner: when it fails as well, the ad container is emptied.
 */
public class FacebookBannerListener implements AdListener {
    public final WebBrowserAdListener owner;

    public FacebookBannerListener(WebBrowserAdListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.activity.adContainer.removeAllViews();
    }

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
