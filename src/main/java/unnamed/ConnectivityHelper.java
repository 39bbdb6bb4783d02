/*
 * Instance wrapper that forwards both network-connected checks, with and without a Context, to the
 * static NetworkUtils methods.
 */
package unnamed;

import android.content.Context;

public class ConnectivityHelper {
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}
