/*
 * Draws a fixed-height clickable card that holds a text label from a string resource and a chevron
 * pinned to the right edge. One color, chosen from the disabled flag, tints both the text and the
 * chevron. A tap anywhere on the card calls the caller's callback.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getLabel1
import com.aa.android.compose_ui.ui.theme.getSystemActionableBlue
import com.aa.android.compose_ui.ui.theme.getTextDisabled

/**
 * textName is a string resource id resolved during composition. disabled only changes the color,
 * so taps still reach onTermsClicked.
 */
@Composable
fun SummaryTermsContent(textName: Int, onTermsClicked: () -> Unit, disabled: Boolean = false) {
    // When disabled, the theme's disabled text color is used; otherwise the actionable blue is
    // used.
    val contentColor = if (disabled) getTextDisabled(colors = MaterialTheme.colors) else {
        getSystemActionableBlue(
            colors = MaterialTheme.colors
        )
    }
    // Padding comes before clickable in the chain, so the 16dp side margins are outside the touch
    // area.
    Card(modifier = Modifier
        .height(50.dp)
        .padding(start = 16.dp, end = 16.dp)
        .clickable { onTermsClicked() }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 15.dp, end = 20.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = textName),
                color = contentColor,
                fontSize = 15.sp,
                style = getLabel1(MaterialTheme.typography)
            )
            // fillMaxWidth takes the row's remaining width and wrapContentWidth(End) pushes the
            // chevron to the right edge. scale(1.3f) enlarges the icon only when drawn, not its
            // layout size. With a null contentDescription, accessibility services treat the icon
            // as decorative.
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(align = Alignment.End)
                    .scale(1.3f),
                tint = contentColor
            )
        }
    }
}

fun onTermsClick() {}

@Preview
@Composable
private fun Preview() {
    AATheme(true) {
        // The preview passes an empty callback and relies on the default enabled state.
        SummaryTermsContent(textName = R.string.terms_of_carriage_header_text, {}
        )
    }
}
