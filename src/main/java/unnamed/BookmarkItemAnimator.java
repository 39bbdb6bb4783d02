package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The lists' item animator: androidx's default add, remove, move and change animations.
 */
public class BookmarkItemAnimator extends DefaultItemAnimator {
}
