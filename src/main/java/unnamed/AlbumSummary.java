package unnamed;

import java.util.List;

/**
 * An album row with the items that belong to it.
 */
public class AlbumSummary {
    public TitledRecord download;
    public List<MediaItem> items;
}
