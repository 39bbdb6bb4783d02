package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Finds files inside the document tree the user granted last (an SD card's root, as the storage
 * dialog asks), by walking the file's path below its storage volume's root.
 */
public class DocumentFileHelper {
    public static Context context;
    public static DocumentFile tree;

    public static DocumentFile fromTreeUri(Context context, Uri uri) {
        DocumentFileHelper.context = context.getApplicationContext();
        tree = DocumentFile.fromTreeUri(context, uri);
        return tree;
    }

    /**
     * Null when no tree was granted or the file is not in it.
     */
    public static DocumentFile findDocument(File file) {
        if (tree == null || file == null) {
            return null;
        }
        for (File appDir : context.getExternalFilesDirs(null)) {
            // Volume root = the part before "/Android/data/<package>/files".
            String root = appDir == null ? null : appDir.getPath().split("/Android/")[0];
            if (root != null && file.getPath().startsWith(root + "/")) {
                DocumentFile document = tree;
                for (String segment : file.getPath().substring(root.length() + 1).split("/")) {
                    document = document.findFile(segment);
                    if (document == null) {
                        return null;
                    }
                }
                return document;
            }
        }
        return null;
    }
}
