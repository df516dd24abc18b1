/*
 * Builds a scrolling column in a fixed order: the original flight when given, the no-flights
 * message when flagged, the offered slices, then the info card. Each offer card gets its slice,
 * the price list the offer gives for that slice, the click callback and its index. A tap therefore
 * reports the slice's position in offerSlices. The message flag does not depend on whether any
 * slices exist.
 */
package com.aa.android.compose_ui.ui.manage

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
import com.aa.android.compose_ui.ui.theme.body
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOriginalFlight

/**
 * The same-day flight change offer: the original flight, the "no flights" message when flagged,
 * one card per offered slice with that slice's prices (a tap reports the slice's index), and the
 * how-it-works card.
 */
@Composable
fun SameDayFlightChangeScreen(
    originalFlight: SDFCOriginalFlight?,
    sdfcOfferData: SDFCOffer?,
    displayNoFlightsAvailableMessage: Boolean,
    onOfferClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 15.dp)
    ) {
        originalFlight?.let { OriginalFlight(it) }
        // Driven only by the flag, so the message and offer cards can show together.
        if (displayNoFlightsAvailableMessage) {
            Text(
                text = stringResource(R.string.sdfc_no_flights_available),
                style = MaterialTheme.typography.body,
                modifier = Modifier
                    .padding(15.dp)
                    .testTag("sdfc no flights")
            )
        }
        Column(modifier = Modifier.padding(top = 15.dp)) {
            // A null offer or null slice list leaves this padded column empty. The index is the
            // list position, so the third slice reports 2.
            sdfcOfferData?.offerSlices?.forEachIndexed { index, slice ->
                OtherFlight(slice, sdfcOfferData.getPriceList(slice), onOfferClick, index)
            }
        }
        Column(modifier = Modifier.padding(horizontal = 15.dp)) {
            // The info card is always drawn, with or without offers.
            InfoCard()
        }
    }
}
