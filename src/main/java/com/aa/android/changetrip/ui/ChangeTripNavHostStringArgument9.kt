/*
 * Sets a navigation argument's type to string, without giving it any default value.
 */
package com.aa.android.changetrip.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object ChangeTripNavHostStringArgument9 : (NavArgumentBuilder) -> Unit {
    override fun invoke(navArgumentBuilder: NavArgumentBuilder) {
        navArgumentBuilder.type = NavType.StringType
    }
}
