package com.aa.android.booking.search.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.CollapseStyle
import com.aa.android.compose_ui.ui.booking.CostSummaryCard
import com.aa.android.compose_ui.ui.booking.SummaryTermsContent
import com.aa.android.compose_ui.ui.booking.SummaryUiState
import com.aa.android.compose_ui.ui.booking.TripRefundableCard
import com.aa.android.compose_ui.ui.booking.UpsellCarousel
import com.aa.android.compose_ui.ui.general.AACallout
import com.aa.android.compose_ui.ui.general.Callouts
import com.aa.android.compose_ui.ui.loyalty.CitiAdBanner
import com.aa.android.compose_ui.ui.theme.AileronColorType

/**
 * Builds the booking summary inside a ConstraintLayout: a scrolling content column sits above a
 * footer of actions pinned to the bottom.
 */
private class BookingSummaryConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val summaryUiModel: SummaryUiState,
    private val onBagsAndOptionalFeesClicked: () -> Unit,
    private val onCalloutLinkClicked: (String) -> Unit,
    private val changeSliceClicked: (String) -> Unit,
    private val onSliceDetailsClicked: (String) -> Unit,
    private val onMakeTripRefundableClicked: (String) -> Unit,
    private val onTaxesAndFeesInfoClicked: (String) -> Unit,
    private val onUpsellCardClicked: (String) -> Unit,
    private val onCitiBannerClicked: (String) -> Unit,
    private val onContinueClicked: () -> Unit,
    private val onLoginAndContinueClicked: () -> Unit,
) {
    /**
     * Calling the instance composes the whole layout into the given scope.
     */
    @Composable
    operator fun invoke() {
        // Record the helpers hash before reset so that, after this pass rebuilds the constraints,
        // a change can be detected and reported.
        val previousHelperHashCode = scope.helpersHashCode
        // Clear refs and constraints from the previous composition so that createRefs below starts
        // fresh on every recomposition.
        scope.reset()
        with(scope) {
            // The first ref is the scrolling content and the second is the action footer.
            val (referenceOutlet, referenceOutlet2) = createRefs()
            // The content's bottom is linked to the footer's top, so scrolled content ends above
            // the actions instead of under them.
            Column(
                modifier = Modifier
                    .verticalScroll(
                        state = rememberScrollState(
                            initial = 0,
                        ),
                        flingBehavior = null,
                        reverseScrolling = false,
                    )
                    .constrainAs(
                        ref = referenceOutlet,
                        constrainBlock = {
                            bottom.linkTo(anchor = referenceOutlet2.top)
                        },
                    ),
                verticalArrangement = Arrangement.Top,
            ) {
                // A null summaryUi, null callouts or an empty list all skip the padded callout
                // column.
                val hasCallouts = summaryUiModel.summaryUi?.callouts?.isNotEmpty() ?: false
                if (hasCallouts) {
                    Column(
                        modifier = Modifier
                            .padding(
                                horizontal = 15.dp,
                                vertical = 16.dp,
                            ),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        summaryUiModel.summaryUi?.callouts?.forEachIndexed { index, callout ->
                            callout.apply {
                                AACallout(
                                    title = title.toString(),
                                    textList = messages?.map { Pair(it.text, it.url) }
                                        ?: listOf(),
                                    accessory = Callouts.Accessory.AccessoryType.fromString(
                                        string = accessory,
                                    ),
                                    callout = callout.calloutAction,
                                    colorType = AileronColorType.fromString(
                                        string = callout.type,
                                    ),
                                    cardIcon = callout.icon,
                                    onLinkClicked = onCalloutLinkClicked,
                                )
                            }
                            // Add a spacer only between callouts and not after the last one. For
                            // example, three callouts get spacers after indices 0 and 1.
                            if (index != (summaryUiModel.summaryUi?.callouts?.size
                                    ?: 0) - 1
                            ) {
                                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                            }
                        }
                    }
                }
                val sliceSummaries = summaryUiModel.summaryUi?.sliceSummaries
                // Zero, one or two slices use MEDIUM, and three or more use COMPACT. A null slice
                // list counts as zero.
                val style = if ((sliceSummaries?.size ?: 0) <= 2) {
                    CollapseStyle.MEDIUM
                } else {
                    CollapseStyle.COMPACT
                }
                sliceSummaries?.forEachIndexed { index, sliceSummaryUiModel ->
                    Surface(elevation = 4.dp) {
                        BookingSummarySliceCard(
                            modifier = Modifier,
                            allowDismiss = false,
                            sliceSummaryUiModel = sliceSummaryUiModel,
                            changeSliceClicked = changeSliceClicked,
                            onSliceDetailsClicked = onSliceDetailsClicked,
                            style = style,
                            index = index,
                            summaryUiState = summaryUiModel,
                        )
                    }
                    // This spacer also follows the last slice card, which separates it from the
                    // section below.
                    Spacer(modifier = Modifier.height(height = 12.dp))
                }
                Column(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                    ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    summaryUiModel.summaryUi?.apply {
                        // The refundable card appears only when tripRefundable is non-null. Its
                        // toggle passes the model's string form to the callback.
                        tripRefundable?.let {
                            Spacer(modifier = Modifier.height(12.dp))
                            TripRefundableCard(
                                tripRefundableUiModel = it,
                                toggleChange = { onMakeTripRefundableClicked(tripRefundable.toString()) },
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(height = 12.dp))
                    summaryUiModel.summaryUi?.costSummaryUi?.apply {
                        CostSummaryCard(
                            costSummaryUi = this,
                            onInfoClick = onTaxesAndFeesInfoClicked,
                        )
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(height = 12.dp),
                )
                SummaryTermsContent(
                    messageId = R.string.summary_screen_cost_summary_bags_and_optional_fees,
                    onTextClick = onBagsAndOptionalFeesClicked,
                )
                // A null upsell list is treated as empty. The 16dp spacer in the else branch takes
                // the carousel's place.
                val upsellData = summaryUiModel.summaryUi?.upsellData ?: emptyList()
                if (upsellData.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .padding(
                                top = 24.dp,
                                bottom = 16.dp,
                            )
                            .padding(
                                start = 16.dp,
                                end = 4.dp,
                            ),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        UpsellCarousel(
                            upsellData = upsellData,
                            callbackOnClick = { onUpsellCardClicked(it) },
                        )
                    }
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(height = 16.dp),
                    )
                }
                // Copying the model to a local lets the null check smart-cast it for CitiAdBanner.
                val citiBannerUiModel = summaryUiModel.citiBannerUiModel
                if (citiBannerUiModel != null) {
                    CitiAdBanner(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        onCitiBannerClicked,
                        citiBannerUiModel,
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(height = 16.dp),
                )
            }
            Surface(
                modifier = Modifier.constrainAs(referenceOutlet2) {
                    // The footer stays at the bottom of the parent no matter how long the content
                    // is.
                    bottom.linkTo(parent.bottom)
                },
                elevation = 12.dp,
            ) {
                // Advance search is always true for this layout.
                SummaryActions(
                    state = summaryUiModel,
                    isAdvanceSearch = true,
                    onContinueClicked = onContinueClicked,
                    onLoginAndContinueClicked = onLoginAndContinueClicked,
                )
            }
        }
        // Tell the layout to re-measure when the helpers changed during this pass
        if (scope.helpersHashCode != previousHelperHashCode) {
            // The callback runs only when this pass changed the helpers, which avoids re-measuring
            // on every recomposition.
            onHelpersChanged()
        }
    }
}
