package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.video.downloader.allvideodownloader.WebBrowserActivity;

import java.util.Arrays;

/**
 * The devices that get test ads instead of live ones. The ad requests name them one by one, and
 * register makes them the ad SDK's test devices for every request of the browser.
 */
public class TestDeviceIds {
    public static final String DEVICE_ID = AdRequest.DEVICE_ID_EMULATOR;
    public static final String TEST_DEVICE = AdRequest.DEVICE_ID_EMULATOR;

    public void register(WebBrowserActivity activity) {
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(DEVICE_ID, TEST_DEVICE))
                .build());
    }
}
