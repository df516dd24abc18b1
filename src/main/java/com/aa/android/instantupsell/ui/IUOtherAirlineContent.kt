/*
 * Draws a fixed card with no parameters or state, so every call shows the same thing. A full-width
 * outer column on the elevated secondary background holds one gray row. That row holds an icon and
 * a single text string, both centered vertically. The preview shows it inside AATheme with true
 * passed.
 */
package com.aa.android.instantupsell.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.backgroundElevatedSecondary
import com.aa.android.compose_ui.ui.theme.iuCityAirportCode
import com.aa.android.compose_ui.ui.theme.iuOtherAirlineTxt
import com.aa.android.compose_ui.ui.theme.spacerGrayBackground

import com.aa.android.R

@Composable
fun IUOtherAirlineContent() {
    // The outer padding of 15, 17, 15 and 18 dp leaves a border of the elevated background visible
    // around the gray row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.backgroundElevatedSecondary)
            .padding(start = 15.dp, top = 17.dp, end = 15.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.spacerGrayBackground),
            horizontalArrangement = Arrangement.Start
        ) {

            // The 24 dp top and bottom padding sets the row's height unless the text wraps taller.
            // The null contentDescription makes accessibility services skip the icon, so the text
            // alone carries the message.
            Icon(
                modifier = Modifier
                    .padding(start = 20.dp, top = 24.dp, end = 15.dp, bottom = 24.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_iu_upgrade_not_offered),
                contentDescription = null,
                tint = MaterialTheme.colors.iuCityAirportCode
            )

            // The text has no line limit, so a long translation wraps onto more lines at a 23 sp
            // line height and the row grows to fit.
            Text(
                text = stringResource(id = R.string.other_airline_upgrade_not_offered),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = MaterialTheme.colors.iuOtherAirlineTxt,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 23.sp
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // The preview wraps the card in AATheme so the theme colors it reads resolve.
    AATheme(true) {
        IUOtherAirlineContent()
    }
}
