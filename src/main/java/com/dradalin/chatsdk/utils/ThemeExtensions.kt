/*
 * Extension functions and properties on Context that read colors, dimensions and flags from the
 * current theme and resources, turning dimensions into whole pixels for the display. Theme lookups
 * go through resolveAttribute with references followed, so an attribute that points at another
 * resource yields that resource's value. Fixed dimensions are read from resources on every access,
 * with no caching. buttonRadius checks the pill-button flag before choosing which radius to read.
 */
package com.dradalin.chatsdk.utils

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.dradalin.chatsdk.ASAPPTextStyles
import com.dradalin.chatsdk.ASAPPTextTypeManager
import com.dradalin.chatsdk.R

/**
 * Resolves attr against the current theme and returns the raw data word as a color. If the theme
 * does not define the attribute, the untouched TypedValue keeps data at 0, which is fully
 * transparent black.
 */
@ColorInt
fun Context.getColorFromTheme(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

@ColorInt
fun Context.getColorFromTheme(
    @AttrRes attr: Int,
    @ColorInt default: Int,
): Int {
    val typedValue = TypedValue()
    // Returns default when the theme does not define the attribute.
    val resolved = theme.resolveAttribute(attr, typedValue, true)
    return if (resolved) {
        typedValue.data
    } else {
        default
    }
}

/**
 * Reads a dimension attribute from the theme and converts its packed unit-and-magnitude value to
 * pixels using the display metrics. For example, 16dp on a screen with density 2.0 gives 32.
 */
@DimenRes
fun Context.getPixelDimensionForAttr(@AttrRes attributeRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeRes, typedValue, true)
    return TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
}

/**
 * Masks uiMode down to its night bits, so only an explicit night setting counts. UI_MODE_NIGHT_NO
 * and UI_MODE_NIGHT_UNDEFINED both return false.
 */
fun Context.isDarkMode(): Boolean {
    val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

/**
 * A true boolean theme attribute resolves to a nonzero data word. An unset attribute leaves data
 * at 0, so pill buttons are off unless the theme turns them on.
 */
fun Context.isPillButtonEnabled(): Boolean {
    val typedValue = TypedValue()
    theme.resolveAttribute(R.attr.asapp_show_pill_button, typedValue, true)
    return typedValue.data != 0
}

/**
 * Each dimension property below reads its resource again on every access. getDimensionPixelSize
 * rounds to whole pixels and keeps any nonzero size at least 1 pixel.
 */
val Context.pillButtonRadius: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_pill_button_radius)

val Context.carouselTabDotDiameter: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_carousel_tablayout_dot_size)

val Context.carouselTabDotContainerMargin: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_carousel_tablayout_top_margin)

val Context.componentBorderRadius: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_component_rounded_rect_radius)

val Context.flowDialogBackgroundInset: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_flow_dialog_bg_inset)

val Context.textInputStrokeThickness: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_form_text_input_stroke_thickness)

val Context.textInputStrokePressedThickness: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_form_text_input_stroke_thickness_pressed)

val Context.chatMessageBubbleStrokeWidth: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_stroke)

val Context.chatMessageRoundCornerRadius: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_corner_big)

val Context.chatMessageSharpCornerRadius: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_chat_bubble_corner_small)

val Context.listItemVerticalPadding: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_spinner_dropdown_item_vertical_padding)

val Context.listEdgeItemVerticalPadding: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_spinner_dropdown_top_padding)

val Context.listLargeItemVerticalPadding: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_spinner_dropdown_bottom_padding)

val Context.buttonHorizontalPadding: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_button_padding_horizontal)

val Context.buttonIconTitlePadding: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_button_icon_padding)

val Context.buttonVerticalPadding: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_button_padding_vertical)

/**
 * Unlike its neighbours, this uses getDimension and keeps the fractional pixel value as a Float.
 */
val Context.buttonProgressElevation: Float
    get() = resources.getDimension(R.dimen.asapp_button_progress_elevation)

val Context.buttonBackgroundStrokeWidth: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_button_outer_stroke_width)

val Context.radioButtonSize: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_radio_button_size)

val Context.radioButtonUncheckedThickness: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_radio_button_unselected_thickness)

val Context.radioButtonCheckedThickness: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_radio_button_selected_thickness)

/**
 * When the theme enables pill buttons, the fixed pill radius from resources is used. Otherwise the
 * radius comes from the theme attribute, so it follows the active theme.
 */
val Context.buttonRadius: Int
    get() = if (isPillButtonEnabled()) {
        pillButtonRadius
    } else {
        getPixelDimensionForAttr(R.attr.asapp_button_radius)
    }

/**
 * Delegates to the shared ASAPPTextTypeManager instance, passing this context. The call is
 * repeated on each access.
 */
val Context.textStyles: ASAPPTextStyles
    get() = ASAPPTextTypeManager.getInstance().getTextStyles(this)

val Context.sliderBgRadius: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_slider_background_radius)

val Context.sliderThumbSize: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_slider_thumb_size)

val Context.sliderThumbStrokeThickness: Int
    get() = resources.getDimensionPixelSize(R.dimen.asapp_slider_thumb_stroke)
