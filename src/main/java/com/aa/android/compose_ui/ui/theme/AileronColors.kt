/*
 * Defines the app's color set for Jetpack Compose Material: private ARGB constants, a light and a
 * dark Colors palette built from them, and public extension properties on Colors that pick a value
 * by the receiver's isLight flag. Callers read a palette-dependent color as, for example,
 * MaterialTheme.colors.labelPrimary, so the branch taken follows whichever palette the theme was
 * given. Most getters return fixed constants from this file rather than slots of the receiver, so
 * any other Colors instance still gets these values. Only backgroundSurface, backgroundElevation2
 * and backgroundElevation3 read the receiver's own slots. Getters are recomputed on each read and
 * hold no state.
 */
package com.aa.android.compose_ui.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * Colors should always be accessed through the MaterialTheme extension. Values which depend on the theme are exposed
 * as Colors extensions here in AileronColors.kt
 */

private val aaPrimary = Color(0xFF0078D2)
/**
 * Shared by several theme-dependent getters. It is the light palette's secondary slot and the
 * light branch of systemBlue, systemActionableBlue, topBar and notificationCenterTabText. It is
 * also the dark branch of systemInfoBlue.
 */
private val systemBlueLightMode = Color(0xFF085ABD)
private val aaLightBlue = Color(0xFFB1E1EB)
private val aaPrimaryDark = Color(0xFF0666AE)
private val aaTextGray = Color(0xFF627A88)
private val aaAccentDark = Color(0xFF8DBFC9)
/**
 * Alpha 0xE6 is 230/255, about 90% opacity, over RGB 131313; the light palette uses it as
 * primaryVariant.
 */
private val aaTextColorPrimary = Color(0xE6131313)
/**
 * Same RGB as aaTextColorPrimary with alpha 0x2E, 46/255 or about 18%; Colors.divider returns it.
 */
private val aaDivider = Color(0x2E131313)
private val aaAccent = aaLightBlue

private val systemMesophereLight = Color(0xFF004AA3)
private val systemOrange = Color(0xFFD14904)
private val systemOrangeDark = Color(0xFFFF6600)
/**
 * Same value as systemRedLight and badgeRed, and errorDark below matches systemRedDark. So each
 * palette's error slot and systemErrorRed agree within a theme.
 */
private val error = Color(0xFFD0021B)
private val errorDark = Color(0xFFFF6669)
/**
 * Same value as ultraLightGray. It is the light palette's background and the light branch of
 * primaryBackground and spacerGrayBackground.
 */
private val aaBackgroundLight = Color(0xFFEBEFF0)
private val systemRedLight = Color(0xFFD0021B)
private val systemRedDark = Color(0xFFFF6669)
private val systemGreenLight = Color(0xFF028710)
private val systemGreenDark = Color(0xFF08AB50)
private val zazibar = Color(0xFF028810)
private val successGreen = Color(0xFF008712)
/**
 * Alpha 0x1A is 26/255, about 10%, over the same RGB as systemGreenLight, giving a faint green
 * tint; ribbonSuccess returns it.
 */
private val systemGreenLight10 = Color(0x1A028710)
private val informationBlue = Color(0xFF004AA3)
private val informationBlueDark = Color(0xFF085ABD)
private val disabledGray = Color(0xFFD0DAE0)
private val textLinkLight = Color(0xFF0078D2)
private val textLinkDark = Color(0xFF0078D2)
private val blueCore = Color(0xFFE7F1FE)
private val americanIUGray = Color(0xFFF2F2F2)
private val americanMediumGray = Color(0xFF9DA6AB) // american.MediumGray
private val systemBlueDarkMode = Color(0xFF1A94FF) // system.Blue.dark
private val systemGrayDark = Color(0xFF2A2A2A)
private val systemGrayDark30 = Color(0x5C2A2A2A)
private val systemGrayLight = Color(0xFFA0A0A0)
private val systemGrayDisabled = Color(0xFFBDBDBD)
private val systemGrayDisabledDark = Color(0xFF888888)
private val upgradeDetails = Color(0xFF36495A)
private val grayCore = Color(0xFF4D4D4D)
private val dialogLightBlue = Color(0xFF4DA0DF) // Used for the divider in dialogs
private val unfocusedIndicatorGray = Color(0xFF949494)
/**
 * Fills the light palette's secondaryVariant slot and the light branch of switchCheckedThumb;
 * systemBlueLightSecondaryVariant is an alias of it.
 */
private val checkedThumbBlue = Color(0xFF0075CE)
private val checkedTrackBlue = Color(0xFFAED1EB)
private val uncheckedThumbGray = Color(0xFFECECEC)
private val showHideGray = Color(0xFF757575)
private val gray01Light = Color(0xFFF5F7F7)
private val disabledButtonLight = Color(0xFFC9CDCF)
private val ultraLightGray = Color(0xFFEBEFF0)
private val badgeRed = Color(0xFFD0021B)
private val bodyCopySecondaryDark = Color(0xFF929292)
private val bodyCopyPrimaryLight = Color(0xFF1B1B1B)
private val bodyCopyPrimaryDark = Color(0xFFC4C4C4)
private val bodyCopySecondaryLight = Color(0xFF4A4A4A)
private val vantaBlack = Color(0xFF000000)

/**
 * lightColors marks this instance with isLight = true, the flag every Colors extension below
 * branches on. All twelve color slots are passed explicitly, and DarkColorPalette does the same
 * through darkColors with isLight = false.
 */
val LightColorPalette: Colors = lightColors(
    primary = aaPrimary,
    onPrimary = Color.White,
    primaryVariant = aaTextColorPrimary,
    secondary = systemBlueLightMode,
    background = aaBackgroundLight,
    onBackground = Color.Black,
    error = error,
    onError = Color.White,
    surface = Color.White,
    onSurface = bodyCopyPrimaryLight,
    onSecondary = Color.Black,
    secondaryVariant = checkedThumbBlue
)

// Dark mode colors
val DarkColorPalette: Colors = darkColors(
    primary = aaPrimaryDark,
    primaryVariant = Color.White,
    secondary = systemBlueDarkMode,
    secondaryVariant = aaAccentDark,
    background = Color.Black,
    surface = Color(0xFF1B1B1B),
    error = errorDark,
    onPrimary = Color.White,
    onSurface = bodyCopyPrimaryDark,
    onBackground = Color.White,
    onSecondary = Color.Black,
    onError = Color.Black
)

private val backgroundLightSecondary = Color(0xFF033157)
private val backgroundDarkSecondary = Color(0xFF1A1A1A)
private val systemBlueLightSecondaryVariant = checkedThumbBlue

/**
 * Aliases read by backgroundToolPrimary: light resolves to D0DAE0 through disabledGray, and dark
 * resolves to 4A4A4A through bodyCopySecondaryLight.
 */
private val backgroundToolPrimaryLight = disabledGray
private val backgroundToolPrimaryDark = bodyCopySecondaryLight

private val backgroundHeadingSecondaryLight = Color(0xFF004783)
private val backgroundHeadingSecondaryDark = Color(0xFF00467F)

/**
 * These three are public and not theme-switched, so a caller gets the same value whatever palette
 * is active. Elevation 1 aliases bodyCopyPrimaryLight (1B1B1B) and elevation 3 aliases
 * bodyCopySecondaryLight (4A4A4A). Elevation 2 backs several dark branches, such as
 * modalBackgroundColor and cardElevatedSurface.
 */
val darkModeSurfaceElevation1 = bodyCopyPrimaryLight
val darkModeSurfaceElevation2 = Color(0xFF2B2B2B)
val darkModeSurfaceElevation3 = bodyCopySecondaryLight

/**
 * Alpha 0x99 is 153/255, 60% opacity, over RGB EBEDEF; it is the light branch of
 * labelDarkSecondary.
 */
private val statusLightGray = Color(0x99EBEDEF)

// Global text colors
private val labelPrimaryLight = aaTextGray
private val labelPrimaryDark = bodyCopySecondaryDark
/**
 * Color(Long) reads only the low 32 bits as ARGB, so this resolves to alpha 0x80 (128/255, about
 * 50%) over RGB 627A88.
 */
private val labelDisabledLight = Color(0x80627A88)
/**
 * Unlike labelDisabledLight, this dark value is fully opaque and is the same color as
 * labelPrimaryDark.
 */
private val labelDisabledDark = bodyCopySecondaryDark

/**
 * Global Icon Colors
 */
private val iconDefaultNeutralDark = Color(0xFFF5FAFF)
private val iconDefaultNeutralLight = Color(0xFF181E25)
/**
 * Reads isLight from the receiver. MaterialTheme.colors holding DarkColorPalette gives F5FAFF, and
 * LightColorPalette gives 181E25.
 */
val Colors.defaultNeutralColor get() = if (isLight) iconDefaultNeutralLight else iconDefaultNeutralDark

/**
 * Global Background Colors
 */

// --- [ Start Notification Center colors ] ---

val Colors.notificationCenterBackground get() = if (isLight) Color.White else systemGrayDark
val Colors.notificationCenterBadge get() = if (isLight) badgeRed else badgeRed

val Colors.notificationCenterTabText get() = if (isLight) systemBlueLightMode else systemBlueDarkMode

// --- [ End Notification Center colors ] ---

val Colors.landingPageSurface get() = if (isLight) backgroundHeadingSecondaryLight else backgroundHeadingSecondaryLight
val Colors.landingPageOnSurface get() = if (isLight) Color.White else Color.White

/**
 * Returns constants equal to each palette's background slot, so dark mode gives Black. By
 * contrast, backgroundSurface in dark mode returns the surface color 1B1B1B.
 */
val Colors.primaryBackground get() = if (isLight) aaBackgroundLight else Color.Black
val Colors.grayBackground get() = if (isLight) ultraLightGray else bodyCopySecondaryLight
val Colors.spacerGrayBackground: Color
    get() = if (isLight) aaBackgroundLight else bodyCopySecondaryLight

val Colors.labelDarkSecondary get() = if (isLight) statusLightGray else bodyCopySecondaryDark

val Colors.labelPrimary get() = if (isLight) labelPrimaryLight else labelPrimaryDark

val Colors.labelDisabled get() = if (isLight) labelDisabledLight else labelDisabledDark

val Colors.bodyCopyPrimary get() = if (isLight) bodyCopyPrimaryLight else bodyCopyPrimaryDark

val Colors.bodyCopySecondary get() = if (isLight) bodyCopySecondaryLight else bodyCopySecondaryDark

val Colors.bodySecondaryDark get() = if (isLight) bodyCopySecondaryDark else bodyCopySecondaryDark

val Colors.bodyPrimaryDark get() = if (isLight) bodyCopyPrimaryDark else bodyCopyPrimaryDark

val Colors.bodySecondaryLight get() = if (isLight) bodyCopySecondaryLight else Color.White

val Colors.bodySecondaryGray get() = if (isLight) systemGrayLight else bodyCopySecondaryDark

/**
 * Declared above the private values it returns. This works because the getter body runs only when
 * called, after the file's top-level initializers have set those values.
 */
val Colors.rippleColor get() = if (isLight) rippleColorLight else rippleColorDark

/**
 * Alpha 0x11 is 17/255, about 7%, so the ripple is a faint white over dark surfaces and a faint
 * black over light ones.
 */
private val rippleColorDark = Color(0x11FFFFFF)
private val rippleColorLight = Color(0x11000000)

// Dialog Colors
val Colors.modalBackgroundColor get() = if (isLight) Color.White else darkModeSurfaceElevation2

/**
 * Reads the receiver's own slots. With LightColorPalette it gives aaBackgroundLight (EBEFF0); with
 * DarkColorPalette it gives the surface 1B1B1B rather than the black background.
 */
val Colors.backgroundSurface get() = if (isLight) background else surface

val Colors.cardElevatedSurface get() = if (isLight) gray01Light else darkModeSurfaceElevation2

val Colors.cardElevatedSurface2 get() = if (isLight) Color.White else darkModeSurfaceElevation2

// Miscellaneous
val Colors.ribbonSuccess
    get() = if (isLight) systemGreenLight10 else systemGreenLight10

// Controls
val Colors.textFieldUnfocusedIndicator get() = if (isLight) unfocusedIndicatorGray else unfocusedIndicatorGray

val Colors.textFieldFocusedIndicator get() = if (isLight) aaPrimary else aaPrimary

// System RGB
val Colors.systemMesophere get() = if (isLight) systemMesophereLight else systemMesophereLight
val Colors.systemGreen get() = if (isLight) systemGreenLight else systemGreenDark
val Colors.systemInfoBlue get() = if (isLight) systemMesophereLight else systemBlueLightMode
val Colors.systemErrorRed get() = if (isLight) systemRedLight else systemRedDark

val Colors.systemBlue get() = if (isLight) systemBlueLightMode else systemBlueDarkMode

val Colors.backgroundBodySecondary get() = if (isLight) backgroundLightSecondary else Color.White

val Colors.backgroundBodySecondaryGray get() = if (isLight) darkModeSurfaceElevation2 else bodyCopySecondaryDark

val Colors.divider2: Color
    get() = if (isLight) disabledGray else bodyCopySecondaryLight

val Colors.zazibarGreen get() = if (isLight) zazibar else zazibar

val Colors.listItemDivider: Color get() = if (isLight) systemGrayDark30 else bodyCopySecondaryLight

val Colors.systemActionableBlue: Color get() = if (isLight) systemBlueLightMode else systemBlueDarkMode

val Colors.textDisabled get() = if (isLight) bodyCopySecondaryDark else aaTextGray

val Colors.textDisabled2 get() = if (isLight) aaTextGray else bodyCopyPrimaryDark

val Colors.textDisabled3 get() = if (isLight) systemGrayDark30 else bodyCopySecondaryDark

val Colors.textDisabled4 get() = if (isLight) bodyCopySecondaryDark else bodyCopySecondaryDark

/**
 * onSurfaceLight is declared at the end of the file; as with rippleColor, the getter reads it only
 * when called.
 */
val Colors.textHeaderPrimary get() = if (isLight) onSurfaceLight else Color.White

val Colors.textHighContrast get() = if (isLight) vantaBlack else Color.White

// Global Helper Functions
val Colors.divider get() = if (isLight) aaDivider else aaDivider

val Colors.listItem get() = if (isLight) Color.White else bodyCopyPrimaryLight

val Colors.statusForeground: Color get() = if (isLight) Color.White else Color.Black

val Colors.statusForegroundSecondary: Color
    get() = if (isLight) Color.White else Color.White

// Context
val Colors.success get() = if (isLight) successGreen else successGreen

val Colors.warning get() = if (isLight) systemOrange else systemOrangeDark

val Colors.information get() = if (isLight) informationBlue else informationBlueDark

val Colors.disabled get() = if (isLight) disabledGray else disabledGray

val Colors.textLink get() = if (isLight) textLinkLight else textLinkDark

val Colors.backgroundToolPrimary get() = if (isLight) backgroundToolPrimaryLight else backgroundToolPrimaryDark

val Colors.backgroundHeadingSecondary get() = if (isLight) backgroundHeadingSecondaryLight else backgroundHeadingSecondaryDark

/**
 * The dark branch is 1A94FF, the same value as systemBlueDarkMode; the light branch shares 0860C4
 * with iconInteractive.
 */
val Colors.textInteractive get() = if (isLight) iconTextInteractiveLightMode else textInteractiveDarkMode

val Colors.backgroundElevatedSecondary get() = if (isLight) Color.White else systemGrayDark

val Colors.dialogDivider get() = if (isLight) dialogLightBlue else Color.White

val Colors.switchUncheckedThumb get() = if (isLight) uncheckedThumbGray else uncheckedThumbGray

val Colors.switchCheckedThumb get() = if (isLight) checkedThumbBlue else Color.White

val Colors.switchUncheckedTrack get() = if (isLight) systemGrayLight else systemGrayDisabledDark

val Colors.switchCheckedTrack get() = if (isLight) checkedTrackBlue else aaPrimaryDark

val Colors.grayShowHide get() = if (isLight) showHideGray else showHideGray

val Colors.upgradeTypeText get() = if (isLight) upgradeDetails else bodyCopySecondaryDark

val Colors.grayCoreColor get() = if (isLight) grayCore else grayCore

val Colors.disabledButton get() = if (isLight) disabledButtonLight else bodyCopySecondaryLight

// Independent Unified
val Colors.iuUpgradeDetails get() = if (isLight) upgradeDetails else Color.White

val Colors.iuFlightDate get() = if (isLight) bodyCopySecondaryDark else Color.White

val Colors.iuFlightCount get() = if (isLight) labelPrimaryLight else blueCore

val Colors.iuNoSeats get() = if (isLight) systemGrayDisabled else systemGrayDisabledDark

val Colors.iuCityAirportCode get() = if (isLight) informationBlue else systemBlueDarkMode

val Colors.iuCardBackground get() = if (isLight) americanIUGray else Color.Black

val Colors.iuOtherAirlineTxt get() = if (isLight) grayCore else Color.White

val Colors.iuOfferCardDivider get() = if (isLight) disabledGray else systemGrayLight

/**
 * The light branch has alpha 0xCC, 204/255 or 80% white. The dark branch is opaque and matches
 * darkModeSurfaceElevation2.
 */
val Colors.progressDialogBackground: Color
    get() = if (isLight) {
        Color(0xCCFFFFFF)
    } else {
        Color(0xFF2B2B2B)
    }

/**
 * Both branches use the 80% alpha 0xCC: black on the light backdrop and white on the dark one.
 */
val Colors.progressDialogText: Color get() = if (isLight) Color(0xCC000000) else Color(0xCCFFFFFF)

val Colors.onProgressDialogBackground: Color
    get() = if (isLight) Color.Black else Color.White

/**
 * The light branch reads the receiver's background, so LightColorPalette yields EBEFF0; the dark
 * branch is the fixed elevation 2 color.
 */
val Colors.backgroundElevation2 get() = if (isLight) background else darkModeSurfaceElevation2

val Colors.backgroundElevation3 get() = if (isLight) background else darkModeSurfaceElevation3

val Colors.searchBoxPlaceholder get() = if (isLight) bodyCopySecondaryLight else bodyCopySecondaryDark

val Colors.searchBoxText get() = if (isLight) ultraLightGray else vantaBlack

val Colors.backgroundSecondary get() = if (isLight) backgroundLightSecondary else backgroundDarkSecondary

val Colors.textSecondary: Color
    get() = if (isLight) textSecondaryLightMode else textSecondaryDarkMode

// Contextual and Ribbon Tag Colors
val Colors.solidPrimaryColor get() = if (isLight) Color.Black else Color.White

val Colors.ribbonTagDark get() = if (isLight) Color.Black else Color.White

// Top Bar
val Colors.topBar: Color
    get() = if (isLight) {
        systemBlueLightMode
    } else {
        // headerPrimaryDark is declared at the end of the file and has the same value as
        // darkModeSurfaceElevation2.
        headerPrimaryDark
    }

val Colors.arrowIconGray: Color
    get() = if (isLight) {
        americanMediumGray
    } else {
        bodyCopyPrimaryDark
    }

val Colors.onSurface2: Color
    get() = if (isLight) bodyCopySecondaryLight else bodyCopySecondaryDark

val Colors.onSurface3: Color
    get() = if (isLight) labelPrimaryLight else labelPrimaryLight

val Colors.onSurface4: Color
    get() = if (isLight) aaTextGray else bodyCopySecondaryDark

val Colors.onSurface5: Color
    get() = if (isLight) Color.Black else bodyCopyPrimaryDark

// Icon Interactive
val Colors.iconInteractive: Color
    get() = if (isLight) iconTextInteractiveLightMode else iconInteractiveDarkMode

/**
 * Same value as iconTextInteractiveLightMode, so iconInteractive resolves to 0860C4 in both
 * themes.
 */
private val iconInteractiveDarkMode = Color(0xFF0860C4)

private val textInteractiveDarkMode = Color(0xFF1A94FF)
private val iconTextInteractiveLightMode = Color(0xFF0860C4)

// Text Secondary
private val textSecondaryLightMode = Color(0xFF50657C)
private val textSecondaryDarkMode = Color(0xFF8398AF)

private val headerPrimaryDark = Color(0xFF2B2B2B)
/**
 * Read only by the light branch of textHeaderPrimary.
 */
private val onSurfaceLight = Color(0xFF101419)
