/*
 * Each connectivity broadcast is turned into a ConnectionState from the active network info and
 * passed to NetworkLiveData.publishState.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Publishes the current network state to its NetworkLiveData on each connectivity broadcast.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public final NetworkLiveData liveData;

    public ConnectivityReceiver(NetworkLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as disconnected.
        boolean connected = info != null && info.isConnected();
        // The type is read only when connected, so info is non-null there; otherwise -1 is
        // published.
        NetworkLiveData.publishState(liveData, new ConnectionState(connected, connected ? info.getType() : -1));
    }
}
