package com.aa.android.compose_ui.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The app's Compose theme. Dark colors are used only when the caller allows dark mode (the
 * compose dark mode feature toggle) and the system is in dark mode; otherwise the light palette.
 */
@Composable
fun AATheme(
    darkModeAllowed: Boolean = false,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkModeAllowed && isSystemInDarkTheme()) DarkColorPalette else LightColorPalette,
        typography = AmericanTypography,
        shapes = shapes(),
        content = content
    )
}

@Composable
fun isSystemInDarkTheme(): Boolean = androidx.compose.foundation.isSystemInDarkTheme()

fun shapes(): Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp)
)
