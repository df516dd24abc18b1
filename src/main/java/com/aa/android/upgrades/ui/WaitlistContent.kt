/*
 * Draws the selected waitlist as one elevated card: an optional position message, an optional
 * seats-available row, a divider, then either the content's list message or a row per traveler.
 * WaitlistTravelerRow turns each traveler's status into the row's prefix, font weight, colors and
 * seat text.
 */
package com.aa.android.upgrades.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.backgroundBodySecondaryGray
import com.aa.android.compose_ui.ui.theme.backgroundElevatedSecondary
import com.aa.android.compose_ui.ui.theme.body
import com.aa.data2.waitlist.entity.Waitlist
import com.aa.data2.waitlist.entity.WaitlistTraveler

/**
 * The selected waitlist: position and seats-available lines, then one row per traveler in list
 * order (the rows of WaitlistAdapter). An empty list shows the content's list message instead.
 */
@Composable
fun WaitlistContent(waitlistContent: WaitlistContentModel, waitlistSelected: Waitlist) {
    Card(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 4.dp),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.backgroundElevatedSecondary)
        ) {
            // Skipped when positionMessage is null; an empty string still takes a padded, blank
            // line.
            waitlistSelected.positionMessage?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.subtitle1,
                    modifier = Modifier.padding(16.dp)
                )
            }
            // The row depends on the label alone: with a label but a null seatsAvailableValue the
            // right side is empty.
            if (waitlistSelected.seatsAvailableLabel != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(text = waitlistSelected.seatsAvailableLabel.orEmpty(), style = MaterialTheme.typography.body)
                    // A count such as 3 prints as "3"; null prints nothing.
                    Text(text = waitlistSelected.seatsAvailableValue?.toString().orEmpty(), style = MaterialTheme.typography.body)
                }
            }
            Divider()
            // An empty traveler list with a null listMessage leaves a blank, padded line under the
            // divider.
            if (waitlistSelected.travelers.isEmpty()) {
                Text(
                    text = waitlistContent.listMessage.orEmpty(),
                    style = MaterialTheme.typography.body,
                    color = MaterialTheme.colors.backgroundBodySecondaryGray,
                    modifier = Modifier.padding(16.dp)
                )
            } else {
                // sorted() orders by WaitlistTraveler's own compareTo, not by list position, and
                // returns a new list, so waitlistSelected.travelers keeps its order.
                waitlistSelected.travelers.sorted().forEach { traveler ->
                    WaitlistTravelerRow(traveler)
                }
            }
        }
    }
}

@Composable
private fun WaitlistTravelerRow(traveler: WaitlistTraveler) {
    // CLEARED_HIGHLIGHTED counts as both highlighted and cleared, so it gets the checkmark, the
    // semi-bold weight and the filled row; CLEARED alone gets only the checkmark, HIGHLIGHTED
    // alone only the weight.
    val highlighted = traveler.status == WaitlistTraveler.Status.HIGHLIGHTED ||
            traveler.status == WaitlistTraveler.Status.CLEARED_HIGHLIGHTED
    val cleared = traveler.status == WaitlistTraveler.Status.CLEARED ||
            traveler.status == WaitlistTraveler.Status.CLEARED_HIGHLIGHTED
    // Travelers still waiting show their position before the name; cleared ones a checkmark.
    val name = if (cleared) {
        "\u2713 " + traveler.displayName.orEmpty()
    } else {
        // The string resource is formatted with the traveler's order and then the name; a null
        // name becomes empty text.
        stringResource(R.string.Position_and_name, traveler.order, traveler.displayName.orEmpty())
    }
    val clearedHighlighted = traveler.status == WaitlistTraveler.Status.CLEARED_HIGHLIGHTED
    // background comes before padding in the chain, so the fill also covers the 16 dp and 12 dp of
    // padding around the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (clearedHighlighted) Color(0xFF00875A) else Color.Transparent)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // White text goes with the filled background; other rows use the theme's onSurface color.
        Text(
            text = name,
            style = MaterialTheme.typography.body,
            fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Normal,
            color = if (clearedHighlighted) Color.White else MaterialTheme.colors.onSurface
        )
        // Only the highlighted cleared row shows a seat, and only when one is set.
        if (clearedHighlighted && !traveler.seat.isNullOrEmpty()) {
            // The check above guarantees a non-empty seat; orEmpty only meets the non-null
            // parameter.
            Text(
                text = stringResource(R.string.Seat_seatNumber, traveler.seat.orEmpty()),
                style = MaterialTheme.typography.body,
                color = Color.White
            )
        }
    }
}
