package unnamed;

import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.video.downloader.allvideodownloader.fragments.VideosFragment;

/**
 * When the AdMob banner of the videos page fails, an Audience Network banner takes its place;
 * when that fails too, FacebookAdListener falls back to a house ad.
 */
public class AdLoadListener extends AdListener {
    public final VideosFragment fragment;
    public final ViewGroup container;

    public AdLoadListener(VideosFragment fragment, ViewGroup container) {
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
        adView.setAdListener(new FacebookAdListener(this));
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }
}
