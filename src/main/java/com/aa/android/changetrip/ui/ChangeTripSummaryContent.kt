/*
 * Shows a trip cost summary followed by a continue button. The header is a ConstraintLayout row
 * with the title at the start, the total price at the end and an optional subtitle under the
 * title. All three read from summaryUiModel.summaryUi?.costSummaryUi, so a null at any step falls
 * back to the total-cost string resource, an empty price or no subtitle. Pressing the button calls
 * onContinueClicked.
 */
package com.aa.android.changetrip.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.aa.android.R
import com.aa.android.compose_ui.ui.changetrip.TripSummaryUiState
import com.aa.android.compose_ui.ui.general.AABottomCardButton
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.compose_ui.ui.theme.title2

@Composable
internal fun ChangeTripSummaryContent(
    summaryUiModel: TripSummaryUiState,
    onContinueClicked: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The bottom edge gets no padding here; the button Box below adds its own 16dp on every
        // side.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
        ) {
            // The subtitle reference is created even when no subtitle is drawn, and a reference
            // that no child uses does not change the layout.
            val (title, totalPrice, subtitle) = createRefs()
            // Falls back to the localized total-cost label when the model supplies no title.
            Text(
                text = summaryUiModel.summaryUi?.costSummaryUi?.title
                    ?: stringResource(R.string.summary_screen_cost_summary_total_cost),
                modifier = Modifier.constrainAs(title) {
                    // Title and price are both centered vertically on the parent, so they share
                    // one line at opposite edges.
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                },
                fontSize = 21.sp,
                style = MaterialTheme.typography.title2
            )
            // An empty string keeps the price Text in place, but it shows nothing when no price is
            // given.
            Text(
                text = summaryUiModel.summaryUi?.costSummaryUi?.totalPrice ?: "",
                modifier = Modifier.constrainAs(totalPrice) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end)
                },
                fontSize = 21.sp,
                style = MaterialTheme.typography.title2
            )
            // The subtitle is drawn only when one is present; otherwise the header holds just the
            // title and price.
            summaryUiModel.summaryUi?.costSummaryUi?.subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.constrainAs(subtitle) {
                        // Sits 2dp below the title and lines up with the title's start edge.
                        top.linkTo(title.bottom, 2.dp)
                        start.linkTo(title.start)
                    },
                    color = MaterialTheme.colors.onSurface2,
                    style = MaterialTheme.typography.label2
                )
            }
        }
        Box(modifier = Modifier.padding(16.dp)) {
            // The button has a fixed 48dp height and fills the width inside the Box's 16dp
            // padding.
            AABottomCardButton(
                text = stringResource(id = R.string.cont),
                onClick = onContinueClicked,
                modifier = Modifier.height(48.dp).fillMaxWidth().align(Alignment.Center)
            )
        }
    }
}
