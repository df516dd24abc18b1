/*
 * Mutable text style holding the typeface, size, letter spacing, color int and case style, with
 * case defaulting to ORIGINAL.
 */
package com.dradalin.chatsdk

import android.graphics.Typeface

import androidx.annotation.ColorInt

open class ASAPPTextTypeConfig(
    var typeface: Typeface?,
    var fontSize: Float,
    var letterSpacing: Float,
    @ColorInt var color: Int,
    var case: ASAPPCaseStyle = ASAPPCaseStyle.ORIGINAL,
)
