/*
 * Plain in-memory Menu that keeps its items both in a list in the order they were added and in a
 * map keyed by item id, so getItem works by position and findItem works by id. The add, remove and
 * clear methods update both collections together, and the Menu-taking constructor copies each item
 * of an existing menu in index order. Submenu, intent-option, shortcut and action calls return
 * null, 0 or false, or do nothing. Equality and hash code depend only on the ordered item list.
 */
package com.aa.android.model;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is intended to be an implementation of {@link Menu}, but without any of the actual menu/action bar capabilities/Android specific functionality. It is a plain data
 * model of menu items.
 */
public class FeatureActionMenu implements Menu {

    private static final String TAG = FeatureActionMenu.class.getSimpleName();
    /**
     * Keyed by getItemId; adding a second item with an existing id overwrites the map entry while
     * the list keeps both, so findItem returns the later item and size counts both.
     */
    private Map<Integer, FeatureActionMenuItem> items;
    /**
     * Gives the order used by getItem, size, hasVisibleItems and equals.
     */
    private List<FeatureActionMenuItem> itemsArray;

    public FeatureActionMenu() {
        items = new HashMap<>();
        itemsArray = new ArrayList<>();
    }

    /**
     * Wraps each source item in a FeatureActionMenuItem, in order from index 0 to size - 1.
     */
    public FeatureActionMenu(Menu menu) {
        this();
        int menuItemCount = menu.size();
        for (int i = 0; i < menuItemCount; i++) {
            MenuItem item = menu.getItem(i);
            FeatureActionMenuItem fItem = new FeatureActionMenuItem(item);
            items.put(fItem.getItemId(), fItem);
            itemsArray.add(fItem);
        }
    }

    @Override
    public MenuItem add(CharSequence title) {
        // The title is set before the item's id is read as the map key.
        FeatureActionMenuItem item = new FeatureActionMenuItem();
        item.setTitle(title);
        itemsArray.add(item);
        items.put(item.getItemId(), item);
        return item;
    }

    @Override
    public MenuItem add(int titleResId) {
        FeatureActionMenuItem item = new FeatureActionMenuItem();
        item.setTitle(titleResId);
        itemsArray.add(item);
        items.put(item.getItemId(), item);
        return item;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        // The given itemId becomes the key for findItem and removeItem.
        FeatureActionMenuItem item = new FeatureActionMenuItem(groupId, itemId, order, title);
        itemsArray.add(item);
        items.put(item.getItemId(), item);
        return item;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleResId) {
        FeatureActionMenuItem item = new FeatureActionMenuItem(groupId, itemId, order, titleResId);
        itemsArray.add(item);
        items.put(item.getItemId(), item);
        return item;
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        // Adds nothing and leaves outSpecificItems untouched.
        return 0;
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        // Each addSubMenu overload returns null, so callers get no SubMenu to fill.
        return null;
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return null;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return null;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return null;
    }

    @Override
    public void clear() {
        items.clear();
        itemsArray.clear();
    }

    @Override
    public void close() {
    }

    @Override
    public MenuItem findItem(int id) {
        // Unknown ids give null.
        if(items.containsKey(id)) {
            return items.get(id);
        } else {
            return null;
        }
    }

    @Override
    public MenuItem getItem(int index) {
        // An index outside 0 to size - 1 throws IndexOutOfBoundsException from the list.
        return itemsArray.get(index);
    }

    @Override
    public boolean hasVisibleItems() {
        // An empty menu has no visible items and returns false.
        for(FeatureActionMenuItem item : itemsArray) {
            if(item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return false;
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public void removeGroup(int groupId) {
        // Removing through the iterator avoids ConcurrentModificationException while the list is
        // being walked; the matching map entry is dropped by id.
        Iterator<FeatureActionMenuItem> iterator = itemsArray.iterator();
        while(iterator.hasNext()) {
            FeatureActionMenuItem item = iterator.next();
            if(item.getGroupId() == groupId) {
                iterator.remove();
                items.remove(item.getItemId());
            }
        }
    }

    @Override
    public void removeItem(int id) {
        // list.remove(Object) takes out the first element equal to the mapped item. An unknown id
        // changes nothing.
        if(items.containsKey(id)) {
            FeatureActionMenuItem item = items.get(id);
            itemsArray.remove(item);
            items.remove(id);
        }
    }

    /**
     * setGroupCheckable and setGroupEnabled do nothing, while setGroupVisible below changes the
     * items.
     */
    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        // Updates every item in the group, which hasVisibleItems then reflects.
        for(FeatureActionMenuItem item : itemsArray) {
            if(item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }

    @Override
    public int size() {
        // Counts list entries, including items whose ids collide in the map.
        return itemsArray.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeatureActionMenu)) return false;
        FeatureActionMenu that = (FeatureActionMenu) o;
        // Compares item lists in order, so menus holding the same items in a different order are
        // not equal; the map is not compared.
        return this.itemsArray != null ? itemsArray.equals(that.itemsArray) : that.itemsArray == null;
    }

    @Override
    public int hashCode() {
        // Derived from the same list as equals, so equal menus get equal hash codes.
        return (this.itemsArray != null ? itemsArray.hashCode() : 0);
    }
}
