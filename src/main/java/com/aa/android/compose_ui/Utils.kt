package com.aa.android.compose_ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable

/**
 * The String argument is ignored, and the icon has no content description.
 */
val arrowForwardIcon = @Composable { _: String ->
    Icon(Icons.Filled.ArrowForward, null)
}

/**
 * Makes a `when` used as a statement a checked expression, so the compiler insists that every
 * case is covered.
 */
val <T> T.exhaustive: T
    get() = this

/**
 * The list's items joined the way List.toString() shows them, without the brackets: "a, b" for
 * [a, b]; with a separator, that character followed by a space ("a. b" for '.').
 */
fun List<*>.toStringWithoutBrackets(separator: Char = ','): String = joinToString("$separator ")
