/*
 * Renders one flight's summary block for an upsell card: a count line, then the origin and
 * destination codes joined by an arrow icon, then a date line, then a 1 dp divider. The four
 * strings from IUFlightDetails are shown exactly as given, with no formatting. All colors come
 * from getter extensions on MaterialTheme.colors, so the composable must run inside a theme that
 * provides them. The preview feeds in sample strings.
 */
package com.aa.android.instantupsell.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getBackgroundElevatedSecondary
import com.aa.android.compose_ui.ui.theme.getIuCityAirportCode
import com.aa.android.compose_ui.ui.theme.getIuFlightCount
import com.aa.android.compose_ui.ui.theme.getIuFlightDate
import com.aa.android.compose_ui.ui.theme.getIuOfferCardDivider

@Composable
fun IUFlightDetailsContent(
    model: IUFlightDetails,
) {
    // fillMaxWidth comes before background, so the elevated background fills the full width and
    // not just the width of the text.
    Column(
        modifier = Modifier
            .fillMaxWidth().background(MaterialTheme.colors.getBackgroundElevatedSecondary()),
        verticalArrangement = Arrangement.Top,
    ) {
        // The Column adds no spacing of its own, so this 19 dp top padding sets the block's top
        // gap. The 15 dp start inset matches the date line below.
        Text(
            text = model.flightCount,
            color = MaterialTheme.colors.getIuFlightCount(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
            modifier = Modifier
                .padding(start = 15.dp, top = 19.dp)
        )
        Row(horizontalArrangement = Arrangement.Start) {
            // The codes row uses a 13 dp start inset, unlike the 15 dp used by the count and date
            // lines.
            Text(
                text = model.originAirportCode,
                color = MaterialTheme.colors.getIuCityAirportCode(),
                fontSize = 21.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                modifier = Modifier
                    .padding(start = 13.dp)
            )
            // A null contentDescription makes accessibility services skip the arrow, while the two
            // code texts are still read. CenterVertically centers the icon against the 21 sp text.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_small_navy),
                contentDescription = null,
                tint = MaterialTheme.colors.getIuCityAirportCode(),
                modifier = Modifier
                    .padding(start = 5.dp, end = 6.dp)
                    .align(Alignment.CenterVertically)
            )
            // There is no padding here because the icon's 6 dp end padding already separates this
            // code from the arrow.
            Text(
                text = model.destinationAirportCode,
                color = MaterialTheme.colors.getIuCityAirportCode(),
                fontSize = 21.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp
            )
        }
        // This bottom padding is the only gap between the date and the divider.
        Text(
            text = model.flightDate,
            color = MaterialTheme.colors.getIuFlightDate(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 14.sp,
            modifier = Modifier
                .padding(start = 15.dp, bottom = 16.dp)
        )
        // The divider's theme color is set through a background modifier, not through Divider's
        // color parameter.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .background(color = MaterialTheme.colors.getIuOfferCardDivider())
        )
    }
}

@Preview
@Composable
private fun Preview() {
    AATheme(true) {
        // The arguments are positional, so their order must follow the IUFlightDetails
        // constructor.
        IUFlightDetailsContent(
			IUFlightDetails(
                "Flight 3 of 6 (ORD→CLT)",
                "ORD",
                "CLT",
				"Sun, Sep 10",
            )
        )
    }
}
