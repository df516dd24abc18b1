/*
 * Draws the detail view of one slice of a trip from a SliceDetailUiModel with Jetpack Compose.
 * SliceDetailScreen picks a layout by leg count and, for each leg, stacks LegDetailHeader over
 * LegDetailBody. The header shows alerts, the flight and aircraft line, the airport and time grid
 * and the amenities. The body shows performance rates and then one block per cabin. Warning draws
 * the icon-and-text row used both for alerts and for missing performance data, and disclaimers
 * appear only in the single-leg layout. The functions read the UI models without changing them,
 * and nullable fields are mostly turned into empty text or skipped rows.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.exhaustive
import com.aa.android.compose_ui.toStringWithoutBrackets
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.label1
import com.aa.android.compose_ui.ui.theme.onSurface3
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.android.compose_ui.ui.theme.warning
import com.aa.android.network.exceptions.ExceptionUtils
import java.util.Locale

/**
 * Unicode U+00A0; AmenitiesGrid swaps it in for ordinary spaces inside amenity names so a
 * multi-word name is not split across lines.
 */
const val NO_BREAK_SPACE = '\u00A0'

/**
 * Lays out every amenity as inline text, so the row wraps like a paragraph instead of a fixed
 * grid: each entry's icon becomes an inline placeholder and its label follows it. A null or empty
 * amenity list draws nothing, not even the trailing spacer.
 */
@Composable
private fun AmenitiesGrid(model: LegDetailUiModel) {
    if ((model.amenities?.size ?: 0) > 0) {
        // No-break spaces keep each amenity icon on the same line as its text.
        val formattedAmenities = model.amenities?.map { icon ->
            Pair(icon.first.replace(' ', NO_BREAK_SPACE), icon.second)
        }
        // For amenities ("Wi Fi", a) and ("Power", b) this builds placeholder ICON_0, two no-break
        // spaces, "Wi Fi" with a no-break space, five ordinary spaces, and then ICON_1 and "Power"
        // in the same way. The ordinary spaces are the only break points, so lines wrap only
        // between amenities.
        val annotatedString = buildAnnotatedString {
            formattedAmenities?.forEachIndexed { index, element ->
                appendInlineContent(id = "ICON_$index")
                append("\u00A0\u00A0${element.first}     ")
            }
        }
        // Builds the matching map from the same ICON_index keys, so the n-th placeholder in the
        // text is filled by the n-th amenity's drawable. Each placeholder is a 28sp square
        // centered on the text, and the icon fills it.
        val inlineContentMap = formattedAmenities?.mapIndexed { index, amenityPair ->
            "ICON_$index" to InlineTextContent(
                Placeholder(
                    28.sp, 28.sp,
                    PlaceholderVerticalAlign.TextCenter
                ),
                children = {
                    Icon(
                        painter = painterResource(amenityPair.second),
                        "",
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            )
        }?.toMap()?.toMutableMap()
        // The 40sp line height is taller than the 28sp placeholders, leaving room around the icons
        // when the text wraps onto several lines.
        Text(
            text = annotatedString, style = MaterialTheme.typography.label1,
            lineHeight = 40.sp, inlineContent = inlineContentMap ?: emptyMap()
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Draws one block per cabin: a divider, the cabin name (empty when null), an optional meal line,
 * an optional booking code line and the class line, with each block ending in a 16dp spacer. A
 * null list draws nothing, and an empty list draws only the leading spacer.
 */
@Composable
fun CabinDetails(models: List<CabinUiModel>?) {
    models?.let {
        Spacer(modifier = Modifier.height(16.dp))
        it.forEach { model ->
            Divider()
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                modifier = Modifier.testTag("cabinName"),
                text = model.name ?: "",
                style = MaterialTheme.typography.subheadline,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The meal line has three cases. With both a title and values it reads "Title:
            // values", using the values as given. With values but no title it keeps only the
            // non-null, non-empty entries, so [null, "", "Dinner"] is rendered from ["Dinner"].
            // With no values it is null even when a title exists.
            val mealStringValue = if (model.mealTitle != null && model.mealValues != null) {
                "${model.mealTitle}: ${model.mealValues?.toStringWithoutBrackets()}"
            } else if (model.mealValues != null) {
                val mealValues: MutableList<String> =
                    mutableListOf()
                model.mealValues?.forEach {
                    if (it != null && it.isNotEmpty()) mealValues.add((it))
                }
                (mealValues.toStringWithoutBrackets()).toString()
            } else null

            // A null or empty meal string skips the line instead of drawing a blank Text.
            if (!mealStringValue.isNullOrEmpty()) {
                Text(
                    text = mealStringValue,
                    style = MaterialTheme.typography.body
                )
            }
            // The booking code line appears only when a code exists, while the class line below is
            // always drawn.
            if (model.bookingCode != null) {
                Text(
                    text = stringResource(
                        id = R.string.slice_details_cabin_bookingcode_label,
                        model.bookingCode.toString()
                    ), style = MaterialTheme.typography.body
                )
            }
            Text(
                text = stringResource(
                    id = R.string.slice_details_cabin_class_label,
                    model.classDescription.toString()
                ),
                style = MaterialTheme.typography.body
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Body of one leg, padded 16dp on each side: performance rows first, then the cabin blocks, then a
 * closing 16dp gap. A leg with hidden performance and null cabins renders only that spacer.
 */
@Composable
fun LegDetailBody(model: LegDetailUiModel) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        PerformanceData(model)
        CabinDetails(model.cabinModels)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Header of one leg: alerts, the flight and aircraft line, an optional disclosure line, the
 * airport and time grid and, when present, the amenities. The grid is a ConstraintLayout with an
 * origin column at the start edge and a destination column that starts at a guideline.
 */
@Composable
fun LegDetailHeader(model: LegDetailUiModel) {
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Blank alerts are dropped before deciding whether to show the warning, and the rest are
        // joined with ", ". For example, ["Overnight flight", " ", "Note connection"] shows
        // "Overnight flight, Note connection", and a list holding only blanks shows no warning.
        val alerts = model.alerts?.filterNot { it.isBlank() }
        if (alerts != null && alerts.size > 0) {
            // Top alignment keeps the warning icon level with the first line when the joined
            // alerts wrap.
            Warning(
                alerts.joinToString(),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }
        // Null parts become empty strings, so the bullet separator is always drawn; the aircraft
        // title is upper-cased with the device's default locale.
        Text(
            text = "${model.flightNumberTitle ?: ""} \u2022 ${model.aircraftTitle?.uppercase(Locale.getDefault()) ?: ""}",
            style = MaterialTheme.typography.label1
        )
        model.operationalDisclosure?.let {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = it,
                style = MaterialTheme.typography.footnote,
                fontWeight = FontWeight.Normal
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (originAirport, destinationAirport, departure, retired, arrival, duration) = createRefs()
            // The guideline sits 40% of the way across the layout's width, and both the
            // destination code and the arrow start on it, which forms the second column.
            @SuppressWarnings("MagicNumber")
            val ninetyPercentAcrossScreen = createGuidelineFromStart(.4f)
            Text(
                modifier = Modifier.constrainAs(originAirport) {
                    start.linkTo(parent.start)
                },
                text = model.originCode ?: "",
                color = MaterialTheme.colors.onSurface3,
                style = MaterialTheme.typography.label1
            )

            Text(
                modifier = Modifier.constrainAs(destinationAirport) {
                    start.linkTo(ninetyPercentAcrossScreen)
                    top.linkTo(originAirport.top)
                },
                text = model.destinationCode ?: "",
                color = MaterialTheme.colors.onSurface3,
                style = MaterialTheme.typography.label1
            )
            // Departure is linked only at its top, below the origin code, so it stays at the start
            // edge.
            Text(
                modifier = Modifier.constrainAs(departure) {
                    top.linkTo(originAirport.bottom)
                },
                text = model.departureDateTime ?: "",
                style = MaterialTheme.typography.subheadline
            )
            // Linking the arrow to both the top and the bottom of the departure text centers it
            // vertically on that line, and it starts at the guideline.
            Icon(
                imageVector = Icons.Filled.ArrowForward,
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .constrainAs(retired) {
                        top.linkTo(departure.top)
                        bottom.linkTo(departure.bottom)
                        start.linkTo(ninetyPercentAcrossScreen)
                    }
            )
            // The arrival row sits below the destination code. When the next-day marker is
            // present, it follows the time in the same row on a single line and uses its own text
            // as its accessibility description.
            Row(
                modifier = Modifier.constrainAs(arrival) {
                    top.linkTo(destinationAirport.bottom)
                }
            ) {
                Text(
                    text = model.arrivalDateTime ?: "",
                    style = MaterialTheme.typography.subheadline

                )
                model.arrivesNextDay?.let { arrivesNextDay ->
                    Text(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .semantics { contentDescription = arrivesNextDay },
                        text = arrivesNextDay,
                        style = MaterialTheme.typography.caption,
                        color = MaterialTheme.colors.bodyCopyPrimary,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1
                    )
                }
            }
            // The duration line goes below the arrival row and appears only when a duration
            // exists. The pair's first and second values are passed, in that order, as the two
            // format arguments of the duration string.
            model.durationInMinutes?.let {
                Text(
                    modifier = Modifier.constrainAs(duration) {
                        top.linkTo(arrival.bottom)
                    },
                    text = stringResource(
                        R.string.duration_timestamp_formatter,
                        it.first,
                        it.second
                    ),
                    style = MaterialTheme.typography.subheadline
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The divider and the amenities appear only for a non-empty list, matching the guard
        // inside AmenitiesGrid.
        if (!model.amenities.isNullOrEmpty()) {
            Divider()
            Spacer(modifier = Modifier.height(16.dp))
            AmenitiesGrid(model)
        }
    }
}

/**
 * Draws the on-time performance section under a divider and a title. HIDE returns before anything
 * is drawn. SHOW draws the rates in one row, and WARNING draws a Warning with the not-available
 * message in place of the rates.
 */
@Composable
private fun PerformanceData(model: LegDetailUiModel) {
    if (model.performanceAvailable == PerformanceState.HIDE) return
    Divider()
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        stringResource(R.string.slice_details_performance_title),
        modifier = Modifier.padding(bottom = 16.dp),
        style = MaterialTheme.typography.subheadline,
        fontWeight = FontWeight.Medium
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        when (model.performanceAvailable) {
            PerformanceState.SHOW -> {
                // In SHOW the on-time and late rates are always drawn, and a null rate is passed
                // as an empty format argument. The cancel rate appears only when it is non-null,
                // and it has no end padding because it is last in the row.
                Text(
                    stringResource(
                        R.string.slice_details_performance_ontime,
                        model.performanceOnTimeRate ?: ""
                    ),
                    modifier = Modifier.padding(end = 16.dp),
                    style = MaterialTheme.typography.body
                )
                Text(
                    stringResource(
                        R.string.slice_details_performance_late,
                        model.performanceLateRate ?: ""
                    ),
                    modifier = Modifier.padding(end = 16.dp),
                    style = MaterialTheme.typography.body
                )
                model.performanceCancelRate?.let {
                    Text(
                        stringResource(R.string.slice_details_performance_canceled, it),
                        style = MaterialTheme.typography.body
                    )
                }
            }
            PerformanceState.HIDE -> {
                // don't show performance data
            }
            PerformanceState.WARNING -> {
                Warning(stringResource(R.string.slice_details_performance_notavailable))
            }
        }.exhaustive
    }
}

@Composable
fun SliceDetailScreen(sliceDetailUiModel: SliceDetailUiModel) {
    val legs = sliceDetailUiModel.legDetailUiModels
    // Zero legs reports a non-fatal error and draws nothing, one leg gets the full header, body
    // and disclaimers, and two or more get each leg's header and body in a lazy list.
    when (legs.size) {
        0 -> {
            ExceptionUtils.reportCrashlyticsNonFatalException(
                IllegalArgumentException(
                    "0 legs for $legs"
                )
            )
        }
        1 -> {
            val legDetailUiModel = legs.getOrNull(0)
            legDetailUiModel?.let {
                // With exactly one leg the whole column scrolls as one unit: the header and body
                // sit on a Surface, and the disclaimers sit below it, outside the Surface.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .testTag("sliceDetailScrollingColumn"),
                    verticalArrangement = Arrangement.Top
                ) {
                    Surface() {
                        Column() {
                            Spacer(modifier = Modifier.height(16.dp))
                            LegDetailHeader(model = legDetailUiModel)
                            LegDetailBody(model = legDetailUiModel)
                        }
                    }
                    // This 16dp spacer plus the 16dp spacer that SliceDisclaimers draws first
                    // gives a 32dp gap between the leg and the disclaimers.
                    Spacer(modifier = Modifier.height(16.dp))
                    Box(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
                    ) {
                        // All three disclaimers are passed, nulls included, and SliceDisclaimers
                        // skips the null ones.
                        SliceDisclaimers(
                            listOf(
                                sliceDetailUiModel.disclaimer1,
                                sliceDetailUiModel.disclaimer2,
                                sliceDetailUiModel.disclaimer3
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        else -> { // layout legs in a list for scrolling
            Surface(
                color = MaterialTheme.colors.background
            ) {
                // The list state is remembered so the scroll position survives recomposition.
                val state = rememberLazyListState()
                val scope = rememberCoroutineScope()
                // Each leg is one list item, with items spaced 8dp apart, and only the legs that
                // are on screen are composed.
                LazyColumn(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxSize(),
                    state = state,
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // In the multi-leg list each leg shows its header and body; the disclaimers
                    // are not shown here.
                    items(legs) { legModel ->
                        Column() {
                            LegDetailHeader(model = legModel)
                            LegDetailBody(model = legModel)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Row made of a 15dp icon tinted with the warning color and footnote text 8dp to its right. The
 * icon has no content description, so only the message is read by accessibility services. Vertical
 * alignment defaults to centered, and the alert header passes Top.
 */
@Composable
private fun Warning(
    message: String,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    modifier: Modifier = Modifier
) {
    Row(verticalAlignment = verticalAlignment, modifier = modifier) {
        Icon(
            painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_warning_outline),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = (MaterialTheme.colors.warning)
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = message,
            style = MaterialTheme.typography.footnote
        )
    }
}

/**
 * Starts with a 16dp spacer, then draws each non-null disclaimer as a muted footnote with 8dp of
 * padding below it. A null list draws just the spacer and an empty tagged column.
 */
@Composable
private fun SliceDisclaimers(disclaimers: List<String?>?) {
    Spacer(modifier = Modifier.height(16.dp))
    Column(modifier = Modifier.testTag("SliceDetailDisclaimers")) {
        disclaimers?.forEach {
            it?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.footnote,
                    color = MaterialTheme.colors.onSurface3
                )
            }
        }
    }
}

/**
 * The previews render the header and the body separately from the same sample leg, inside the app
 * theme with dark mode allowed.
 */
@Composable
@Preview
private fun LegDetailBodyPreview() {
    AATheme(darkModeAllowed = true) {
        LegDetailBody(previewModel)
    }
}

@Composable
@Preview
private fun LegDetailHeaderPreview() {
    AATheme(darkModeAllowed = true) {
        LegDetailHeader(previewModel)
    }
}

/**
 * Sample leg built with positional arguments, so their order must follow LegDetailUiModel's
 * constructor. It uses SHOW performance, three cabins with meal titles and booking codes, and
 * three non-blank alerts, which exercises the titled meal line, the booking code line and alert
 * joining.
 */
private val previewModel = LegDetailUiModel(
    "AA 2567",
    "77W-BOEING 737",
    "DFW",
    "BUF",
    "6:30 PM",
    "10:21 PM",
    "+1",
    Pair(2L, 1L),
    null,
    PerformanceState.SHOW,
    "99",
    "1",
    "1",
    listOf(
        CabinUiModel(
            name = "Main Cabin",
            mealTitle = "One time",
            mealValues = listOf("Refreshments"),
            classDescription = "Economy",
            bookingCode = "Y"
        ),
        CabinUiModel(
            name = "Web Special - Premium Economy",
            mealTitle = "Meals",
            mealValues = listOf("Dinner, Breakfast"),
            bookingCode = "W",
            classDescription = "Premium Economy"
        ),
        CabinUiModel(
            name = "Dog Class",
            mealTitle = "Meals",
            mealValues = listOf("Treats, Bones"),
            bookingCode = "Woof",
            classDescription = "Best Class Ever"
        ),
    ),
    Pair(1L, 42L),
    "Operated by British Airways",
    listOf(
        "Overnight flight or connection",
        "Please note connection time",
        "Some other alert to see"
    )
)
