/*
 * Draws one waitlisted flight as a card: the flight number, the origin and destination codes
 * joined by an arrow, the departure date, an optional status ribbon and gate, and, when the model
 * has a list name, a tappable field that opens a one-item dropdown. All children sit in one
 * ConstraintLayout whose references chain the rows from top to bottom, and each optional element
 * is composed only when its model field is present. The local isExpanded state sets both the arrow
 * direction and whether the menu shows. Choosing the item passes the list name to cabinOnClick and
 * then closes the menu.
 */
package com.aa.android.compose_ui.ui.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.general.AARibbon
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.getBackgroundBodySecondaryGray
import com.aa.android.compose_ui.ui.theme.getBackgroundElevatedSecondary
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.compose_ui.ui.theme.getSystemActionableBlue

/**
 * The model is read again on every recomposition. cabinOnClick receives the list name as shown in
 * the field.
 */
@Composable
fun WaitlistMenuContent(
    waitlistMenuContentModel: WaitlistMenuContentModel,
    cabinOnClick: (String) -> Unit
) {
    // Kept by remember, so the open or closed state survives recomposition and starts closed each
    // time the card enters composition.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    // Worked out before layout so the trailing icon follows the state: the arrow points up while
    // the menu is open and down while it is closed.
    val icon = if (isExpanded) {
        Icons.Filled.KeyboardArrowUp
    } else {
        Icons.Filled.KeyboardArrowDown
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(getBackgroundElevatedSecondary(MaterialTheme.colors))
    ) {
        // All eight references are created on every pass, but flightStatus, gate and cabinsName
        // are bound only when their content is composed. No other element links to those three, so
        // leaving them out does not move the rest.
        val (
            flightNumber,
            flightFrom,
            flightTo,
            flightDravel,
            flightDate,
            flightStatus,
            gate,
            cabinsName
        ) = createRefs()
        // The top row is anchored to the parent's top-start corner, and every lower row hangs from
        // it.
        Text(
            text = "${waitlistMenuContentModel.flightNo}",
            color = getBackgroundBodySecondaryGray(MaterialTheme.colors),
            lineHeight = 21.sp,
            modifier = Modifier
                .constrainAs(flightNumber) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(start = 16.dp, top = 12.dp, bottom = 1.dp),
            style = getBody(MaterialTheme.typography),
        )
        // The 9dp end padding here and the destination's 9dp start padding space the arrow evenly
        // between the two codes.
        Text(
            text = "${waitlistMenuContentModel.originAirportCode}",
            color = getBackgroundBodySecondaryGray(MaterialTheme.colors),
            fontSize = 21.sp,
            lineHeight = 29.sp,
            modifier = Modifier
                .constrainAs(flightFrom) {
                    top.linkTo(flightNumber.bottom)
                    start.linkTo(parent.start)
                }
                .padding(start = 16.dp, bottom = 2.dp, top = 0.dp, end = 9.dp)
        )
        // Linking both its top and bottom to the origin code centres the arrow vertically on that
        // text. Its start follows the origin's end, which already includes that 9dp padding.
        Icon(
            modifier = Modifier.constrainAs(flightTo) {
                top.linkTo(flightFrom.top)
                bottom.linkTo(flightFrom.bottom)
                start.linkTo(flightFrom.end)
            },
            painter = painterResource(id = R.drawable.ic_arrow_small_navy),
            contentDescription = null,
            tint = getBackgroundBodySecondaryGray(MaterialTheme.colors)
        )
        // The top links to the flight number rather than to the arrow, so the destination lines up
        // with the origin, which hangs from the same edge.
        Text(
            text = "${waitlistMenuContentModel.destinationAirportCode}",
            color = getBackgroundBodySecondaryGray(MaterialTheme.colors),
            fontSize = 21.sp,
            lineHeight = 29.sp,
            modifier = Modifier
                .constrainAs(flightDravel) {
                    top.linkTo(flightNumber.bottom)
                    start.linkTo(flightTo.end)
                }
                .padding(bottom = 2.dp, start = 9.dp)
        )
        // The date row sits below the origin code at the left edge.
        Text(
            text = "${waitlistMenuContentModel.departureDate}",
            color = getBackgroundBodySecondaryGray(MaterialTheme.colors),
            lineHeight = 21.sp,
            modifier = Modifier
                .constrainAs(flightDate) {
                    top.linkTo(flightFrom.bottom)
                    start.linkTo(parent.start)
                }
                .padding(
                    if(waitlistMenuContentModel.relevantListName == null) {
                        PaddingValues(start = 16.dp, bottom = 16.dp)
                    } else {
                        PaddingValues(start = 16.dp)
                    }
                ),
            style = getBody(MaterialTheme.typography)
        )
        // A null or empty status shows no ribbon. When shown, the ribbon sits on the right edge,
        // level with the top of the origin code.
        if (!waitlistMenuContentModel.flightStatus.isNullOrEmpty()) {
            Box(
                modifier = Modifier.constrainAs(flightStatus) {
                    top.linkTo(flightFrom.top)
                    end.linkTo(parent.end)
                }
            ) {
                // Without a status type the ribbon falls back to the success color
                if (waitlistMenuContentModel.flightStatusType != null) {
                    AARibbon(
                        text = waitlistMenuContentModel.flightStatus,
                        type = waitlistMenuContentModel.flightStatusType
                    )
                } else AARibbon(
                    text = waitlistMenuContentModel.flightStatus,
                    type = AileronColorType.SUCCESS
                )
            }
        }
        // The gate shares the date's row but is pinned to the right edge.
        if (waitlistMenuContentModel.gateNo != null) {
            Text(
                text = waitlistMenuContentModel.gateNo,
                color = getBackgroundBodySecondaryGray(MaterialTheme.colors),
                lineHeight = 21.sp,
                modifier = Modifier
                    .constrainAs(gate) {
                        top.linkTo(flightFrom.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(
                        end = 18.dp,
                        bottom = if(waitlistMenuContentModel.relevantListName == null) 12.dp else 0.dp
                    ),
                style = getBody(MaterialTheme.typography)
            )
        }
        // The list section spans the full width, from start to end, under the date row.
        if (waitlistMenuContentModel.relevantListName != null) {
            Column(
                modifier = Modifier.constrainAs(cabinsName) {
                    top.linkTo(flightDate.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                verticalArrangement = Arrangement.Top
            ) {
                // The field is disabled and read-only, so it takes no typing and works only as a
                // tap target. disabledTextColor keeps the text blue. The border colours match the
                // background, which hides the outline.
                OutlinedTextField(
                    value = "${waitlistMenuContentModel.relevantListName}",
                    onValueChange = {
                        waitlistMenuContentModel.relevantListName = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // A tap on the field toggles the menu: once opens it, a second tap
                            // closes it.
                            isExpanded = !isExpanded
                        },
                    enabled = false,
                    readOnly = true,
                    textStyle = getBody(MaterialTheme.typography),
                    trailingIcon = {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                // The trailing arrow carries its own click handler with the same
                                // toggle.
                                isExpanded = !isExpanded
                            }
                        )
                    },
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = getBackgroundElevatedSecondary(MaterialTheme.colors),
                        focusedBorderColor = getBackgroundElevatedSecondary(MaterialTheme.colors),
                        unfocusedBorderColor = getBackgroundElevatedSecondary(MaterialTheme.colors),
                        textColor = getSystemActionableBlue(MaterialTheme.colors),
                        disabledTextColor = getSystemActionableBlue(MaterialTheme.colors),
                    )
                )
                // Separates the field from the menu, which drops below it.
                Divider()
                // The menu is 95% of the available width and shifted 10dp right. A tap outside or
                // a back press calls onDismissRequest, which closes it.
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = {
                        isExpanded = false
                    },
                    modifier = Modifier.fillMaxWidth(0.95f),
                    offset = DpOffset(10.dp, 0.dp)
                ) {
                    // The menu has a single entry, the same list name. Choosing it reports the
                    // name through cabinOnClick before closing, so the callback runs while the
                    // menu is still open.
                    DropdownMenuItem(
                        onClick = {
                            cabinOnClick("${waitlistMenuContentModel.relevantListName}")
                            isExpanded = false
                        }
                    ) {
                        // The entry's label is the same text shown in the field above.
                        Text(text = "${waitlistMenuContentModel.relevantListName}")
                    }
                }
            }
        }
    }
}
