/*
 * The text reserves the arrow's position under the ARROW_ID key, and the map binds that key to a
 * one-em square that draws ArrowIcon. The two halves therefore only work when they are passed to
 * the same Text.
 */
package com.aa.android.compose_ui

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.em

/**
 * The same key must be used in appendInlineContent and in the map, or the icon is not placed.
 */
private const val ARROW_ID = "arrowSeparator"

/**
 * "ORIGIN → DESTINATION" as text with the arrow as an inline icon in [separatorTextColor]. Pass
 * the pair's first as the Text's text and its second as the Text's inlineContent.
 */
fun arrowSeparatedText(
    origin: String,
    destination: String,
    separatorTextColor: Color,
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    val text = buildAnnotatedString {
        append(origin)
        append(" ")
        // The "→" is alternate text: it is shown if the map lacks ARROW_ID, and accessibility
        // services read it.
        appendInlineContent(ARROW_ID, "→")
        append(" ")
        append(destination)
    }
    // The size is given in em, so the arrow scales with the font size. It is centred on the text
    // line.
    val inlineContent = mapOf(
        ARROW_ID to InlineTextContent(
            Placeholder(width = 1.em, height = 1.em, placeholderVerticalAlign = PlaceholderVerticalAlign.Center)
        ) {
            ArrowIcon(separatorTextColor)
        }
    )
    return text to inlineContent
}

@Composable
private fun ArrowIcon(color: Color) {
    // The icon has no content description because the alternate text already describes it.
    Icon(Icons.Filled.ArrowForward, contentDescription = null, tint = color)
}
