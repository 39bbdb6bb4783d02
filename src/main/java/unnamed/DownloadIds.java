package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class DownloadIds {
    /**
     * FileDownloader's id for a download of the url into the path, the id its task gets.
     */
    public static int generateId(String url, String path, boolean pathAsDirectory) {
        return FileDownloadUtils.generateId(url, path, pathAsDirectory);
    }
}
