/*
 * Configures a navigation argument as an integer that defaults to 0 when the route omits it.
 */
package com.aa.android.changetrip.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChangeTripNavHostIntArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.IntType
        navArgumentBuilder.defaultValue = 0
    }
}
