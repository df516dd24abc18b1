/*
 * Plain functions that take the Context as a parameter and forward to the Context style property
 * or function of the same name, so callers can write getPrimaryColor(context) instead of using the
 * extension. Beyond two Int-to-Float conversions, they add no logic of their own. The last one
 * forwards a color and an alpha to Int.withAlpha.
 */
package com.dradalin.chatsdk.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.dradalin.chatsdk.ASAPPTextStyles

/*
 * Function forms of the Context style properties (ColorExtensions, ThemeExtensions) for the code
 * that passes the context as an argument.
 */

internal fun getBackgroundColor(context: Context): Int = context.backgroundColor
internal fun getButtonHorizontalPadding(context: Context): Int = context.buttonHorizontalPadding
internal fun getButtonIconTitlePadding(context: Context): Int = context.buttonIconTitlePadding
internal fun getChatBubbleReplyBackgroundColor(context: Context): Int = context.chatBubbleReplyBackgroundColor
internal fun getChatBubbleReplyTextColor(context: Context): Int = context.chatBubbleReplyTextColor
internal fun getChatComponentAttachmentBackgroundColor(context: Context): Int = context.chatComponentAttachmentBackgroundColor
internal fun getChatMessageBubbleStrokeWidth(context: Context): Int = context.chatMessageBubbleStrokeWidth
/**
 * The property is an Int, and this form converts it for APIs that take a Float radius: 12 becomes
 * 12.0f. The receiver form in ContextStyleGetters returns the Int unchanged, so the two
 * getChatMessageRoundCornerRadius calls differ in type.
 */
internal fun getChatMessageRoundCornerRadius(context: Context): Float = context.chatMessageRoundCornerRadius.toFloat()
internal fun getChatMessageSharpCornerRadius(context: Context): Int = context.chatMessageSharpCornerRadius
/**
 * Same Int-to-Float conversion as the round corner radius; here the receiver form also returns
 * Float.
 */
internal fun getComponentBorderRadius(context: Context): Float = context.componentBorderRadius.toFloat()
internal fun getContrastBackgroundColor(context: Context): Int = context.contrastBackgroundColor
internal fun getControlBackground(context: Context): Int = context.controlBackground
internal fun getControlSecondary(context: Context): Int = context.controlSecondary
internal fun getControlTint(context: Context): Int = context.controlTint
internal fun getErrorColor(context: Context): Int = context.errorColor
internal fun getFlowDialogBackgroundInset(context: Context): Int = context.flowDialogBackgroundInset
internal fun getOnBackgroundColor(context: Context): Int = context.onBackgroundColor
internal fun getPrimaryColor(context: Context): Int = context.primaryColor
internal fun getPrimaryHighlight(context: Context): Int = context.primaryHighlight
internal fun getSeparatorColor(context: Context): Int = context.separatorColor
internal fun getStatusBarBackgroundColor(context: Context): Int = context.statusBarBackgroundColor
internal fun getTextBodyColor(context: Context): Int = context.textBodyColor
internal fun getTextHeaderColor(context: Context): Int = context.textHeaderColor
internal fun getTextHintColor(context: Context): Int = context.textHintColor
internal fun getTextStyles(context: Context): ASAPPTextStyles = context.textStyles
internal fun getToolbarBackgroundColor(context: Context): Int = context.toolbarBackgroundColor
internal fun getToolbarButtonColor(context: Context): Int = context.toolbarButtonColor
internal fun getToolbarIconTintColor(context: Context): Int = context.toolbarIconTintColor
internal fun getToolbarTextColor(context: Context): Int = context.toolbarTextColor

/**
 * From here on the calls go to Context functions rather than properties. Each result is whatever
 * that function returns, so any building or sharing of the drawable happens there, not here.
 */
internal fun getSelectableBackground(context: Context): Drawable = context.getSelectableBackground()
internal fun getTextInputBackgroundSelector(context: Context): StateListDrawable = context.getTextInputBackgroundSelector()
internal fun getTextInputErrorBackground(context: Context): GradientDrawable = context.getTextInputErrorBackground()
internal fun getTextInputNormalBackground(context: Context): GradientDrawable = context.getTextInputNormalBackground()
internal fun getTextInputPressedBackground(context: Context): GradientDrawable = context.getTextInputPressedBackground()
/**
 * The one function here without a Context: it only reorders the call, turning withAlpha(color,
 * alpha) into color.withAlpha(alpha).
 */
internal fun withAlpha(color: Int, alpha: Float): Int = color.withAlpha(alpha)
