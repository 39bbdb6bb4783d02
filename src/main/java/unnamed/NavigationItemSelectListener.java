/*
 * Forwards menu item selections from a MenuModel to navigationView.h. It reports an item as
 * handled only when h is set and h.a(item) returns true, and it ignores menu changes.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public class NavigationItemSelectListener implements MenuModel.Callback {

    public final NavigationView navigationView;

    public NavigationItemSelectListener(NavigationView owner) {
        navigationView = owner;
    }

    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem item) {
        return navigationView.h != null && navigationView.h.a(item);
    }

    @Override
    public void onMenuChanged(MenuModel menu) {
        // no body
    }
}
