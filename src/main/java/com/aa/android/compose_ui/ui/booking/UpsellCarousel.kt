/*
 * Renders a horizontally swipeable set of upsell cards with a row of page dots beneath it, plus
 * sample card data and previews. UpsellCarousel owns one PagerState sized from the card list,
 * hands each page to UpsellCard, and passes that same state and its currentPage to DotsIndicator.
 * The dots read the current page to choose which one is highlighted, and a tapped dot scrolls the
 * shared state, so swipes and taps move through a single state object. The three sample models
 * supply different amounts of optional content.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getBackgroundToolPrimary
import com.aa.android.compose_ui.ui.theme.getBodyCopyPrimary
import kotlinx.coroutines.launch

/**
 * Sample card that fills every positional field, including both bullet types and a footnote block
 * whose superscript markers match the ones in the bullet text.
 */
val mockkedupsellCardUi = UpsellCardUiModel(
    "Upgrade to Main Plus",
    "+$150",
    "per\nperson",
    "Total: \$2,774.80 (all passengers) ",
    listOf(
        ProductBulletUi(
            "No change fees\n(difference in ticket price may apply) ¹ ",
            ProductBulletUi.Type.Restriction
        ),
        ProductBulletUi(
            "Complimentary access to Main Cabin Extra and Preferred seats if available",
            ProductBulletUi.Type.Restriction
        ),
        ProductBulletUi(
            "1 addtional free checked back ²",
            ProductBulletUi.Type.Benefit
        ),
        ProductBulletUi(
            "Preferred boarding (Group 5) ² ",
            ProductBulletUi.Type.Benefit
        ),
        ProductBulletUi(
            "AAdvantage® miles",
            ProductBulletUi.Type.Benefit
        )
    ),
    "¹ Changes for trips that begin in Spain, the UK, New Zealand or Australia are allowed with a fee. \n² If you’re an AAdvantage® status member or AAdvanatge® credit cardholder, your bag benefit and boarding group applies if higher based on status. (Benefits may not apply on partner airlines.)",
    model = null
)

/**
 * Sample card that names the bullet list argument, so the argument after it is left out and takes
 * its declared default.
 */
val mockkedupsellCardUi2 = UpsellCardUiModel(
    "Upgrade to Main Plus 2",
    "+$150",
    "per\nperson",
    "Total: \$2,774.80 (all passengers) ",
    productBulletsUi = listOf(
        ProductBulletUi(
            "No change fees\n(difference in ticket price may apply) ¹ ",
            ProductBulletUi.Type.Restriction
        ),
        ProductBulletUi(
            "Complimentary access to Main Cabin Extra and Preferred seats if available",
            ProductBulletUi.Type.Restriction
        ),
        ProductBulletUi(
            "1 addtional free checked back ²",
            ProductBulletUi.Type.Benefit
        ),
        ProductBulletUi(
            "Preferred boarding (Group 5) ² ",
            ProductBulletUi.Type.Benefit
        ),
        ProductBulletUi(
            "AAdvantage® miles",
            ProductBulletUi.Type.Benefit
        )
    ),
    model = null
)

/**
 * Sample card that passes null for the bullet list, covering a card with no bullets.
 */
val mockkedupsellCardUi3 = UpsellCardUiModel(
    "Upgrade to Main Plus 3",
    "+$150",
    "per\nperson",
    "Total: \$2,774.80 (all passengers) ",
    null, model = null)

@ExperimentalFoundationApi
@Composable
@Preview
private fun PreviewDots() {
    // Previews in the theme's dark-mode variant, assuming the boolean argument means dark.
    AATheme(true) {
        val pagerState = rememberPagerState(
            pageCount =  { 5 }
        )
        // The selected index is fixed at 0, so the preview always highlights the first of the five
        // dots.
        DotsIndicator(5, 0, pagerState)
    }
}

@ExperimentalFoundationApi
@Composable
@Preview
private fun PreviewSlider() {
    AATheme(true) {
        // Three pages give more than one page, so the preview shows both the 29dp peek offset and
        // the dot row.
        UpsellCarousel(listOf(mockkedupsellCardUi, mockkedupsellCardUi2, mockkedupsellCardUi3), {})
    }
}

@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    pagerState: PagerState,
) {
    val selectedColor = getBodyCopyPrimary(MaterialTheme.colors)
    val unSelectedColor = getBackgroundToolPrimary(MaterialTheme.colors)
    // Duration in milliseconds of the fade between the selected and unselected colors.
    val animationDuration = 500
    // The scope is tied to this composable, so a scroll started by a tap is cancelled if the
    // indicator leaves composition.
    val coroutineScope = rememberCoroutineScope()
    LazyRow(
        Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Each dot compares its own index with selectedIndex, so exactly one dot is highlighted
        // when selectedIndex is between 0 and totalDots - 1, and none otherwise.
        items(totalDots) { index ->
            val color by animateColorAsState(
                if (index == selectedIndex) selectedColor else unSelectedColor,
                tween(animationDuration)
            )
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color)
                    .clickable(
                        onClick = {
                            coroutineScope.launch {
                                // Scrolling the shared state changes currentPage, which the caller
                                // feeds back in as selectedIndex, so the tapped dot turns
                                // highlighted after recomposition.
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    )
            )

            // Gaps go only between dots. For example, 3 dots get 2 spacers of 6dp each (3dp
            // padding on both sides).
            if (index != totalDots - 1) {
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier.padding(
                        horizontal = 3.dp
                    )
                )
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun UpsellCarousel(pages: List<UpsellCardUiModel>, onUpgradeClick: (Any?) -> Unit) {
    // Captured once per composition. The pager's pageCount lambda reads pages.size directly
    // instead.
    val size = pages.size
    val state = rememberPagerState(pageCount = { pages.size })

    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With an empty list the pager has no pages and the dot row is skipped, so an empty list
        // renders nothing visible.
        HorizontalPager(
            state = state,
            pageSize = CustomOffsetUpsellCard(
                extraPadding = (if (size != 1) 29 else 0).dp
            ),
            beyondViewportPageCount = 0,
            pageSpacing = 12.dp,

            verticalAlignment = Alignment.Top
        ) { page ->
            UpsellCard(pages[page], onUpgradeClick)
        }
        // Dots are shown only when there is somewhere to swipe to. For example, 3 pages give 3
        // dots and 1 page gives none.
        if (pages.size > 1) {
            Spacer(modifier = Modifier.height(16.dp))
            // Passing state.currentPage makes the highlight follow the page the pager currently
            // reports, for both swipes and dot taps.
            DotsIndicator(size, state.currentPage, state)
        }

    }
}
