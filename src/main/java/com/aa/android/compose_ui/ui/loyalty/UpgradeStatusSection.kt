/*
 * Draws an upgrade-status card for one route, followed by an optional list of tappable links, all
 * driven by the fields of UpgradeStatusSectionModel. Inside the card, a ConstraintLayout places
 * the route, ribbon, departure date and operator line. Below a divider, the card shows either a
 * collapsed accordion of upgrade messages or a single upgrade-type line. Taps on links go back
 * through the model's optional callback, and no Compose state is kept here.
 */
package com.aa.android.compose_ui.ui.loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.aa.android.compose_ui.ui.theme.systemBlue
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.upgradeTypeText
import com.aa.android.compose_ui.ui.theme.arrowIconGray
import com.aa.android.compose_ui.ui.theme.onSurface4

@Composable
fun UpgradeStatusSection(upgradeStatusSectionModel: UpgradeStatusSectionModel) {
    // Three padding values map to start, top and end, so the bottom is 0.dp; the column is inset
    // 16.dp on each side only.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp, 0.dp, 16.dp)) {
        Card {
            Column {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp, bottom = 10.dp)) {
                    // One reference per constrained child; each child below claims its reference
                    // through constrainAs.
                    val (originAirportCode, arrow, destination, box, departDate, operatedByRef) = createRefs()
                    // A null code renders as empty text, so the arrow and the date still have an
                    // anchor to link to.
                    Text(text = upgradeStatusSectionModel.originAirportCode.orEmpty(),
                        modifier = Modifier
                            .constrainAs(originAirportCode) {
                                start.linkTo(parent.start)
                            }
                            .padding(12.dp, 0.dp, 9.dp, 0.dp),
                        color = MaterialTheme.colors.systemActionableBlue,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp)

                    // Linking both top and bottom to the origin text centres the arrow vertically
                    // on it, and the null content description keeps it out of accessibility
                    // output.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_white),
                        modifier = Modifier.constrainAs(arrow) {
                            start.linkTo(originAirportCode.end)
                            top.linkTo(originAirportCode.top)
                            bottom.linkTo(originAirportCode.bottom)
                        },
                        contentDescription = null,
                        tint = MaterialTheme.colors.arrowIconGray)

                    // Only the start is constrained, so the destination sits at the parent's top,
                    // level with the origin code.
                    Text(text = upgradeStatusSectionModel.destinationAirportCode.orEmpty(),
                        modifier = Modifier
                            .constrainAs(destination) {
                                start.linkTo(arrow.end)
                            }
                            .padding(9.dp,0.dp,0.dp,0.dp),
                        color = MaterialTheme.colors.systemActionableBlue,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp)

                    // The box is pinned to the end edge and stays empty unless ribbonText and
                    // ribbonType are both non-null and the text differs from the localized none
                    // string.
                    Box(modifier = Modifier.constrainAs(box){
                            end.linkTo(parent.end)
                        }){
                        upgradeStatusSectionModel.ribbonText?.let { ribbonText ->
                            upgradeStatusSectionModel.ribbonType?.let { ribbonType ->
                                if (ribbonText != stringResource(id = R.string.none)) {
                                AARibbon(text = ribbonText, type = ribbonType)
                            }
                        }
                            }
                    }

                    // A null date skips this text; a non-null date is always shown, uppercased,
                    // directly under the origin code.
                    upgradeStatusSectionModel.departureDate?.uppercase()?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .constrainAs(departDate){
                                    start.linkTo(parent.start)
                                    top.linkTo(originAirportCode.bottom)
                                }
                                .padding(12.dp, 5.dp, 0.dp, 0.dp),
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            color = MaterialTheme.colors.onSurface4
                        )
                    }
                    // Copying into a local val lets the isNullOrEmpty check smart-cast it, so
                    // uppercase() is called on a non-null String.
                    val operatedBy = upgradeStatusSectionModel.operatedBy
                    if (!operatedBy.isNullOrEmpty()) {
                        Text(
                            text = operatedBy.uppercase(),
                            modifier = Modifier
                                .constrainAs(operatedByRef) {
                                    start.linkTo(parent.start)
                                    // Anchored under the departure date line when one is shown,
                                    // otherwise under the route.
                                    top.linkTo(if (upgradeStatusSectionModel.departureDate != null) departDate.bottom else originAirportCode.bottom)
                                }
                                .padding(12.dp, 2.dp, 0.dp, 0.dp),
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            color = MaterialTheme.colors.onSurface4
                        )
                    }

                }

                Divider()

                // Also copied into a local val so the null check smart-casts for forEach.
                val upgradeMessages = upgradeStatusSectionModel.upgradeMessages
                // Messages take precedence: a non-empty list shows the accordion and upgradeType
                // is ignored, while a null or empty list falls back to the upgradeType line.
                if (!upgradeMessages.isNullOrEmpty()) {
                    Accordion(
                        title = stringResource(id = R.string.passenger_details),
                        startExpanded = false,
                        titleSize = 15.sp,
                        boxHeight = 48.dp,
                        paddingsValues = 12.dp
                    ) {
                        Column {
                            // Each message gets its own padded Text, and a null entry becomes a
                            // blank line that still takes up padding.
                            upgradeMessages.forEach {
                                Text(
                                    text = it.orEmpty(),
                                    modifier = Modifier.padding(12.dp, 4.dp, 0.dp, 12.dp),
                                    fontSize = 15.sp,
                                    lineHeight = 15.sp,
                                    color = MaterialTheme.colors.upgradeTypeText
                                )
                            }
                        }
                    }
                } else {
                    // Shown only when upgradeType is non-null and non-empty; otherwise nothing
                    // follows the divider.
                    upgradeStatusSectionModel.upgradeType?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                text = "$it",
                                modifier = Modifier.padding(12.dp, 13.dp, 0.dp, 15.dp),
                                lineHeight = 15.sp,
                                color = MaterialTheme.colors.upgradeTypeText,
                                fontSize = 15.sp
                            )
                        }
                    }
                }
            }
        }
        // A null list adds nothing after the card; for three links the output is 16.dp spacer,
        // link, 8.dp, link, 8.dp, link, with no trailing gap.
        upgradeStatusSectionModel.links?.forEachIndexed { index, link ->
            if (index == 0) {
                Spacer(Modifier.height(16.dp))
            }
            Text(
                text = link.text,
                color = MaterialTheme.colors.systemBlue,
                lineHeight = 18.sp,
                fontSize = 14.sp,
                modifier = Modifier.clickable {
                    // With no callback set the text still responds to clicks but nothing happens;
                    // otherwise the tapped link itself is passed back.
                    upgradeStatusSectionModel.onUpgradeLinkClicked?.invoke(link)
                }
            )

            // Comparing against lastIndex leaves the 8.dp gap only between links, never after the
            // final one.
            if (index != upgradeStatusSectionModel.links.lastIndex) {
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
