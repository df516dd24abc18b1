/*
 * Shows one line of two-part text where only the second part responds to taps. The first part is
 * plain detail-colored text. The second part is blue and wrapped in a string annotation.
 * ClickableText reports the tapped character offset, and the click handler calls termsOnClick only
 * when an annotation with the shared tag covers that offset. The caller supplies the callback, and
 * the preview passes an empty one.
 */
package com.aa.android.instantupsell.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.iuUpgradeDetails
import com.aa.android.compose_ui.ui.theme.systemActionableBlue

import com.aa.android.R

/**
 * Used both when tagging the text and when querying it on click; if the two uses differed, taps
 * would never trigger the callback.
 */
private const val tagName = "UpgradeTerms"
@Composable
fun IUTermsAndConditionsContent(
    termsOnClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp),
        horizontalArrangement = Arrangement.Start
    ) {

        // Built during composition because stringResource and the theme colors can only be read
        // there.
        val annotatedLinkString: AnnotatedString = buildAnnotatedString {

            // This first part carries no annotation, so taps on it find nothing and are ignored.
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.iuUpgradeDetails,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append(stringResource(id = R.string.upgrade_terms_part1))
            }

            // We attach the terms annotation to the following content
            // until `pop()` is called
            pushStringAnnotation(
                tag = tagName,
                annotation = tagName
            )

            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colors.systemActionableBlue,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append(stringResource(id = R.string.upgrade_terms_part2))
            }

            // Closes the annotation range at the end of part two, so anything appended after this
            // point would not be clickable.
            pop()
        }

        ClickableText(
            text = annotatedLinkString,
            onClick = remember(annotatedLinkString, termsOnClick) {
                { offset: Int ->
                    // We check if there is a terms annotation attached to the text
                    // at the clicked position
                    annotatedLinkString.getStringAnnotations(
                        tag = tagName,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let {
                        // The callback runs at most once per tap, because only the first matching
                        // annotation is used.
                        termsOnClick()
                    }
                }
            }
        )
    }
}

@Preview
@Composable
private fun Preview() {
    AATheme(true) {
        // The empty lambda means taps in the preview have no effect.
        IUTermsAndConditionsContent {

        }
    }
}

fun termsOnClickFun() {}
