/*
 * Defines a light and a dark Material color palette for each of six tiers, plus one composable
 * theme wrapper per tier that picks between them. Each wrapper takes a darkTheme flag that
 * defaults to isSystemInDarkTheme(). It passes the chosen palette into MaterialTheme along with
 * AAdvantageThemeTypography and the result of shapes(), so everything composed inside content
 * reads those values. The palettes are private top-level vals built once from the private color
 * constants, so every composition of a theme reuses the same Colors objects. The tiers differ only
 * in their colors.
 */
package com.aa.android.compose_ui.ui.theme.aadvantage

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.aa.android.compose_ui.ui.theme.isSystemInDarkTheme
import com.aa.android.compose_ui.ui.theme.shapes

/**
 * Only these two text colors are used. Member, ExecutivePlatinum and ConciergeKey use
 * WhiteTextColor for onPrimary, while Gold, Platinum and PlatinumPro use BlackTextColor.
 */
private val BlackTextColor = Color(0xFF1B1B1B)
private val WhiteTextColor = Color(0xFFFFFFFF)
/**
 * The ConciergeKey and ExecutivePlatinum constants hold identical values, so their palettes render
 * alike. They are separate vals, so recoloring one tier leaves the other unchanged.
 */
private val ConciergeKeyPrimary = Color(0xFF271F30)
private val ConciergeKeyPrimaryVariant = Color(0xFF2D2536)
private val ExecutivePlatinumPrimary = Color(0xFF271F30)
private val ExecutivePlatinumPrimaryVariant = Color(0xFF2D2536)
private val PlatinumProPrimary = Color(0xFFD6D4D9)
private val PlatinumProPrimaryVariant = Color(0xFFCFCDD2)
private val PlatinumPrimary = Color(0xFFF2F2F2)
private val PlatinumPrimaryVariant = Color(0xFFEBEBEB)
private val GoldPrimary = Color(0xFFCFB400)
private val GoldPrimaryVariant = Color(0xFFD4B909)
private val MemberPrimary = Color(0xFF0061AB)
private val MemberPrimaryVariant = Color(0xFF0A67AE)

/**
 * Only primary, primaryVariant, onPrimary and onSurface are set here. Every other slot keeps the
 * lightColors or darkColors default, so the two palettes of a tier differ in those unset slots,
 * such as background, surface, secondary and error, and for the dark-primary tiers in onSurface.
 */
private val MemberLightColorPalette = lightColors(
    primary = MemberPrimary,
    primaryVariant = MemberPrimaryVariant,
    onPrimary = WhiteTextColor,
    onSurface = BlackTextColor
)

/**
 * The primary and onPrimary colors are identical to the light palette, so a change to a tier's primary or text
 * color has to be made in both palettes.
 */
private val MemberDarkColorPalette = darkColors(
    primary = MemberPrimary,
    primaryVariant = MemberPrimaryVariant,
    onPrimary = WhiteTextColor,
    onSurface = WhiteTextColor
)

/**
 * Gold, Platinum and PlatinumPro set both onPrimary and onSurface to BlackTextColor in their light
 * and dark palettes. Their two variants therefore differ only in the slots left to the lightColors
 * and darkColors defaults.
 */
private val GoldLightColorPalette = lightColors(
    primary = GoldPrimary,
    primaryVariant = GoldPrimaryVariant,
    onPrimary = BlackTextColor,
    onSurface = BlackTextColor
)

private val GoldDarkColorPalette = darkColors(
    primary = GoldPrimary,
    primaryVariant = GoldPrimaryVariant,
    onPrimary = BlackTextColor,
    onSurface = BlackTextColor
)

private val PlatinumLightColorPalette = lightColors(
    primary = PlatinumPrimary,
    primaryVariant = PlatinumPrimaryVariant,
    onPrimary = BlackTextColor,
    onSurface = BlackTextColor
)

private val PlatinumDarkColorPalette = darkColors(
    primary = PlatinumPrimary,
    primaryVariant = PlatinumPrimaryVariant,
    onPrimary = BlackTextColor,
    onSurface = BlackTextColor
)
private val PlatinumProLightColorPalette = lightColors(
    primary = PlatinumProPrimary,
    primaryVariant = PlatinumProPrimaryVariant,
    onPrimary = BlackTextColor,
    onSurface = BlackTextColor
)

private val PlatinumProDarkColorPalette = darkColors(
    primary = PlatinumProPrimary,
    primaryVariant = PlatinumProPrimaryVariant,
    onPrimary = BlackTextColor,
    onSurface = BlackTextColor
)

private val ExecutivePlatinumLightColorPalette = lightColors(
    primary = ExecutivePlatinumPrimary,
    primaryVariant = ExecutivePlatinumPrimaryVariant,
    onPrimary = WhiteTextColor,
    onSurface = BlackTextColor
)

/**
 * As with Member and ConciergeKey, the dark variant switches onSurface to WhiteTextColor while the
 * light variant keeps it black.
 */
private val ExecutivePlatinumDarkColorPalette = darkColors(
    primary = ExecutivePlatinumPrimary,
    primaryVariant = ExecutivePlatinumPrimaryVariant,
    onPrimary = WhiteTextColor,
    onSurface = WhiteTextColor
)

private val ConciergeKeyLightColorPalette = lightColors(
    primary = ConciergeKeyPrimary,
    primaryVariant = ConciergeKeyPrimaryVariant,
    onPrimary = WhiteTextColor,
    onSurface = BlackTextColor
)

private val ConciergeKeyDarkColorPalette = darkColors(
    primary = ConciergeKeyPrimary,
    primaryVariant = ConciergeKeyPrimaryVariant,
    onPrimary = WhiteTextColor,
    onSurface = WhiteTextColor
)

/**
 * Wraps content in MaterialTheme with a ConciergeKey palette. Callers can pass darkTheme
 * explicitly to force one variant whatever the system default is.
 */
@Composable
fun ConciergeKeyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The palette is chosen again on each recomposition, so a new darkTheme value swaps the colors
    // for all of content in one step.
    MaterialTheme(
        colors = if (darkTheme) ConciergeKeyDarkColorPalette else ConciergeKeyLightColorPalette,
        typography = AAdvantageThemeTypography,
        shapes = shapes(),
        content = content
    )
}

/**
 * Gives the same colors as ConciergeKeyTheme, because both palette pairs are built from equal
 * constants.
 */
@Composable
fun ExecutivePlatinumTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) ExecutivePlatinumDarkColorPalette else ExecutivePlatinumLightColorPalette,
        typography = AAdvantageThemeTypography,
        shapes = shapes(),
        content = content
    )
}

@Composable
fun GoldTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) GoldDarkColorPalette else GoldLightColorPalette,
        typography = AAdvantageThemeTypography,
        shapes = shapes(),
        content = content
    )
}

@Composable
fun MemberTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) MemberDarkColorPalette else MemberLightColorPalette,
        typography = AAdvantageThemeTypography,
        shapes = shapes(),
        content = content
    )
}

@Composable
fun PlatinumProTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) PlatinumProDarkColorPalette else PlatinumProLightColorPalette,
        typography = AAdvantageThemeTypography,
        shapes = shapes(),
        content = content
    )
}

/**
 * Platinum and PlatinumPro differ only in their primary and primaryVariant values; both keep black
 * text on primary and surface.
 */
@Composable
fun PlatinumTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) PlatinumDarkColorPalette else PlatinumLightColorPalette,
        typography = AAdvantageThemeTypography,
        shapes = shapes(),
        content = content
    )
}
