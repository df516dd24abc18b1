/*
 * Renders a loyalty points summary as a Compose column with a heading row that joins the points
 * title and value. An optional information icon sits beside the heading, and tapping it only calls
 * the caller's callback; the tooltip itself is not drawn here. A second row with last year's
 * earnings text appears when that text exists. Nothing is remembered between recompositions, so
 * what shows depends only on the arguments passed in.
 */
package com.aa.android.account.ui.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.general.AileronIcons
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getSystemActionableBlue
import com.aa.data2.entity.loyalty.LoyaltyPointsInfo
import com.aa.data2.entity.loyalty.ToolTip

/**
 * With the defaults, the tooltip is null, which hides the icon, and the click callback does
 * nothing.
 */
@Composable
fun LoyaltyPointsText(
    loyaltyPointsInfo: LoyaltyPointsInfo,
    loyaltyToolTip: ToolTip? = null,
    loyaltyToolTipClicked: () -> Unit = { }
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The title and value are joined by one space, so a title of "Balance" and a value of
            // 1200 give "Balance 1200".
            Text(
                text = "${loyaltyPointsInfo.title} ${loyaltyPointsInfo.value}",
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(start = 16.dp, end = 8.dp)
            )

            // A null tooltip makes both safe calls return null, which isNullOrEmpty treats as
            // empty. The icon appears only when the title and messages are both non-empty.
            if (!loyaltyToolTip?.title.isNullOrEmpty() && !loyaltyToolTip?.messages.isNullOrEmpty()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_information_outline),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(16.dp)
                        .clickable { loyaltyToolTipClicked() },
                    tint = MaterialTheme.colors.getSystemActionableBlue(),
                )
            }
        }

        // The check uses isNullOrBlank, so text of only spaces also hides this row, unlike the
        // heading's isNullOrEmpty checks.
        if (!loyaltyPointsInfo.earnedLastYearText.isNullOrBlank()) {
            Row(horizontalArrangement = Arrangement.Start) {
                // A null contentDescription leaves this icon unlabelled for accessibility
                // services, and the 1dp top padding shifts it down against the text.
                Icon(
                    painter = painterResource(id = AileronIcons.Signal.information_outline.drawableRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 8.dp, top = 1.dp)
                        .size(14.dp)
                )
                // The 12dp bottom padding exists only when this row shows; otherwise the column
                // ends with the heading's 8dp.
                Text(
                    text = loyaltyPointsInfo.earnedLastYearText.toString(),
                    modifier = Modifier.padding(end = 16.dp, bottom = 12.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF, name = "Light mode", uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0xFF1B1B1B, name = "Dark mode", uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun LoyaltyPointsTextPreview() {
    AATheme(true) {
    }
}
