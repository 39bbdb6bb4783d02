package unnamed;

import android.view.MenuItem;

/**
 * A MenuItemListener that takes the chosen item in onItemSelected.
 */
public interface MenuItemClickListener extends MenuItemListener {
    void onItemSelected(MenuItem item);

    @Override
    default void onMenuItemSelected(MenuItem item) {
        onItemSelected(item);
    }
}
