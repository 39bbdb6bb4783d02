package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

/**
 * Caches framework-facing wrappers for CompatMenuItem and CompatSubMenu instances, so asking for
 * the same compat object again returns the same wrapper. Both maps start null and are created on
 * first use; items and submenus that are not compat types pass through unwrapped. clear,
 * removeGroup and removeItem prune the item cache to follow changes to the menu.
 */
public abstract class MenuWrapper {
    public final Context context;
    public Map<CompatMenuItem, MenuItem> menuItems;
    public Map<CompatSubMenu, SubMenu> subMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (!(menuItem instanceof CompatMenuItem)) {
            return menuItem;
        }
        CompatMenuItem compatMenuItem = (CompatMenuItem) menuItem;
        // Lazy creation means a menu that never wraps an item never allocates the map.
        if (this.menuItems == null) {
            this.menuItems = new CompactMap<>();
        }
        MenuItem menuItem2 = this.menuItems.get(menuItem);
        // A miss builds one wrapper and stores it under the compat item, so repeated calls for the
        // same item return that stored wrapper.
        if (menuItem2 == null) {
            MenuItemWrapper menuItemWrapper = new MenuItemWrapper(this.context, compatMenuItem);
            this.menuItems.put(compatMenuItem, menuItemWrapper);
            return menuItemWrapper;
        }
        return menuItem2;
    }

    public final void clear() {
        Map<CompatMenuItem, MenuItem> map = this.menuItems;
        if (map != null) {
            map.clear();
        }
        Map<CompatSubMenu, SubMenu> map2 = this.subMenus;
        if (map2 != null) {
            map2.clear();
        }
    }

    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (!(subMenu instanceof CompatSubMenu)) {
            return subMenu;
        }
        CompatSubMenu compatSubMenu = (CompatSubMenu) subMenu;
        if (this.subMenus == null) {
            this.subMenus = new CompactMap<>();
        }
        SubMenu subMenu2 = this.subMenus.get(compatSubMenu);
        if (subMenu2 == null) {
            SubMenuWrapper subMenuWrapper = new SubMenuWrapper(this.context, compatSubMenu);
            this.subMenus.put(compatSubMenu, subMenuWrapper);
            return subMenuWrapper;
        }
        return subMenu2;
    }

    /**
     * Matches on each cached key's group id and removes every matching entry, not just the first.
     */
    public final void removeGroup(int i) {
        Map<CompatMenuItem, MenuItem> map = this.menuItems;
        if (map == null) {
            return;
        }
        Iterator<CompatMenuItem> it = map.keySet().iterator();
        while (it.hasNext()) {
            // The key is the compat item, so its group id is read from the key, not from the
            // wrapper.
            if (i == ((MenuItem) it.next()).getGroupId()) {
                it.remove();
            }
        }
    }

    /**
     * Unlike removeGroup, stops after the first key whose item id matches, so at most one entry is
     * removed per call.
     */
    public final void removeItem(int i) {
        Map<CompatMenuItem, MenuItem> map = this.menuItems;
        if (map == null) {
            return;
        }
        Iterator<CompatMenuItem> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (i == ((MenuItem) it.next()).getItemId()) {
                it.remove();
                return;
            }
        }
    }
}
