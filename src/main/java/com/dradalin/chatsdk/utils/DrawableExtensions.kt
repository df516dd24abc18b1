/*
 * Builds the SDK's view backgrounds as Android drawables, taking colors, radii and stroke widths
 * from Context getters and, for buttons, from an ASAPPButtonTypeConfig. Stateful backgrounds are
 * StateListDrawables that add entries from most specific to least and end with an empty state set
 * as the fallback, because the first matching entry is the one drawn. Touch feedback uses
 * RippleDrawables whose mask has the same shape as the visible content.
 */
package com.dradalin.chatsdk.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat
import androidx.core.math.MathUtils

import com.dradalin.chatsdk.ASAPPButtonTypeConfig
import com.dradalin.chatsdk.R

/**
 * Every state shares one corner radius, so the shape stays the same as the button changes state;
 * isPill swaps the regular button radius for the pill radius.
 */
internal fun Context.getButtonBackground(style: ASAPPButtonTypeConfig, isPill: Boolean = false): Drawable =
    StateListDrawable().apply {

        val radius = if (isPill) getPillButtonRadius() else getButtonRadius()

        val normalState = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius.toFloat()
            setColor(style.backgroundNormal)
            // A stroke is added only when the style has a border color, and it uses the same width
            // in every state.
            style.border?.also { setStroke(getButtonBackgroundStrokeWidth(), it) }
        }

        val pressedState = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius.toFloat()
            setColor(style.backgroundHighlighted)
            style.border?.also { setStroke(getButtonBackgroundStrokeWidth(), it) }
        }

        val disabledState = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius.toFloat()

            // The disabled stroke comes from borderDisabled, so a button with a border loses it
            // when disabled if borderDisabled is null.
            style.borderDisabled?.also { setStroke(getButtonBackgroundStrokeWidth(), it) }
            setColor(style.backgroundDisabled)
        }

        // The first matching entry wins: disabled is checked before pressed, and the empty set
        // matches any state, so it must come last as the default.
        addState(intArrayOf(-android.R.attr.state_enabled), disabledState)
        addState(intArrayOf(android.R.attr.state_pressed), pressedState)
        addState(intArrayOf(), normalState)
    }

internal fun Context.getDropDownBackgroundDrawable(): GradientDrawable = GradientDrawable().apply {
    setColor(getBaseColor())
    cornerRadius = getComponentBorderRadius()
    // The stroke width is read as whole pixels from a dimension resource.
    resources.getDimensionPixelSize(R.dimen.asapp_spinner_dropdown_stroke).also {
        setStroke(it, getSeparatorColor())
    }
}

internal fun Context.getDropDownItemBackgroundDrawable(): Drawable {
    val activeDrawable =
        GradientDrawable().apply {
            // An activated item gets double the control alpha, clamped to 0..1: an alpha of 0.3
            // gives 0.6, and 0.7 gives 1.0.
            val alphaPercent = MathUtils.clamp(getControlAlpha() * 2, 0f, 1f)
            setColor(getControlBackground().withAlpha(alphaPercent))
            cornerRadius = getComponentBorderRadius()
        }

    // Items that are not activated use the plain control background with square corners.
    val inactiveDrawable = ColorDrawable(getControlBackground())

    return StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_activated), activeDrawable)
        addState(intArrayOf(), inactiveDrawable)
    }
}

internal fun Context.getFocusHighlightBackground(): StateListDrawable {
    return StateListDrawable().apply {
        val borderDrawable = ColorDrawable(
            getPrimaryColor()
                .withAlpha(0.2f)
        )
        // This is the only entry, so in any state other than focused nothing is drawn.
        addState(intArrayOf(android.R.attr.state_focused), borderDrawable)
    }
}

internal fun Context.getLabelBackground(): GradientDrawable {
    return GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = getPillButtonRadius().toFloat()
        setColor(getOnBackgroundColor())
    }
}

internal fun Context.getMessageButtonBackground(bottomRightRadius: Int, bottomLeftRadius: Int): Drawable {
    val gradientDrawable = GradientDrawable().apply {
        cornerRadii = ASAPPUtil.getCornerRadii(bottomRightRadius = bottomRightRadius, bottomLeftRadius = bottomLeftRadius)
        setColor(getChatMessageButtonBackgroundColor())
    }

    // The mask uses the same corner radii as the content, so the ripple stays inside the rounded
    // corners.
    val gradientMask = GradientDrawable().apply {
        cornerRadii = ASAPPUtil.getCornerRadii(bottomRightRadius = bottomRightRadius, bottomLeftRadius = bottomLeftRadius)
        setColor(getBackgroundColor())
    }

    return RippleDrawable(
        ColorStateList.valueOf(getPrimaryHighlight()),
        gradientDrawable,
        gradientMask
    )
}

internal fun Context.getPopupListItemBackground(drawableShape: Int = GradientDrawable.RECTANGLE): Drawable {
    val pressedDrawable = GradientDrawable().apply {
        shape = drawableShape
        setColor(getPrimaryHighlight())
    }

    // The ripple is limited to the shape of pressedDrawable, so an OVAL shape gives an oval ripple
    // over a rectangular background.
    return RippleDrawable(
        ColorStateList.valueOf(getPrimaryHighlight()),
        ColorDrawable(getContrastBackgroundColor()),
        pressedDrawable
    )
}

internal fun Context.getSelectableBackground(): Drawable {
    val outValue = TypedValue()
    // The final true argument resolves references, so outValue.resourceId holds the drawable's own
    // id.
    theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)

    // The !! throws if no drawable is found for the resolved id.
    return ResourcesCompat.getDrawable(resources, outValue.resourceId, theme)!!
}

/**
 * Gets the states drawable for text inputs
 */
internal fun Context.getTextInputBackgroundSelector(): StateListDrawable {
    // Uses the same order as the button selector: disabled, then pressed, then the empty set as
    // the default.
    return StateListDrawable().apply {
        addState(
            intArrayOf(-android.R.attr.state_enabled),
            getTextInputDisabledBackground()
        )
        addState(
            intArrayOf(android.R.attr.state_pressed),
            getTextInputPressedBackground()
        )
        addState(
            intArrayOf(),
            getTextInputNormalBackground()
        )
    }
}

/**
 * The disabled stroke uses the pressed thickness, with the on-background color faded to 0.3 alpha.
 */
internal fun Context.getTextInputDisabledBackground(): GradientDrawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadius = getComponentBorderRadius()

    setStroke(
        getTextInputStrokePressedThickness(), getOnBackgroundColor().withAlpha(0.3f)
    )
    setColor(getOnBackgroundColor().withAlpha(0.05f))
}

/**
 * This is not part of getTextInputBackgroundSelector, so callers must set it themselves to show
 * the error.
 */
internal fun Context.getTextInputErrorBackground() = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadius = getComponentBorderRadius()
    setStroke(getTextInputStrokePressedThickness(), getErrorColor())
    setColor(getBackgroundColor())
}

/**
 * Gets drawable to show when the input is in a normal state
 */
internal fun Context.getTextInputNormalBackground() = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadius = getComponentBorderRadius()

    setStroke(getTextInputStrokeThickness(), getControlSecondary())
    setColor(getControlBackground())
}

/**
 * Gets drawable to show when the input is in the pressed state
 */
internal fun Context.getTextInputPressedBackground() = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadius = getComponentBorderRadius()

    setStroke(getTextInputStrokePressedThickness(), getPrimaryColor())
    setColor(getControlBackground())
}

/**
 * Colors are passed in the order normal, highlighted, disabled.
 */
internal fun getButtonTextColor(style: ASAPPButtonTypeConfig): ColorStateList {
    return ASAPPUtil.getColorStateList(
        style.textNormal, style.textHighlighted, style.textDisabled
    )
}

internal fun Context.getChatBackground(): ColorDrawable {
    return ColorDrawable(getBackgroundColor())
}
