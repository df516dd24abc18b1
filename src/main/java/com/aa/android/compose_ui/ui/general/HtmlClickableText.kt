/*
 * Turns a message containing inline anchor tags into styled Compose text whose link labels are
 * clickable and pass their URLs to a callback. The message is cut at each closing anchor tag, and
 * each chunk becomes its own ClickableText: plain text first, then the link label carrying an
 * annotation that the tap handler looks up.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.ui.theme.bodySecondaryLight
import com.aa.android.compose_ui.ui.theme.systemActionableBlue

/**
 * Serves as both the tag and the annotation value that mark the clickable span.
 */
private const val tagName = "clickableText"

@Deprecated("Use LinkifiedText instead")
@Composable
fun HtmlClickableText(
    message: String = "",
    linkOnClick: (String) -> Unit = {}
) {
    // <a href="url">text to display</a>
    // take this string and convert it to annotated string
    // take the text to display and make clickable replace htmllink with text link
    val htmlLinks = message.split("</a>")

    // For "Hi <a href="u">go</a> end" the chunks are "Hi <a href="u">go" and " end"; an empty
    // message renders nothing.
    htmlLinks.forEach { htmlLink ->
        if (message.isNotEmpty()) {
            val text = htmlLink.replace("<br>", "\n").substringBefore("<a href=\"")
            // When a chunk has no anchor, substringAfter finds no match and returns the whole
            // chunk, so for " end" linkText equals text.
            val linkText = htmlLink.substringAfter("\">")
            val linkUrl = htmlLink.substringAfter("<a href=\"").substringBefore("\">")

            val style = ParagraphStyle(lineHeight = 21.sp)

            // a link is present only when the link text differs from the plain text
            val linkedTextSize = text != linkText

            val annotatedString = buildAnnotatedString {
                // styling text
                if (text.isNotEmpty()) {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.bodySecondaryLight,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        // add a line break when there is no link
                        val addLine = if (linkedTextSize) "" else "\n"
                        // A chunk without a link ends with a newline, so the next chunk's text
                        // starts on a fresh line.
                        val newText = text + addLine

                        append(newText)
                        // Applies the 21sp line height to the plain-text range only.
                        addStyle(style = style, start = 0, end = newText.length)
                    }
                }

                // make the link text clickable
                if (linkedTextSize) {
                    // The annotation covers only the label appended before pop, so taps on the
                    // plain text find no annotation.
                    pushStringAnnotation(tag = tagName, annotation = tagName)
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.systemActionableBlue,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(linkText)
                    }
                    pop()
                }
            }

            ClickableText(
                text = annotatedString,
                onClick = { offset ->
                    annotatedString.getStringAnnotations(tagName, offset, offset)
                        .firstOrNull()?.let {
                            // Sends the URL parsed from this chunk, for example "u" for the first
                            // chunk above.
                            linkOnClick(linkUrl)
                        }
                }
            )
        }
    }
}
