/*
 * Pairs a typeface with a text size in SP as one comparable value.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Typeface

data class LLUIFont(
    val typeface: Typeface,
    val textSizeSP: Float
)
