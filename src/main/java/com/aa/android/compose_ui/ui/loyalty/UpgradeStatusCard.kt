/*
 * Renders a loyalty upgrade summary card from an UpgradeStatusCardModel. A ConstraintLayout header
 * shows the origin and destination airport codes joined by an arrow, an optional ribbon at the
 * right edge and an optional departure date underneath. A divider follows, then a footer. The
 * footer shows upgrade messages in a collapsed accordion when there are any, otherwise the upgrade
 * type as plain text, otherwise nothing. Everything is read from the model on each composition,
 * and no state is held here.
 */
package com.aa.android.compose_ui.ui.loyalty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.general.AARibbon
import com.aa.android.compose_ui.ui.general.Accordion
import com.aa.android.compose_ui.ui.theme.arrowIconGray
import com.aa.android.compose_ui.ui.theme.onSurface4
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.upgradeTypeText

@Composable
fun UpgradeStatusCard(upgradeStatusCardModel: UpgradeStatusCardModel) {
    Card(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp)
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 10.dp),
            ) {
                // The departure reference is only attached when departureDate is non-null, and no
                // other child links to it, so leaving it unused does not move anything.
                val (origin, arrow, destination, ribbonBox, departure) = createRefs()
                // A null code becomes an empty string, so the arrow and destination still anchor
                // to an origin that is only its 12dp and 9dp padding wide.
                Text(text = upgradeStatusCardModel.originAirportCode?.toString() ?: "",
                    modifier = Modifier
                        .constrainAs(origin) {
                            start.linkTo(parent.start)
                        }
                        .padding(start = 12.dp, end = 9.dp),
                    color = MaterialTheme.colors.systemActionableBlue,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp
                    )
                // Linking both top and bottom to the origin centres the arrow vertically on that
                // text. Its start follows the origin's end, which already includes the 9dp end
                // padding because padding comes after constrainAs.
                Icon(
                    painter = painterResource(
                        R.drawable.ic_arrow_right_white
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(arrow) {
                            start.linkTo(origin.end)
                            top.linkTo(origin.top)
                            bottom.linkTo(origin.bottom)
                        },
                    tint = MaterialTheme.colors.arrowIconGray
                )

                // Origin and destination have no vertical constraint, so both sit at the parent's
                // top and their baselines line up.
                Text(text = upgradeStatusCardModel.destinationAirportCode?.toString() ?: "",
                    modifier = Modifier
                        .constrainAs(destination) {
                            start.linkTo(arrow.end)
                        }
                        .padding(start = 9.dp),
                    color = MaterialTheme.colors.systemActionableBlue,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp
                )
                // The box is always pinned to the parent's end, even when it stays empty.
                Box(modifier = Modifier.constrainAs(ribbonBox) {
                    end.linkTo(parent.end)
                }) {
                    // Both ribbon fields must be set; if either is missing, no ribbon is drawn.
                    if (upgradeStatusCardModel.ribbonText != null && upgradeStatusCardModel.ribbonType != null) {
                        AARibbon(text = upgradeStatusCardModel.ribbonText,
                            type = upgradeStatusCardModel.ribbonType)
                    }
                }
                // The date sits below the origin text, and its 12dp start padding matches the
                // origin's, so the two left-align.
                if(upgradeStatusCardModel.departureDate != null) {
                    Text(text = upgradeStatusCardModel.departureDate,
                        modifier = Modifier
                            .constrainAs(departure) {
                                start.linkTo(parent.start)
                                top.linkTo(origin.bottom)
                            }
                            .padding(start = 12.dp, top = 5.dp),
                        color = MaterialTheme.colors.onSurface4,
                        fontSize = 14.sp,
                        lineHeight = 14.sp
                        )
                }
            }
            // The divider is drawn even when the footer below it ends up empty.
            Divider()

            // Messages take precedence over the upgrade type. With messages ["A","B"] and
            // upgradeType "X", the accordion lists A and B and X is not shown. With an empty or
            // null list and a null or empty type, nothing appears below the divider.
            if (!upgradeStatusCardModel.upgradeMessages.isNullOrEmpty()) {
                Column (verticalArrangement = Arrangement.Top) {
                    Accordion(title = stringResource(id = R.string.passenger_details),
                        startExpanded = false,
                        titleSize = 15.sp,
                        boxHeight = 48.dp) {
                        // Each message gets its own Text, so consecutive messages are separated by
                        // 12dp bottom plus 4dp top padding, which is 16dp.
                        upgradeStatusCardModel.upgradeMessages.forEach {
                            Text(
                                text = it, modifier = Modifier.padding(
                                    start = 12.dp,
                                    top = 4.dp,
                                    bottom = 12.dp
                                ), color = MaterialTheme.colors.upgradeTypeText, fontSize = 15.sp,
                                lineHeight = 15.sp
                            )
                        }
                    }
                }
            } else if (!upgradeStatusCardModel.upgradeType.isNullOrEmpty()) {
                // This is reached only when there are no messages and upgradeType is non-empty.
                Text(text = upgradeStatusCardModel.upgradeType.toString(), modifier = Modifier.padding(
                    start = 12.dp,
                    top = 13.dp,
                    bottom = 15.dp
                ), color = MaterialTheme.colors.upgradeTypeText, fontSize = 15.sp, lineHeight = 15.sp)
            }
        }
    }
}
