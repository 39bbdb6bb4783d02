package unnamed;

/**
 * Preference values the PIN lock writes.
 */
public class PrefKeys {
    /**
     * Stored as "pref_key_pattern_sha1" when a PIN replaces the pattern lock: no pattern set.
     */
    public static final String DEFAULT_PATTERN_SHA1 = "";
}
