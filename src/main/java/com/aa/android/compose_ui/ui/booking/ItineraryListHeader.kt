/*
 * Builds the top of the itinerary list. The caller's header content is drawn first, followed by
 * either a revenue-only note or a plain gap.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.getBodyCopySecondary

@Composable
internal fun LazyItemScope.ItineraryListHeader(
    headerContent: @Composable () -> Unit,
    itineraryUiModel: ItineraryUiModel
) {
    headerContent()
    // Only the REVENUE search type shows the note. Every other search type gets a 16dp spacer in
    // its place.
    if (itineraryUiModel.searchType == ItineraryUiModel.ItinerarySearchType.REVENUE) {
        Text(
            text = stringResource(R.string.american_flights_first),
            modifier = Modifier
                .padding(16.dp),
            color = MaterialTheme.colors.getBodyCopySecondary(),
            style = MaterialTheme.typography.subtitle2
        )
    } else {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
