/*
 * Declares closeWidget and fieldIsFocused, the same signatures WidgetCoordinatorProvider declares.
 */
package com.aa.android.ui.american.cardview.listener

interface WidgetParentListener {

    fun closeWidget()

    fun fieldIsFocused(isFieldFocused: Boolean)

}
