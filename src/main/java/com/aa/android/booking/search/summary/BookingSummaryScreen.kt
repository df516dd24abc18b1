/*
 * Compose UI for the booking trip summary. BookingSummaryScreen reads the loading and emptyState
 * flags of SummaryUiState and, only when both are false, slides in a full-size ConstraintLayout
 * that hands the state and all eleven callbacks to ConstraintLayoutContent.
 * BookingTripSummaryLoadingScreen stacks placeholder shimmers in a column, and preview renders it
 * for the IDE.
 */
package com.aa.android.booking.search.summary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.R
import com.aa.android.compose_ui.ui.booking.SummaryTermsContent
import com.aa.android.compose_ui.ui.booking.SummaryUiState
import com.aa.android.compose_ui.ui.general.CostDetailsLoadingShimmer
import com.aa.android.compose_ui.ui.general.SliceSummaryLoading
import com.aa.android.compose_ui.ui.general.TripRefundableLoadingShimmer
import com.aa.data2.booking.model.Slice
import com.aa.data2.booking.model.SummaryResponse

/**
 * The four nullable callbacks default to empty lambdas, so callers may omit them and still get a
 * non-null no-op.
 */
@ExperimentalFoundationApi
@Composable
fun BookingSummaryScreen(
    summaryUiModel: SummaryUiState,
    onContinueClicked: () -> Unit,
    onLoginAndContinueClicked: () -> Unit,
    onTaxesAndFeesInfoClicked: (String) -> Unit,
    onBagsAndOptionalFeesClicked: () -> Unit,
    changeSliceClicked: (Int) -> Unit,
    onCitiBannerClicked: (String) -> Unit,
    onCalloutLinkClicked: ((String) -> Unit)? = {},
    onSliceDetailsClicked: ((Slice) -> Unit)? = {},
    onMakeTripRefundableClicked: ((SummaryResponse.ProductUpsell) -> Unit)? = {},
    onUpsellCardClicked: ((SummaryResponse.ProductUpsell) -> Unit)? = {}
) {
    // need to show shimmer when loading, emptyState verses separate warning view?
    AnimatedVisibility(
        visible = summaryUiModel.loading,
        enter = slideIn(tween(500, easing = FastOutSlowInEasing)) { IntOffset(0, it.height) },
        exit = slideOut(tween(500, easing = FastOutLinearInEasing)) { IntOffset(0, it.height) }
    ) {
    }
    // Content shows only when the state is neither loading nor empty; either flag being true
    // slides it out. The offset equals the content's full height, so it enters from and exits
    // toward the bottom over 500 ms, decelerating on enter and accelerating on exit.
    AnimatedVisibility(
        visible = !summaryUiModel.emptyState && !summaryUiModel.loading,
        enter = slideIn(tween(500, easing = FastOutSlowInEasing)) { IntOffset(0, it.height) },
        exit = slideOut(tween(500, easing = FastOutLinearInEasing)) { IntOffset(0, it.height) }
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Destructuring createRefs yields one reference, which is the anchor handed to
            // ConstraintLayoutContent.
            val (container) = createRefs()
            // Arguments are positional, so their order must match ConstraintLayoutContent's
            // parameter list or callbacks of the same type would bind to the wrong slots.
            ConstraintLayoutContent(
                container,
                summaryUiModel,
                onContinueClicked,
                onLoginAndContinueClicked,
                onTaxesAndFeesInfoClicked,
                onBagsAndOptionalFeesClicked,
                changeSliceClicked,
                onCitiBannerClicked,
                onCalloutLinkClicked,
                onSliceDetailsClicked,
                onMakeTripRefundableClicked,
                onUpsellCardClicked
            )
        }
    }
}

@Composable
fun BookingTripSummaryLoadingScreen() {
    Column(verticalArrangement = Arrangement.Top) {
        SliceSummaryLoading(false)
        // Spacing is 24 dp after the slice placeholder and 12 dp between the later sections.
        Spacer(Modifier.size(24.dp))
        TripRefundableLoadingShimmer()
        Spacer(Modifier.size(12.dp))
        CostDetailsLoadingShimmer()
        Spacer(Modifier.size(12.dp))
        // The click handler is an empty lambda, so tapping this row while loading does nothing.
        SummaryTermsContent(R.string.summary_screen_cost_summary_bags_and_optional_fees, {}, true)
    }
}

@Composable
@Preview
fun preview() {
    BookingTripSummaryLoadingScreen()
}
