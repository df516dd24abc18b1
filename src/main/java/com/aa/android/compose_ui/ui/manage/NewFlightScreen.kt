/*
 * Draws nothing when there is no slice. Otherwise it shows a scrolling column: one NewFlight per
 * segment with its index and the segment count, then the confirmed or standby choice, then the
 * terms link. The traveler count falls back to 1 when unknown. Radio and link taps go straight to
 * the caller's callbacks.
 */
package com.aa.android.compose_ui.ui.manage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.model.reservation.Slice

/**
 * The chosen same-day change flight: one card per segment, the confirmed/standby choice for the
 * travelers (one when unknown), and the terms and conditions link. Nothing without a slice.
 */
@Composable
fun NewFlightScreen(
    slice: Slice?,
    numberOfPassengerSelected: Int?,
    onRadioButtonClicked: (Boolean, Boolean) -> Unit,
    onClickTermsAndConditions: () -> Unit
) {
    // The early return leaves the screen empty, without even the terms link.
    slice ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(15.dp)
    ) {
        // Null segments become an empty list: no flight cards, but the radio choice and the terms
        // link still show.
        val segments = slice.segments.orEmpty()
        // Each card gets its position and the total, so the second of three segments gets 1 and 3.
        segments.forEachIndexed { index, segment ->
            NewFlight(segment, index, segments.size)
        }
        // A null traveler count is passed as 1.
        NewFlightRadioSelection(slice, numberOfPassengerSelected ?: 1, onRadioButtonClicked)
        Text(
            text = stringResource(R.string.terms_and_conditions_title),
            color = MaterialTheme.colors.primary,
            modifier = Modifier
                .padding(vertical = 15.dp)
                .testTag("sdfc terms and conditions")
                .clickable { onClickTermsAndConditions() }
        )
    }
}
