/*
 * Shows the empty state of an itinerary model as a title above a message, both centered in all the
 * available space. The function extends AnimatedVisibilityScope, so it can only be called inside
 * AnimatedVisibility content. Both texts come straight from the model.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.compose_ui.ui.theme.getOnSurface2
import com.aa.android.compose_ui.ui.theme.getTextHighContrast

@Composable
internal fun AnimatedVisibilityScope.ItineraryEmptyState(itineraryUiModel: ItineraryUiModel) {
    // The Box fills all available space so that the Column can be centered both vertically and
    // horizontally within it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The padding comes after the centering, so the 32dp inset applies to the centered block
        // and keeps long text away from the edges.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title uses a fixed 21sp size instead of a typography style, unlike the message
            // below it.
            Text(
                text = itineraryUiModel.emptyStateTitle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.getTextHighContrast(),
                fontSize = 21.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = itineraryUiModel.emptyStateMessage,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colors.getOnSurface2(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.getBody()
            )
        }
    }
}
