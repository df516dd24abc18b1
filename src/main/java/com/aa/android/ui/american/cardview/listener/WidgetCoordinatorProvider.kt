/*
 * Declares accessors for primary and secondary fragments, toolbars and containers, a spinner
 * layout, and widget callbacks.
 */
package com.aa.android.ui.american.cardview.listener

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

interface WidgetCoordinatorProvider {

    fun closeWidget()

    /**
     * Fragment getters may return null; toolbar, container and spinner getters may not.
     */
    fun getPrimaryFragment(): Fragment?

    fun getPrimaryToolbar(): Toolbar

    fun getSecondaryFragment(): Fragment?

    fun getPrimaryContainer(): View

    fun getSecondaryContainer(): View

    fun getSpinnerLayout(): View

    fun fieldIsFocused(isFieldFocused: Boolean)

    fun getSecondaryToolbar(): Toolbar
}
