/*
 * Draws a loading placeholder for the preference center: three padded cards in a full-size column,
 * each holding a divider and two shimmering bars. PreferenceCenterScreenShimmer lays out the
 * cards, ShimmerOption fills one card, and Shimmer draws one bar. The preview renders the whole
 * placeholder.
 */
package com.aa.android.preferencecenter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ignoreHorizontalParentPadding
import com.aa.android.compose_ui.loadingShimmer
import com.aa.android.compose_ui.ui.theme.divider2

@Composable
fun PreferenceCenterScreenShimmer() {
    Column(modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(1f)) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Passing false gives the same two bars as the default used by the other two cards.
            ShimmerOption(false)
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            ShimmerOption()
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            ShimmerOption()
        }
    }
}

@Preview
@Composable
fun PreferenceCenterScreenShimmerPreview() {
    PreferenceCenterScreenShimmer()
}

@Composable
fun ShimmerOption(additionalOption: Boolean = false) {
    // A 1dp separator drawn before the bars of each option block.
    Divider(
        modifier = Modifier
            .ignoreHorizontalParentPadding(10.dp)
            .height(1.dp),
            color = MaterialTheme.colors.divider2,
    )
    Shimmer(0.3f)
    Shimmer(0.7f)
    // Adds a third bar at 65% width only when requested; no caller here requests it.
    if (additionalOption) {
        Shimmer(0.65f)
    }
}

@Composable
fun Shimmer(width: Float) {
    // width is a fraction of the parent's width, so 0.3f makes this 50dp-tall row span 30% of it.
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth(fraction = width)
            .height(50.dp)
    ) {
        // The padding comes before the shimmer and background, so both are inset 16dp from the
        // start and 8dp from the end. The weighted 30dp box fills what is left of the row and sits
        // centred vertically.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 8.dp, bottom = 0.dp)
                .loadingShimmer()
                .background(MaterialTheme.colors.onSecondary)
                .height(30.dp)
                .weight(1f)

        )
    }
}
