/*
 * Defines the app's Material light and dark palettes and extra theme colors, exposed as extension
 * properties on Colors. Each extension reads Colors.isLight when it is accessed, and lightColors
 * and darkColors set that flag, so the color returned depends on which palette the active theme
 * was built from. The raw color values behind these properties stay private to this file.
 */
package com.aa.android.compose_ui.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

private val aaPrimary = Color(0xFF0078D2)
private val aaPrimaryDark = Color(0xFF0666AE)
private val aaLightBlue = Color(0xFFB1E1EB)
private val aaAccent = aaLightBlue
private val aaAccentDark = Color(0xFF8DBFC9)
private val aaBackgroundLight = Color(0xFFEBEDEF)
private val aaTextGray = Color(0xFF627A88)
private val aaTextColorPrimary = Color(0xE6131313)
private val aaDivider = Color(0x2E131313)

val Colors.warning: Color
    get() = if (this.isLight) systemOrange else systemOrange

/**
 * In a light palette this returns a secondary gray; otherwise it falls back to the palette's own
 * onSurface, which is white in DarkColorPalette.
 */
val Colors.onSurface2: Color
    get() = if (isLight) bodyCopySecondaryLight else onSurface

val Colors.onSurface3: Color
    get() = if (isLight) labelPrimaryLight else labelPrimaryLight

val Colors.systemBlue: Color
    get() = if (isLight) systemBlueLight else systemBlueLight

/**
 * This is declared after the getter that reads it, which works because getters run on access,
 * after the file's top-level values are initialized.
 */
private val systemBlueLight = Color(0xFF085ABD)

private val systemGreenLight = Color(0xFF028710)
val Colors.systemGreen: Color
    get() = if (isLight) systemGreenLight else systemGreenLight

private val systemMesophereLight = Color(0xFF004AA3)
val Colors.systemMesophere: Color
    get() = if (isLight) systemMesophereLight else systemMesophereLight

private val bodyCopyPrimaryLight = Color(0xFF1B1B1B)
private val bodyCopySecondaryLight = Color(0xFF4A4A4A)

private val bodyCopySecondaryDark = Color(0xFF929292)

private val zazibar = Color(0xFF028810)

private val systemOrange = Color(0xFFF96300)

/**
 * This aliases aaTextGray, and onSurface3 returns it.
 */
private val labelPrimaryLight = aaTextGray
val Colors.zazibarGreen: Color get() = if(this.isLight) zazibar else zazibar

// indicates a high value text to be displayed in black or white depending on the colors' theme
private val vantaBlack = Color(0xFF000000)
val Colors.textHighContrast: Color
    get() = if(this.isLight) vantaBlack else Color.White

val Colors.textDisabled: Color get() = if (this.isLight) bodyCopySecondaryDark else aaTextGray

/**
 * lightColors marks this palette as light, so the extensions above take their light branch; for
 * example, onSurface2 gives bodyCopySecondaryLight here.
 */
val LightColorPalette = lightColors(
    primary = aaPrimary,
    primaryVariant = aaTextColorPrimary,
    secondary = aaAccent,
    secondaryVariant = Color(0xFF018786),
    background = aaBackgroundLight,
    surface = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onSurface = bodyCopyPrimaryLight,
    onBackground = Color.Black,
    onError = Color.White,
    error = Color(0xFFB00020)
)

/**
 * darkColors sets isLight to false, so here onSurface2 resolves to this palette's white onSurface
 * and textHighContrast resolves to white.
 */
val DarkColorPalette = darkColors(
    primary = aaPrimaryDark,
    primaryVariant = Color.White,
    secondary = aaAccentDark,
    secondaryVariant = aaAccentDark,
    background = Color(0xFF121212),
    surface = Color(0xff121212),
    onPrimary = Color.Black,
    onSecondary = Color.Black,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.Black,
    error = Color(0xFFCF6679)
)
