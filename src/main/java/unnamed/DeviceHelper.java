package unnamed;

import android.os.Build;

public class DeviceHelper {
    // The View.SYSTEM_UI_FLAG_LAYOUT_* and HIDE_NAVIGATION flags exist from API 16.
    public static final boolean layoutFlagsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
}
