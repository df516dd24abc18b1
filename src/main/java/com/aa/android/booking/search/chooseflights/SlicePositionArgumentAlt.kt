/*
 * Configures a navigation argument as an integer defaulting to 0, the same setup as
 * SlicePositionArgument.
 */
package com.aa.android.booking.search.chooseflights

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object  SlicePositionArgumentAlt : (NavArgumentBuilder) -> Unit {
    override operator fun invoke(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.IntType
        navArgument.defaultValue = 0
    }
}
