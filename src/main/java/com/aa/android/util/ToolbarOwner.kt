package com.aa.android.util

import androidx.appcompat.widget.Toolbar

/**
 * Essentially means the owner has a property called 'toolbar'.
 */
interface ToolbarOwner {
    /**
     * The toolbar that has to be implemented according to this contract.
     */
    val toolbar: Toolbar
}
