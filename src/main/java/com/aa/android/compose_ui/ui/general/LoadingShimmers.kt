/*
 * Builds Compose placeholder layouts from plain blocks. Each block is filled with the theme's
 * onSecondary color and passed through the loadingShimmer modifier, so a screen can show the rough
 * shape of its content before data arrives. SliceSummaryLoading is the only function with inner
 * blocks: a padded column of bars and rows inside a shadowed surface, plus an optional strip
 * chosen by its flag. The functions share no state, take no data and can be called in any order.
 */
package com.aa.android.compose_ui.ui.general

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.loadingShimmer
import com.aa.android.compose_ui.ui.theme.AATheme

/**
 * Takes no parameters, so every call lays out the same full-width card with a 16dp inset on each
 * side and no content inside it.
 */
@Composable
fun CostDetailsLoadingShimmer() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {

    }
}


/**
 * Preview entry point: AATheme is called with darkModeAllowed set to true, and its content lambda
 * is empty, so no composable from this file is placed inside it.
 */
@Preview
@Composable
fun Loaders() {
    AATheme(darkModeAllowed = true) {

    }
}

/**
 * showCabinTabs only decides whether the 48dp strip at the bottom is added; every other block is
 * the same for both values.
 */
@Composable
fun SliceSummaryLoading(showCabinTabs: Boolean) {
    // The outer surface casts a 2dp shadow around the whole placeholder, and the inner surface at
    // full width holds the stacked content.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(2.dp)
    ) {
        Surface(modifier = Modifier.fillMaxWidth()) {
            Column(verticalArrangement = Arrangement.Top) {
                // The 8dp spacedBy puts the same gap between each child: the two bars, the block
                // and both rows.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Modifiers apply in order, so loadingShimmer wraps the colored background of
                    // this 64 by 16dp bar.
                    Box(modifier = Modifier
                        .width(64.dp)
                        .loadingShimmer()
                        .background(MaterialTheme.colors.onSecondary)
                        .height(16.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .loadingShimmer()
                            .background(MaterialTheme.colors.onSecondary)
                            .height(52.dp)
                    )

                    Box(
                        modifier = Modifier
                            .width(180.dp)
                            .loadingShimmer()
                            .background(MaterialTheme.colors.onSecondary)
                            .height(16.dp)
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The three bars and two spacers split the row by weight, 5+1+2+1+2 = 11.
                        // On a 330dp-wide row the bars get 150dp, 60dp and 60dp, and each spacer
                        // gets 30dp.
                        Box(
                            modifier = Modifier
                                .loadingShimmer()
                                .background(MaterialTheme.colors.onSecondary)
                                .padding(end = 12.dp)
                                .weight(5f)
                                .height(16.dp)
                        )
                        Box(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .loadingShimmer()
                                .background(MaterialTheme.colors.onSecondary)
                                .padding(end = 12.dp)
                                .weight(2f)
                                .height(16.dp)
                        )
                        Box(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .loadingShimmer()
                                .background(MaterialTheme.colors.onSecondary)
                                .weight(2f)
                                .height(16.dp)
                        )
                    }

                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Padding placed before loadingShimmer and background sits outside the
                        // colored area. The 16dp end padding here and the 8dp start padding on the
                        // next box therefore leave a 24dp gap between the two 64 by 32dp blocks.
                        Box(modifier = Modifier
                            .padding(end = 16.dp)
                            .loadingShimmer()
                            .background(MaterialTheme.colors.onSecondary)
                            .width(64.dp)
                            .height(32.dp))
                        Box(modifier = Modifier
                            .padding(start = 8.dp)
                            .loadingShimmer()
                            .background(MaterialTheme.colors.onSecondary)
                            .width(64.dp)
                            .height(32.dp))
                    }
                }

                if (showCabinTabs)
                {
                    // This strip is placed below the padded column, not inside it, so it gets none
                    // of the 16dp padding. It is square-cornered, 48dp tall and raised by 2dp
                    // elevation.
                    Card(modifier = Modifier.height(48.dp), shape = RectangleShape, elevation = 2.dp) {}
                }
            }

        }
    }
}

/**
 * Lays out the same empty, full-width card with a 16dp horizontal inset as
 * CostDetailsLoadingShimmer.
 */
@Composable
fun TripRefundableLoadingShimmer() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {

    }
}
