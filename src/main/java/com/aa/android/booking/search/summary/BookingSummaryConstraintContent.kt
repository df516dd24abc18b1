/*
 * Lays out the booking summary screen inside a ConstraintLayout as two stacked pieces: a
 * vertically scrolling column bound to the caller's container reference, and an elevated footer
 * whose reference is created here. The column's bottom is linked to the footer's top, and the
 * footer's bottom to the parent's bottom, so the scrolling content ends where the footer begins.
 * All content is read from one SummaryUiState, and each section is skipped or replaced by a spacer
 * when its part of the state is null or empty. User actions leave only through the callback
 * parameters: nullable callbacks are either replaced by no-op lambdas or called through safe
 * calls.
 */
package com.aa.android.booking.search.summary

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.aa.android.R
import com.aa.android.authentication.UserManager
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
import com.aa.data2.booking.model.Slice
import com.aa.data2.booking.model.SummaryResponse

/**
 * Builds the booking summary inside the screen's ConstraintLayout: a scrolling content column
 * (constrained as [container]) sits above a footer of actions pinned to the bottom.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("LongParameterList")
@Composable
internal fun ConstraintLayoutScope.ConstraintLayoutContent(
    container: ConstrainedLayoutReference,
    summaryUiModel: SummaryUiState,
    onContinueClicked: () -> Unit,
    onLoginAndContinueClicked: () -> Unit,
    onTaxesAndFeesInfoClicked: (String) -> Unit,
    onBagsAndOptionalFeesClicked: () -> Unit,
    changeSliceClicked: (Int) -> Unit,
    onCitiBannerClicked: (String) -> Unit,
    onCalloutLinkClicked: ((String) -> Unit)?,
    onSliceDetailsClicked: ((Slice) -> Unit)?,
    onMakeTripRefundableClicked: ((SummaryResponse.ProductUpsell) -> Unit)?,
    onUpsellCardClicked: ((SummaryResponse.ProductUpsell) -> Unit)?,
) {
        // The run block only groups the two references with the composables that use them; its
        // result is discarded.
        run {
            val referenceOutlet = container
            // The footer reference is created in this scope, and the column links to its top, so
            // it must be the same reference the footer passes to constrainAs below.
            val referenceOutlet2 = createRef()
            // Only the column's bottom edge is constrained, and verticalScroll lets its content
            // grow taller than the space above the footer.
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
                // A null summaryUi or a null callout list counts as no callouts, so the padded
                // callout column is not emitted at all.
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
                                // Message entries with a null text or url become empty strings,
                                // and a null messages list becomes an empty list. A null link
                                // callback becomes a no-op.
                                AACallout(
                                    title = title.toString(),
                                    messages = messages?.map { Pair(it.text ?: "", it.url ?: "") }
                                        ?: listOf(),
                                    accessory = Callouts.Accessory.AccessoryType.fromString(
                                        type = accessory,
                                    ),
                                    actionUrl = callout.calloutAction,
                                    type = AileronColorType.fromString(
                                        callout.type,
                                    ),
                                    iconName = callout.icon,
                                    linkOnClick = onCalloutLinkClicked ?: {},
                                )
                            }
                            // Spacers go only between callouts, not after the last one. For
                            // example, with 3 callouts the bound is 3 - 1 = 2, so spacers follow
                            // indexes 0 and 1 only.
                            if (index != (summaryUiModel.summaryUi?.callouts?.size
                                    ?: 0) - 1
                            ) {
                                Spacer(modifier = Modifier.padding(bottom = 16.dp))
                            }
                        }
                    }
                }
                val sliceSummaries = summaryUiModel.summaryUi?.sliceSummaries
                // Two or fewer slices, such as a round trip, use MEDIUM, and three or more use
                // COMPACT. A null list counts as 0 and picks MEDIUM, but then no cards are drawn.
                val style = if ((sliceSummaries?.size ?: 0) <= 2) {
                    CollapseStyle.MEDIUM
                } else {
                    CollapseStyle.COMPACT
                }
                sliceSummaries?.forEachIndexed { index, sliceSummaryUiModel ->
                    Surface(elevation = 4.dp) {
                        // The call returns a composable that is invoked right away with (). Each
                        // card gets its own index and the whole state, and a null details callback
                        // becomes a no-op.
                        BookingSummarySliceCardContent(
                            model = sliceSummaryUiModel,
                            collapseStyle = style,
                            changeSliceClicked = changeSliceClicked,
                            index = index,
                            summaryUiModel = summaryUiModel,
                            onSliceDetailsClicked = onSliceDetailsClicked ?: {},
                        )()
                    }
                    // Every slice card, including the last, is followed by a 12dp gap.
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
                        // toggle passes the model's upsell to the callback.
                        tripRefundable?.let {
                            Spacer(modifier = Modifier.height(12.dp))
                            // When either the upsell handed to the toggle or
                            // onMakeTripRefundableClicked is null, the toggle does nothing.
                            TripRefundableCard(
                                tripRefundableUiModel = it,
                                toggleChange = BookingSummaryMakeRefundableClick(
                                    { upsell -> upsell?.let { u -> onMakeTripRefundableClicked?.invoke(u) } },
                                    it,
                                ),
                            )
                        }
                    }
                    // This 12dp gap is emitted even when summaryUi is null, so the cost section
                    // keeps its spacing.
                    Spacer(modifier = Modifier.height(height = 12.dp))
                    // The cost card appears only when both summaryUi and costSummaryUi are
                    // non-null. Inside apply, this refers to the cost model, and the
                    // taxes-and-fees callback is passed on unchanged.
                    summaryUiModel.summaryUi?.costSummaryUi?.apply {
                        CostSummaryCard(
                            costSummaryUi = this,
                            onTaxesAndFeesInfoClickListener = onTaxesAndFeesInfoClicked,
                        )
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(height = 12.dp),
                )
                // The bags and optional fees terms row does not depend on the state and is always
                // shown.
                SummaryTermsContent(
                    R.string.summary_screen_cost_summary_bags_and_optional_fees,
                    onBagsAndOptionalFeesClicked,
                )
                // A null upsell list is treated as empty. The else branch keeps a 16dp gap when
                // the carousel is absent.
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
                        // A click is forwarded only when the page model is a ProductUpsell and
                        // onUpsellCardClicked is non-null. Any other page type is ignored.
                        UpsellCarousel(
                            pages = upsellData,
                            onUpgradeClick = { model ->
                                (model as? SummaryResponse.ProductUpsell)?.let { onUpsellCardClicked?.invoke(it) }
                            },
                        )
                    }
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(height = 16.dp),
                    )
                }
                // The banner model comes from the top-level state, not from summaryUi. Copying it
                // into a local val lets the null check smart-cast it for CitiAdBanner.
                val citiBannerUiModel = summaryUiModel.citiBannerUiModel
                if (citiBannerUiModel != null) {
                    CitiAdBanner(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        onCitiBannerClicked,
                        citiBannerUiModel,
                    )
                }
                // A closing 16dp gap keeps the last section from sitting directly against the
                // footer.
                Spacer(
                    modifier = Modifier
                        .height(height = 16.dp),
                )
            }
            // The footer is pinned to the parent's bottom. Its 12dp elevation is higher than the
            // 4dp of the slice cards, so it draws above the scrolled content.
            Surface(
                modifier = Modifier.constrainAs(referenceOutlet2) {
                    bottom.linkTo(parent.bottom)
                },
                elevation = 12.dp,
            ) {
                // Login status is read directly from UserManager during composition, not from
                // summaryUiModel. It is passed along with both continue callbacks.
                SummaryActions(
                    state = summaryUiModel,
                    userLoggedIn = UserManager.isLoggedIn(),
                    onContinueClicked = onContinueClicked,
                    onLoginAndContinueClicked = onLoginAndContinueClicked,
                )
            }
        }
}
