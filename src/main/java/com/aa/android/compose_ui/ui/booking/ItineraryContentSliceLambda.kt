/*
 * Renders one itinerary slice as a Compose card. It draws the origin and destination header, the
 * stops text, the tags, the operating disclosure with its logo, a row of action buttons and
 * trailing alert texts. The instance holds the slice and the button list as fixed values, and
 * `invoke` only reads them; it keeps no state of its own. Each button's callback receives the same
 * slice this instance was built with. The header, tags and disclosure sit in a 16 dp side-padded
 * column, while the buttons and alerts are laid out below it at full width.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.toStringWithoutBrackets
import com.aa.android.compose_ui.ui.general.AAFlatButton
import com.aa.android.compose_ui.ui.general.Tag
import com.aa.android.compose_ui.ui.theme.bodySecondaryDark
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.grayBackground
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.utils.svgImageRequest
import com.aa.data2.dynamic.modelDr.isOvernight

/**
 * Exposing `operator fun invoke` lets an instance be called like a composable lambda, `slice()`,
 * once it has been built with its data.
 */
internal class ItineraryContentSliceLambda(
    private val itineraryUiItem: ItinerarySliceUi,
    private val buttons: List<Pair<String, (ItinerarySliceUi) -> Unit>>,
) {
    /**
     * The opt-in is required because `FlowRow` below is marked as experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        Column {
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                // Both names are passed as format arguments to string resources, so any prefix or
                // wording comes from the resource text rather than from this code.
                val originLabel = stringResource(R.string.origin_name_formatter, itineraryUiItem.originName)
                val destinationLabel =
                    stringResource(R.string.destination_name_formatter, itineraryUiItem.destinationName)
                Row {
                    // The origin label is linked only to the parent's start and the destination
                    // label only to its end, so the two names sit at opposite edges of the
                    // full-width row.
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val (origin, destination) = createRefs()
                        Text(
                            text = originLabel,
                            modifier = Modifier.constrainAs(origin) { start.linkTo(parent.start) }
                        )
                        Text(
                            text = destinationLabel,
                            modifier = Modifier.constrainAs(destination) { end.linkTo(parent.end) }
                        )
                    }
                }
                // Gap below the header only when something follows it
                if (itineraryUiItem.tags != null ||
                    itineraryUiItem.airportCodeStops?.contains("/") == true ||
                    itineraryUiItem.operationalDisclosure != null
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                val airportCodeStops = itineraryUiItem.airportCodeStops
                // Stops are shown only when the text contains a slash; a value without one is
                // hidden even though it is non-null. The text is limited to 32 percent of the row
                // width, so longer values wrap.
                if (airportCodeStops != null && airportCodeStops.contains("/")) {
                    Text(
                        text = airportCodeStops,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .fillMaxWidth(0.32f),
                        color = MaterialTheme.colors.bodySecondaryDark,
                        style = MaterialTheme.typography.label2
                    )
                }
                // Tags wrap onto further lines when the row fills up. When `tags` is null, the row
                // is still composed but stays empty.
                FlowRow {
                    // Each tag is destructured into its text and its color type, so the element
                    // type must provide `component1` and `component2`.
                    itineraryUiItem.tags?.forEach { (text, colorType) ->
                        Tag(
                            text,
                            Modifier.padding(end = 4.dp, bottom = 4.dp),
                            colorType
                        )
                    }
                }
                val operationalDisclosure = itineraryUiItem.operationalDisclosure
                val airlineLogo = itineraryUiItem.airlineLogo
                // The row is drawn when either the logo or the disclosure is non-blank. A logo
                // alone or a disclosure alone still appears without the other.
                if (!operationalDisclosure.isNullOrBlank() || !airlineLogo.isNullOrBlank()) {
                    Row(modifier = Modifier.padding(bottom = 4.dp)) {
                        if (!airlineLogo.isNullOrBlank()) {
                            // This box reserves a 22 by 22 dp slot aligned to the top of the row,
                            // leaving a 10 dp gap before the disclosure text.
                            Box(
                                modifier = Modifier
                                    .padding(end = 10.dp)
                                    .height(22.dp)
                                    .align(Alignment.Top)
                                    .width(22.dp)
                            ) {
                                // The logo string is turned into an image request with the current
                                // context, and `contentDescription` is null, so accessibility
                                // services treat the image as decorative.
                                AsyncImage(
                                    model = svgImageRequest(LocalContext.current, airlineLogo),
                                    contentDescription = null,
                                    modifier = Modifier.size(50.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        if (!operationalDisclosure.isNullOrBlank()) {
                            Text(
                                text = operationalDisclosure,
                                color = MaterialTheme.colors.bodySecondaryDark,
                                style = MaterialTheme.typography.footnote
                            )
                        }
                    }
                }
            }
            Row {
                if (buttons.isNotEmpty()) {
                    // A divider is drawn only before buttons after the first one, so n buttons get
                    // n minus 1 dividers. For three buttons, the row reads button, divider,
                    // button, divider, button.
                    buttons.forEachIndexed { index, button ->
                        if (index > 0) {
                            Divider(
                                modifier = Modifier
                                    .width(1.dp)
                                    .height(15.dp)
                                    .align(Alignment.CenterVertically),
                                color = MaterialTheme.colors.grayBackground
                            )
                        }
                        AAFlatButton(
                            button.first,
                            { button.second(itineraryUiItem) },
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = MaterialTheme.colors.systemActionableBlue,
                            contentPadding = PaddingValues(16.dp)
                        )
                    }
                } else {
                    // With no buttons, this spacer adds 12 dp of height so the content above still
                    // has bottom space.
                    Spacer(modifier = Modifier.padding(bottom = 12.dp))
                }
            }
            // The overnight notice appears only when the segments are non-null and `isOvernight()`
            // returns true; null segments show nothing.
            if (itineraryUiItem.segmentsDr?.isOvernight() == true) {
                AlertText(
                    stringResource(R.string.overnight_flight_or_connection),
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                )
            }
            // A null alert list and an empty one both show nothing. A non-empty list is rendered
            // as a single text built with `toStringWithoutBrackets('.')`.
            itineraryUiItem.alerts?.let {
                if (it.isNotEmpty()) {
                    AlertText(
                        it.toStringWithoutBrackets('.'),
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                    )
                }
            }
        }
    }
}
