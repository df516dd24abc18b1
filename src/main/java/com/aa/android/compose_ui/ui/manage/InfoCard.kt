/*
 * Draws a collapsible card with a header row, holding a title and a down-arrow image, above
 * details that animate in and out. Tapping anywhere on the card flips a remembered expanded flag.
 * AnimatedVisibility shows InfoCardDetails only while that flag is true. The flag is local to each
 * call, so every InfoCard starts collapsed and expands on its own.
 */
package com.aa.android.compose_ui.ui.manage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.body

@Composable
fun InfoCard() {
    // remember keeps the flag across recompositions, but it resets to collapsed once the card
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }
    val shape = MaterialTheme.shapes.small
    // Paired with indication = null below, so a tap toggles the card without a ripple or press
    // highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        shape = shape,
        modifier = Modifier
            .padding(start = 15.dp, top = 15.dp, end = 15.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    expanded = !expanded
                }
            ),
        elevation = 2.dp
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            Row(modifier = Modifier
                .padding(start = 15.dp)
                .fillMaxWidth()
                .height(44.dp)) {
                Text(
                    text = stringResource(R.string.sdfc_heres_how_it_works),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body,
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .fillMaxWidth(0.85f)
                        .align(Alignment.CenterVertically)
                )
                // After the title takes 85% of the row, fillMaxWidth claims the remaining width,
                // and wrapContentWidth(End) pins the arrow to the right edge of that space.
                Image(
                    painterResource(id = R.drawable.down_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth()
                        .wrapContentWidth(align = Alignment.End)
                        .align(Alignment.CenterVertically)
                )
            }

            // Uses AnimatedVisibility's default enter and exit transitions. Collapsing removes the
            // details from composition once the exit animation ends.
            AnimatedVisibility(visible = expanded) {
                InfoCardDetails()
            }
        }
    }
}

@Preview
@Composable
private fun InfoCardPreview() {
    InfoCard()
}

/**
 * The expanded part of the how-it-works card: what the confirmed and the standby choice each do.
 */
@Composable
private fun InfoCardDetails() {
    // Keeps the header's 15 dp side insets, adds a bottom inset, and puts 10 dp between the two
    // paragraphs.
    Column(
        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = stringResource(R.string.sdfc_how_it_works_confirmed),
            style = MaterialTheme.typography.body
        )
        Text(
            text = stringResource(R.string.sdfc_how_it_works_standby),
            style = MaterialTheme.typography.body
        )
    }
}
