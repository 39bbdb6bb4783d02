/*
 * Replaces a failed AdMob banner with a 50 dp Audience Network banner in the same container.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;

/**
 * When the AdMob banner of a page (downloads, vault) fails, an Audience Network banner takes its place.
 */
public class AdListenerImpl extends AdListener {
    public final Fragment fragment;
    public final ViewGroup container;

    public AdListenerImpl(Fragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A detached fragment or a missing container means there is nowhere to put the banner, so
        // nothing is done.
        if (fragment.getActivity() == null || container == null) {
            return;
        }
        AdView adView = new AdView(fragment.getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The container is emptied first, so the failed banner does not stay beside the new one.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }
}
