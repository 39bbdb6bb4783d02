package unnamed;

import android.view.MenuItem;

/**
 * Receives the item chosen in a menu dialog built by AlertBuilder.
 */
public interface MenuItemListener {
    void onMenuItemSelected(MenuItem item);
}
