package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriProvider {
    /**
     * A content URI for the file from the app's provider, whose authority is the package name
     * plus ".provider".
     */
    public static Uri getUriFor(File file, Context context) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
