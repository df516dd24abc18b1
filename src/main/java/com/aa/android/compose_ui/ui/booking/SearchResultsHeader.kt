/*
 * Renders the header above flight search results: an optional row of airport pairs with one pair
 * highlighted, a heading, and an optional date line. Each pair in cities is drawn as "first –
 * second" inside one annotated string. A separator image sits between pairs, supplied through the
 * Text's inlineContent map, so each key appended to the string must match a key in that map. The
 * selected index sets both the highlight color and the heading. It is not range-checked, so a
 * value outside cities highlights no pair.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.compose_ui.ui.theme.onSurface3
import com.aa.android.compose_ui.ui.theme.textDisabled4
import com.aa.android.compose_ui.ui.theme.textHighContrast
import com.aa.android.compose_ui.ui.theme.title2

/**
 * Keys that link placeholders in the annotated string to entries in the inlineContent map; a
 * placeholder appended under a key is drawn only if the map holds an entry with exactly the same
 * key.
 */
private const val ARROW = "ARROW"
private const val ARROW_SELECTED = "ARROW SELECTED"
private const val DIVIDER = "DIVIDER"

/**
 * cities holds one pair of codes per leg, selected is the zero-based index of the leg being
 * chosen, and a non-null title replaces the heading derived from selected.
 */
@Composable
fun SearchResultsHeader(
    cities: List<Pair<String, String>>,
    selected: Int,
    departDate: String? = null,
    title: String? = null
) {
    // The Surface paints the theme surface color behind the whole header, and the Column pads its
    // content by 16 dp on every side while spanning the full width.
    Surface(color = MaterialTheme.colors.surface) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // With a single leg, neither the chain nor its spacer is drawn, so the header shows
            // only the heading and the optional date.
            if (cities.size > 1) {
                val airportChain = buildAnnotatedString {
                    cities.forEachIndexed { index, city ->
                        if (index > 0) {
                            // The separator goes before every pair but the first, so two legs
                            // yield one separator; the localized "and" string is the alternate
                            // text Compose uses for the placeholder, for example for
                            // accessibility.
                            appendInlineContent(DIVIDER, stringResource(R.string.and))
                        }
                        // Example: with cities [DFW to BUF, BUF to DFW] and selected 0, "DFW –
                        // BUF" is drawn in bodyCopyPrimary, then a separator, then "BUF – DFW" in
                        // textDisabled4.
                        if (index == selected) {
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.bodyCopyPrimary
                                )
                            ) {
                                // Non-breaking spaces on each side of the dash keep a pair such as
                                // "DFW – BUF" on one line, so the text can wrap only around the
                                // separators.
                                append("${city.first}\u00A0")
                            }
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.bodyCopyPrimary
                                )
                            ) {
                                append("\u2013")
                            }
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.bodyCopyPrimary
                                )
                            ) {
                                append("\u00A0${city.second}")
                            }
                        } else {
                            // Unselected pairs are built from the same three pieces as the
                            // selected one and differ only in color, so both branches have to
                            // change together to keep the layout alike.
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.textDisabled4
                                )
                            ) {
                                append("${city.first}\u00A0")
                            }
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.textDisabled4
                                )
                            ) {
                                append("–")
                            }
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colors.textDisabled4
                                )
                            ) {
                                append("\u00A0${city.second}")
                            }
                        }
                    }
                }
                // The DIVIDER placeholder reserves 30 by 15 sp, centered vertically on the line,
                // and its image fills that width tinted with the error color; the arrow entries
                // are sized to the label2 font size so they scale with the text.
                Text(
                    text = airportChain,
                    style = MaterialTheme.typography.label2,
                    inlineContent = mapOf(
                        Pair(
                            DIVIDER,
                            InlineTextContent(
                                Placeholder(
                                    width = 30.sp,
                                    height = 15.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                )
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_airport_code_separator),
                                    contentScale = ContentScale.FillWidth,
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(MaterialTheme.colors.error)
                                )
                            }
                        ),
                        Pair(
                            ARROW,
                            InlineTextContent(
                                Placeholder(
                                    width = MaterialTheme.typography.label2.fontSize,
                                    height = MaterialTheme.typography.label2.fontSize,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                )
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_select_disabled),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface2)
                                )
                            }
                        ),
                        Pair(
                            ARROW_SELECTED,
                            InlineTextContent(
                                Placeholder(
                                    width = MaterialTheme.typography.label2.fontSize,
                                    height = MaterialTheme.typography.label2.fontSize,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                )
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.icon_select_active),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(MaterialTheme.colors.error)
                                )
                            }
                        )
                    )
                )

                // The spacer sits inside the multi-leg branch, so this 8 dp gap appears only when
                // the chain above is drawn.
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The return title is shown only for a selected leg past the first that is the last one
            Text(
                text = when {
                    // A non-null title takes priority over the leg logic and is inserted as the
                    // argument of the change-trip heading format string.
                    title != null -> stringResource(
                        R.string.change_trip_choose_new_title,
                        title
                    )
                    // Trace for the else branch: with three legs and selected 1, 1 < 2 picks the
                    // departure heading; with two legs and selected 1, 1 < 1 fails and the return
                    // heading is used.
                    selected == 0 -> stringResource(R.string.booking_choose_departure_title)
                    else -> if (selected < cities.size - 1) stringResource(R.string.booking_choose_departure_title) else stringResource(R.string.booking_choose_return_title)
                },
                color = MaterialTheme.colors.textHighContrast,
                style = MaterialTheme.typography.title2,
                fontWeight = FontWeight.Light
            )

            // The 6 dp spacer is added only together with the date, so the heading has no trailing
            // gap when departDate is null.
            if (departDate != null) {
                Spacer(modifier = Modifier.height(6.dp))
                // Kotlin's uppercase() uses invariant-locale rules, so the case of the date does
                // not depend on the device language; the "Date" test tag lets UI tests find this
                // Text.
                Text(
                    modifier = Modifier
                        .testTag("Date"),
                    text = departDate.uppercase(),
                    style = MaterialTheme.typography.body,
                    color = MaterialTheme.colors.onSurface3
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Previews a two-leg round trip with the first leg selected and no date or title, so it shows
    // the chain and the departure heading.
    SearchResultsHeader(cities = listOf("DFW" to "BUF", "BUF" to "DFW"), 0)
}
