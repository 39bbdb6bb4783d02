package unnamed;

/**
 * One row of image_item_info: a file kept in a vault album.
 */
public class MediaItem implements Comparable<MediaItem> {
    public long id;
    public long albumId;
    public String name;
    public String parent;
    public String extension;
    public String path;
    public String tempPath;
    public String imagePath;
    public long createAt;

    /**
     * Orders by id, so two rows of the same item compare as 0.
     */
    @Override
    public int compareTo(MediaItem other) {
        return Long.compare(id, other.id);
    }
}
