/*
 * The setters only store values in fields, and build reads those fields when it runs, so the
 * setters may be called in any order before build. When setMenu and setItems are both called, the
 * later call decides the menu. setItemClickListener and setListener write the same field, so the
 * later call replaces the earlier listener.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog that lists the visible items of a menu and hands the chosen MenuItem to a
 * MenuItemListener. The menu is given, or built from a string array: each item takes the id
 * resource that has the same name as its string resource.
 */
public class AlertBuilder {
    public final Context context;
    public final int theme;
    public Menu menu;
    public CharSequence title;
    public int iconId;
    public int backgroundId;
    public int gravity;
    public MenuItemListener listener;

    public AlertBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** The dialog has one mode, a plain list (0). */
    public void setMode(int mode) {
    }

    /** Window gravity of the dialog; 0 keeps the theme's. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** 0 means no title. */
    public void setTitle(int titleId) {
        this.title = titleId != 0 ? context.getString(titleId) : null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int iconId) {
        this.iconId = iconId;
    }

    public void setBackground(int drawableId) {
        this.backgroundId = drawableId;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setItems(int arrayId) {
        Resources resources = context.getResources();
        // The PopupMenu is not kept and serves only to supply an empty Menu. Any menu set earlier
        // is replaced.
        menu = new PopupMenu(context, null).getMenu();
        TypedArray array = resources.obtainTypedArray(arrayId);
        for (int i = 0; i < array.length(); i++) {
            int stringId = array.getResourceId(i, 0);
            // The item id is the id resource whose name matches the string's entry name, for
            // example an entry string named share maps to an id named share. getIdentifier gives 0
            // when no such id exists, and an array entry that is not a resource also gets 0.
            int itemId = stringId != 0 ? resources.getIdentifier(resources.getResourceEntryName(stringId), "id", context.getPackageName()) : 0;
            // The order i keeps the items in the order of the array.
            menu.add(Menu.NONE, itemId, i, array.getText(i));
        }
        array.recycle();
    }

    public void setItemClickListener(MenuItemListener listener) {
        this.listener = listener;
    }

    public void setListener(MenuItemListener listener) {
        this.listener = listener;
    }

    public AlertDialog build() {
        // items and titles are filled together, so position which in the dialog maps to
        // items.get(which). For example, with A visible, B hidden and C visible, the titles are A
        // and C, and tapping the second row hands over C.
        final List<MenuItem> items = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        // When no menu was set, the lists stay empty and the dialog shows no rows.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                items.add(menu.getItem(i));
                titles.add(menu.getItem(i).getTitle());
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        builder.setTitle(title);
        if (iconId != 0) {
            builder.setIcon(iconId);
        }
        builder.setItems(titles.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener field is read at click time, so a listener set after build still
                // receives clicks. When no listener is set, a click does nothing.
                if (listener != null) {
                    listener.onMenuItemSelected(items.get(which));
                }
            }
        });
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The window can be null. A resource id or gravity of 0 leaves the theme's value
        // unchanged.
        if (window != null && backgroundId != 0) {
            window.setBackgroundDrawableResource(backgroundId);
        }
        if (window != null && gravity != 0) {
            window.setGravity(gravity);
        }
        return dialog;
    }

    public AlertDialog create() {
        return build();
    }
}
