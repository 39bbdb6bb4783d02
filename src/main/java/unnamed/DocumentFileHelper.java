package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * The document tree the user granted last (an SD card's root, as the storage dialog asks), and
 * the lookup of files inside it by their path below the storage volume's root.
 */
public class DocumentFileHelper {
    public static Context context;
    public static DocumentFile tree;

    public final DocumentFile document;

    public DocumentFileHelper(DocumentFile document) {
        this.document = document;
    }

    public boolean canWrite() {
        return document.canWrite();
    }

    public static DocumentFileHelper fromTreeUri(Context context, Uri uri) {
        DocumentFileHelper.context = context.getApplicationContext();
        tree = DocumentFile.fromTreeUri(context, uri);
        return new DocumentFileHelper(tree);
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
