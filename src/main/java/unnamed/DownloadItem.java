package unnamed;

/**
 * One row of the download table. The id is the download task's id, so it stays 0 only until the
 * task is created; equality follows the id alone, so a fresh copy of a row matches the listed one.
 */
public class DownloadItem {
    public long id;
    public String url;
    public String pageUrl;
    public String path;
    public String title;
    public String fileExt;
    public String dataType;
    public String thumbnailPath;
    public String status;
    public long downloaded;
    public long progress;
    public long totalBytes;
    public long createdAt;

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DownloadItem && ((DownloadItem) obj).id == id);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
