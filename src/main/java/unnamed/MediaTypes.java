package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.video.downloader.allvideodownloader.DownloadApp;
import com.video.downloader.allvideodownloader.R;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Media kinds by file extension, and moving files into and out of the vault. A hidden file is
 * encrypted into files/vault/&lt;albumId&gt;/ under a generated name that keeps its extension and
 * is removed from its folder; its item keeps the original name (name, extension) and folder
 * (parent), and path (and imagePath, which the delete paths remove) points at the encrypted copy.
 * Unhiding decrypts it back to that folder.
 */
public class MediaTypes {
    public static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    public static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "flv", "wmv", "ts");
    public static final List<String> AUDIO = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "flac", "amr", "wma");
    public static final List<String> TEXT = Arrays.asList("txt", "log", "xml", "json", "html", "htm", "rtf");
    public static final List<String> ARCHIVE = Arrays.asList("zip", "rar", "7z", "tar", "gz");
    public static final List<String> SPREADSHEET = Arrays.asList("xls", "xlsx", "ods", "csv");
    public static final List<String> DOCUMENT = Arrays.asList("doc", "docx", "odt");
    public static final List<String> PRESENTATION = Arrays.asList("ppt", "pptx", "odp");

    /**
     * Takes a path, a file name or a bare extension such as "jpg".
     */
    public static boolean is(List<String> extensions, String value) {
        return value != null && extensions.contains(FileUtil.getExtension("." + value));
    }

    public static boolean isImage(String value) {
        return is(IMAGE, value);
    }

    public static boolean isVideo(String value) {
        return is(VIDEO, value);
    }

    public static boolean isAudio(String value) {
        return is(AUDIO, value);
    }

    public static boolean isText(String value) {
        return is(TEXT, value);
    }

    public static boolean isArchive(String value) {
        return is(ARCHIVE, value);
    }

    public static boolean isSpreadsheet(String value) {
        return is(SPREADSHEET, value);
    }

    public static boolean isDocument(String value) {
        return is(DOCUMENT, value);
    }

    public static boolean isPresentation(String value) {
        return is(PRESENTATION, value);
    }

    public static boolean isPdf(String value) {
        return is(Collections.singletonList("pdf"), value);
    }

    public static boolean isApk(String value) {
        return is(Collections.singletonList("apk"), value);
    }

    public static String generateName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Prefix of the decrypted copies written to the cache for sharing.
     */
    public static String getCachePrefix() {
        return "vault_";
    }

    /**
     * Encrypts every file into the album and only then removes the originals; if one fails, the
     * copies made so far are removed and the originals stay.
     */
    public static List<MediaItem> encryptFiles(long albumId, List<String> paths) throws IOException, GeneralSecurityException {
        File dir = new File(DownloadApp.getAppContext().getFilesDir(), "vault" + File.separator + albumId);
        dir.mkdirs();
        List<MediaItem> items = new ArrayList<>();
        try {
            for (String path : paths) {
                File source = new File(path);
                MediaItem item = new MediaItem();
                item.albumId = albumId;
                item.name = source.getName();
                item.parent = source.getParent();
                int dot = item.name.lastIndexOf('.');
                item.extension = dot < 0 ? "" : item.name.substring(dot);
                item.path = new File(dir, generateName() + item.extension).getPath();
                item.imagePath = item.path;
                item.createAt = System.currentTimeMillis();
                FileCrypto.encrypt(source, new File(item.path));
                items.add(item);
            }
        } catch (IOException | GeneralSecurityException e) {
            for (MediaItem item : items) {
                new File(item.path).delete();
            }
            throw e;
        }
        for (MediaItem item : items) {
            new File(item.parent, item.name).delete();
        }
        return items;
    }

    /**
     * Hides the files one by one and reports on "vault_progress" like the unlock path: DATA is
     * the title, then "title remaining/total" per file, then COMPLETE.
     */
    public static void importFiles(BreakItemDao dao, long albumId, List<String> paths) throws IOException, GeneralSecurityException {
        Context context = DownloadApp.getAppContext();
        String title = context.getString(R.string.hide_image_progress_title);
        Intent intent = new Intent("vault_progress");
        intent.putExtra("DATA", title);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        try {
            int total = paths.size();
            int count = 0;
            for (String path : paths) {
                dao.insertItems(encryptFiles(albumId, Collections.singletonList(path)));
                ++count;
                intent.putExtra("DATA", title + " " + (total - count) + "/" + total);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } finally {
            Intent done = new Intent("vault_progress");
            done.putExtra("DATA", "COMPLETE");
            LocalBroadcastManager.getInstance(context).sendBroadcast(done);
        }
    }

    /**
     * Writes the file back, decrypted, under its original name in its original folder (a free
     * generated name if that one is taken), then removes the encrypted copy.
     */
    public static void exportItem(MediaItem item) throws IOException, GeneralSecurityException {
        File target = new File(item.parent, item.name);
        if (target.exists()) {
            target = new File(item.parent, generateName() + item.extension);
        }
        target.getParentFile().mkdirs();
        FileCrypto.decrypt(new File(item.path), target);
        new File(item.path).delete();
    }
}
