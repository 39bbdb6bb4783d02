package unnamed;

/**
 * The device's network state as a connectivity broadcast reports it.
 */
public class ConnectionState {
    public final boolean connected;
    /** A ConnectivityManager.TYPE_* constant, or -1 without a network. */
    public final int type;

    public ConnectionState(boolean connected, int type) {
        this.connected = connected;
        this.type = type;
    }
}
