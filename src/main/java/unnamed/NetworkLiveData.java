/*
 * Exposes connectivity changes as LiveData. A broadcast receiver listens only while the LiveData
 * has active observers, and new states are pushed through setState.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;

public class NetworkLiveData extends LiveData<ConnectionState> {

    public Context context;
    /**
     * Built once in the constructor; it is registered and unregistered repeatedly as observers
     * come and go.
     */
    public BroadcastReceiver connectivityReceiver;

    public NetworkLiveData(Context context) {
        super();
        this.connectivityReceiver = new ConnectivityReceiver(this);
        this.context = context;
    }

    /**
     * All three helpers do the same thing: each casts the value and publishes it, so a value that
     * is not a ConnectionState throws ClassCastException.
     */
    public static void publishValue(NetworkLiveData liveData, Object value) {
        liveData.setState((ConnectionState) value);
    }

    public static void publishChange(NetworkLiveData liveData, Object value) {
        liveData.setState((ConnectionState) value);
    }

    public static void publishState(NetworkLiveData liveData, Object value) {
        liveData.setState((ConnectionState) value);
    }

    /** Publishes a state on the main thread, where broadcasts arrive. */
    public void setState(ConnectionState state) {
        setValue(state);
    }

    @Override
    public void onActive() {
        super.onActive();
        // Listens for the system connectivity-change broadcast.
        final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // LiveData calls onActive when the first active observer appears and onInactive when the
        // last one leaves, so registrations stay paired with the unregister call below.
        this.context.registerReceiver(this.connectivityReceiver, filter);
    }

    @Override
    public void onInactive() {
        super.onInactive();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is why this relies on the pairing with onActive.
        this.context.unregisterReceiver(this.connectivityReceiver);
    }
}
