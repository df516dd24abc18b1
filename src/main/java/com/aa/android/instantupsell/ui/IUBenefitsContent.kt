/*
 * Shows an upsell offer as a sheet: a raised card holds a route header (origin code, arrow,
 * destination code, and a cabin label pushed to the right), a divider, then one row per benefit,
 * with a footer line under the card. All content arrives as parameters and no state is kept, so
 * each recomposition redraws only from the inputs. Colours come from theme getter functions
 * reading MaterialTheme.colors, so they follow whatever theme wraps the call. A null cabin type,
 * footer or benefit list shows as empty text or no rows instead of failing.
 */
package com.aa.android.instantupsell.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getBackgroundElevatedSecondary
import com.aa.android.compose_ui.ui.theme.getIuCardBackground
import com.aa.android.compose_ui.ui.theme.getIuCityAirportCode
import com.aa.android.compose_ui.ui.theme.getIuOfferCardDivider
import com.aa.android.compose_ui.ui.theme.getIuUpgradeDetails
import com.aa.android.compose_ui.ui.theme.getTextLink
import com.aa.android.instantupsell.model.InstantUpsellBenefit

/**
 * Stateless entry point; callers own all data. The two airport codes are non-null and shown as
 * given, while the three nullable inputs fall back to empty text or no rows.
 */
@Composable
fun IUBenefitsContent(
    originAirportCode: String,
    destinationAirportCode: String,
    cabinType: String?,
    footer: String?,
    benefitsList: List<InstantUpsellBenefit>?,
) {
    // The sheet fills the full width but only 93% of the height it is offered, so 800dp of
    // available height gives 744dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(fraction = 0.93f)
            .background(color = getIuCardBackground(MaterialTheme.colors))
    ) {
        Column {
            // The padding sits in the Card's own modifier, so it acts as an outer margin around
            // the raised surface and does not add space inside it.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 21.dp, end = 15.dp, bottom = 10.dp),
                elevation = 5.dp,
            ) {
                // This background paints over the card's default surface colour, so the card
                // content takes the elevated-secondary colour from the theme.
                Column(
                    modifier = Modifier
                        .background(color = getBackgroundElevatedSecondary(MaterialTheme.colors))
                ) {
                    // Children are placed left to right in this order; the cabin label must stay
                    // last because it fills whatever width is left.
                    Row(horizontalArrangement = Arrangement.Start) {
                        Text(
                            text = originAirportCode,
                            modifier = Modifier
                                .padding(start = 13.dp)
                                .align(CenterVertically),
                            fontWeight = FontWeight.Normal,
                            fontSize = 21.sp,
                            lineHeight = 21.sp,
                            color = getIuCityAirportCode(MaterialTheme.colors)
                        )
                        // The arrow is decorative, so it has a null content description and
                        // accessibility services skip it. It uses the same tint as the codes so
                        // the route reads as one unit.
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_small_navy),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 5.dp, end = 6.dp)
                                .align(CenterVertically),
                            tint = getIuCityAirportCode(MaterialTheme.colors)
                        )
                        Text(
                            text = destinationAirportCode,
                            modifier = Modifier
                                .align(CenterVertically),
                            fontWeight = FontWeight.Normal,
                            fontSize = 21.sp,
                            lineHeight = 21.sp,
                            color = getIuCityAirportCode(MaterialTheme.colors)
                        )
                        // fillMaxWidth takes the width the earlier children leave, and
                        // wrapContentWidth(End) then pins the text to the right edge of that
                        // space. The vertical padding gives the header row extra height that the
                        // other children lack. A null cabin type still lays out this empty, padded
                        // text.
                        Text(
                            text = cabinType.orEmpty(),
                            modifier = Modifier
                                .padding(top = 12.dp, end = 14.dp, bottom = 14.dp)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.End)
                                .align(CenterVertically),
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 18.sp,
                            lineHeight = 18.sp,
                            color = getIuUpgradeDetails(MaterialTheme.colors)
                        )
                    }

                    // Separates the route header from the benefit rows; its thickness is fixed to
                    // 1dp through the modifier.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .background(color = getIuOfferCardDivider(MaterialTheme.colors)),
                    )

                    // A null list draws no rows. The icon is chosen by position, not by benefit
                    // content, so reordering the list changes which icon each benefit gets.
                    benefitsList?.forEachIndexed { index, benefit ->
                        Row(horizontalArrangement = Arrangement.Start) {
                            Icon(
                                painter = painterResource(
                                    when (index) {
                                        // Only the first three positions have their own icons;
                                        // every later index falls through to the bag icon. With
                                        // the five preview items, the fourth and fifth both show
                                        // it.
                                        0 -> R.drawable.ic_pass
                                        1 -> R.drawable.ic_relax
                                        2 -> R.drawable.ic_cocktail
                                        else -> R.drawable.ic_bag
                                    }
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 15.dp, end = 15.dp)
                                    .align(CenterVertically),
                                tint = getTextLink(MaterialTheme.colors)
                            )
                            // Title and message stack to the right of the icon. The icon is
                            // centred vertically against this column, so a message that wraps
                            // keeps the icon in the middle.
                            Column(verticalArrangement = Arrangement.Top) {
                                Text(
                                    text = benefit.title,
                                    modifier = Modifier
                                        .padding(top = 16.dp, bottom = 4.dp),
                                    fontWeight = FontWeight.SemiBold,
                                    fontSize = 16.sp,
                                    lineHeight = 16.sp,
                                    color = getIuUpgradeDetails(MaterialTheme.colors)
                                )
                                // The end padding keeps wrapped message text off the card edge.
                                // The bottom padding sets the gap before the next benefit row.
                                Text(
                                    text = benefit.message,
                                    modifier = Modifier
                                        .padding(end = 16.dp, bottom = 16.dp),
                                    fontWeight = FontWeight.Normal,
                                    fontSize = 14.sp,
                                    lineHeight = 14.sp,
                                    color = getIuUpgradeDetails(MaterialTheme.colors)
                                )
                            }
                        }
                    }
                }
            }
            // This text sits outside the Card but inside the outer Column, so it appears below the
            // card on the sheet background. A null footer still reserves its top padding.
            Text(
                modifier = Modifier
                    .padding(start = 17.dp, top = 2.dp),
                text = footer.orEmpty(),
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                color = getIuUpgradeDetails(MaterialTheme.colors)
            )
        }
    }
}

/**
 * Preview with five sample benefits, which is enough to reach the else branch of the icon choice
 * twice. It passes true to AATheme so the colours come from the theme getters the way they do at
 * runtime.
 */
@Composable
@Preview
private fun Preview() {
    AATheme(true) {
        IUBenefitsContent(originAirportCode = "ORL", destinationAirportCode = "DFW", cabinType = "Business Class", footer = "Offer available for new upgrades only. 72 hours before scheduled departure", benefitsList = listOf(
            InstantUpsellBenefit("Legroom", "More room to stretch outDelivers 10% more legroom on average1"),
            InstantUpsellBenefit("Premium Boarding", "Keep the comfort and convenience of Oneworld® Priority TicketingYou'll receive priority 1 boarding"),
            InstantUpsellBenefit("Day of Departure Privileges", "More reasons to smileExpedited baggage screening"),
            InstantUpsellBenefit("Dining Onboard for main cabin passengers", "More reasons to smileExpedited baggage screening"),
            InstantUpsellBenefit("Checked Bags", "More reasons to smile1 free checked bag (50 lbs/23 kg, up to 62 in. total dimensions)2"),
        ))
    }
}
