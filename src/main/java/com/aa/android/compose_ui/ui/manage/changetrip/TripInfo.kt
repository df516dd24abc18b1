/*
 * Renders a two-line summary of one flight from a FlightDetails value: a top row with the flight's
 * label and its origin-to-destination route, and the flight's date below it. The caller's modifier
 * applies only to the outer Column. The disabled flag changes only the top row's colors.
 */
package com.aa.android.compose_ui.ui.manage.changetrip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.onSurface4
import com.aa.android.compose_ui.ui.theme.onSurface5
import com.aa.android.compose_ui.ui.theme.label1
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.android.compose_ui.ui.theme.systemGreen
import com.aa.android.compose_ui.ui.theme.textDisabled2

@Composable
fun TripInfo(flightDetails: FlightDetails, modifier: Modifier = Modifier, disabled: Boolean = false) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(horizontalArrangement = Arrangement.Start) {
            // The label is upper-cased and inserted into the flight_type string resource; when
            // disabled, it uses the disabled color instead of green.
            Text(text = stringResource(R.string.flight_type, flightDetails.label.toUpperCase()),
                color = if (disabled) MaterialTheme.colors.textDisabled2 else MaterialTheme.colors.systemGreen,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subheadline)

            Spacer(Modifier.width(6.dp))

            // The route is built inline from origin and destination, so origin DFW and destination
            // LAX give "DFW to LAX".
            Text(text = "${flightDetails.origin} to ${flightDetails.destination}",
                color = if (disabled) MaterialTheme.colors.textDisabled2 else MaterialTheme.colors.onSurface5,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.subheadline)
        }
        // The date line ignores disabled and always uses onSurface4, upper-casing whatever
        // displayDate returns.
        Text(text = flightDetails.displayDate().uppercase(),
        color = MaterialTheme.colors.onSurface4,
        style = MaterialTheme.typography.label1)
    }
}
