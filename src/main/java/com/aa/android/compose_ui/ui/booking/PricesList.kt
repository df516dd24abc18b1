/*
 * Renders fare choices as cards for picking a cabin class, each driven by one PriceUiItem whose
 * style decides both what is drawn and whether the card reacts to taps. Both card variants
 * cross-fade between a loading shimmer and the real content on the Loading style, and treat
 * Loading and Unavailable as non-interactive. PriceCard reports a tap straight to its caller.
 * PriceCardWithOptions instead keeps its own open/closed state and a matching chevron angle, and
 * hands both to its content builder. PricesList stacks plain cards under an optional callout.
 * ProductBulletsAccordion stores its open state back on the item itself.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.general.Accordion
import com.aa.android.compose_ui.ui.general.AACallout
import com.aa.android.compose_ui.ui.general.Callouts
import com.aa.android.compose_ui.ui.general.CardLoadingShimmer
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.label2

import unnamed.Disclosure
import unnamed.ProductBullets

/**
 * Sample items for the previews, covering each style seen here: Loading, Unavailable, WebSpecial,
 * Standard and unset. They also cover a missing bullet type, zero and single seats remaining, one
 * or many tags, and refund options with and without a price.
 */
val testPriceUiItems = listOf(
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        cabinTitle = "MOST RESTRICTIONS",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Basic Economy",
        price = "$123",
        priceSubtitle = null,
        solutionId = "",
        seatsRemaining = 10,
        cabinTitleColor = AileronColorType.ERROR,
        productBulletsUi = listOf(
            ProductBulletUi("No changes allowed  ¹ ", ProductBulletUi.Type.Benefit),
            ProductBulletUi(
                "Pay to choose any seat on Skyway flights (or we’ll assign seats at no charge during check-in) ²",
                ProductBulletUi.Type.Benefit
            ),
            ProductBulletUi("Pay to check bags ³", ProductBulletUi.Type.Restriction),
            ProductBulletUi("Board in last group", ProductBulletUi.Type.Benefit),
            ProductBulletUi("Voyager® miles", null)
        ),
        disclosure = "¹ Changes for trips that begin in Spain, the UK, New Zealand or Australia are allowed with a fee.\n" +
                "² If you’re a Voyager® status member or Voyager® credit cardholder, your bag benefit and boarding group applies if higher based on status. (Benefits may not apply on partner airlines.",
        refundableProducts = listOf(
            RefundOptionUiModel(
                OptionsIndicators.RADIO,
                "Full refund to travel credit",
                "$0",
                "1234",
                false
            ),
            RefundOptionUiModel(
                OptionsIndicators.RADIO,
                "Full refund to original form of payment ",
                "$50",
                "1234",
                false
            )
        )
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        cabinTitle = "GOOD VALUE WITH BENEFITS",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Main Cabin",
        price = "$123",
        priceSubtitle = null,
        solutionId = "",
        seatsRemaining = 10,
        productBulletsUi = listOf(
            ProductBulletUi("No changes allowed  ¹ ", ProductBulletUi.Type.Restriction),
            ProductBulletUi(
                "Pay to choose any seat on Skyway flights (or we’ll assign seats at no charge during check-in) ²",
                ProductBulletUi.Type.Benefit
            ),
            ProductBulletUi("Pay to check bags ³", ProductBulletUi.Type.Benefit),
            ProductBulletUi("Board in last group", null),
            ProductBulletUi("Voyager® miles", ProductBulletUi.Type.Benefit)
        ),
        refundableProducts = listOf(
            RefundOptionUiModel(
                OptionsIndicators.RESTRICTION,
                "No refunds allowed",
                null,
                "1234",
                false
            )
        )
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        style = PriceUiStyle.Loading,
        cabinTitle = "ONLY ON SKYWAY.EXAMPLE",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Main Cabin",
        price = "15K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 1,
        refundableProducts = listOf(
            RefundOptionUiModel(
                OptionsIndicators.CHECKMARK,
                "Full refund to travel credit",
                null,
                "1234",
                false
            )
        )
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        cabinTitle = "ONLY ON SKYWAY.EXAMPLE",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Main Cabin",
        price = "15K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 1,
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        cabinTitle = "MORE ROOM",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Premium Economy",
        price = "130K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 4,
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        style = PriceUiStyle.Unavailable,
        cabinTitle = "ROOM TO WORK OR RELAX",
        tripTypeTitle = "NOTHING!",
        productTitle = "Business",
        price = "no",
        priceSubtitle = "price",
        solutionId = "",
        seatsRemaining = 0,
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        cabinTitle = "BEST WAY TO TRAVEL",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "First",
        price = "175K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 5,
        tags = listOf("LIE-FLAT SEATS")
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        style = PriceUiStyle.WebSpecial,
        cabinTitle = "MORE ROOM",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Web Special - Premium Economy",
        price = "78.5K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 11,
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        style = PriceUiStyle.WebSpecial,
        cabinTitle = "MORE ROOM",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Web Special - Premium Economy",
        price = "78.5K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 10,
        tags = listOf("With a tag!")
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        style = PriceUiStyle.Standard,
        cabinTitle = "MORE ROOM",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Premium Economy",
        price = "78.5K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 2,
        tags = listOf("Web Special with a tag!")
    ),
    PriceUiItem(
        isFlagshipRiskyConnection = false,
        style = PriceUiStyle.WebSpecial,
        cabinTitle = "MORE ROOM",
        tripTypeTitle = "ROUND TRIP",
        productTitle = "Web Special - Premium Economy",
        price = "78.5K",
        priceSubtitle = "+ $11.20",
        solutionId = "",
        seatsRemaining = 0,
        tags = listOf("With", "a", "lot", "of", "amazing", "tags!!!")
    )
)

@Preview
@Composable
private fun Preview() {
    // The previews select items with first, which throws NoSuchElementException when nothing
    // matches. Here the WebSpecial pick is the eighth entry (seatsRemaining 11), and
    // PreviewForOptions gets the Basic Economy entry.
    AATheme(true) {
        PriceCard(testPriceUiItems.first { it.style == PriceUiStyle.WebSpecial }) { _, _ -> }
    }
}

@Preview
@Composable
private fun PreviewForOptions() {
    AATheme(true) {
        PriceCardWithOptions(
            priceUiItem = testPriceUiItems.first(),
            onClassSelected = { _, _ -> },
            onViewFareDetailsClick = { _, _ -> }
        )
    }
}

@Composable
fun PriceCard(
    priceUiItem: PriceUiItem,
    onClassSelected: (String, Boolean) -> Unit
) {
    // The test tag embeds productTitle, so items with the same title, such as the several "Main
    // Cabin" samples, share a tag. The clickable is disabled for Unavailable and Loading, so taps
    // on those cards never reach onClassSelected.
    Card(
        modifier = Modifier
            .testTag("CardBox-${priceUiItem.productTitle}")
            .fillMaxWidth()
            .clickable(
                enabled = priceUiItem.style != PriceUiStyle.Unavailable &&
                        priceUiItem.style != PriceUiStyle.Loading
            ) {
                // Only the item's solutionId and its isFlagshipRiskyConnection flag go back to the
                // caller. Any other data the caller needs must be looked up from the solutionId.
                // The samples all use an empty solutionId.
                onClassSelected.invoke(priceUiItem.solutionId, priceUiItem.isFlagshipRiskyConnection)
            },
        elevation = 2.dp
    ) {
        // The two AnimatedVisibility blocks use complementary conditions, so exactly one is
        // visible once the animation settles. When the style changes to or from Loading, one fades
        // out while the other fades in, and both are drawn briefly.
        AnimatedVisibility(
            visible = priceUiItem.style == PriceUiStyle.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CardLoadingShimmer()
        }
        AnimatedVisibility(
            visible = priceUiItem.style != PriceUiStyle.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The builder's returned content is invoked with the AnimatedVisibilityScope receiver
            // (this). Content that animates on its own can then tie into this visibility
            // transition.
            PriceCardAnimatedContent(priceUiItem)(this)
        }
    }
}

@Composable
fun PriceCardWithOptions(
    modifier: Modifier = Modifier,
    priceUiItem: PriceUiItem,
    onClassSelected: (String, Boolean) -> Unit,
    onViewFareDetailsClick: (List<ProductBulletUi>, String) -> Unit
) {
    // The open state lives in remember, so it belongs to this composition only. It is not written
    // to priceUiItem and starts closed again whenever the card leaves and re-enters composition,
    // unlike the accordion below.
    val expanded = remember { mutableStateOf(false) }
    // The chevron moves between 90 and -90 degrees, a 180-degree flip. It runs over 150 ms with no
    // delay and linear easing, and restarts from its current angle if toggled mid-animation.
    val dropdownArrowAngle = animateFloatAsState(
        targetValue = if (expanded.value) -90f else 90f,
        animationSpec = tween(150, 0, LinearEasing),
        label = "chevronAnimation"
    )
    // This is the same condition that enables taps in PriceCard. Here it gates expanding rather
    // than selection, so Loading and Unavailable cards can never be opened.
    val isExpandable = priceUiItem.style != PriceUiStyle.Unavailable &&
            priceUiItem.style != PriceUiStyle.Loading
    Card(
        modifier = modifier
            .testTag("CardBox-${priceUiItem.productTitle}")
            .fillMaxWidth()
            .clickable(enabled = isExpandable) {
                // A tap only toggles the local state; selection does not happen here.
                // onClassSelected is forwarded into the content builder, so any selection must
                // come from inside the expanded content.
                expanded.value = !expanded.value
            },
        elevation = 2.dp
    ) {
        AnimatedVisibility(
            visible = priceUiItem.style == PriceUiStyle.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CardLoadingShimmer()
        }
        AnimatedVisibility(
            visible = priceUiItem.style != PriceUiStyle.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The State objects themselves are passed, not their current values. The content reads
            // expanded and the animated angle on its own and recomposes on each change, and can
            // also flip expanded itself.
            PriceCardWithOptionsVisibilityContent(
                priceUiItem,
                dropdownArrowAngle,
                expanded,
                onViewFareDetailsClick,
                onClassSelected
            )(this)
        }
    }
}

@Deprecated("remove when AABookingChooseClassRedesign is removed")
@Composable
fun PricesList(
    priceUiItems: List<PriceUiItem>,
    onClassSelected: (String, Boolean) -> Unit,
) {
    // 12 dp of outer padding plus 12 dp between children; the callout, when shown, counts as the
    // first child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // At most one callout is shown, above all cards, however many items are WebSpecial. With
        // testPriceUiItems, three WebSpecial entries still produce a single callout. An empty list
        // shows neither the callout nor any card.
        if (priceUiItems.any { it.style == PriceUiStyle.WebSpecial }) {
            // Each message is a pair of a text and a second string; here the second is left empty.
            AACallout(
                title = stringResource(id = R.string.choose_class_web_special_award_footer),
                messages = listOf(
                    stringResource(id = R.string.choose_class_web_special_award_description) to ""
                ),
                accessory = Callouts.Accessory.EXPANDABLE,
                type = AileronColorType.INFORMATION,
                icon = R.drawable.ic_aileron_2_0_aadvantage_promotions
            )
        }
        // Cards follow list order, and each one gets the same onClassSelected. Because each card's
        // enabled check comes from its own item, a single Unavailable entry disables only its own
        // card.
        priceUiItems.forEach {
            PriceCard(it, onClassSelected)
        }
    }
}

@Composable
fun ProductBulletsAccordion(priceUiItem: PriceUiItem) {
    // The divider is drawn outside the accordion, so it stays visible whether the section is open
    // or closed.
    Divider(modifier = Modifier.fillMaxWidth())
    // The title and startExpanded are both read from priceUiItem.expanded, and onExpanded writes
    // the new state back onto that same item. Because the state lives on the item, it survives
    // this composable leaving composition. Whether changing the field triggers a redraw depends on
    // how PriceUiItem declares expanded.
    Accordion(
        title = if (priceUiItem.expanded) {
            // When the item is already expanded, the title offers to collapse the section.
            stringResource(id = R.string.choose_class_show_less)
        } else {
            // When the item is collapsed, the title offers to expand the section.
            stringResource(id = R.string.choose_class_show_more)
        },
        startExpanded = priceUiItem.expanded,
        titleStyle = MaterialTheme.typography.label2,
        titleSize = 15.sp,
        boxHeight = 37.5.dp,
        enabled = true,
        onExpanded = { expanded ->
            priceUiItem.expanded = expanded
        },
        modifier = Modifier.testTag("AccordionTitle-${priceUiItem.productTitle}"),
        collapsableContent = {
            priceUiItem.productBulletsUi?.let {
                // The section body exists only when productBulletsUi is non-null. For an item
                // without bullets, such as the Loading sample, the accordion still shows its title
                // but opens onto nothing.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // A small 2 dp gap sits between the accordion title and the first bullet.
                    Spacer(Modifier.size(2.dp))
                    // productTitle is passed along with the bullets. In the samples, several items
                    // share the title "Main Cabin" or "Premium Economy".
                    ProductBullets(it, priceUiItem.productTitle)
                    // The disclosure is drawn under the bullets with 16 dp above and below. Its
                    // test tag uses productTitle, so it can be matched to the accordion tag of the
                    // same item.
                    Disclosure(
                        priceUiItem.disclosure,
                        Modifier
                            .padding(vertical = 16.dp)
                            .testTag("Disclosure-${priceUiItem.productTitle}")
                    )
                }
            }
        }
    )
}
