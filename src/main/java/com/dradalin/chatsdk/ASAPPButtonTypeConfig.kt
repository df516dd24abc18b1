/*
 * Keeps a button's text style: typeface, size, spacing, case and normal text colour go to
 * ASAPPTextTypeConfig, while the per-state background, text and border colours are copied into
 * changeable properties here. getButtonTextColor builds a ColorStateList from the three text
 * colours through ASAPPUtil.
 */
package com.dradalin.chatsdk

import android.content.res.ColorStateList
import android.graphics.Typeface
import androidx.annotation.ColorInt
import com.dradalin.chatsdk.utils.ASAPPUtil

/**
 * A text type for buttons, with the colours of each button state. A null border draws no stroke.
 */
class ASAPPButtonTypeConfig(
    @ColorInt backgroundColor: Int,
    @ColorInt pressedBackgroundColor: Int,
    @ColorInt disabledBackgroundColor: Int,
    @ColorInt textColor: Int,
    @ColorInt pressedTextColor: Int,
    @ColorInt disabledTextColor: Int,
    @ColorInt borderColor: Int? = null,
    @ColorInt disabledBorderColor: Int? = null,
    typeface: Typeface?,
    fontSize: Float,
    letterSpacing: Float,
    case: ASAPPCaseStyle = ASAPPCaseStyle.ORIGINAL,
) : ASAPPTextTypeConfig(typeface, fontSize, letterSpacing, textColor, case) {
    /**
     * Each constructor colour is copied into a var, so a style can be adjusted after it is built.
     */
    @ColorInt var backgroundNormal: Int = backgroundColor
    @ColorInt var backgroundHighlighted: Int = pressedBackgroundColor
    @ColorInt var backgroundDisabled: Int = disabledBackgroundColor
    /**
     * textNormal starts as the same textColor given to the superclass, but it is a separate
     * property.
     */
    @ColorInt var textNormal: Int = textColor
    @ColorInt var textHighlighted: Int = pressedTextColor
    @ColorInt var textDisabled: Int = disabledTextColor
    /**
     * border and borderDisabled are set independently, so either may be null while the other is
     * not.
     */
    @ColorInt var border: Int? = borderColor
    @ColorInt var borderDisabled: Int? = disabledBorderColor

    /**
     * Text colours by state: disabled, pressed and normal.
     */
    fun getButtonTextColor(): ColorStateList =
        ASAPPUtil.getColorStateList(textNormal, textHighlighted, textDisabled)
}
