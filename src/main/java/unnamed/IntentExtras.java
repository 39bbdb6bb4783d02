package unnamed;

/**
 * Extras that open the browser on a given screen or URL.
 */
public class IntentExtras {
    public static final String LOAD_URL = "LOAD_URL";
    public static final String OPEN_HISTORY = "OPEN_HISTORY";
    public static final String OPEN_START = "OPEN_START";
}
