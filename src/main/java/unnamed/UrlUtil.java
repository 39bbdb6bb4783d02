package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebStorage;

import com.video.downloader.allvideodownloader.AppStartBrowserActivity;
import com.video.downloader.allvideodownloader.DownloadApp;

import java.util.regex.Pattern;

/**
 * Browser helpers: the saved tab list, web storage, links handed in from other apps.
 */
public class UrlUtil {
    public static final String TAB_SEPARATOR = "|$|SEPARATOR|$|";
    /** Size in dp of the favicons drawn for tabs. */
    public static int iconSize;

    public static void init() {
        iconSize = 16;
    }

    public static void setIconSize(int size) {
        iconSize = size;
    }

    /** The URLs that saveTabs joined, each followed by the separator; null gives none. */
    public static String[] splitUrls(String urls) {
        return urls == null ? new String[0] : urls.split(Pattern.quote(TAB_SEPARATOR));
    }

    public static void clearWebStorage(Context context) {
        WebStorage.getInstance().deleteAllData();
    }

    public static String getDomain(String url) {
        return MimeTypes.getDomain(url);
    }

    public static String getExtension(String name) {
        return MimeTypes.getExtension(name);
    }

    /** Deletes the WebView's own history databases; the app's history table is cleared by its DAO. */
    public static void clearHistory(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    /**
     * The type a new download is stored with, for its extension with the dot: the category
     * (DATA_VIDEO, DATA_AUDIO, …) that the downloads list reads, as MimeTypeUtils gives it.
     */
    public static String getMimeType(String extension) {
        return MimeTypeUtils.getMimeType(extension);
    }

    /** True when the text is only a web address, so a file name can be guessed from it. */
    public static boolean isBareUrl(String text) {
        return URLUtil.isNetworkUrl(text) && !text.trim().contains(" ");
    }

    /** The extension to give a file downloaded from a link: the link's own, else mp4. */
    public static String resolveExtension(String extension) {
        return extension == null || extension.isEmpty() ? "mp4" : extension;
    }

    /**
     * Opens the link in the browser, where its media are found and offered for download; the
     * link's own download takes the given file name.
     */
    public static void handleLink(String url, String fileName) {
        Context context = DownloadApp.getAppContext();
        context.startActivity(new Intent(context, AppStartBrowserActivity.class).setData(Uri.parse(url))
                .putExtra(IntentKeys.EXTRA_NAME, fileName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
