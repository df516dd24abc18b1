/*
 * Renders the booking summary footer as a Compose column. What it shows depends on a feature
 * toggle read during composition and on the login flag the caller passes. Both the button's click
 * handler and its label are picked from that same flag, so they cannot disagree.
 */
package com.aa.android.booking.search.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.booking.CostSummaryTextGrid
import com.aa.android.compose_ui.ui.booking.SummaryUiState
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.feature.booking.AAFeatureNativeBookingRevenueSearch

/**
 * The summary footer (the source form of BookingSummaryContent): with the V2 revenue search flag
 * the cost summary grid, otherwise a 16dp gap, above a full-width 48dp button that continues
 * directly when the user is logged in and through login otherwise.
 */
@Composable
internal fun SummaryActions(
    state: SummaryUiState,
    userLoggedIn: Boolean,
    onContinueClicked: () -> Unit,
    onLoginAndContinueClicked: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        if (AAFeatureNativeBookingRevenueSearch.enabled()) {
            // If summaryUi or its costSummaryUi is null, nothing is drawn here and no 16dp gap
            // replaces it. The button then sits directly under whatever comes before this column.
            state.summaryUi?.costSummaryUi?.let { CostSummaryTextGrid(it) }
        } else {
            Spacer(Modifier.height(16.dp))
        }
        Box(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)) {
            // The handler is picked during composition, so a new userLoggedIn value recomposes the
            // button with the other callback.
            Button(
                onClick = if (userLoggedIn) onContinueClicked else onLoginAndContinueClicked,
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.systemActionableBlue,
                    contentColor = Color.White
                )
            ) {
                // The label comes from BookingSummaryLoginButtonLabel, built with the same login
                // flag that picks the click handler above.
                with(BookingSummaryLoginButtonLabel(userLoggedIn)) { invoke() }
            }
        }
    }
}
