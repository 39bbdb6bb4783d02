package unnamed;

/**
 * A media file found on a page. Two links are the same when their URLs are equal, so a set keeps
 * one entry per file.
 */
public class MediaLink {
    public String url;
    public String pageUrl;
    public String fileName;
    public String displayName;
    public String label;
    public String thumbnail = "";
    public long size;
    public boolean saved;

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MediaLink && String.valueOf(url).equals(String.valueOf(((MediaLink) obj).url));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }
}
