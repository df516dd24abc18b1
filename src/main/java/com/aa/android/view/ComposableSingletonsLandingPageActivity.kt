/*
 * Holds one shared composable lambda that renders LandingPageScreen with no arguments.
 */
package com.aa.android.view

import androidx.compose.runtime.Composable
import com.aa.android.view.compose.LandingPageScreen

internal val lambda1: @Composable () -> Unit = {
    LandingPageScreen()
}
