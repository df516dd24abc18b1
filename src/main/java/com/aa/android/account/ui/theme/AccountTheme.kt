/*
 * Wraps content in MaterialTheme with a fixed light palette, the shared Shapes and a Typography
 * whose header styles all take the caller's headerTextColor. The palette's onSurface comes from
 * BlackTextColor in Type.kt.
 */
package com.aa.android.account.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only these five colors are set; every other slot keeps its lightColors default.
 */
private val LightColorPalette = lightColors(
    primary = Color(0xFF0061AB),
    primaryVariant = Color(0xFF0061AB),
    secondary = Color(0xFF0061AB),
    background = Color(0xFFE5E5E5),
    onSurface = BlackTextColor
)

val DividerColor = Color(0xFFEBEDEF)
val SurfaceColorCard = Color.White

@Composable
fun AccountTheme(headerTextColor: Color, content: @Composable () -> Unit) {
    MaterialTheme(
        colors = LightColorPalette,
        typography = Typography(headerTextColor),
        shapes = Shapes,
        content = content,
    )
}
