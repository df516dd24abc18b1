/*
 * Applies an LLUITheme's fonts and colors to Android views and builds the background and image
 * drawables they need. Screen-specific functions pick theme fields and pass them to shared
 * helpers. Those helpers either tint an existing drawable with a SRC_ATOP color filter, replace a
 * background with a plain color, or install a StateListDrawable that switches between a normal and
 * a pressed drawable. Rounded backgrounds pass through overloads that fill in a fixed corner
 * radius and no border before createRoundedViewWithBorder builds each GradientDrawable. Helpers
 * that tint view.background need the view to already have a background.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils

fun applyLLUIThemeToPOIInformationDivider (
    llUITheme: LLUITheme,
    llDivider: View
) {
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llDivider)
}

fun applyLLUIThemeToPOIInformationTextView (
    llUITheme: LLUITheme,
    llDivider: View,
    textView: TextView
) {
    // The divider is themed first, so it takes the primary text color just as the text itself
    // does.
    applyLLUIThemeToPOIInformationDivider(llUITheme, llDivider)
    applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, textView)
}

fun applyLLUIThemeToPOIInformationSectionTitle (
    llUITheme: LLUITheme,
    textView: TextView
) {
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, textView)
    // Tints the existing background rather than replacing it, so the view keeps its shape. Any
    // alpha set on that background before this call is overwritten by the next line.
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalPrimary, textView)
    // Needs a non-null background; only the tinted background fades, while the text keeps full
    // opacity.
    textView.background.alpha = floatAlphaToIntAlpha(0.05f)
}

fun applyLLUIThemeToStatusTextView (
    llUITheme: LLUITheme,
    textView: TextView,
    textColor: Int,
    backgroundColor: Int
) {
    applyLLUIThemeToTextView(llUITheme.h4Medium, textColor, textView)
    // The background is tinted in place, so it keeps the shape it already has; a view without a
    // background throws here.
    applyLLUIThemeToViewBackgroundColorFilter(backgroundColor, textView)
}

fun applyLLUIThemeToOpenTextView (
    llUITheme: LLUITheme,
    openTextView: TextView
) {
    applyLLUIThemeToStatusTextView (
        llUITheme, openTextView, llUITheme.statusOnTimeAndOpenText, llUITheme.statusOnTimeAndOpenBackground
    )
}

fun applyLLUIThemeToClosedTextView (
    llUITheme: LLUITheme,
    closedTextView: TextView
) {
    applyLLUIThemeToStatusTextView (
        llUITheme, closedTextView, llUITheme.statusClosedDepartedArrivedOccupiedText, llUITheme.statusClosedDepartedArrivedOccupiedBackground
    )
}

fun applyLLUIThemeToNavigationGetDirectionsButton (
    llUITheme: LLUITheme,
    buttonView: Button,
    enabled: Boolean
) {
    // A Button is a TextView, so the same color goes to the label and to any compound drawables
    // through applyLLUIThemeToTextView.
    val textAndDrawableColor: Int
    val bgColor: Int
    if (enabled) {
        textAndDrawableColor = llUITheme.globalPrimaryButtonText
        bgColor = llUITheme.globalPrimaryButton
    } else {
        textAndDrawableColor = llUITheme.globalSecondaryButtonText
        bgColor = llUITheme.globalSecondaryButton
    }

    applyLLUIThemeToTextView(llUITheme.h2Medium, textAndDrawableColor, buttonView)
    // Replaces the background with a flat color, so any shape the button's background had is lost.
    applyLLUIThemeToViewBackgroundColor(bgColor, buttonView)
}

fun applyLLUIThemeToEstimatedTimeTextView (
    llUITheme: LLUITheme,
    estimatedTimeTextView: TextView
) {
    applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.statusOnTimeAndOpenText, estimatedTimeTextView)
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.statusWaitTimeBackground, estimatedTimeTextView)
}

fun applyLLUIThemeToLevelStatus (
    llUITheme: LLUITheme,
    llLevelStatus: View,
    llLevelStatusTextView: TextView
) {
    // The two-argument overload gives a rounded background with no pressed state and no border.
    applyLLUIThemeToRoundedView(llUITheme.mapNavBackground, llLevelStatus)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.mapNavText, llLevelStatusTextView)
}

fun applyLLUIThemeToSearchResultSectionHeader (
    llUITheme: LLUITheme,
    llSearchResultSectionHeaderTopDivider: View,
    llSearchResultSectionHeaderBackground: View,
    llSearchResultSectionHeaderTextView: TextView,
    llSearchResultSectionHeaderBottomDivider: View
) {
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llSearchResultSectionHeaderTopDivider)
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimary, llSearchResultSectionHeaderBackground)
    applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, llSearchResultSectionHeaderTextView)
    applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, llSearchResultSectionHeaderBottomDivider)
}

fun applyLLUIThemeToBottomSheetTopRim(
    llUITheme: LLUITheme,
    llBottomSheetHeaderTopRimBackgroundDropShadow: View,
    llBottomSheetHeaderTopRimBackground:           View,
    llBottomSheetHeaderSelectorCloseControl:       ImageView
) {
    // All three calls tint drawables the views already have, so each view must already have a
    // background or image.
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalOverlay, llBottomSheetHeaderTopRimBackgroundDropShadow)
    applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalBackground, llBottomSheetHeaderTopRimBackground)
    applyLLUIThemeToImageView(llUITheme.globalSecondary, llBottomSheetHeaderSelectorCloseControl)
}

fun applyLLUIThemeToImageView(colorInt: Int, imageView: ImageView) {
    // With a drawable present, the drawable itself is filtered. Without one, the filter is set on
    // the ImageView, which applies it to whatever drawable is set later.
    if (imageView.drawable != null) {
        val drawable = imageView.drawable
        applyLLUIThemeToDrawable(colorInt, drawable)
    } else {
        imageView.setColorFilter(colorInt)
    }
}

fun applyLLUIThemeToImageViewBackground(colorInt: Int, imageView: ImageView) {
    val background = imageView.background
    // Throws if the view has no background, since the parameter does not accept null.
    applyLLUIThemeToDrawable(colorInt, background)
}

fun applyLLUIThemeToDrawable(colorInt: Int, drawable: Drawable) {
    // SRC_ATOP keeps the drawable's own alpha and paints the color over its opaque pixels, so an
    // icon becomes a solid silhouette in colorInt.
    drawable.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
}

fun applyLLUIThemeSelectorToViewBackground(
    normalColor: Int, normalAlpha: Float,
    pressedColor: Int, pressedAlpha: Float,
    view: View) {
    // Each state's alpha is multiplied into its color: the selector sets its own alpha on the
    // child it shows, which would replace an alpha set on the drawable.
    val backgroundDrawableNormal = ColorDrawable(ColorUtils.setAlphaComponent(normalColor, Color.alpha(normalColor) * floatAlphaToIntAlpha(normalAlpha) / 255))
    // Integer math truncates. For example, a color alpha of 200 with an int alpha of 128 gives
    // 25600 / 255 = 100.
    val backgroundDrawablePressed = ColorDrawable(ColorUtils.setAlphaComponent(pressedColor, Color.alpha(pressedColor) * floatAlphaToIntAlpha(pressedAlpha) / 255))
    val backgroundDrawableSelector = StateListDrawable()
    // When the state changes, the outgoing state's drawable fades out over 400 ms instead of
    // switching at once.
    backgroundDrawableSelector.setExitFadeDuration(400)
    // StateListDrawable shows the first added entry whose state set matches the view. The pressed
    // entry is added first so that a normal entry which also matches does not hide it.
    backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_PRESSED, backgroundDrawablePressed)
    backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_NORMAL, backgroundDrawableNormal)

    view.background = backgroundDrawableSelector
}

fun createRoundedViewWithBorder(
    context: Context,
    backgroundColorInt: Int,
    borderColorInt: Int?,
    cornerRadius: Float,
    borderWidth: Float): Drawable {

    val backgroundDrawableNormal = GradientDrawable()
    backgroundDrawableNormal.shape = GradientDrawable.RECTANGLE
    // dipToPx scales the dip value for this context's screen density; border width is scaled the
    // same way below.
    backgroundDrawableNormal.cornerRadius = dipToPx(context, cornerRadius).toFloat()
    backgroundDrawableNormal.setColor(backgroundColorInt)
    // If non-null, add stroke
    if (borderColorInt != null) {
        // The stroke is only set when a border color is given, so borderWidth has no effect when
        // borderColorInt is null.
        backgroundDrawableNormal.setStroke(
            dipToPx(context, borderWidth), borderColorInt)
    }

    return backgroundDrawableNormal
}

fun applyLLUIThemeToViewBackgroundColorFilter(colorInt: Int, view: View) {

    // PorterDuff.Mode.SRC_ATOP is the same as used by drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP);
    val colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
    // Throws if the view has no background. Filtering the existing drawable keeps its shape,
    // corners and alpha.
    view.background.colorFilter = colorFilter
}

fun applyLLUIThemeToViewBackgroundColor(colorInt: Int, view: View) {
    // Unlike the color-filter helper, this replaces the background with a plain color, so any
    // rounded shape or selector is lost.
    view.setBackgroundColor(colorInt)
}

fun applyLLUIThemeSelectorToExpandableListViewRowViewBackground(
    normalColor: Int, normalAlpha: Float,
    pressedColor: Int, pressedAlpha: Float,
    view: View) {
    applyLLUIThemeSelectorToViewBackground(normalColor, normalAlpha, pressedColor, pressedAlpha, view)
}

fun applyLLUIThemeSelectorToImageView(
    normalColor: Int,
    pressedColor: Int,
    imageView: ImageView
) {
    val backgroundDrawableSelector = StateListDrawable()
    backgroundDrawableSelector.setExitFadeDuration(400)
    // Throws if the view has no drawable or if that drawable has no constant state. Each state
    // gets its own new drawable built from that constant state, and each gets its own color
    // filter.
    val backgroundDrawablePressed = imageView.drawable.constantState!!.newDrawable()
    backgroundDrawablePressed.colorFilter = PorterDuffColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP)
    backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_PRESSED, backgroundDrawablePressed)
    val backgroundDrawableNormal = imageView.drawable.constantState!!.newDrawable()
    backgroundDrawableNormal.colorFilter = PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_ATOP)
    backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_NORMAL, backgroundDrawableNormal)
    // The selector replaces the image itself, not the background. Calling this again builds copies
    // from the selector that is now set.
    imageView.setImageDrawable(backgroundDrawableSelector)
}

fun applyLLUIThemeToTextView(llUIFont: LLUIFont, colorInt: Int, textView: TextView) {
    textView.typeface = llUIFont.typeface
    // SP units make the size follow the user's font-scale setting.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, llUIFont.textSizeSP)
    textView.setTextColor(colorInt)
    // This array holds start, top, end and bottom drawables in that order; missing ones are null
    // and skipped, and the rest are tinted with the text color.
    val drawables = textView.compoundDrawablesRelative
    for (d in drawables) {
        if (d != null)
            applyLLUIThemeToDrawable(colorInt, d)
    }
}

fun applyLLUIThemeToRoundedView(backgroundColorInt: Int,
                                backgroundPressedColorInt: Int,
                                buttonView: View
                                ) {
    // Not have stroke color
    val borderColorInt: Int? = null
    val borderWidth = -11.123457f

    // Because the border color is null, no stroke is drawn and this border width is never used.
    applyLLUIThemeToRoundedViewWithBorder(backgroundColorInt, backgroundPressedColorInt, borderColorInt, borderWidth, buttonView)
}

fun applyLLUIThemeToRoundedView(backgroundColorInt: Int,
                                buttonView: View
) {
    val backgroundPressedColorInt: Int? = null

    // Not have stroke color
    val borderColorInt: Int? = null
    val borderWidth = -11.123457f

    // A null pressed color means the selector gets no pressed entry, so pressing the view changes
    // nothing.
    applyLLUIThemeToRoundedViewWithBorder(backgroundColorInt, backgroundPressedColorInt, borderColorInt, borderWidth, buttonView)
}

fun applyLLUIThemeToRoundedViewWithBorder(backgroundColorInt: Int,
                                          backgroundPressedColorInt: Int?,
                                          borderColorInt: Int?,
                                          borderWidth: Float,
                                          view: View
) {
    // This is in dip and becomes pixels in createRoundedViewWithBorder. GradientDrawable limits
    // the radius to half the shorter side, so views up to 200 dip tall get fully rounded ends.
    val cornerRadius = 100.0f
    applyLLUIThemeToRoundedViewWithBorder(backgroundColorInt, backgroundPressedColorInt, borderColorInt, cornerRadius, borderWidth, view)
}

fun applyLLUIThemeToRoundedViewWithBorder(
    backgroundColorInt: Int,
    backgroundPressedColorInt: Int?,
    borderColorInt: Int?,
    cornerRadius: Float,
    borderWidth: Float,
    view: View
) {
    val context = view.context

    val backgroundDrawableNormal = createRoundedViewWithBorder(context, backgroundColorInt, borderColorInt, cornerRadius, borderWidth)
    // Both states share the border and radius and differ only in fill color.
    val backgroundDrawablePressed = if (backgroundPressedColorInt != null ) createRoundedViewWithBorder(context, backgroundPressedColorInt, borderColorInt, cornerRadius, borderWidth) else null

    applyLLUIThemeSelectorToViewBackground(backgroundDrawableNormal, backgroundDrawablePressed, view)
}

fun applyLLUIThemeSelectorToViewBackground(
    normalDrawable: Drawable,
    pressedDrawable: Drawable?,
    view: View
) {
    val backgroundDrawableSelector = StateListDrawable()
    backgroundDrawableSelector.setExitFadeDuration(400)

    // Without a pressed drawable, only the normal entry exists and the background looks the same
    // in every state.
    if (pressedDrawable != null) {
        backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_PRESSED, pressedDrawable)
    }

    backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_NORMAL, normalDrawable)

    view.background = backgroundDrawableSelector
}

public fun applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme: LLUITheme, view: View) {
    // The normal state is fully transparent, so the row shows whatever is behind it until pressed.
    val backgroundDrawableNormal = ColorDrawable(Color.TRANSPARENT)
    backgroundDrawableNormal.alpha = floatAlphaToIntAlpha(1.0f)
    val backgroundDrawablePressed = ColorDrawable(llUITheme.globalPrimary)
    // The pressed state is the primary color at a faint alpha.
    backgroundDrawablePressed.alpha = floatAlphaToIntAlpha(0.05f)

    val backgroundDrawableSelector = StateListDrawable()
    backgroundDrawableSelector.setExitFadeDuration(400)
    // This alpha is set on the selector container before either state drawable is added.
    backgroundDrawableSelector.alpha = floatAlphaToIntAlpha(0.5f)
    backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_PRESSED, backgroundDrawablePressed)
    backgroundDrawableSelector.addState(STATE_LIST_DRAWABLE_NORMAL, backgroundDrawableNormal)

    view.background = backgroundDrawableSelector
}
