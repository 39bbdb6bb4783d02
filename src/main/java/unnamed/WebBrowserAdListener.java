/*
 * Banner listener for the web browser screen. When the Google ad fails to load, it clears the ad
 * container and loads a Facebook Audience Network banner in its place, whose listener is built
 * from this one. A successful load only runs the base handling.
 */
package unnamed;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

public class WebBrowserAdListener extends AdListener {
    public final WebBrowserActivity activity;

    public WebBrowserAdListener(WebBrowserActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.adContainer.removeAllViews();
        AdView adView = new AdView(activity.getActivity(),
                "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new FacebookBannerListener(this));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
        adView.loadAd();

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
