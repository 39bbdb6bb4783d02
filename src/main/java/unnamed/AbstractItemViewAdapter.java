package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

import java.util.ArrayList;

/**
 * Base class for adapters to display menu items.
 */
public abstract class AbstractItemViewAdapter implements MenuPresenter {
    /** The context used to inflate children. */
    public Context context;
    /** Main menu view layout. */
    public int layoutRes;
    /** Child view layout. */
    public int childLayoutRes;

    /** Current menu. */
    public MenuBuilder menu;

    /** Inflates your main container. */
    public LayoutInflater inflater;
    /** The view that contains the actual items. */
    public MenuView rootView;

    /** The context passed when the adapter was bound to a menu. */
    public Context attachedContext;
    /** The inflater for that context. */
    public LayoutInflater attachedInflater;

    public MenuPresenter.Callback listener;
    public int id;

    public AbstractItemViewAdapter(Context context, int layoutRes, int childLayoutRes) {
        this.context = context;
        // Root and child views are inflated with this inflater, not the attachedInflater set in
        // initForMenu.
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.childLayoutRes = childLayoutRes;
    }

    /**
     * Returns a child view reflecting {@code item}, reusing {@code convertView} when it is an
     * item view and inflating a new one otherwise.
     *
     * @param item The item to build the child view around.
     * @param convertView The old view to reuse, if possible.
     * @param parent The view group that will contain the new view, if one is created.
     * @return A view representing {@code item}.
     */
    public View getChildView(MenuItemImpl item, View convertView, ViewGroup parent) {
        MenuView.ItemView itemView;
        // convertView is reused only if it implements MenuView.ItemView; anything else, including
        // null, gets a fresh inflated child.
        if (convertView instanceof MenuView.ItemView) {
            itemView = (MenuView.ItemView) convertView;
        } else {
            itemView = inflateChild(parent);
        }
        bindChildView(item, itemView);
        return (View) itemView;
    }

    /**
     * Whether {@code item} should be currently displayed.
     * @param index The index among all displayed items.
     * @param item The item to check.
     * @return Whether the item should be displayed.
     */
    public abstract boolean shouldDisplay(int index, MenuItemImpl item);

    /**
     * Populates the child view contents.
     * @param item The item to reflect a child of.
     * @param child The child the data should be bound to.
     */
    public abstract void bindChildView(MenuItemImpl item, MenuView.ItemView child);

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        attachedContext = context;
        attachedInflater = LayoutInflater.from(attachedContext);
        this.menu = menu;
    }

    public MenuView getOrCreateRootView(ViewGroup parent) {
        // The root view is created once and kept. It is initialized with whatever menu is set
        // at that moment, so initForMenu should run first.
        if (rootView == null) {
            rootView = (MenuView) inflater.inflate(layoutRes, parent, false);
            rootView.initialize(menu);
            // Fills the new root with children straight away.
            updateMenuView(true);
        }
        return rootView;
    }

    public MenuPresenter.Callback getListener() {
        return listener;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Updates the item view child views. This tries to reuse existing views when possible.
     */
    @Override
    public void updateMenuView(boolean toolbar) {
        ViewGroup container = (ViewGroup) rootView;

        // Before a root view exists there is nothing to update.
        if (container == null) {
            return;
        }

        // Counts the items displayed so far, and doubles as the child index to fill next.
        int constructCount = 0;

        // With no menu, no items are bound and the loop below removes every existing child.
        if (this.menu != null) {
            this.menu.flagActionItems();
            ArrayList<MenuItemImpl> items = this.menu.getVisibleItems();
            final int n = items.size();
            for (int i = 0; i < n; i++) {
                MenuItemImpl item = items.get(i);

                // shouldDisplay gets the index among displayed items, not the index in the visible
                // list.
                if (!shouldDisplay(constructCount, item)) {
                    continue;
                }

                View existingView = container.getChildAt(constructCount);

                MenuItemImpl existingItem;
                if (existingView instanceof MenuView.ItemView) {
                    existingItem = ((MenuView.ItemView) existingView).getItemData();
                } else {
                    existingItem = null;
                }

                // Ask subclass to reuse an existing view
                View convertedView = getChildView(item, existingView, container);
                // A view now showing a different item drops its pressed state, and its drawables
                // jump to their final state without animating.
                if (item != existingItem) {
                    convertedView.setPressed(false);
                    convertedView.jumpDrawablesToCurrentState();
                }

                // A fresh or moved view is placed at this index.
                if (convertedView != existingView) {
                    // put the converted view at this position
                    reattachView(convertedView, constructCount);
                }

                constructCount++;
            }
        }

        // Now we need to make sure we've removed leftover items.
        while (constructCount < container.getChildCount()) {
            // A child that was not removed is skipped.
            if (!removeChildAt(container, constructCount)) {
                constructCount++;
            }
        }
    }

    public void reattachView(View view, int position) {
        // The view is detached from any current parent first, because addView needs a view with no
        // parent.
        ViewGroup originalParent = (ViewGroup) view.getParent();
        if (originalParent != null) {
            originalParent.removeView(view);
        }
        ((ViewGroup) rootView).addView(view, position);
    }

    /**
     * Removes the child and always reports true. Overrides may return false to keep it.
     */
    public boolean removeChildAt(ViewGroup container, int position) {
        container.removeViewAt(position);
        return true;
    }

    /**
     * Inflates a new child view directly from {@link #childLayoutRes}.
     * @return The view object.
     */
    public MenuView.ItemView inflateChild(ViewGroup parent) {
        return (MenuView.ItemView) inflater.inflate(childLayoutRes, parent, false);
    }

    @Override
    public void setCallback(MenuPresenter.Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean shouldUpdate) {
        // Forwarded only when a callback is set.
        if (listener != null) {
            listener.onCloseMenu(menu, shouldUpdate);
        }
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // This base class never expands or collapses action views.
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder cm) {
        // Without a callback the submenu is reported as not handled.
        return listener != null && listener.onOpenSubMenu(cm);
    }
}
