/*
 * Marks a navigation argument as a string type and leaves its default value unset.
 */
package com.aa.android.changetrip.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChangeTripNavHostStringArgument8 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
