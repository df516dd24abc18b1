/*
 * Renders one clickable search-result row that shows an item's display text, coloring the first
 * exact-case occurrence of the query. SpannableItem splits the text into before, match and after
 * slices and rebuilds them as an annotated string. A null, empty or absent query falls back to
 * plain text. Below the text sits either a full-width divider or a 16dp spacer, so each row ends
 * with a bottom gap. The preview functions feed sample data through the no-match, empty and
 * highlighted cases.
 */
package com.aa.android.compose_ui.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.ui.search.data.SearchableData
import com.aa.android.compose_ui.ui.theme.getBodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.getListItem
import com.aa.android.compose_ui.ui.theme.getListItemDivider
import com.aa.android.compose_ui.ui.theme.getSystemActionableBlue

@Composable
fun SpannableItem(searchString: String? = "", item: SearchableData,
                  click: (SearchableData) -> Unit, displayDivider: Boolean = false) {
    // Clickable comes before the background and padding in the chain, so the tap area covers the
    // whole row, padding included, and hands the full item back to the caller.
    val modifier = Modifier
            .clickable(onClick = { click(item) })
            .wrapContentHeight()
            .fillMaxWidth()
    val displayText = item.displayText
    // Only start and top padding are set here; the bottom gap comes from the divider's top padding
    // or from the spacer.
    Row(
            modifier = modifier.background(MaterialTheme.colors.getListItem()).padding(start = 16.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start
    ) {
        Column (verticalArrangement = Arrangement.Top) {

            // orEmpty turns a null query into an empty string, which then takes the plain-text
            // branch.
            searchString.orEmpty().let {
                // Highlight the matched part of the display text
                if (it.isNotEmpty() && displayText.contains(it)) {
                    // Highlighting only runs when the text contains the query with matching case,
                    // and the position is taken from that first exact-case match. For "tla" in
                    // "Atlanta", start is 1 and end is 4, giving "A", "tla" and "nta".
                    val start = displayText.indexOf(it)
                    val end = start + it.length
                    // When the match is at index 0 this slice is empty, and appending it adds
                    // nothing.
                    val start1 = displayText.subSequence(0, start)
                    val span =displayText.subSequence(start, end).toString()
                    // When the match reaches the end of the text this slice is empty.
                    val end1 = displayText.subSequence(end, displayText.length)
                    val annotatedString = buildAnnotatedString {
                        append(start1.toString())
                        // Only the matched slice gets the actionable-blue span; the rest keeps the
                        // Text's body color.
                        withStyle(style = SpanStyle(color = MaterialTheme.colors.getSystemActionableBlue())) {
                            append(span)
                        }
                        append(end1.toString())
                    }
                    // The font size matches the plain branch, so highlighted and plain rows line
                    // up.
                    Text(annotatedString, color = MaterialTheme.colors.getBodyCopyPrimary(),
                            fontSize = 15.sp)
                } else {
                    Text(displayText, color = MaterialTheme.colors.getBodyCopyPrimary(),
                            fontSize = 15.sp)
                }
            }

            if (displayDivider) {
                Divider(modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        color = MaterialTheme.colors.getListItemDivider(), thickness = 0.5.dp)
            } else {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

}

@Preview(showBackground = true)
@Composable
fun ListItemPreview_noMatch() {
    // "xxx" never occurs in "Atlanta", so the plain branch runs.
    SpannableItem("xxx", item = SearchableData("ATL", "Atlanta", ""), click = {})
}

@Preview(showBackground = true)
@Composable
fun ListItemPreview_emptySearch() {
    SpannableItem("", item = SearchableData("ATL", "Atlanta", ""), click = {})
}

@Preview(showBackground = true)
@Composable
fun ListItemPreview_middle() {
    SpannableItem("tla", item = SearchableData("ATL", "Atlanta", ""), click = {})
}

@Preview(showBackground = true)
@Composable
fun ListItemPreview_start() {
    SpannableItem("at", item = SearchableData("ATL", "Atlanta", ""), click = {})
}

@Preview(showBackground = true)
@Composable
fun ListItemPreview_last() {
    // "ta" starts at index 5 and ends at 7, which is the text length, so the trailing slice is
    // empty.
    SpannableItem("ta", item = SearchableData("ATL", "Atlanta", ""), click = {})
}
