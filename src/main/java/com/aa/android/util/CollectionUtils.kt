/*
 * Extension helpers for building bracketed list text and converting sp values to pixels.
 */
package com.aa.android.util

import android.util.TypedValue
import com.aa.android.aabase.AALibUtils

/**
 * Elements are not quoted or escaped: ["a","b"] gives [a,b] and an empty list gives [].
 */
fun List<String>.createJSONArrayString(): String = joinToString(prefix = "[", postfix = "]", separator = ",")

fun Float.spToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        AALibUtils.get().context.resources.displayMetrics,
    ).toInt()
}
