package unnamed;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.video.downloader.allvideodownloader.vault.fragment.VaultFragment;

/**
 * When the AdMob banner of the vault fails, an Audience Network banner takes its place.
 */
public class VaultAdListener extends AdListener {
    public final VaultFragment fragment;

    public VaultAdListener(VaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        if (fragment.getActivity() == null || fragment.adContainer == null) {
            return;
        }
        AdView adView = new AdView(fragment.getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(adView);
        adView.loadAd();
    }
}
