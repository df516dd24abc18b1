/*
 * Draws one fare card for a cabin product: a summary row with titles, a seat warning, the price
 * and a rotating chevron, above a details section that animates in and out. The caller owns both
 * states passed in, and this code only reads the arrow angle and the expanded flag. Reading their
 * values during composition makes the card recompose when whoever holds them changes them. The two
 * callbacks are never called here; they are handed unchanged to PriceCardWithOptionsDetails.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import com.aa.android.compose_ui.ui.theme.systemGreen
import com.aa.android.compose_ui.ui.theme.warning
import com.aa.android.compose_ui.ui.theme.headline
import com.aa.android.compose_ui.ui.theme.label2

/**
 * Holds all inputs as constructor values, so one instance serves one item and is then invoked like
 * a composable function.
 */
internal class PriceCardWithOptionsVisibilityContent(
    private val priceUiItem: PriceUiItem,
    private val dropdownArrowAngle: State<Float>,
    private val expanded: MutableState<Boolean>,
    private val onViewFareDetailsClick: (List<ProductBulletUi>, String) -> Unit,
    private val onClassSelected: (String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The outer 16dp padding wraps both the header row and the details, so the details sit
        // under the full header width.
        Box(Modifier.padding(16.dp)) {
            Column {
                Row(
                    modifier = Modifier
                ) {
                    // The two weighted columns share the width left after the unweighted chevron
                    // column (16dp start padding plus 16dp width) in a 2:1 ratio. For example, a
                    // 300dp row with the chevron shown leaves 268dp, giving about 179dp to the
                    // titles and 89dp to the price.
                    Column(
                        modifier = Modifier
                            .weight(2f)
                    ) {
                        // cabinTitleColor is optional; when it is null the theme's secondary body
                        // copy color is used.
                        Text(
                            text = priceUiItem.cabinTitle,
                            style = MaterialTheme.typography.subtitle2,
                            color = priceUiItem.cabinTitleColor?.color()
                                ?: MaterialTheme.colors.bodyCopySecondary,
                            modifier = Modifier.testTag("ProductTitle-" + priceUiItem.cabinTitle)
                        )

                        // The test tag is built from the displayed product title, so two cards
                        // with the same title get the same tag.
                        Text(
                            text = priceUiItem.productTitle,
                            style = MaterialTheme.typography.headline,
                            color = MaterialTheme.colors.bodyCopyPrimary,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .testTag("Cabin-" + priceUiItem.productTitle)
                        )

                        // Shows the seat warning only for 1 through 8 seats; 0, negative counts
                        // and 9 or more show nothing. A count of 1 uses its own string with no
                        // argument, while 5, for example, uses the plural string formatted with 5.
                        if (priceUiItem.seatsRemaining in 1..8) {
                            Text(
                                text = if (priceUiItem.seatsRemaining == 1) {
                                    stringResource(id = R.string.choose_class_one_seat_left)
                                } else {
                                    stringResource(
                                        id = R.string.choose_class_seats_left,
                                        priceUiItem.seatsRemaining
                                    )
                                },
                                style = MaterialTheme.typography.label2,
                                color = MaterialTheme.colors.warning,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .testTag("SeatsLeft-" + priceUiItem.productTitle),
                                maxLines = 1
                            )
                        }
                    }

                    // This right-aligned column shows the trip type on top, then either the price
                    // or a not-available message, both chosen by style.
                    Column(modifier = Modifier.weight(1f)) {
                        // The Text is composed even for an Unavailable item, with an empty string
                        // as its text, while its test tag still carries tripTypeTitle.
                        Text(
                            text = if (priceUiItem.style != PriceUiStyle.Unavailable) {
                                priceUiItem.tripTypeTitle
                            } else {
                                ""
                            },
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.subtitle2,
                            color = MaterialTheme.colors.bodyCopySecondary,
                            modifier = Modifier
                                .align(Alignment.End)
                                .testTag("TripType-${priceUiItem.tripTypeTitle}-${priceUiItem.productTitle}")
                        )
                        if (priceUiItem.style != PriceUiStyle.Unavailable) {
                            Row(
                                modifier = Modifier
                                    .align(Alignment.End)
                                    .padding(top = 8.dp)
                            ) {
                                // Refund prices use the green system color; every other price
                                // style uses the theme's secondary color.
                                Text(
                                    text = priceUiItem.price,
                                    style = MaterialTheme.typography.headline,
                                    color = if (priceUiItem.priceStyle == PriceStyle.Refund) {
                                        MaterialTheme.colors.systemGreen
                                    } else {
                                        MaterialTheme.colors.secondary
                                    },
                                    fontWeight = FontWeight.Medium,
                                    modifier = Modifier
                                        .testTag("Price-${priceUiItem.price}-${priceUiItem.productTitle}"),
                                    maxLines = 1
                                )
                            }
                        } else {
                            // The test tag joins the product title with the same localized
                            // message, so tests can find it by the displayed text.
                            Text(
                                text = stringResource(id = R.string.choose_class_price_not_available),
                                modifier = Modifier
                                    .padding(top = 11.dp)
                                    .align(Alignment.End)
                                    .testTag(
                                        priceUiItem.productTitle + "-" + stringResource(
                                            id = R.string.choose_class_price_not_available
                                        )
                                    ),
                                style = MaterialTheme.typography.label2,
                                color = MaterialTheme.colors.bodyCopySecondary,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // The chevron appears only for available fares. Its rotation follows
                    // dropdownArrowAngle, which this code reads but never changes.
                    if (priceUiItem.style != PriceUiStyle.Unavailable) {
                        Column(
                            modifier = Modifier
                                .padding(start = 16.dp)
                                .width(16.dp)
                                .align(Alignment.CenterVertically)
                        ) {
                            Icon(
                                imageVector = Icons.Filled.ChevronRight,
                                contentDescription = null,
                                modifier = Modifier.rotate(dropdownArrowAngle.value),
                                tint = MaterialTheme.colors.primary
                            )
                        }
                    }
                }

                // Visibility follows expanded.value, which is read during composition, so changing
                // it from outside animates the details in or out. The check uses expanded alone,
                // not style, so it applies to Unavailable items as well.
                AnimatedVisibility(visible = expanded.value) {
                    // This receives the same item and both callbacks, so fare-detail and
                    // class-selection events go straight back to the caller.
                    PriceCardWithOptionsDetails(
                        priceUiItem = priceUiItem,
                        onViewFareDetailsClick = onViewFareDetailsClick,
                        onClassSelected = onClassSelected
                    )
                }
            }
        }
    }
}
