/*
 * Renders a row of cabin-group tabs with the selected group's price cards below it. CabinTabScreen
 * and CabinTabsPriceScreen each remember a selected tab index and pass it to CabinTabCard. On a
 * tab click they first pass the group to the caller, then move the index. The selected group then
 * feeds CabinPriceCards or RefundablePriceCards. Their card callbacks add the group's cacheKey and
 * a productTitle looked up by solutionId before calling onClassSelected.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.aa.android.compose_ui.ui.booking.PriceCard
import com.aa.android.compose_ui.ui.booking.PriceCardWithOptions
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.changetrip.model.CabinsGroupUiModel
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.textDisabled

/**
 * Lays out one PriceCard per entry of the group's priceList, in list order, spaced 12dp apart.
 */
@Composable
fun CabinPriceCards(onClassSelected: (cacheKey: String, solutionId: String,productTitle : String? , isClickOnCard: Boolean) -> Unit, cabinsGroupUiModel: CabinsGroupUiModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cabinsGroupUiModel.priceList.forEach {
            // PriceCard reports only solutionId and isClickOnCard, so the title comes from the
            // first priceList item with that solutionId. With items A and B, a click reporting B's
            // id passes B's productTitle. An id matching no item passes null, and duplicate ids
            // resolve to the first match.
            PriceCard(it) {  solutionId: String, isClickOnCard: Boolean ->



                onClassSelected(cabinsGroupUiModel.cacheKey, solutionId,cabinsGroupUiModel.priceList.firstOrNull {it.solutionId == solutionId}
                    ?.productTitle, isClickOnCard)
            }
        }
    }
}
/**
 * Draws one tab per group in list order, so a tab's index equals its group's list index. The
 * highlight follows selectedTab from the caller; this composable never changes the selection
 * itself, it only reports clicks through onCabinClicked.
 */
@Composable
fun CabinTabCard(
    selectedTab: Int,
    cabinsGroupUiModels: List<CabinsGroupUiModel>,
    onCabinClicked: (CabinsGroupUiModel, Int) -> Unit
) {
    @Suppress("MagicNumber")
    Card(
        shape = RectangleShape,
        elevation = 2.dp,
    ) {
        // Reads the theme colors once so the TabRow and every Tab share the same primary and
        // surface values.
        val (primary, surface) = with(MaterialTheme.colors) { Pair(primary, surface) }

        TabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            backgroundColor = surface,
            contentColor = primary
        ) {
            cabinsGroupUiModels.forEachIndexed { index, classGroup ->
                Tab(
                    selected = selectedTab == index,
                    onClick = {
                        onCabinClicked(classGroup, index)
                        classGroup.priceList.forEach {
                            // Runs after the caller's callback and clears the expanded flag on
                            // every price item of the clicked group, so that group's items are no
                            // longer marked expanded.
                            it.expanded = false
                        }
                    },
                    modifier = Modifier.wrapContentWidth(),
                    selectedContentColor = primary,
                    unselectedContentColor = MaterialTheme.colors.textDisabled
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(vertical = 12.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = classGroup.tabTitle,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .wrapContentSize(Alignment.Center),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.label2
                        )

                        // When cheapestCabinPrice is null the tab shows only its title.
                        classGroup.cheapestCabinPrice?.let { price ->
                            Text(
                                text = price,
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .wrapContentSize(Alignment.Center),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Draws the tabs plus either an error view or the selected group's price cards, with the selection
 * held locally.
 */
@Composable
fun CabinTabScreen(
    cabinsGroupUiModels: List<CabinsGroupUiModel>,
    onCabinClicked: (CabinsGroupUiModel) -> Unit,
    onClassSelected: (cacheKey : String, solutionId: String,productTitle : String? , isClickOnCard :Boolean) -> Unit,
    unableToLoad: Boolean = false
) {
    // Starts on the first group and is kept across recompositions by remember.
    val selectedTab = remember { mutableIntStateOf(0) }

    Column(verticalArrangement = Arrangement.Top) {
        CabinTabCard(
            selectedTab.intValue, cabinsGroupUiModels
        ) { classGroup, tabIndex ->
            onCabinClicked(classGroup)
            // Changing the index recomposes this screen, so the cards below switch to the clicked
            // group.
            selectedTab.intValue = tabIndex
        }

        // The error view replaces both the cards and the empty message, while the tabs above stay
        // visible.
        if (unableToLoad) {
            UnableToLoad()
        } else {
            // Indexing by the selected tab expects a non-empty list with the index inside it.
            if (cabinsGroupUiModels[selectedTab.intValue].priceList.isNotEmpty()) {
                CabinPriceCards(onClassSelected,  cabinsGroupUiModels[selectedTab.intValue])
            }

            // This runs independently of the price check above, so a group with prices and a
            // message shows both.
            cabinsGroupUiModels[selectedTab.intValue].emptyCabinMessage?.let {
                ClassesUnavailable(it)
            }
        }
    }
}

/**
 * Follows the same tab and selection flow as CabinTabScreen, but has no unableToLoad branch and
 * uses option cards that also route fare-detail requests.
 */
@Composable
fun CabinTabsPriceScreen(
    cabinsGroupUiModels: List<CabinsGroupUiModel>,
    onCabinClicked: (CabinsGroupUiModel) -> Unit,
    onViewFareDetailsClick: (List<ProductBulletUi>,String) -> Unit,
    onClassSelected: (cacheKey : String, solutionId: String,productTitle : String? , isClickOnCard : Boolean) -> Unit,
) {
    val selectedTab = remember { mutableIntStateOf(0) }

    Column(verticalArrangement = Arrangement.Top) {
        CabinTabCard(
            selectedTab.intValue, cabinsGroupUiModels
        ) { classGroup, tabIndex ->
            onCabinClicked(classGroup)
            selectedTab.intValue = tabIndex
        }

        if (cabinsGroupUiModels[selectedTab.intValue].priceList.isNotEmpty()) {
            RefundablePriceCards(onClassSelected, onViewFareDetailsClick,cabinsGroupUiModels[selectedTab.intValue])
        }
        cabinsGroupUiModels[selectedTab.intValue].emptyCabinMessage?.let {
            ClassesUnavailable(it)
        }
    }
}

/**
 * Lays out one PriceCardWithOptions per priceList entry, 12dp apart, in list order.
 */
@Composable
fun RefundablePriceCards(
    onClassSelected: (cacheKey : String, solutionId: String,productTitle : String? , isClickOnCard : Boolean) -> Unit,
    onViewFareDetailsClick: (List<ProductBulletUi>,String) -> Unit, cabinsGroupUiModel: CabinsGroupUiModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        cabinsGroupUiModel.priceList.forEach {
            // The title lookup works as in CabinPriceCards: the first item with the reported
            // solutionId supplies the title, or null if none matches. onViewFareDetailsClick is
            // handed through unchanged.
            PriceCardWithOptions(
                priceUiItem = it,
                onClassSelected = {
                    solutionId: String, isClickOnCard: Boolean ->

                    onClassSelected(cabinsGroupUiModel.cacheKey, solutionId,cabinsGroupUiModel.priceList.firstOrNull {it.solutionId == solutionId}
                        ?.productTitle, isClickOnCard)
                },
                onViewFareDetailsClick = onViewFareDetailsClick
            )
        }
    }
}
