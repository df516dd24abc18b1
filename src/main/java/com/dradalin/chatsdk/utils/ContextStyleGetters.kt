/*
 * Zero-argument extension functions on Context, each returning the style property of the same
 * name, so code can call context.getPrimaryColor() where it expects a getter function. Only
 * getComponentBorderRadius converts its value, from Int to Float; the rest return the property as
 * it is. The closing isDarkMode property goes the other way, wrapping the isDarkMode() function as
 * a property.
 */
package com.dradalin.chatsdk.utils

import android.content.Context
import com.dradalin.chatsdk.ASAPPTextStyles

/*
 * Call forms of the Context style properties (ColorExtensions, ThemeExtensions) for the code that
 * reads them as getter functions.
 */

internal fun Context.getBackgroundColor(): Int = backgroundColor
internal fun Context.getBaseColor(): Int = baseColor
internal fun Context.getButtonBackgroundStrokeWidth(): Int = buttonBackgroundStrokeWidth
internal fun Context.getButtonRadius(): Int = buttonRadius
internal fun Context.getCarouselTabDotContainerMargin(): Int = carouselTabDotContainerMargin
internal fun Context.getCarouselTabDotDiameter(): Int = carouselTabDotDiameter
/**
 * These share names with the parameter forms in ContextStyleFunctions but are told apart by
 * receiver: getChatBubbleReplyBackgroundColor(context) resolves there, and
 * context.getChatBubbleReplyBackgroundColor() resolves here. From Java both are static methods
 * taking a Context, one on ContextStyleFunctionsKt and one on ContextStyleGettersKt.
 */
internal fun Context.getChatBubbleReplyBackgroundColor(): Int = chatBubbleReplyBackgroundColor
internal fun Context.getChatBubbleReplyTextColor(): Int = chatBubbleReplyTextColor
internal fun Context.getChatComponentAttachmentBackgroundColor(): Int = chatComponentAttachmentBackgroundColor
internal fun Context.getChatMessageBubbleStrokeWidth(): Int = chatMessageBubbleStrokeWidth
internal fun Context.getChatMessageButtonBackgroundColor(): Int = chatMessageButtonBackgroundColor
/**
 * Returns the Int radius, unlike the parameter form getChatMessageRoundCornerRadius(context),
 * which returns it as a Float, so switching a call between the two forms changes its type.
 */
internal fun Context.getChatMessageRoundCornerRadius(): Int = chatMessageRoundCornerRadius
internal fun Context.getChatMessageSharpCornerRadius(): Int = chatMessageSharpCornerRadius
/**
 * Converted like the parameter form, so both forms of getComponentBorderRadius return Float; for
 * example, 8 becomes 8.0f.
 */
internal fun Context.getComponentBorderRadius(): Float = componentBorderRadius.toFloat()
internal fun Context.getContrastBackgroundColor(): Int = contrastBackgroundColor
/**
 * controlAlpha is already a Float, so nothing is converted.
 */
internal fun Context.getControlAlpha(): Float = controlAlpha
internal fun Context.getControlBackground(): Int = controlBackground
internal fun Context.getControlSecondary(): Int = controlSecondary
internal fun Context.getControlTint(): Int = controlTint
internal fun Context.getDisabledButtonBackgroundColor(): Int = disabledButtonBackgroundColor
internal fun Context.getDisabledButtonTextColor(): Int = disabledButtonTextColor
internal fun Context.getErrorColor(): Int = errorColor
internal fun Context.getListEdgeItemVerticalPadding(): Int = listEdgeItemVerticalPadding
internal fun Context.getListItemVerticalPadding(): Int = listItemVerticalPadding
internal fun Context.getListLargeItemVerticalPadding(): Int = listLargeItemVerticalPadding
internal fun Context.getMessagesListBackgroundColor(): Int = messagesListBackgroundColor
internal fun Context.getOnBackgroundColor(): Int = onBackgroundColor
internal fun Context.getOnPrimaryColor(): Int = onPrimaryColor
internal fun Context.getPillButtonRadius(): Int = pillButtonRadius
internal fun Context.getPrimaryButtonPressedBackgroundColor(): Int = primaryButtonPressedBackgroundColor
internal fun Context.getPrimaryColor(): Int = primaryColor
internal fun Context.getPrimaryHighlight(): Int = primaryHighlight
internal fun Context.getQuickReplyBackgroundColor(): Int = quickReplyBackgroundColor
internal fun Context.getRadioButtonCheckedThickness(): Int = radioButtonCheckedThickness
internal fun Context.getRadioButtonSize(): Int = radioButtonSize
internal fun Context.getRadioButtonUncheckedThickness(): Int = radioButtonUncheckedThickness
internal fun Context.getSecondaryButtonPressedBackgroundColor(): Int = secondaryButtonPressedBackgroundColor
internal fun Context.getSeparatorColor(): Int = separatorColor
internal fun Context.getSliderBgRadius(): Int = sliderBgRadius
internal fun Context.getSliderThumbSize(): Int = sliderThumbSize
internal fun Context.getSliderThumbStrokeThickness(): Int = sliderThumbStrokeThickness
internal fun Context.getSuccessColor(): Int = successColor
internal fun Context.getTextBodyBoldColor(): Int = textBodyBoldColor
internal fun Context.getTextBodyColor(): Int = textBodyColor
internal fun Context.getTextDetailColor(): Int = textDetailColor
internal fun Context.getTextHeaderColor(): Int = textHeaderColor
internal fun Context.getTextHintColor(): Int = textHintColor
internal fun Context.getTextInputStrokePressedThickness(): Int = textInputStrokePressedThickness
internal fun Context.getTextInputStrokeThickness(): Int = textInputStrokeThickness
internal fun Context.getTextStyles(): ASAPPTextStyles = textStyles
internal fun Context.getTextSubHeaderColor(): Int = textSubHeaderColor
internal fun Context.getWarningColor(): Int = warningColor

/**
 * A property and a function may share the name isDarkMode. The getter's call with parentheses
 * resolves to the Context function, not back to this property, so it does not recurse.
 */
internal val Context.isDarkMode: Boolean get() = isDarkMode()
