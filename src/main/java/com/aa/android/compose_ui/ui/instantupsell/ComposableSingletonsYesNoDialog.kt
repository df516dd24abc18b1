/*
 * Holds one shared internal composable lambda that renders nothing.
 */
package com.aa.android.compose_ui.ui.instantupsell

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}
