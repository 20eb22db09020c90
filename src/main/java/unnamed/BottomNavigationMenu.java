/*
 * Menu model for a bottom navigation view that allows at most five items, rejects submenus and
 * makes each added item exclusively checkable, so only one item in a group is checked at a time.
 */
package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.MenuItem;
import android.view.SubMenu;

public final class BottomNavigationMenu extends MenuBuilder {
    public BottomNavigationMenu(Context context) {
        super(context);
    }

    @Override
    public MenuItem addInternal(int group, int id, int categoryOrder, CharSequence title) {
        // The check runs before anything is added, so adding a sixth item throws and leaves the
        // menu unchanged.
        if (size() + 1 > 5) {
            throw new IllegalArgumentException("Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
        }
        // Dispatch is paused so listeners see one change after the checkable flag is set.
        stopDispatchingItemsChanged();
        MenuItem result = super.addInternal(group, id, categoryOrder, title);
        if (result instanceof MenuItemImpl) {
            ((MenuItemImpl) result).setExclusiveCheckable(true);
        }
        startDispatchingItemsChanged();
        return result;
    }

    @Override
    public SubMenu addSubMenu(int group, int id, int categoryOrder, CharSequence title) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }
}
