/*
 * Renders a list of itinerary slices as tappable cards in Compose, with an empty state in its
 * place, callout banners above the cards, and alert lines that can expand. ItineraryContent uses
 * the model's shouldShowEmptyState flag to choose between ItineraryEmptyState and
 * ItineraryContentBody, cross-fading when the flag changes. The body builds a LazyColumn holding
 * the callouts, the caller's header and one Card per slice that is not loading, and fills each
 * card through ItineraryConstraintContent and ItineraryContentSliceLambda. AlertText keeps its own
 * three-valued expand state, learns from the first text layout whether that state can change, and
 * passes the line limit and chevron angle down to AlertTextContent. The itineraryList value feeds
 * the preview with slices that differ in which optional fields they set.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ReportProblem
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.label2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.compose_ui.ui.general.AACallout
import com.aa.android.compose_ui.ui.general.Callouts
import com.aa.android.compose_ui.ui.general.Tag
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.backgroundSurface
import com.aa.data2.booking.model.Callout

private const val TAG = "ItineraryContent"

/**
 * Built as a mutable list inside apply, then copied by toList() into a read-only List, so callers
 * cannot add to it. Each entry leaves a different mix of optional fields null, empty or unset.
 * Where a named argument is left out, the ItinerarySliceUi constructor's default applies.
 */
val itineraryList = mutableListOf<ItinerarySliceUi>().apply {
    // This entry sets every field that any other entry in the list uses: three tags (one far
    // longer than a line), twelve alerts, a price label, a pricing subtitle, an operational
    // disclosure and a next-day marker.
    add(
        ItinerarySliceUi(
            origin = "DFW",
            originName = "Dallas/Fort Worth International",
            destination = "LHR",
            destinationName = "London Heathrow Airport",
            cardTitle = "Book at the airport",
            price = "80K",
            departureTime = "3:10 PM",
            arrivalTime = "6:25 AM",
            travelTime = "9h 10m",
            formattedStops = "Nonstop",
            airportCodeStops = "DFW/JFK-LHR",
            pricingSubtitle = "+ $11.20",
            priceLabel = Pair("Price Label", AileronColorType.WARNING),
            tags = listOf(
                Pair("Flagship® available", AileronColorType.INFORMATION),
                Pair("LIE-FLAT SEATS AVAILABLE", AileronColorType.INFORMATION),
                Pair("Something else reeeeeeeeal long for some reason I can't think of right now", AileronColorType.WARNING),
            ),
            alerts = listOf(
                "Overnight flight or connection",
                "Frequently flown with small crying babies",
                "This flight doesn't go to Hawaii, but it'd be a lot cooler if it did.",
                "Gotta think of more alerts but i'm coming up short",
                "Do I have enough alerts yet?",
                "The Siberian Husky is a medium-sized working sled dog breed",
                "The breed belongs to the Spitz genetic family.",
                "It is recognizable by its thickly furred double coat, erect triangular ears, and distinctive markings, and is smaller than the similar-looking Alaskan Malamute.",
                "Siberian Huskies originated in Northeast Asia where they are bred by the Chukchi people of Siberia for sled pulling, and companionship.",
                "It is an active, energetic, resilient breed, whose ancestors lived in the extremely cold and harsh environment of the Siberian Arctic.",
                "William Goosak, a Russian fur trader, introduced them to Nome, Alaska, during the Nome Gold Rush, initially as sled dogs to work the mining fields and for expeditions through otherwise impassable terrain.",
                "Today, the Siberian Husky is typically kept as a house pet, though they are still frequently used as sled dogs by competitive and recreational mushers."
            ),
            operationalDisclosure = "Operated by British Airways",
            arrivesNextDay = "+1",
        )
    )

    // Here alerts and operationalDisclosure are null, airportCodeStops is empty, pricingSubtitle
    // is left to its default, and the next-day marker has two digits ("+10").
    add(
        ItinerarySliceUi(
            origin = "DFW",
            originName = "Dallas/Fort Worth International",
            destination = "BUF",
            destinationName = "Buffalo Niagara International",
            cardTitle = "Round Trip",
            price = "$2,222,966",
            departureTime = "6:55 PM",
            arrivalTime = "10:40 PM",
            travelTime = "2h 45m",
            formattedStops = "Nonstop",
            airportCodeStops = "",
            priceLabel = Pair("Flexible", AileronColorType.WARNING),
            tags = listOf(
                Pair("Flagship® available", AileronColorType.INFORMATION),
            ),
            alerts = null,
            operationalDisclosure = null,
            arrivesNextDay = "+10",
        )
    )

    // No tags argument is given. formattedStops ends in a space, and the next-day marker is a word
    // form ("+1 day") rather than a bare number.
    add(
        ItinerarySliceUi(
            origin = "ACT",
            originName = "Waco Regional Airport",
            destination = "MKE",
            destinationName = "General Mitchell International Airport",
            cardTitle = "One Way",
            price = "$2,966",
            departureTime = "10:00 AM",
            arrivalTime = "6:59 PM",
            travelTime = "8h 59m",
            formattedStops = "1 Stop ",
            airportCodeStops = "(DFW)",
            pricingSubtitle = "+ $11.20",
            priceLabel = Pair("Flexible", AileronColorType.WARNING),
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = "Operated by Northwind Regional as Skyline Connect",
            arrivesNextDay = "+1 day",
        )
    )

    // arrivesNextDay is left to its default. formattedStops ends in a newline, and the stop codes
    // are joined by a dash character that is not the ASCII '-' used in most other entries.
    add(
        ItinerarySliceUi(
            origin = "ACT",
            originName = "Waco, TX",
            destination = "LHR",
            destinationName = "London Hethrow International Airport",
            cardTitle = "Super Special Price",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(DFW/JFK－LHR)",
            pricingSubtitle = "+ $11.20",
            priceLabel = Pair("Best Deal Ever", AileronColorType.SUCCESS),
            tags = listOf(
                Pair("Flagship® available", AileronColorType.INFORMATION),
            ),
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),

            operationalDisclosure = null,
        )
    )

    // priceLabel is null and no tags are given, so the card has neither a price label nor tags to
    // draw.
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(DFW/LGA/JFK)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    // This entry and the next four are identical in every field.
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(ORD-AUS)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(ORD-AUS)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(ORD-AUS)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(ORD-AUS)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(ORD-AUS)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    // From here on, the stop strings grow longer, to test how the card lays out its stops text.
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(ORD-DEN-CLT)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )

    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(ORD-DEN-CLT-DFW)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    // This stop chain is much longer than any other in the list, far more than fits on one line of
    // a card.
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "2 Stops\n",
            airportCodeStops = "(DFW－LGA－JFK－LHR－LGA－JFK－LHR－LGA－JFK－LLG－JFK－LHR－LGA－JFK－LHR－COL)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )

    // The stop count text says three stops while five codes are listed.
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "3 Stops\n",
            airportCodeStops = "(ORD-DEN-CLT-DFW-LAX)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
    // Stop codes here mix '/' and '-' separators. The entry also has three tags, one of them using
    // the SUCCESS colour type.
    add(
        ItinerarySliceUi(
            origin = "BUF",
            originName = "Buffalo Niagara International",
            destination = "DFW",
            destinationName = "Dallas/Fort Worth International",
            cardTitle = "WEB SPECIAL PRICE",
            price = "10K",
            departureTime = "10:00 AM",
            arrivalTime = "2:00 PM",
            travelTime = "3h 0m",
            formattedStops = "3 Stops\n",
            airportCodeStops = "(ORD-DEN/CLT/DFW-LAX)",
            pricingSubtitle = "+ $11.20",
            priceLabel = null,
            tags = listOf(
                Pair("Flagship® available", AileronColorType.INFORMATION),
                Pair("LIE-FLAT SEATS AVAILABLE", AileronColorType.INFORMATION),
                Pair("DOG FRIENDLY", AileronColorType.SUCCESS),
            ),
            alerts = listOf(
                "Economy only on 1 or more flights"
            ),
            operationalDisclosure = null,
        )
    )
}.toList()

/**
 * Public entry point for the results screen. buttons is nullable and defaults to empty; the body
 * treats null the same as empty. Null or empty callouts draw no callout block. With
 * sortAnimationsEnabled false, reordered cards jump to their new places without animation.
 */
@Composable
fun ItineraryContent(
    itineraryUiModel: ItineraryUiModel,
    onClick: (ItinerarySliceUi) -> Unit,
    headerContent: @Composable () -> Unit = {},
    buttons: List<Pair<String, (ItinerarySliceUi) -> Unit>>? = emptyList(),
    callouts: List<Callout>? = null,
    sortAnimationsEnabled: Boolean = false,
    onCalloutLinkClicked: (String) -> Unit = {},
) {
    // Material's Surface lays its content out in a Box, so both AnimatedVisibility children sit in
    // the same place and overlap while one fades into the other. The transparent colour lets the
    // parent's background show through.
    Surface(
        modifier = Modifier.fillMaxHeight(),
        color = Color.Transparent
    ) {
        // This condition and the one below are opposites, so once any fade has finished only one
        // of the two is shown. When the flag flips, one fades out while the other fades in.
        AnimatedVisibility(
            visible = itineraryUiModel.shouldShowEmptyState,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ItineraryEmptyState(itineraryUiModel = itineraryUiModel)
        }

        AnimatedVisibility(
            visible = !itineraryUiModel.shouldShowEmptyState,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ItineraryContentBody(
                itineraryUiModel = itineraryUiModel,
                callouts = callouts,
                onCalloutLinkClicked = onCalloutLinkClicked,
                headerContent = headerContent,
                sortAnimationsEnabled = sortAnimationsEnabled,
                onClick = onClick,
                buttons = buttons
            )
        }
    }
}

@Preview
@Composable
private fun AlertTextPreview() {
    // The short text fits on one line, so its expand state stays null and no chevron is drawn. The
    // long text overflows on its first layout, so it gets a chevron and responds to taps.
    AlertText(text = "Overnight flight or connection")
    AlertText(text = "Overnight flight or connection. Overnight flight or connection. Overnight flight or connection. Overnight flight or connection. Overnight flight or connection. Overnight flight or connection. Overnight flight or connection. Overnight flight or connection. Overnight flight or connection. ")
}

/**
 * expanded has three states. null means the text fits on one line, so it cannot expand; false
 * means collapsed; true means expanded. Example: long text is first laid out with maxLines 1,
 * didOverflowHeight is true, and the state becomes false. A tap sets true, which lifts the line
 * limit and turns the chevron to 180 degrees; another tap sets it back to false. The expanded
 * layout does not overflow, so onTextLayout leaves true alone. Pass a null icon to draw no leading
 * icon.
 */
@Composable
fun AlertText(text: String,
              modifier: Modifier = Modifier,
              icon: ImageVector? = Icons.Outlined.ReportProblem) {
    Surface(
        elevation = 8.dp,
        color = MaterialTheme.colors.backgroundSurface,
        modifier = modifier.defaultMinSize(minHeight = 32.dp)
    ) {
        // null until it is known whether the text can be expanded at all
        var expanded by remember { mutableStateOf<Boolean?>(null) }
        // The target is 180 while the state is null or true, and 0 only when it is false. The
        // animation starts at its first target, 180, so when the state first becomes false the
        // chevron turns from 180 to 0 over 150 ms.
        val rotateChevronDegrees by animateFloatAsState(targetValue = if (expanded == false) 0f else 180f,
            animationSpec = tween(durationMillis = 150, easing = LinearEasing))
        // The click is off while the state is null, so one-line alerts ignore taps. The toggle
        // flips a known value, and because the click is disabled while null, the "?: false"
        // fallback is never used. The padding comes after clickable, so the tap area includes the
        // 4dp border.
        ConstraintLayout(modifier = Modifier
            .clickable(enabled = expanded != null, onClick = {
                expanded = expanded?.not() ?: false
            })
            .padding(4.dp)
        ) {
            // Only an expanded state of true lifts the one-line limit. The chevron is shown as
            // soon as the state is known, whether collapsed or expanded.
            AlertTextContent(text = text, icon = icon, rotateChevronDegrees = rotateChevronDegrees, shouldAnimateChevron = expanded != null,
                maxLines = if (expanded == true) Int.MAX_VALUE else 1,
                // Text that fits on one line leaves the state null, so it never expands.
                onTextLayout = { if (it.didOverflowHeight) expanded = false })
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Runs the full screen in the app theme with dark mode allowed, using the list above and an
    // onClick that does nothing.
    AATheme(darkModeAllowed = true) {
        ItineraryContent(ItineraryUiModel(itineraryList), onClick = {})
    }
}

/**
 * Draws one AACallout per callout, in list order, after a top gap. It is placed as the first
 * LazyColumn item in ItineraryContentBody.
 */
@Composable
fun CalloutAlert(
    callouts: List<Callout>?,
    onCalloutLinkClicked: (String) -> Unit = {}
) {
    // A null or empty list draws nothing at all, not even the top gap.
    if (!callouts.isNullOrEmpty()) {
        // A Spacer with no size gets its height from the padding alone, which is 20dp.
        Spacer(modifier = Modifier.padding(top = 20.dp))
        // Each callout gets its own Column, with 16dp of padding on both sides and at the bottom.
        callouts.forEach { callout ->
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The message list is rebuilt on every recomposition. If callout.messages is null,
                // an empty list is passed on.
                val messageList = mutableListOf<Pair<String, String>>()

                // Message order is preserved; a null text or url is kept as an empty string
                // instead of the message being dropped.
                callout.messages?.forEach { message ->
                    messageList.add(Pair(message.text.orEmpty(), message.url.orEmpty()))
                }

                // The accessory and type strings are turned into their enum-like types by their
                // fromString functions. The link handler and the action URL are passed through
                // unchanged.
                AACallout(
                    title = callout.title.toString(),
                    messages = messageList,
                    accessory = Callouts.Accessory.AccessoryType.fromString(callout.accessory),
                    linkOnClick = onCalloutLinkClicked,
                    actionUrl = callout.calloutAction,
                    type = AileronColorType.fromString(callout.type),
                    iconName = callout.icon
                )
            }
        }
    }
}

@Preview
@Composable
private fun ChipPreview() {
    // Shows one Tag with a short label, outside any theme wrapper.
    Tag(text = "Lie-flat seats available")
}

/**
 * The results list: the callouts, the caller's header, then one card per slice that has loaded (a
 * tap on the card reports the slice; the buttons act on it). Sorting moves cards with an animation
 * when enabled.
 */
@Composable
private fun ItineraryContentBody(
    itineraryUiModel: ItineraryUiModel,
    callouts: List<Callout>?,
    onCalloutLinkClicked: (String) -> Unit,
    headerContent: @Composable () -> Unit,
    sortAnimationsEnabled: Boolean,
    onClick: (ItinerarySliceUi) -> Unit,
    buttons: List<Pair<String, (ItinerarySliceUi) -> Unit>>?
) {
    // Slices still loading are left out, so keys, card order and clicks all work from this
    // filtered list, not from the model's full list.
    val items = itineraryUiModel.itinerarySliceUiItems.filter { !it.loading }
    // The callout item and the header item are always the first two entries, even when they draw
    // nothing. Slice cards follow them.
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item { CalloutAlert(callouts, onCalloutLinkClicked) }
        item { headerContent() }
        // Giving each slice a key from itinerarySliceKey lets LazyColumn follow that slice when
        // the order changes. Modifier.animateItem relies on these keys to animate moves.
        items(items, key = itinerarySliceKey) { slice ->
            Card(
                modifier = Modifier
                    .then(if (sortAnimationsEnabled) Modifier.animateItem() else Modifier)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clickable(onClick = itinerarySliceClick(onClick, slice)),
                elevation = 2.dp
            ) {
                Column {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        // ItineraryConstraintContent gets the ConstraintLayout scope, an empty
                        // lambda, the slice and two formatted airport-name strings. It returns a
                        // composable lambda, which is called at once inside this layout.
                        ItineraryConstraintContent(
                            this, {}, slice,
                            stringResource(R.string.origin_name_formatter, slice.originName),
                            stringResource(R.string.destination_name_formatter, slice.destinationName)
                        ).invoke()
                    }
                    // buttons.orEmpty() makes a null list act like an empty one. The returned
                    // lambda is called at once, below the constraint block inside the same Column.
                    ItineraryContentSliceLambda(slice, buttons.orEmpty())()
                }
            }
        }
    }
}

/**
 * One alert line: the icon, the text, and (once it is known whether the text can expand) the
 * chevron turned by rotateChevronDegrees.
 */
@Composable
private fun AlertTextContent(
    text: String,
    icon: ImageVector?,
    rotateChevronDegrees: Float,
    shouldAnimateChevron: Boolean,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit
) {
    // The icon, text and chevron are centred vertically, so they stay level with each other
    // whatever the text height.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a null icon, neither the icon nor its 4dp end gap is drawn.
        icon?.let {
            Icon(it, contentDescription = null, modifier = Modifier.padding(end = 4.dp).size(16.dp))
        }
        // weight(1f) gives the text all the width the icon and chevron leave free, so the chevron
        // stays at the end of the row. Collapsed text ends in an ellipsis, and every layout result
        // is passed back to AlertText's callback.
        Text(
            text = text,
            style = MaterialTheme.typography.label2,
            modifier = Modifier.weight(1f),
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = onTextLayout
        )
        // The chevron stays hidden until AlertText knows the text can expand. Like the leading
        // icon, it has no content description.
        if (shouldAnimateChevron) {
            Icon(
                Icons.Filled.ExpandLess,
                contentDescription = null,
                modifier = Modifier.rotate(rotateChevronDegrees)
            )
        }
    }
}
