/*
 * Shows one slice's summary in a card whose open or closed state is held in composition and keyed
 * to the collapse config. The status band takes its text and colors from statusColorLabel, and the
 * date is formatted in US English. Duration and stops use the already resolved strings when
 * present and otherwise build text from the raw numbers. When collapsed, only the band, title and
 * date stay, plus the time row in the MEDIUM style.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The summary card of one slice: its status label, trip title and date, the departure and arrival
 * times with duration and stops, and one button per (label, action) pair.
 *
 * With a [collapseConfig] that starts collapsed, only the label, title and date show (plus the
 * times in the MEDIUM style) until the card is tapped; without one the card is always open.
 */
@Composable
fun SliceSummaryCard(
    sliceSummary: SliceSummaryUiModel,
    buttons: List<Pair<String, () -> Unit>>? = null,
    collapseConfig: CollapseConfig? = null,
) {
    // Keyed on collapseConfig, so a config that is not equal to the last one rebuilds the state
    // from its collapsed flag. With no config the state starts false and can never flip, because
    // the tap toggle is disabled.
    var collapsed by remember(collapseConfig) { mutableStateOf(collapseConfig?.collapsed ?: false) }
    // COMPACT is the fallback style, but it has no effect without a config because collapsed then
    // stays false.
    val style = collapseConfig?.style ?: CollapseStyle.COMPACT

    // animateContentSize animates the height change as rows appear or vanish on a tap. The tap is
    // enabled only when a collapseConfig is given.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .clickable(enabled = collapseConfig != null) { collapsed = !collapsed }
    ) {
        Column {
            // The pair splits into the band text and an AileronColorType. Its color() fills the
            // band and its textColor() draws the text.
            val (label, colorType) = sliceSummary.statusColorLabel
            Text(
                text = label,
                color = colorType.textColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorType.color())
                    .padding(horizontal = 16.dp, vertical = 4.dp)
            )
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = sliceSummary.tripTitle, fontWeight = FontWeight.SemiBold)
                // Locale.US keeps the weekday and month names in English whatever the device
                // locale is. The pattern gives a short weekday, a short month, an unpadded day and
                // a four-digit year.
                Text(text = sliceSummary.flightDate.format(DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.US)))
                // Open cards show the time row, and so do collapsed cards in the MEDIUM style; a
                // collapsed COMPACT card hides it.
                if (!collapsed || style == CollapseStyle.MEDIUM) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(text = "${sliceSummary.origin} ${sliceSummary.departureTime}")
                        // The next-day text is appended straight after the arrival time with no
                        // space; null appends nothing.
                        Text(text = "${sliceSummary.destination} ${sliceSummary.arrivalTime}${sliceSummary.arrivesNextDay.orEmpty()}")
                    }
                }
                if (!collapsed) {
                    // A resolved duration wins. Otherwise, if either part is present, the missing
                    // part prints as 0, so hours 2 with minutes null gives "2h 0m". If both parts
                    // are null there is no duration.
                    val duration = sliceSummary.durationResolved
                        ?: if (sliceSummary.hours != null || sliceSummary.minutes != null) {
                            "${sliceSummary.hours ?: 0}h ${sliceSummary.minutes ?: 0}m"
                        } else null
                    val stops = sliceSummary.stopsResolved
                        ?: sliceSummary.stops?.let { if (it == 0) "Nonstop" else if (it == 1) "1 stop" else "$it stops" }
                    // The parts are joined with a middle dot, for example "2h 0m · Nonstop". When
                    // both are missing the caption line is left out.
                    listOfNotNull(duration, stops).takeIf { it.isNotEmpty() }?.let {
                        Text(text = it.joinToString(" · "), style = MaterialTheme.typography.caption)
                    }
                    // Only the first element of the fareTitle pair is shown.
                    sliceSummary.fareTitle?.let { Text(text = it.first) }
                    sliceSummary.operationalDisclosure?.let { Text(text = it, style = MaterialTheme.typography.caption) }
                    sliceSummary.alerts?.let { Text(text = it, color = MaterialTheme.colors.error) }
                    // A null or empty list draws no row. Otherwise the buttons sit right-aligned
                    // in list order.
                    buttons?.takeIf { it.isNotEmpty() }?.let {
                        Row(horizontalArrangement = Arrangement.End, modifier = Modifier.fillMaxWidth()) {
                            it.forEach { (text, action) ->
                                TextButton(onClick = action) { Text(text = text) }
                            }
                        }
                    }
                }
            }
        }
    }
}
