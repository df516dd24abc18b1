package com.aa.android.util

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

/**
 * Extends Parcelable so a handler can be written into a Bundle or Intent along with its state.
 * Each method returns true only if it handled the item.
 */
interface ActionMenuHandler : Parcelable {
    /**
     * Update the menu item to handle the new data. Return true if handled, false otherwise.
     */
    fun updateItem(menuItem: MenuItem, data: Bundle? = null): Boolean

    /**
     * Setup the menu item. Return true if handled, false otherwise.
     */
    fun setupItem(menuItem: MenuItem, anchor: View): Boolean

    /**
     * Handle a menu click. Return true if handled, false otherwise.
     */
    fun itemClick(menuItem: MenuItem, data: Bundle? = null): Boolean
}
