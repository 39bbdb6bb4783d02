package unnamed;

/**
 * Search engines and user agents offered by the settings. Search engine n (from 1) is labels[n - 1]
 * and searches with SEARCH_URLS[n - 1] followed by the encoded query; index 0 is the custom URL.
 */
public class OptionLabels {
    public static final String[] labels = {"Google", "Bing", "Yahoo", "DuckDuckGo"};
    public static final String[] SEARCH_URLS = {
            "https://www.google.com/search?q=",
            "https://www.bing.com/search?q=",
            "https://search.yahoo.com/search?p=",
            "https://duckduckgo.com/?q="};
    public static final String[] values = SEARCH_URLS;
    /** Mobile browser user agent, also sent when pages are fetched for their videos. */
    public static final String userAgent = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.99 Mobile Safari/537.36";
    public static final String USER_AGENT = userAgent;
}
