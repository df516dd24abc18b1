/*
 * Forwards a sort request to the nav listener whenever this callback is invoked.
 */
package com.aa.android.changetrip.ui

internal class ChangeTripScreenSortNavigation(
    private val navListener: ChangeTripNavListener
) : () -> Unit {
    override fun invoke() {
        navListener.onNavigate(Navigate.Sort)
    }
}
