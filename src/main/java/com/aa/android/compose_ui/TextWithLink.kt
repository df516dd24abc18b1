package com.aa.android.compose_ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * The text with its first occurrence of linkText drawn as a link (the theme's primary colour,
 * underlined) that carries a "URL" string annotation holding linkUrl; the rest of the text is drawn
 * in linkColorToRemove. Without linkText in the text, nothing is annotated.
 */
@Composable
fun textWithLink(
    text: String,
    linkText: String,
    linkUrl: String,
    linkColorToRemove: Color,
    fontSize: TextUnit
): AnnotatedString {
    val linkColor = MaterialTheme.colors.primary
    val start = text.indexOf(linkText)
    return buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(color = linkColorToRemove, fontSize = fontSize), 0, text.length)
        if (start >= 0 && linkText.isNotEmpty()) {
            val end = start + linkText.length
            addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), start, end)
            addStringAnnotation(tag = "URL", annotation = linkUrl, start = start, end = end)
        }
    }
}
