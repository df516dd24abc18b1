package com.dradalin.chatsdk.utils

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils

import com.dradalin.chatsdk.R

/**
 * These functions should be used to get colors based on util functions or based on the theme applied.
 */

private const val COLOR_CACHE_INITIAL_CAPACITY = 256
/**
 * Entries are never removed. Each key starts with the operation name, so the same color used by
 * different operations gets separate entries. The key holds the raw argument, so withAlpha(1.5f)
 * and withAlpha(1.0f) are cached separately even though both give the same color.
 */
private val colorCache = HashMap<String, Int>(COLOR_CACHE_INITIAL_CAPACITY)

// returns the first color from the candidates list with sufficient contrast against the base color,
// otherwise the candidate with the highest contrast (or the base color if there are no candidates)
fun Int.chooseAcceptableContrastColor(candidates: List<Int>): Int {
    val minimumSufficientContrast = 3.0
    // An empty list returns the receiver. Every contrast is at least 1.0, so the first candidate
    // always beats the starting value of 0.0.
    var bestColor = candidates.firstOrNull() ?: this
    var highestContrast = 0.0

    for (candidate in candidates) {
        val contrast = contrastRatioWith(candidate)
        // The comparison is strict, so a contrast of exactly 3.0 does not stop the search. The
        // first sufficient candidate wins even if a later one contrasts more.
        if (contrast > minimumSufficientContrast) {
            return candidate
        } else {
            if (contrast > highestContrast) {
                bestColor = candidate
                highestContrast = contrast
            }
        }
    }
    return bestColor
}

// returns the color from the candidates list that has the overall highest contrast against the base color,
// or the base color if there are no candidates
fun Int.chooseHighestContrast(candidates: List<Int>): Int {
    var bestColor: Int? = null
    val iterator = candidates.iterator()

    if (iterator.hasNext()) {
        bestColor = iterator.next()
        if (iterator.hasNext()) {
            // A single candidate is returned without computing any contrast.
            var highestContrast = contrastRatioWith(bestColor)

            do {
                val candidate = iterator.next()
                val contrastCandidate = contrastRatioWith(candidate)
                // The comparison is strict, so on a tie the earlier candidate is kept.
                if (highestContrast < contrastCandidate) {
                    bestColor = candidate
                    highestContrast = contrastCandidate
                }
            } while (iterator.hasNext())

        }
    }

    return bestColor ?: this
}

// returns the contrast ratio between the color and another color as if it were placed adjacent to it
// if contrast ratio > 3.0, colors are sufficiently different
private fun Int.contrastRatioWith(other: Int): Double {
    val thisColorLuminance = this.luminance
    val otherColorLuminance = other.luminance
    // The result ranges from 1.0 for equal luminance to 21.0 for white against black: (1.0 + 0.05)
    // / (0.0 + 0.05) = 21. Alpha is ignored.
    return (maxOf(thisColorLuminance, otherColorLuminance) + 0.05) / (minOf(thisColorLuminance, otherColorLuminance) + 0.05)
}

val Int.asColorFilter: ColorFilter get() {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // SRC_ATOP keeps the drawable's own alpha and replaces only its color.
        // BlendModeColorFilter needs API 29 (Q).
        BlendModeColorFilter(this, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        PorterDuffColorFilter(this, PorterDuff.Mode.SRC_ATOP)
    }
}

val Context.baseColor: Int get() {
    // Light style (Default): white
    // Dark mode: black
    return if (isDarkMode) {
        Color.BLACK
    } else {
        Color.WHITE
    }
}





val Context.backgroundColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_background)

val Context.contrastBackgroundColor: Int
    get() = if (isDarkMode) {
        // blendARGB also mixes the two alpha values, so noAlpha forces the result to be opaque.
        ColorUtils.blendARGB(this.backgroundColor, this.onBackgroundColor, 0.1f).noAlpha
    } else {
        Color.WHITE
    }

val Context.messagesListBackgroundColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_messages_list_background, default = backgroundColor)

val Context.onBackgroundColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_on_background)

val Context.errorColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_failure)

val Context.warningColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_warning)

val Context.successColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_success)

val Context.onPrimaryColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_on_primary)

val Context.primaryColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_primary)

val Context.primaryHighlight: Int
    get() = getColorFromTheme(attr = R.attr.asapp_primary_highlight, default = primaryColor.withHighlight)

val Context.separatorColor: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_separator_color,
        default = ColorUtils.blendARGB(this.backgroundColor, this.onBackgroundColor, 0.15f).noAlpha
    )











// Toolbar
val Context.toolbarBackgroundColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_toolbar, default = this.contrastBackgroundColor)

/**
 * Fallback chain: status bar, then toolbar, then contrastBackgroundColor.
 */
val Context.statusBarBackgroundColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_status_bar, default = toolbarBackgroundColor)

val Context.toolbarTextColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_nav_text, default = textBodyColor)

val Context.toolbarIconTintColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_nav_icon, default = onBackgroundColor.withAlpha(0.9f))

val Context.toolbarButtonColor: Int
    get() = getColorFromTheme(attr = R.attr.asapp_nav_button, default = onBackgroundColor.withAlpha(0.9f))




val Context.textHeaderColor: Int
    get() = onBackgroundColor
val Context.textSubHeaderColor: Int
    get() = onBackgroundColor.withAlpha(0.85f)
val Context.textBodyBoldColor: Int
    get() = onBackgroundColor
val Context.textBodyColor: Int
    get() = onBackgroundColor.withAlpha(0.85f)
val Context.textHintColor: Int
    get() = onBackgroundColor.withAlpha(0.65f)
val Context.textDetailColor: Int
    get() = onBackgroundColor.withAlpha(0.65f)
val Context.primaryButtonPressedBackgroundColor: Int
    get() = ColorUtils.blendARGB(primaryColor, onBackgroundColor, 0.15f).noAlpha
val Context.secondaryButtonPressedBackgroundColor: Int
    get() = onBackgroundColor.withAlpha(0.15f)
val Context.chatComponentAttachmentBackgroundColor: Int
    get() = when {
        isDarkMode -> chatBubbleReplyBackgroundColor
        else -> Color.WHITE // Light style (Default): white
    }

val Context.chatMessageButtonBackgroundColor: Int
    get() = when {
        isDarkMode -> Color.BLACK.withAlpha(0.5f) // Dark mode: translucent black
        else -> Color.WHITE // Light style (Default): white
    }
val Context.disabledButtonBackgroundColor: Int
    get() = onBackgroundColor.withAlpha(0.5f)
val Context.disabledButtonTextColor: Int
    get() = onBackgroundColor.withAlpha(0.85f)

/*  CHAT COLORS */

// Quick replies background
val Context.quickReplyBackgroundColor: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_quick_replies_bg,
        default = contrastBackgroundColor
    )

// Sent bubble background color
val Context.chatBubbleSendBackgroundColor: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_chat_bubble_sent_bg,
        default = primaryColor
    )

val Context.chatBubbleSendTextColor: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_chat_bubble_sent_text,
        default = onPrimaryColor
    )

// Reply bubble background color
val Context.chatBubbleReplyBackgroundColor: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_chat_bubble_reply_bg,
        default = when {
            // In dark mode the bubble is an opaque blend of the two colors. In light mode it is
            // translucent and shows whatever lies behind it.
            isDarkMode -> ColorUtils.blendARGB(backgroundColor, onBackgroundColor, 0.1f).noAlpha
            else -> onBackgroundColor.withAlpha(0.15f)
        }
    )

// Reply bubble text color
val Context.chatBubbleReplyTextColor: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_chat_bubble_reply_text,
        default = onBackgroundColor
    )

val Context.controlAlpha: Float
    get() = when {
        // Dark mode uses twice the overlay alpha of light mode.
        isDarkMode -> 0.08f
        else -> 0.04f
    }

val Context.controlBackground: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_control_background,
        default = onBackgroundColor.withAlpha(controlAlpha)
    )

val Context.controlTint: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_control_tint,
        default = primaryColor
    )

val Context.controlSecondary: Int
    get() = getColorFromTheme(
        attr = R.attr.asapp_control_secondary,
        default = onBackgroundColor.withAlpha(0.15f)
    )

/*  NUMBER EXTENSIONS */

// Color.toNoAlpha (Used to transform colors to 100% alpha)
val Int.noAlpha: Int
    get() = colorCache.getOrPut("noAlpha;$this") { ColorUtils.setAlphaComponent(this, 0xFF) }

// Color.toWithAlpha[0..1] (Used to set alpha value to a eg. Color.WHITE.alpha[0..1])
fun Int.withAlpha(alpha: Float): Int =
    colorCache.getOrPut("alpha;$this;$alpha") {
        val colorWithAlpha = MathUtils.clamp(alpha, 0.0f, 1.0f)
        // The value is truncated, not rounded. For example, 0.85f × 255 = 216.75 gives an alpha of
        // 216.
        ColorUtils.setAlphaComponent(this, (colorWithAlpha * 255).toInt())
    }

// Color.withBrightness (adjusts the brightness of a color, keeping the result between 0.0 and 1.0)
fun Int.withBrightness(adjustment: Float): Int {
    return colorCache.getOrPut("brightness;$this;$adjustment") {
        val hsv = FloatArray(3)
        Color.colorToHSV(this, hsv)
        hsv[2] = MathUtils.clamp(hsv[2] + adjustment, 0.0f, 1.0f)
        // HSVToColor(FloatArray) always returns a fully opaque color, so any alpha on the receiver
        // is dropped.
        Color.HSVToColor(hsv)
    }
}

// Color.toHighlighted (Used to transform colors into highlighted by adjusting the brightness of a color)
val Int.withHighlight: Int
    get() = colorCache.getOrPut("highlight;$this") {
        when {
            // Bright colors are darkened and others brightened by the same step, so the highlight
            // always differs from the base color unless the brightness is already clamped at 0 or
            // 1.
            this.isBright -> this.withBrightness(-0.14f)
            else -> this.withBrightness(0.14f)
        }
    }

// isBright adaptive function to verify when a color is "bright". The threshold can be changed, making the function more sensitive.
val Int.isBright: Boolean
    get() {
        // we have to evaluate that white color is always bright. Since white has HSV (0, 0, 1), it would be discarded as non bright by the eval below.
        if (Color.WHITE == this) {
            return true
        }

        val hsv = FloatArray(3)
        Color.colorToHSV(this, hsv)
        val threshold = 0.4f
        val sensitivity = threshold * threshold
        // With threshold 0.4 this is V > 3.75·S² + 0.4. A gray (S = 0) counts as bright above V =
        // 0.4. At S = 0.3 it needs V > 0.7375. Pure red (S = 1, V = 1) is never bright.
        return hsv[2] > hsv[1] * hsv[1] * ((1 - threshold) / sensitivity) + threshold
    }

private val Int.luminance: Double
    get() {
        fun calculateComponent(colorComponent: Int): Double {
            val component = colorComponent / 255.0
            // 0.03928 is the sRGB cutoff between the linear segment and the gamma curve used in
            // the WCAG relative luminance formula.
            return if (component <= 0.03928) {
                component / 12.92
            } else {
                Math.pow((component + 0.055) / 1.055, 2.4)
            }
        }

        // The weights 0.2126, 0.7152 and 0.0722 add up to 1, so white gives a luminance of 1.0 and
        // black gives 0.0.
        val r = calculateComponent(Color.red(this)) * 0.2126
        val g = calculateComponent(Color.green(this)) * 0.7152
        val b = calculateComponent(Color.blue(this)) * 0.0722

        return r + g + b
    }
