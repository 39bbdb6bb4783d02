/*
 * Fragment for the downloads screen. It inflates the layout, loads a banner ad into its container,
 * then fills a ViewPager with DownloadsPagerAdapter pages and links them to a TabLayout. The ad
 * request is non-personalized when the stored GDPR consent allows only non-personal ads. The
 * instance is retained across configuration changes, while onCreateView rebuilds the views each
 * time.
 */
package com.video.downloader.allvideodownloader.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.michaelflisar.gdprdialog.GDPRConsent;
import com.video.downloader.allvideodownloader.R;

import unnamed.AdListenerImpl;
import unnamed.ConsentManager;
import unnamed.DownloadsPagerAdapter;
import unnamed.TestDeviceIds;

public class DownloadsFragment extends Fragment
{
    public String TAG = DownloadsFragment.class.getSimpleName();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes; the view is still recreated,
        // so rootView is reassigned in onCreateView.
        setRetainInstance(true);
    }

    /**
     * Reads views from rootView, so it must run after onCreateView has inflated the layout.
     */
    public final void setupTabs()
    {
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        DownloadsPagerAdapter adapter = new DownloadsPagerAdapter(this,
                getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = rootView.findViewById(R.id.sliding_tabs);
        // Builds one tab per adapter page and keeps the selected tab in step with swipes.
        tabLayout.setupWithViewPager(viewPager);

        //top bar background
        rootView.findViewById(R.id.topBar).setBackground(
                getResources().getDrawable(R.drawable.search_view_bg_dark)
        );

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_downloads, container, false);

        MobileAds.initialize(this.getActivity().getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");

        RelativeLayout bannerLay = rootView.findViewById(R.id.banner_contianer);
        // Clears any earlier banner so a recreated view does not stack a second ad in the
        // container.
        bannerLay.removeAllViews();
        AdView bannerView = new AdView(this.getActivity());
        bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        bannerView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest;
        // A stored consent of non-personal ads only adds the AdMob "npa" = "1" extra, which asks
        // for non-personalized ads.
        if(ConsentManager.getInstance().getConsentState()
                .getConsent() == GDPRConsent.NON_PERSONAL_CONSENT_ONLY)
        {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class,
                    extras)
                    .build();
        }
        else
        {
            // Any other consent state builds a plain request that marks TestDeviceIds.DEVICE_ID as
            // a test device.
            adRequest = new AdRequest.Builder()
                    .addTestDevice(TestDeviceIds.DEVICE_ID).build();
        }
        // The listener receives both this fragment and the banner container.
        bannerView.setAdListener(new AdListenerImpl(this, bannerLay));
        bannerLay.addView(bannerView);
        bannerView.loadAd(adRequest);





        // Called last, once rootView is set.
        setupTabs();

        return rootView;
    }

}
