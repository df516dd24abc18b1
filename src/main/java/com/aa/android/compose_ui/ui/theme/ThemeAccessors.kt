/*
 * Each function reads one theme value through the Colors or Typography extension property of the
 * same name and returns it unchanged, so the getter and the property always agree. Names come in
 * two shapes: an extension function, and a plain function that takes the colors or typography as
 * an argument. Both shapes compile to a static method in this file's class with the receiver as
 * first parameter. So where both exist for one name they would clash, and the plain one carries a
 * JvmName ending in "Of".
 */
package com.aa.android.compose_ui.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Getter forms of the theme extension properties in AileronColors.kt and Type.kt, which part of the
 * code calls as functions: colors.getX() or getX(colors).
 */
@JvmName("getBackgroundBodySecondaryGrayOf")
fun getBackgroundBodySecondaryGray(colors: Colors): Color = colors.backgroundBodySecondaryGray
/**
 * Only this extension form is named getBackgroundElevatedSecondary to Java; the plain form below
 * is getBackgroundElevatedSecondaryOf.
 */
fun Colors.getBackgroundElevatedSecondary(): Color = backgroundElevatedSecondary
/**
 * Removing this JvmName gives both forms the same static signature in this class, and the file
 * stops compiling.
 */
@JvmName("getBackgroundElevatedSecondaryOf")
fun getBackgroundElevatedSecondary(colors: Colors): Color = colors.backgroundElevatedSecondary
fun Colors.getBackgroundToolPrimary(): Color = backgroundToolPrimary
@JvmName("getBackgroundToolPrimaryOf")
fun getBackgroundToolPrimary(colors: Colors): Color = colors.backgroundToolPrimary
/**
 * The same pairing applies to Typography: the extension and the plain getBody would both be
 * getBody(Typography) without the rename.
 */
fun Typography.getBody(): TextStyle = body
@JvmName("getBodyOf")
fun getBody(typography: Typography): TextStyle = typography.body
fun Colors.getBodyCopyPrimary(): Color = bodyCopyPrimary
@JvmName("getBodyCopyPrimaryOf")
fun getBodyCopyPrimary(colors: Colors): Color = colors.bodyCopyPrimary
/**
 * This has only the extension form. Java calls it with the Colors instance as the first argument.
 */
fun Colors.getBodyCopySecondary(): Color = bodyCopySecondary
fun Colors.getBodySecondaryGray(): Color = bodySecondaryGray
/**
 * This has only the plain form, yet it is still renamed. Java sees getBodySecondaryLightOf and no
 * getBodySecondaryLight in this class.
 */
@JvmName("getBodySecondaryLightOf")
fun getBodySecondaryLight(colors: Colors): Color = colors.bodySecondaryLight
fun Typography.getButton1(): TextStyle = button1
fun Typography.getCalloutToolTip(): TextStyle = calloutToolTip
fun Colors.getDisabled(): Color = disabled
fun Colors.getDivider(): Color = divider
@JvmName("getDividerOf")
fun getDivider(colors: Colors): Color = colors.divider
fun Colors.getDivider2(): Color = divider2
fun Colors.getGrayCoreColor(): Color = grayCoreColor
fun Typography.getHeadline(): TextStyle = headline
fun Colors.getInformation(): Color = information
@JvmName("getIuCardBackgroundOf")
fun getIuCardBackground(colors: Colors): Color = colors.iuCardBackground
fun Colors.getIuCityAirportCode(): Color = iuCityAirportCode
@JvmName("getIuCityAirportCodeOf")
fun getIuCityAirportCode(colors: Colors): Color = colors.iuCityAirportCode
fun Colors.getIuFlightCount(): Color = iuFlightCount
fun Colors.getIuFlightDate(): Color = iuFlightDate
fun Colors.getIuNoSeats(): Color = iuNoSeats
fun Colors.getIuOfferCardDivider(): Color = iuOfferCardDivider
@JvmName("getIuOfferCardDividerOf")
fun getIuOfferCardDivider(colors: Colors): Color = colors.iuOfferCardDivider
fun Colors.getIuUpgradeDetails(): Color = iuUpgradeDetails
@JvmName("getIuUpgradeDetailsOf")
fun getIuUpgradeDetails(colors: Colors): Color = colors.iuUpgradeDetails
/**
 * Kotlin callers keep writing getLabel1(typography); only Java sees the Of name.
 */
@JvmName("getLabel1Of")
fun getLabel1(typography: Typography): TextStyle = typography.label1
fun Colors.getListItem(): Color = listItem
fun Colors.getListItemDivider(): Color = listItemDivider
@JvmName("getNotificationCenterBackgroundOf")
fun getNotificationCenterBackground(colors: Colors): Color = colors.notificationCenterBackground
@JvmName("getNotificationCenterTabTextOf")
fun getNotificationCenterTabText(colors: Colors): Color = colors.notificationCenterTabText
fun Colors.getOnProgressDialogBackground(): Color = onProgressDialogBackground
fun Colors.getOnSurface2(): Color = onSurface2
fun Colors.getOnSurface3(): Color = onSurface3
@JvmName("getOnSurface3Of")
fun getOnSurface3(colors: Colors): Color = colors.onSurface3
fun Colors.getOnSurface4(): Color = onSurface4
fun Colors.getOnSurface5(): Color = onSurface5
@JvmName("getOnSurface5Of")
fun getOnSurface5(colors: Colors): Color = colors.onSurface5
fun Colors.getPrimaryBackground(): Color = primaryBackground
@JvmName("getPrimaryBackgroundOf")
fun getPrimaryBackground(colors: Colors): Color = colors.primaryBackground
fun Colors.getProgressDialogBackground(): Color = progressDialogBackground
fun Colors.getProgressDialogText(): Color = progressDialogText
@JvmName("getRippleColorOf")
fun getRippleColor(colors: Colors): Color = colors.rippleColor
fun Colors.getSearchBoxPlaceholder(): Color = searchBoxPlaceholder
fun Colors.getSearchBoxText(): Color = searchBoxText
fun Colors.getSpacerGrayBackground(): Color = spacerGrayBackground
fun Typography.getSubheadline(): TextStyle = subheadline
fun Colors.getSuccess(): Color = success
fun Colors.getSwitchCheckedThumb(): Color = switchCheckedThumb
fun Colors.getSwitchCheckedTrack(): Color = switchCheckedTrack
fun Colors.getSwitchUncheckedThumb(): Color = switchUncheckedThumb
fun Colors.getSwitchUncheckedTrack(): Color = switchUncheckedTrack
fun Colors.getSystemActionableBlue(): Color = systemActionableBlue
@JvmName("getSystemActionableBlueOf")
fun getSystemActionableBlue(colors: Colors): Color = colors.systemActionableBlue
fun Colors.getSystemBlue(): Color = systemBlue
/**
 * Plain form only, renamed like getBodySecondaryLight, so Java must use getTextDisabledOf.
 */
@JvmName("getTextDisabledOf")
fun getTextDisabled(colors: Colors): Color = colors.textDisabled
fun Colors.getTextHighContrast(): Color = textHighContrast
fun Colors.getTextLink(): Color = textLink
@JvmName("getTextLinkOf")
fun getTextLink(colors: Colors): Color = colors.textLink
fun Colors.getTextSecondary(): Color = textSecondary
fun Typography.getTitle2(): TextStyle = title2
fun Colors.getTopBar(): Color = topBar
/**
 * The last pair follows the same rule: the extension keeps getTopBar and the plain form becomes
 * getTopBarOf.
 */
@JvmName("getTopBarOf")
fun getTopBar(colors: Colors): Color = colors.topBar
