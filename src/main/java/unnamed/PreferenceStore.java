/*
 * Reads and writes the browser's settings in one SharedPreferences file, through a shared instance
 * that getInstance creates from DownloadApp's application context. Each getter falls back to a
 * fixed default when its key was never written, and each setter writes one key with apply().
 * Integer settings are small codes whose meanings the comments give; the later boolean keys are
 * only read here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.video.downloader.allvideodownloader.DownloadApp;

import java.io.File;

/**
 * Browser settings, kept in the SharedPreferences file "settings". Some settings are read under
 * two names (the settings screen's and the browser's); both read the same key.
 */
public class PreferenceStore {
    /**
     * These are key names within the file. Renaming one leaves values saved under the old name
     * unread, so the setting falls back to its default.
     */
    private static final String SEARCH = "search";
    private static final String SEARCH_URL = "searchUrl";
    private static final String USER_AGENT_CHOICE = "userAgentChoice";
    private static final String USER_AGENT_STRING = "userAgentString";
    private static final String HOME_PAGE = "homePage";
    private static final String DOWNLOAD_PATH = "downloadPath";
    private static final String SAVED_URLS = "savedUrls";
    private static final String LAST_CLOSED_URL = "lastClosedUrl";
    private static final String TEXT_SIZE = "textSize";
    private static final String IMAGES = "images";
    private static final String COOKIES = "cookies";
    private static final String JAVASCRIPT = "javascript";
    private static final String LOCATION = "location";
    private static final String POPUPS = "popups";
    private static final String NIGHT_MODE = "nightMode";
    private static final String NOTIFICATIONS = "notifications";

    /**
     * Cached instance, replaced when DownloadApp hands out a different context object.
     */
    private static PreferenceStore instance;

    private final Context context;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        this.context = context;
        // Every instance opens the same private "settings" file, so a rebuilt instance still sees
        // the values saved earlier.
        this.prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads can't both build an instance; the context is compared by
     * identity.
     */
    public static synchronized PreferenceStore getInstance() {
        Context appContext = DownloadApp.getAppContext();
        if (instance == null || instance.context != appContext) {
            instance = new PreferenceStore(appContext);
        }
        return instance;
    }

    private boolean get(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private void put(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after a write sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    // Search engine: index 0 is the custom search URL, index n the n-th preset.

    public int getSearchEngineIndex() {
        // Defaults to 1, the first preset (labels[0] and SEARCH_URLS[0] in OptionLabels); 0
        // selects the custom URL.
        return prefs.getInt(SEARCH, 1);
    }

    public void setSearchEngineIndex(int index) {
        put(SEARCH, index);
    }

    public String getCustomSearchUrl() {
        // Until one is saved, this is the same Google URL as the first preset.
        return prefs.getString(SEARCH_URL, "https://www.google.com/search?q=");
    }

    public void setCustomSearchUrl(String searchUrl) {
        put(SEARCH_URL, searchUrl);
    }

    // User agent: 1 default, 2 desktop, 3 mobile, 4 custom string.

    public int getUserAgentChoice() {
        return prefs.getInt(USER_AGENT_CHOICE, 1);
    }

    public void setUserAgentChoice(int choice) {
        put(USER_AGENT_CHOICE, choice);
    }

    public String getUserAgentString(String defaultUserAgent) {
        // The caller supplies the fallback, which is returned when no custom string was stored.
        return prefs.getString(USER_AGENT_STRING, defaultUserAgent);
    }

    public String getUserAgent() {
        // An empty string means that no custom user agent was stored.
        return getUserAgentString("");
    }

    public void setUserAgentString(String userAgent) {
        put(USER_AGENT_STRING, userAgent);
    }

    public String getHomePage() {
        return prefs.getString(HOME_PAGE, "about:home");
    }

    public void setHomePage(String homePage) {
        put(HOME_PAGE, homePage);
    }

    public String getDownloadPath() {
        // The default is rebuilt on each call: a folder named "All Video Downloader" inside the
        // public Downloads directory. It is returned only when no path is stored, and nothing here
        // creates it.
        File defaultDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader");
        return prefs.getString(DOWNLOAD_PATH, defaultDir.getPath());
    }

    public void setDownloadPath(String path) {
        put(DOWNLOAD_PATH, path);
    }

    /** The open tabs' URLs, saved on exit and reopened on start when isRestoreTabs. */
    public String getSavedUrls() {
        // Empty when no tabs were saved.
        return prefs.getString(SAVED_URLS, "");
    }

    public String getSessionUrls() {
        return getSavedUrls();
    }

    public void setSavedUrls(String urls) {
        put(SAVED_URLS, urls);
    }

    public void setLastClosedUrl(String url) {
        put(LAST_CLOSED_URL, url);
    }

    /** 1 to 5: 200, 150, 100, 75 and 50 per cent. */
    public int getTextSize() {
        // Default 3 is 100 per cent; step 1 would give 200.
        return prefs.getInt(TEXT_SIZE, 3);
    }

    public void setTextSize(int size) {
        put(TEXT_SIZE, size);
    }

    public int getFlashSupport() {
        // Read under a literal key with no setter in this class; 0 when unset.
        return prefs.getInt("flashSupport", 0);
    }

    /** 0 domain, 1 full URL, 2 page title. */
    public int getUrlDisplayMode() {
        return prefs.getInt("urlDisplayMode", 1);
    }

    public void setUrlDisplayMode(int mode) {
        put("urlDisplayMode", mode);
    }

    public boolean isImagesEnabled() {
        return get(IMAGES, true);
    }

    public void setImagesEnabled(boolean enabled) {
        put(IMAGES, enabled);
    }

    public boolean isBlockImagesEnabled() {
        // Reads the "images" key inverted, so with images enabled (the default, true) this returns
        // false. There is no separate key for blocking images.
        return !isImagesEnabled();
    }

    public boolean isCookiesEnabled() {
        return get(COOKIES, true);
    }

    public void setCookiesEnabled(boolean enabled) {
        put(COOKIES, enabled);
    }

    public boolean isJavascriptEnabled() {
        return get(JAVASCRIPT, true);
    }

    public void setJavascriptEnabled(boolean enabled) {
        put(JAVASCRIPT, enabled);
    }

    public boolean isLocationEnabled() {
        return get(LOCATION, false);
    }

    public void setLocationEnabled(boolean enabled) {
        put(LOCATION, enabled);
    }

    public boolean isPopupsEnabled() {
        return get(POPUPS, true);
    }

    public void setPopupsEnabled(boolean enabled) {
        put(POPUPS, enabled);
    }

    public boolean isNightModeEnabled() {
        return get(NIGHT_MODE, false);
    }

    public void setNightModeEnabled(boolean enabled) {
        put(NIGHT_MODE, enabled);
    }

    public boolean isNotificationsEnabled() {
        return get(NOTIFICATIONS, true);
    }

    public void setNotificationsEnabled(boolean enabled) {
        put(NOTIFICATIONS, enabled);
    }

    /**
     * From here on, each key is a literal with no setter in this class, so the defaults hold until
     * these names are written to the file.
     */
    public boolean isSuggestionsEnabled() {
        return get("suggestions", true);
    }

    /** Where live search suggestions are fetched: the typed text, URL-encoded, is appended. */
    public String getSuggestionUrl() {
        // The default points at Google's suggestion endpoint and ends where the query is appended.
        return prefs.getString("suggestionUrl", "https://suggestqueries.google.com/complete/search?client=firefox&q=");
    }

    public boolean isAdsEnabled() {
        return get("ads", true);
    }

    public boolean isRestoreTabs() {
        return get("restoreTabs", true);
    }

    public boolean isFullscreen() {
        return get("fullscreen", false);
    }

    public boolean isClearCacheEnabled() {
        return get("clearCache", false);
    }

    public boolean isClearCacheOnExit() {
        return get("clearCacheOnExit", false);
    }

    public boolean isClearCookiesOnExit() {
        return get("clearCookiesOnExit", false);
    }

    public boolean isClearHistoryOnExit() {
        return get("clearHistoryOnExit", false);
    }

    public boolean isBlockThirdPartyCookiesEnabled() {
        return get("blockThirdPartyCookies", false);
    }

    public boolean isSavePasswordsEnabled() {
        return get("savePasswords", true);
    }

    public boolean isTextReflowEnabled() {
        return get("textReflow", false);
    }

    public boolean isUseWideViewportEnabled() {
        return get("wideViewport", true);
    }

    public boolean isOverviewModeEnabled() {
        return get("overviewMode", true);
    }
}
