/*
 * Draws the review footer: a row with the total label and the trip's total cost in USD, above a
 * full-width button that calls onContinue.
 */
package com.aa.android.seats.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AABottomCardButton
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.seats.ui.model.SeatReviewInfo

/**
 * A new instance is built on each scaffold composition from that call's callback, dirty value and
 * review info.
 */
class ChangeSeatReviewSurfaceContent(
    private val onContinue: () -> Unit,
    private val dirty: Int,
    private val seatReviewInfo: SeatReviewInfo
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start) {
                Text(
                    stringResource(R.string.your_total),
                    modifier = Modifier.weight(1f),
                    fontSize = 21.sp,
                    style = getBody(MaterialTheme.typography)
                )
                Text(
                    "${seatReviewInfo.totalCost.toUsd()} USD", fontSize = 21.sp,
                    style = getBody(MaterialTheme.typography)
                )
            }

            AABottomCardButton(
                text = stringResource(R.string.cont).uppercase(),
                onClick = { onContinue() },
                modifier = Modifier
                    .padding(top = 25.dp)
                    .fillMaxWidth()
                    .height(48.dp)
            )
        }
    }
}
