package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

/**
 * Turns file and media-store URIs into files, and file names into extensions.
 */
public class FileUtil {

    /**
     * A file URI gives its path; a content URI gives the file in its "_data" column. Anything
     * else, or a provider without that column, gives null.
     */
    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0));
            }
        } catch (Exception e) {
            Logger.tag("FileUtil").debug("getFile: " + e);
        }
        return null;
    }

    /**
     * The lower-case text after the last dot, e.g. "jpg" for "a.b.JPG"; "" when there is no dot.
     */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static Intent createGetContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }
}
