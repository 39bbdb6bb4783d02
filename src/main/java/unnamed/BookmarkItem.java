package unnamed;

/**
 * A bookmark as the bookmark list shows it. A history-table entry keeps the page address in its
 * title field and the label in its url field, so the two are swapped back here.
 */
public class BookmarkItem {
    public String title;
    public String url;
    /** The stored entry, for the menu actions and deletes that work on it. */
    public final DownloadEntry entry;

    public BookmarkItem(DownloadEntry entry) {
        this.entry = entry;
        this.title = entry.url;
        this.url = entry.title;
    }
}
