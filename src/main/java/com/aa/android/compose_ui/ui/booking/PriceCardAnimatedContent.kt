/*
 * Renders the body of one fare option's price card from the single PriceUiItem given at
 * construction. A header row shows the cabin and product titles and an optional seats-left warning
 * on the left, with trip type, price and subtitle on the right. Below it come an optional
 * web-special footer, any tag chips, and either the product-bullets accordion or a closing spacer.
 * The Unavailable style changes several parts: it blanks the trip type, swaps the price for a
 * not-available label, and drops the subtitle and bullets. The invoke operator takes an
 * AnimatedVisibilityScope, which matches the shape of AnimatedVisibility content.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.general.Tag
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.bodyCopySecondary
import com.aa.android.compose_ui.ui.theme.headline
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.onSurface3
import com.aa.android.compose_ui.ui.theme.systemGreen
import com.aa.android.compose_ui.ui.theme.systemMesophere
import com.aa.android.compose_ui.ui.theme.warning

// Content of the price card shown inside its AnimatedVisibility.
class PriceCardAnimatedContent(
    private val priceUiItem: PriceUiItem,
) {
    /**
     * Composes a Box holding one Column whose sections stack top to bottom in a fixed order:
     * header row, web-special footer, tags, then bullets or spacer. Each section reads only fields
     * of priceUiItem, so recomposition follows changes to that item.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Box {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // The weights 2f and 1f split the row's width after padding two to one. For
                // example, 330dp of content width gives 220dp to the titles column and 110dp to
                // the price column.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(Modifier.weight(2f), verticalArrangement = Arrangement.Top) {
                        // If cabinTitleColor is null, the Elvis operator falls back to the theme's
                        // bodyCopySecondary. The title is capped at one line.
                        Text(
                            style = MaterialTheme.typography.label2,
                            text = priceUiItem.cabinTitle,
                            color = priceUiItem.cabinTitleColor?.color()
                                ?: MaterialTheme.colors.bodyCopySecondary,
                            modifier = Modifier
                                .testTag("ProductTitle-${priceUiItem.cabinTitle}")
                                .padding(bottom = 8.dp),
                            maxLines = 1,
                        )

                        // This text has no maxLines, so a long product title wraps and makes the
                        // left column, and with it the row, taller.
                        Text(
                            style = MaterialTheme.typography.headline,
                            text = priceUiItem.productTitle,
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .testTag("Cabin-${priceUiItem.productTitle}"),
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colors.bodyCopyPrimary,
                        )

                        // A null seatsRemaining counts as 0, so the warning is hidden. It appears
                        // only for 1 through 8: 1 uses the singular string, 5 formats the plural
                        // string with 5, and 0 or 9 shows nothing.
                        if ((priceUiItem.seatsRemaining ?: 0) in 1..8) {
                            Text(
                                text = if (priceUiItem.seatsRemaining == 1) stringResource(R.string.choose_class_one_seat_left) else stringResource(
                                    R.string.choose_class_seats_left, priceUiItem.seatsRemaining
                                ),
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .testTag("SeatsLeft-${priceUiItem.productTitle}"),
                                color = MaterialTheme.colors.warning,
                                style = MaterialTheme.typography.label2,
                                maxLines = 1,
                            )
                        }
                    }

                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                        // For Unavailable, this Text is still composed with an empty string. It
                        // therefore still takes a line plus its 8dp padding above the
                        // not-available label.
                        Text(
                            style = MaterialTheme.typography.label2,
                            text = if (priceUiItem.style != PriceUiStyle.Unavailable) priceUiItem.tripTypeTitle else "",
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .align(Alignment.End)
                                .testTag("TripType-${priceUiItem.tripTypeTitle}-${priceUiItem.productTitle}"),
                            color = MaterialTheme.colors.bodyCopySecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )

                        // The price row is right-aligned within the column and pairs the price
                        // text with a chevron.
                        if (priceUiItem.style != PriceUiStyle.Unavailable) {
                            Row(
                                Modifier
                                    .align(Alignment.End)
                                    .padding(bottom = 8.dp),
                                horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    style = MaterialTheme.typography.headline,
                                    text = priceUiItem.price,
                                    modifier = Modifier.testTag("Price-${priceUiItem.price}-${priceUiItem.productTitle}"),
                                    color = if (priceUiItem.priceStyle == PriceStyle.Refund) {
                                        MaterialTheme.colors.systemGreen
                                    } else {
                                        MaterialTheme.colors.secondary
                                    },
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                )
                                // The chevron is decorative, so it has no content description. It
                                // is 18dp and centered vertically against the price text.
                                Icon(
                                    modifier = Modifier
                                        .size(18.dp)
                                        .align(Alignment.CenterVertically),
                                    imageVector = Icons.Filled.ChevronRight,
                                    contentDescription = null,
                                    tint = MaterialTheme.colors.primary
                                )
                            }
                        } else {
                            // The test tag joins the product title with the localized
                            // not-available string, so the tag's value changes with the device
                            // language.
                            Text(
                                style = MaterialTheme.typography.label2,
                                text = stringResource(R.string.choose_class_price_not_available),
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .align(Alignment.End)
                                    .testTag("${priceUiItem.productTitle}-${stringResource(R.string.choose_class_price_not_available)}"),
                                color = MaterialTheme.colors.bodyCopySecondary,
                                overflow = TextOverflow.Ellipsis,
                                textAlign = TextAlign.Center,
                            )
                        }

                        // The subtitle needs both a non-Unavailable style and a non-null
                        // priceSubtitle. If either fails, the right column ends after the price or
                        // label.
                        if (priceUiItem.style != PriceUiStyle.Unavailable && priceUiItem.priceSubtitle != null) {
                            Text(
                                style = MaterialTheme.typography.label2,
                                text = priceUiItem.priceSubtitle,
                                modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .align(Alignment.End),
                                color = MaterialTheme.colors.onSurface3,
                                maxLines = 1,
                            )
                        }
                    }
                }

                // Only the WebSpecial style adds this footer: a full-width divider inset by 16dp,
                // then an icon and message row.
                if (priceUiItem.style == PriceUiStyle.WebSpecial) {
                    Divider(
                        Modifier
                            .padding(bottom = 8.dp)
                            .padding(horizontal = 16.dp),
                    )
                    Row(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The background comes before the padding in the modifier chain. The
                        // circle therefore fills the whole 24dp box while the padding insets the
                        // white-tinted glyph inside it.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_aileron_2_0_aadvantage_promotions),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .background(
                                    MaterialTheme.colors.systemMesophere, CircleShape
                                )
                                .padding(vertical = 5.dp)
                                .padding(bottom = 8.dp),
                            tint = Color.White
                        )
                        // The footer message is centered vertically against the icon, 4dp to its
                        // right.
                        Text(
                            text = stringResource(R.string.choose_class_web_special_award_footer),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 4.dp)
                        )
                    }
                }

                // A null tags list renders no chips. Chips appear in list order, and equal tag
                // strings produce chips with identical test tags.
                priceUiItem.tags?.forEach { tag ->
                    Tag(
                        text = tag,
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .padding(horizontal = 16.dp)
                            .testTag("Tag-${priceUiItem.productTitle}-$tag")
                    )
                }


                // Reading the property into a local val lets the null check smart-cast it, so
                // isNotEmpty can be called on it directly.
                val productBulletsUi = priceUiItem.productBulletsUi
                // The accordion appears only when the item is available and has at least one
                // bullet. An empty or null list falls through to the spacer.
                if (priceUiItem.style != PriceUiStyle.Unavailable && productBulletsUi != null && productBulletsUi.isNotEmpty()) {
                    // The accordion receives the whole item rather than just the bullet list.
                    ProductBulletsAccordion(priceUiItem)
                } else {
                    // The Spacer has no size of its own, so its bottom padding alone adds 8dp
                    // below the last section when there is no accordion.
                    Spacer(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                    )
                }
            }
        }
    }
}
