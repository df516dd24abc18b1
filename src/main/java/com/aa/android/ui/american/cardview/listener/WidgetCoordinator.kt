/*
 * Declares one method that hands a WidgetCoordinatorProvider to an implementer.
 */
package com.aa.android.ui.american.cardview.listener

interface WidgetCoordinator {

    fun setWidgetCoordinator(provider: WidgetCoordinatorProvider)
}
