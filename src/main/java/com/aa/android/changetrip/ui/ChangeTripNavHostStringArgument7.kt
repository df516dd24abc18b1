/*
 * Configures a navigation argument as a string type; no default value is set here.
 */
package com.aa.android.changetrip.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChangeTripNavHostStringArgument7 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
