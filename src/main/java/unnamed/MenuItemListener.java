package unnamed;

import android.view.MenuItem;

/**
 * Receives the item chosen in a menu dialog built by AlertBuilder. Implementations override one
 * of the two methods: AlertBuilder calls onMenuItemSelected, which by default hands the item to
 * onMenuItemClicked.
 */
public interface MenuItemListener {

    default void onMenuItemSelected(MenuItem item) {
        onMenuItemClicked(item);
    }

    default void onMenuItemClicked(MenuItem item) {
    }
}
