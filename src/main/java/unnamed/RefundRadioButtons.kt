/*
 * Renders a vertical list of refund options in which only RADIO rows can be chosen, while
 * CHECKMARK and RESTRICTION rows only show an icon and a title. One remembered integer holds the
 * chosen position. Tapping a radio row updates it, and that change recomposes the rows so their
 * selected state follows. The Select button below reads the same integer and passes that option's
 * solutionId and isFlagshipRiskyConnection to onSelectClick. Three previews feed fixed lists
 * through the same composable.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.booking.OptionsIndicators
import com.aa.android.compose_ui.ui.booking.RefundOptionUiModel
import com.aa.android.compose_ui.ui.general.AARadioButton
import com.aa.android.compose_ui.ui.general.AAPrimaryButton
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.getBodyCopyPrimary

/**
 *  Render a list of options that allows customers to select one, this item can have
 *  radio buttons, checks or x icons.
 */
@Composable
fun RadioButtonsOptions(
    classOptions: List<RefundOptionUiModel>,
    onSelectClick: (String, Boolean) -> Unit,
) {
    // Holds a position in classOptions, not an id. It starts at the first RADIO row, or at 0 when
    // there is none, so that row counts as selected before any tap. It is not reset when
    // classOptions changes.
    val selectedOption = remember {
        // Example: [CHECKMARK, RESTRICTION, RADIO] starts at 2. [CHECKMARK] gives -1 from
        // indexOfFirst, which is raised to 0, so the starting index then points at the checkmark
        // row.
        mutableIntStateOf(
            classOptions.indexOfFirst { it.indicator == OptionsIndicators.RADIO }.coerceAtLeast(0)
        )
    }
    // The outer column stacks the option group above the Select button, so the button always comes
    // after the last row.
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // selectableGroup marks this column as one group for accessibility services, so the RADIO
        // rows are presented as a single set of choices.
        Column(
            Modifier.selectableGroup(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Indices count every row, not just radio rows, which is why selectedOption can be
            // used directly to index classOptions. Any indicator not matched below draws nothing
            // but still takes up an index.
            classOptions.forEachIndexed { index, option ->
                when (option.indicator) {
                    OptionsIndicators.RADIO -> {
                        // Reading intValue here subscribes this composition to the state, so a tap
                        // on any row recomposes each row with its new selected flag.
                        val isSelected = index == selectedOption.intValue
                        // The selectable Box makes the full row width tappable, including the
                        // price text, and reports it with the radio button role. The button inside
                        // sets the same index, so either tap target gives the same result.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = isSelected,
                                    onClick = {
                                        selectedOption.intValue = index
                                    },
                                    role = Role.RadioButton
                                )
                                .padding(bottom = 12.dp),
                        ) {
                            Row {
                                // With a price present, weights 2 and 1 split the row so the label
                                // gets two thirds and the price one third. Without a price, this
                                // is the only weighted child and fills the row.
                                AARadioButton(
                                    modifier = Modifier.weight(2f),
                                    textLabel = option.title,
                                    enabled = true,
                                    selected = isSelected,
                                    onClick = { selectedOption.intValue = index }
                                )
                                // let runs for any non-null value, including "", so an empty price
                                // still adds a weighted Text that keeps the right third of the row
                                // blank.
                                option.priceDifference?.let {
                                    // Top alignment keeps the price level with the first line of a
                                    // label that wraps, and TextAlign.End pushes it to the right
                                    // edge of its third.
                                    Text(
                                        text = it,
                                        modifier = Modifier
                                            .weight(1f)
                                            .align(Alignment.Top),
                                        style = MaterialTheme.typography.body1,
                                        textAlign = TextAlign.End,
                                    )
                                }
                            }
                        }
                    }
                    // Restriction rows have no click handler and no selected state, so they show
                    // information only and cannot change selectedOption.
                    OptionsIndicators.RESTRICTION -> {
                        Row(
                            modifier = Modifier.padding(bottom = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon's 8dp end padding plus the text's 8dp start padding leaves
                            // a 16dp gap. The row centers the 16dp icon vertically against the
                            // title.
                            Icon(
                                painterResource(id = R.drawable.ic_aileron_2_0_action_close),
                                "Restriction",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(16.dp),
                                tint = AileronColorType.ERROR.color()
                            )
                            Text(
                                text = option.title,
                                modifier = Modifier.padding(start = 8.dp),
                                style = MaterialTheme.typography.body1,
                                textAlign = TextAlign.Start,
                                color = getBodyCopyPrimary(MaterialTheme.colors)

                            )
                        }
                    }
                    // Checkmark rows repeat the restriction layout but set no vertical alignment,
                    // so the icon and title sit at the top of the row.
                    OptionsIndicators.CHECKMARK -> {
                        Row(
                            modifier = Modifier.padding(bottom = 12.dp)
                        ) {
                            // Same size and padding as the restriction icon, so titles in both
                            // kinds of row start at the same horizontal offset.
                            Icon(
                                painterResource(id = R.drawable.ic_aileron_2_0_signal_checkmark),
                                "Checkmark",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(16.dp),
                                tint = AileronColorType.SUCCESS.color()
                            )
                            Text(
                                text = option.title,
                                modifier = Modifier.padding(start = 8.dp),
                                style = MaterialTheme.typography.body1,
                                textAlign = TextAlign.Start,
                                color = getBodyCopyPrimary(MaterialTheme.colors),
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
        // Reports the option at the selected index, so classOptions must contain that index. An
        // empty list has no index 0. If nothing was tapped, the button reports the first RADIO
        // option.
        AAPrimaryButton(
            text = stringResource(id = R.string.select),
            onClick = {
                onSelectClick(
                    classOptions[selectedOption.intValue].solutionId,
                    classOptions[selectedOption.intValue].isFlagshipRiskyConnection
                )
            },
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
        )

    }
}

/**
 * Mixed list: only index 0 is a radio row, so it starts selected, and the other two rows draw just
 * an icon and a title.
 */
@Composable
@Preview
fun Options() {
    AATheme(darkModeAllowed = true) {
        // onSelectClick does nothing here, so pressing Select in the preview has no visible
        // effect.
        RadioButtonsOptions(
            classOptions = listOf(
                RefundOptionUiModel(
                    title = "Refundable",
                    priceDifference = "Add $109.00",
                    indicator = OptionsIndicators.RADIO,
                ),
                RefundOptionUiModel(
                    title = "Same day change",
                    indicator = OptionsIndicators.CHECKMARK
                ),
                RefundOptionUiModel(
                    title = "Same day change",
                    indicator = OptionsIndicators.RESTRICTION
                )
            ),
            onSelectClick = { _, _ ->

            },
        )
    }
}

/**
 * All three rows are RADIO, so the first one starts selected. The middle row passes "" as its
 * price, which still reserves the blank right third described above.
 */
@Composable
@Preview
fun Refundable() {
    AATheme(darkModeAllowed = true) {
        RadioButtonsOptions(
            classOptions = listOf(
                RefundOptionUiModel(
                    title = "Refundable",
                    priceDifference = "Add $109.00",
                    indicator = OptionsIndicators.RADIO,
                ),
                RefundOptionUiModel(
                    title = "Same day change",
                    priceDifference = "",
                    indicator = OptionsIndicators.RADIO
                ),
                RefundOptionUiModel(
                    title = "Same day change",
                    priceDifference = "$109.00",
                    indicator = OptionsIndicators.RADIO
                )
            ),
            onSelectClick = { _, _ ->

            },
        )
    }
}

/**
 * The first row's priceDifference is a status phrase rather than an amount. Any string is shown
 * right-aligned in the price slot.
 */
@Composable
@Preview
fun NonRefundable() {
    AATheme(darkModeAllowed = true) {
        // Same three-radio layout as Refundable, with index 0 starting selected.
        RadioButtonsOptions(
            classOptions = listOf(
                RefundOptionUiModel(
                    title = "Non-refundable",
                    priceDifference = "Current selection",
                    indicator = OptionsIndicators.RADIO,
                ),
                RefundOptionUiModel(
                    title = "Same day change",
                    priceDifference = "",
                    indicator = OptionsIndicators.RADIO
                ),
                RefundOptionUiModel(
                    title = "Same day change",
                    priceDifference = "$109.00",
                    indicator = OptionsIndicators.RADIO
                )
            ),
            onSelectClick = { _, _ ->

            },
        )
    }
}
