package com.dradalin.chatsdk.churros

import android.content.Context
import android.content.res.Configuration
import android.view.View
import java.util.Locale

/**
 * Turns a `when` into an expression, so the compiler demands every case.
 */
internal val <T> T.exhaustive: T
    get() = this

/**
 * Applies [block] only when [condition] holds, keeping builder chains linear.
 */
internal inline fun <T> T.runIf(condition: Boolean, block: T.() -> T): T =
    if (condition) block() else this

/**
 * Shown (VISIBLE) or removed from layout (GONE).
 */
internal var View.isPresent: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * English ordinal: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st...
 */
internal fun Int.toOrdinalNumeral(): String {
    val suffix = if (this % 100 in 11..13) {
        "th"
    } else {
        when (this % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
    return "$this$suffix"
}

/**
 * The length of the text in UTF-8 bytes, the unit the backend limits messages by.
 */
internal fun String.utf8CodeUnitLength(): Int = toByteArray(Charsets.UTF_8).size

/**
 * A context whose resources use [locale].
 */
internal fun Context.wrapWithLocale(locale: Locale): Context {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    return createConfigurationContext(configuration)
}
