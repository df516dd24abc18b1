/*
 * Renders the change-trip summary screen in Jetpack Compose from a TripSummaryUiState and forwards
 * user actions through callbacks the caller supplies. ChangeTripSummaryScreen can show a dialog
 * supplied by the caller, plus a taxes-and-fees dialog whose visibility it tracks in its own
 * state. It then shows either a progress dialog while loading or a ConstraintLayout with a
 * scrolling column above a pinned action bar. The column stacks callouts, slice cards, the cost
 * summary card and a bags-and-fees terms link, and the action bar hands off to
 * ChangeTripSummaryContent. A private preview supplies sample cost and tax data.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.CostSummaryCard
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.android.compose_ui.ui.booking.PriceTaxInfoContent
import com.aa.android.compose_ui.ui.booking.SummaryTermsContent
import com.aa.android.compose_ui.ui.changetrip.TaxAndFeeUiModel
import com.aa.android.compose_ui.ui.changetrip.TripSummaryUiState
import com.aa.android.compose_ui.ui.general.AADialog
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.AACallout
import com.aa.android.compose_ui.ui.general.Callouts
import com.aa.android.compose_ui.ui.general.ProgressDialog
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType

@Composable
@ExperimentalComposeUiApi
fun ChangeTripSummaryScreen(
    summaryUiModel: TripSummaryUiState,
    dialogModel: AADialogUiModel?,
    onContinueClicked: () -> Unit,
    onDetailsClicked: (Int) -> Unit,
    onChangeClicked: (Int) -> Unit,
    onBagsAndOptionalFeesClicked: () -> Unit,
    onCitiBannerClicked: (String) -> Unit,
    onCalloutLinkClicked: ((String) -> Unit)? = {}
) {
    // The caller's dialog is drawn on every recomposition while dialogModel is non-null, so the
    // caller hides it by passing null.
    dialogModel?.apply {
        AADialog(model = this)
    }
    // The cost summary card's info click sets this flag to true and the dialog's OK button sets it
    // back to false. Because it uses remember, the value survives recomposition but not a
    // configuration change.
    var displayTaxesAndFees by remember {
        mutableStateOf(false)
    }
    if (displayTaxesAndFees) {
        // The apply block puts fareTypes, taxNameAndFees, total, totalLabel and title from the tax
        // model in scope for the dialog content and title below.
        summaryUiModel.summaryUi?.taxAndFeeUiModel?.apply {
            AADialog(
                dialogContent = {
                    PriceTaxInfoContent(fareTypes = fareTypes, taxNameAndFees = taxNameAndFees, perPassengerTotal = total, perPassengerTotalLabel = totalLabel)
                },
                title = title,
                buttons = listOf(stringResource(R.string.ok) to {
                    displayTaxesAndFees = false
                }),
            )
        }
    }
    // While loading, the progress dialog takes the place of all content. While addingToCart, a
    // progress dialog is laid over the content instead. Both pass an empty onDismissRequest, so
    // nothing changes when a dismiss is requested.
    if (summaryUiModel.loading) {
        ProgressDialog(message = stringResource(id = R.string.progress_indicator_summary_label), onDismissRequest = {})
    } else {
        if (summaryUiModel.addingToCart) {
            ProgressDialog(message = stringResource(id = R.string.please_wait), onDismissRequest = {})
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The scroll view and the action bar get their own references, so the scroll view can
            // be constrained against the action bar and the action bar stays fixed below the
            // scrolling content.
            val (scrollView, actionBar) = createRefs()
            // Top Elements
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .constrainAs(scrollView) {
                        // The value TopContentConstraints returns is called with this
                        // ConstrainScope to apply the scroll view's constraints.
                        TopContentConstraints(actionBar)(this)
                    },
                verticalArrangement = Arrangement.Top
            ) {
                // takeUnless turns an empty list into null, so the padded callout column is left
                // out entirely when there are no callouts.
                summaryUiModel.summaryUi?.callouts?.takeUnless { it.isNullOrEmpty() }?.let { callouts ->
                    Column(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        for (index in callouts.indices) {
                            val callout = callouts[index]
                            // Each message becomes a (text, url) pair, and a null text or url is
                            // replaced with an empty string.
                            val messages = ArrayList<Pair<String, String>>()
                            callout.messages?.forEach {
                                messages.add(Pair(it.text ?: "", it.url ?: ""))
                            }
                            AACallout(
                                title = callout.title.toString(),
                                messages = messages,
                                accessory = Callouts.Accessory.AccessoryType.fromString(callout.accessory),
                                linkOnClick = onCalloutLinkClicked ?: {},
                                type = AileronColorType.fromString(callout.type),
                                iconName = callout.icon,
                            )
                            // The spacer only goes between callouts. With three callouts, spacers
                            // follow indices 0 and 1 but not index 2.
                            if (index != (summaryUiModel.summaryUi?.callouts?.size ?: 0) - 1) {
                                Spacer(
                                    modifier = Modifier
                                        .padding(
                                            bottom = 16.dp
                                        )
                                )
                            }
                        }
                    }
                }
                // Each slice is drawn in an elevated Surface followed by a spacer, and the last
                // slice gets one too. The Int values passed to onDetailsClicked and
                // onChangeClicked come from SliceSummaryCardContent.
                summaryUiModel.summaryUi?.sliceSummaries?.forEach {
                    Surface(
                        elevation = 4.dp
                    ) {
                        SliceSummaryCardContent(
                            model = it,
                            onDetailsClicked = onDetailsClicked,
                            onChangeClicked = onChangeClicked,
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .padding(
                                bottom = 16.dp
                            )
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The card's taxes-and-fees info click is the only place that sets
                    // displayTaxesAndFees to true, which opens the dialog above.
                    summaryUiModel.summaryUi?.costSummaryUi?.apply {
                        CostSummaryCard(
                            costSummaryUi = this,
                            onTaxesAndFeesInfoClickListener = {
                                displayTaxesAndFees = true
                            }
                        )
                    }
                }
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
                SummaryTermsContent(
                    textName = R.string.summary_screen_cost_summary_bags_and_optional_fees,
                    onTermsClicked = onBagsAndOptionalFeesClicked,
                )
                Spacer(
                    modifier = Modifier
                        .height(32.dp)
                )
            }

            // Bottom elements
            Surface(
                modifier = Modifier.constrainAs(actionBar) {
                    // ChangeTripSummaryBottomConstraints places the action bar Surface inside the
                    // ConstraintLayout.
                    ChangeTripSummaryBottomConstraints(this)
                },
                elevation = 12.dp
            ) {
                // The full summaryUiModel is passed on, so the action bar draws from the same
                // state as the scrolling content.
                ChangeTripSummaryContent(
                    summaryUiModel = summaryUiModel,
                    onContinueClicked = onContinueClicked
                )
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Preview
@Composable
private fun ChangeTripSummaryScreenPreview() {
    // The first two arguments are passed by position: null and an empty list. The cost summary and
    // the tax model are filled in, so both the card and the taxes-and-fees dialog have data in the
    // preview.
    val summaryUi = TripSummaryUiState.TripSummaryUi(
        null,
        emptyList(),
        costSummaryUi = CostSummaryUi(
            title = "Your Total",
            subtitle = "Your Total",
            totalPrice = "$304",
            totalCostFooter = "footer",
            priceAndTaxInfoLabel = "Price and Tax"
        ),
        taxAndFeeUiModel = TaxAndFeeUiModel(fareTypes = listOf(), taxNameAndFees = listOf(), total = "$123", totalLabel = "Total", title = "Taxes and Fees")
    )
    AATheme() {
        // Only summaryUi is given to TripSummaryUiState, so loading and addingToCart keep their
        // defaults. dialogModel is null, so no caller dialog appears.
        ChangeTripSummaryScreen(
            summaryUiModel = TripSummaryUiState(summaryUi),
            onContinueClicked = {},
            onDetailsClicked = {},
            onChangeClicked = {},
            onCitiBannerClicked = {},
            onBagsAndOptionalFeesClicked = {},
            dialogModel = null,
            onCalloutLinkClicked = {}
        )
    }
}
