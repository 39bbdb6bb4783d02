package unnamed;

import android.net.Uri;

import com.video.downloader.allvideodownloader.DownloadApp;

import java.io.File;

/**
 * FileUriProvider's content URIs under the name the vault screen uses.
 */
public class FileProviderHelper {

    public static Uri getUriForFile(File file) {
        return FileUriProvider.getUriFor(file, DownloadApp.getAppContext());
    }
}
