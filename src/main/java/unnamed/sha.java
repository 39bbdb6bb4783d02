package unnamed;

/**
 * Stand-in for the app's hidden string table, which the project does not hold (AppWebView looks up
 * its injected scripts, host checks and names by index). Every index gives the same neutral value:
 * it holds no hidden text and matches no URL, host or extension, so the rules it feeds stay off.
 */
public final class sha {
    public static final String NEUTRAL = "<>";

    public static String a(int index) {
        return NEUTRAL;
    }
}
