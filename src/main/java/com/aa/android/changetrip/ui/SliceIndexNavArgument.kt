/*
 * Configures a navigation argument as an integer with a default of 0, so a route that omits it
 * resolves to slice index 0.
 */
package com.aa.android.changetrip.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SliceIndexNavArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.apply {
            type = NavType.IntType
            defaultValue = 0
        }
    }
}
