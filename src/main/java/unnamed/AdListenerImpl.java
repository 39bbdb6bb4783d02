package unnamed;

import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.video.downloader.allvideodownloader.download.DownloadsFragment;

/**
 * When the AdMob banner of the downloads page fails, an Audience Network banner takes its place.
 */
public class AdListenerImpl extends AdListener {
    public final DownloadsFragment fragment;
    public final ViewGroup container;

    public AdListenerImpl(DownloadsFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (fragment.getActivity() == null) {
            return;
        }
        AdView adView = new AdView(fragment.getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }
}
