package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File-type and URL helpers for media detection. Extensions are kept with their dot (".mp4"), so
 * a base name plus getExtension gives a file name.
 */
public class MimeTypes {
    public static final Set<String> VIDEO = new HashSet<>(Arrays.asList(".mp4", ".webm", ".3gp", ".mkv", ".m4v", ".mov"));
    public static final Set<String> AUDIO = new HashSet<>(Arrays.asList(".mp3", ".m4a", ".aac", ".wav", ".ogg"));
    public static final Set<String> IMAGE = new HashSet<>(Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp"));
    public static final Set<String> MEDIA = new HashSet<>(VIDEO);

    static {
        MEDIA.addAll(AUDIO);
    }

    public static Set<String> getVideoExtensions() {
        return VIDEO;
    }

    /**
     * DownloadListFragment matches these three without the dot: "mkv" gives "video/mkv".
     */
    public static Set<String> videoExtensions() {
        return withoutDot(VIDEO);
    }

    public static Set<String> audioExtensions() {
        return withoutDot(AUDIO);
    }

    public static Set<String> imageExtensions() {
        return withoutDot(IMAGE);
    }

    public static Set<String> withoutDot(Set<String> extensions) {
        Set<String> names = new HashSet<>();
        for (String extension : extensions) {
            names.add(extension.substring(1));
        }
        return names;
    }

    /** Files a link may point at to be offered for download: video and audio. */
    public static Set<String> getDownloadExtensions() {
        return MEDIA;
    }

    public static Set<String> getFileExtensions() {
        return MEDIA;
    }

    /**
     * The lower-case extension with its dot of a URL's path or a file name, without query or
     * fragment; "" when there is none.
     */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        String path = name.split("[?#]", 2)[0];
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash < 0 ? "" : path.substring(slash);
        }
        path = path.substring(path.lastIndexOf('/') + 1);
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot).toLowerCase(Locale.US);
    }

    /**
     * The host (with its port) of a URL, with or without a scheme, such as "example.com" for
     * "https://example.com/a"; null when the text does not start with a host.
     */
    public static String getDomain(String url) {
        if (url == null) {
            return null;
        }
        String rest = url.trim();
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        String host = rest.split("[/?#]", 2)[0];
        return host.contains(".") || host.contains(":") ? host : null;
    }

    /** A short site name for a URL: "Example" for "https://www.example.com/". */
    public static String getSiteName(String url) {
        String host = getDomain(url);
        if (host == null) {
            return url;
        }
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        String name = host.split("[.:]", 2)[0];
        return name.isEmpty() ? host : name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
    }

    /** The length the server gives for the URL in answer to a HEAD request, or -1. */
    public static long getContentLength(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            return code >= 200 && code < 300 ? connection.getContentLength() : -1;
        } finally {
            connection.disconnect();
        }
    }

    public static boolean isValidUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }

    public static boolean isUrl(String text) {
        return isValidUrl(text);
    }

    public static boolean isValid(String text) {
        return isValidUrl(text);
    }

    /** Replaces the characters that a file name can't hold with underscores; null gives "". */
    public static String sanitizeFileName(String name) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
    }

    public static String sanitize(String text) {
        return sanitizeFileName(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Intent newEmailIntent(Activity activity, String to, String subject, String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.setType("message/rfc822");
        return intent;
    }
}
