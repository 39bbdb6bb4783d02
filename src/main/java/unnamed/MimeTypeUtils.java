package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * File types of downloads. The type a download is stored with is one of the categories that
 * DownloadsAdapter, DownloadListFragment and MenuActionHandler read from its dataType.
 */
public class MimeTypeUtils {
    public static final List<String> DOCUMENTS = Arrays.asList(".pdf", ".doc", ".docx", ".txt");
    public static final List<String> ARCHIVES = Arrays.asList(".zip", ".rar", ".7z");

    /**
     * The extension of a file name with its dot, such as ".mp4"; "" when it has none.
     */
    public static String getExtension(String name) {
        return MimeTypes.getExtension(name);
    }

    /**
     * The category for an extension with its dot: DATA_VIDEO, DATA_AUDIO, DATA_IMAGE, DATA_DOC,
     * DATA_APK or DATA_ZIP; null for any other.
     */
    public static String getMimeType(String extension) {
        String ext = extension == null ? "" : extension.toLowerCase();
        if (MimeTypes.VIDEO.contains(ext)) {
            return "DATA_VIDEO";
        } else if (MimeTypes.AUDIO.contains(ext)) {
            return "DATA_AUDIO";
        } else if (MimeTypes.IMAGE.contains(ext)) {
            return "DATA_IMAGE";
        } else if (DOCUMENTS.contains(ext)) {
            return "DATA_DOC";
        } else if (ext.equals(".apk")) {
            return "DATA_APK";
        } else if (ARCHIVES.contains(ext)) {
            return "DATA_ZIP";
        }
        return null;
    }
}
