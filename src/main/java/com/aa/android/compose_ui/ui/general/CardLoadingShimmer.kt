/*
 * Draws a placeholder card made of shimmering grey bars. The bars sit in a 12dp-padded column,
 * with 8dp between the two rows. The top row holds two 44dp bars that split the width 2:1 by
 * weight. The bottom row holds one 14dp bar beside an empty box of equal weight, so the bar covers
 * only the left half.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.loadingShimmer

/** A Shimmer placeholder for a Card UI */
@Composable
fun CardLoadingShimmer() {
    Column(modifier = Modifier
        .padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Padding comes before loadingShimmer and background, so the padding stays unpainted.
            // This bar's 8dp end padding and the next bar's 8dp start padding leave a 16dp gap
            // between them.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .loadingShimmer()
                    .background(MaterialTheme.colors.onSecondary)
                    .weight(2f)
                    .height(44.dp))
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .loadingShimmer()
                    .background(MaterialTheme.colors.onSecondary)
                    .weight(1f)
                    .height(44.dp))
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier
                    .loadingShimmer()
                    .background(MaterialTheme.colors.onSecondary)
                    .weight(1f)
                    .height(14.dp))
            // This box has weight but no height or background. It stays invisible and takes the
            // right half of the row.
            Box(
                modifier = Modifier
                    .weight(1f))
        }
    }
}
