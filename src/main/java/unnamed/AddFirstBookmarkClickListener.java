package unnamed;

/**
 * The empty list's action opens the add-bookmark dialog too.
 */
public class AddFirstBookmarkClickListener extends AddBookmarkClickListener {
    public AddFirstBookmarkClickListener(BookmarkFragment fragment) {
        super(fragment);
    }
}
