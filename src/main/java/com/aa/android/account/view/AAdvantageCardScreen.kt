/*
 * Renders a membership card screen in Jetpack Compose from an AAdvantageCardDetailsModel, inside a
 * top bar Scaffold with a scrollable card body. The composable reads the model's optional fields
 * one by one and draws a row only for those that are non-null, and for tier only when it is also
 * non-empty. Navigation and the save action are not handled here: the top bar calls goBack, and
 * the save text passes the host View to saveClick. The two previews at the end show the same
 * sample model in night and day UI modes.
 */
package com.aa.android.account.view

import android.content.res.Configuration
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.account.R
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.bodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import com.aa.android.compose_ui.ui.theme.topBar
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.android.compose_ui.ui.theme.title1

/**
 * Stateless screen: everything shown comes from aadvantageCardDetailsModel, and user actions leave
 * only through goBack and saveClick, both of which do nothing by default.
 */
@Composable
fun AAdvantageCardScreen(
    darkModeAllowed: Boolean = false,
    goBack: () -> Unit = {},
    aadvantageCardDetailsModel: AAdvantageCardDetailsModel,
    saveClick: (View) -> Unit = {}
) {
    // The host View is read here, during composition, because a CompositionLocal cannot be read
    // inside the non-composable clickable lambda that later hands it to saveClick.
    val view = LocalView.current
    // darkModeAllowed defaults to false, so callers must opt in before AATheme is given the chance
    // to use a dark palette.
    AATheme(darkModeAllowed = darkModeAllowed) {
        Scaffold(
            topBar = {
                AATopBar(
                    title = stringResource(id = R.string.aadvantage_card),
                    onNavClicked = goBack,
                    backgroundColor = MaterialTheme.colors.topBar,
                    contentColor = Color.White
                )
            }
        ) {
            // The Scaffold's inner padding is applied here so the card starts below the top bar
            // instead of being drawn under it.
            Column(
                modifier = Modifier.padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // Only this inner column scrolls, so the top bar stays fixed on short screens.
                    // Bottom padding is left out because the trailing save text's own 16dp padding
                    // closes the card.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // cardTierId is used as a drawable resource id. When it is null, the image
                        // and its 16dp gap are skipped entirely and the name moves to the top.
                        aadvantageCardDetailsModel.cardTierId?.let { tierId ->
                            Image(
                                painter = painterResource(id = tierId),
                                contentDescription = null,
                                alignment = Alignment.Center,
                                modifier = Modifier
                                    .padding(bottom = 16.dp)
                                    .fillMaxWidth(),

                            )
                        }
                        aadvantageCardDetailsModel.name?.let {
                            Text(
                                it,
                                color = MaterialTheme.colors.bodyCopyPrimary,
                                style = MaterialTheme.typography.title1,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                        }
                        // IntrinsicSize.Min makes the row as tall as its tallest child's minimum
                        // intrinsic height. This gives the divider's fillMaxHeight a bounded
                        // height equal to the text line instead of the full scroll area.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .height(IntrinsicSize.Min)
                                .fillMaxWidth()
                        ) {
                            // Null and empty tier are treated the same. For example, with tier ""
                            // and a number present, neither the tier text nor the divider is
                            // drawn, so the number sits alone at the row start.
                            if (aadvantageCardDetailsModel.tier?.isNotEmpty() == true) {
                                Text(
                                    text = aadvantageCardDetailsModel.tier.orEmpty(),
                                    color = MaterialTheme.colors.bodyCopyPrimary,
                                    style = MaterialTheme.typography.subheadline
                                )
                                // The divider is drawn only together with the tier text, so it
                                // always separates tier from number. Its uneven vertical padding
                                // (4dp top, 2dp bottom) trims it slightly shorter than the row.
                                Divider(
                                    color = MaterialTheme.colors.bodyCopyPrimary,
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(
                                            start = 4.dp,
                                            top = 4.dp,
                                            end = 4.dp,
                                            bottom = 2.dp
                                        )
                                        .width(2.dp)
                                )
                            }
                            aadvantageCardDetailsModel.aadvantageNumber?.let {
                                Text(
                                    text = it,
                                    color = MaterialTheme.colors.bodyCopyPrimary,
                                    style = MaterialTheme.typography.subheadline,
                                )
                            }
                        }
                        // The date string is inserted into the resource's format argument
                        // unchanged, so the caller decides its format.
                        aadvantageCardDetailsModel.validThroughDate?.let {
                            Text(
                                text = stringResource(id = R.string.aadvantage_card_valid_through, it),
                                color = MaterialTheme.colors.onSurface2,
                                style = MaterialTheme.typography.footnote,
                                modifier = Modifier.padding(
                                    top = 2.dp,
                                    bottom = 8.dp
                                )
                            )
                        }
                        // awardMiles is already a string, so any digit grouping such as "39,760"
                        // must be done before it reaches this screen.
                        aadvantageCardDetailsModel.awardMiles?.let {
                            Text(
                                text = stringResource(id = R.string.account_header_milesLabel, it),
                                color = MaterialTheme.colors.bodyCopyPrimary,
                                style = MaterialTheme.typography.subheadline
                            )
                        }
                        aadvantageCardDetailsModel.updatedDate?.let {
                            Text(
                                text = stringResource(id = R.string.aadvantage_card_updated, it),
                                color = MaterialTheme.colors.onSurface2,
                                style = MaterialTheme.typography.footnote,
                                modifier = Modifier.padding(
                                    top = 2.dp,
                                    bottom = 8.dp
                                )
                            )
                        }
                        // asImageBitmap wraps the model's bitmap for Compose. The scale modifier
                        // is a draw-time transform: it stretches the barcode 1.27 times wider
                        // about its centre without changing the measured full-width, 75dp-tall box
                        // that layout uses.
                        aadvantageCardDetailsModel.barCode?.let {
                            Image(
                                bitmap = it.asImageBitmap(),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                alignment = Alignment.Center,
                                modifier = Modifier
                                    .scale(scaleX = 1.27f, scaleY = 1f)
                                    .fillMaxWidth()
                                    .height(75.dp),
                            )
                        }
                        // The save text is drawn even when barCode is null. Because clickable
                        // comes before padding in the chain, the whole padded full-width area is
                        // the tap target, not just the glyphs.
                        Text(
                            text = stringResource(id = R.string.aadvantage_card_save_to_photos),
                            color = MaterialTheme.colors.systemActionableBlue,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.subheadline,
                            modifier = Modifier
                                .clickable { saveClick(view) }
                                .fillMaxWidth()
                                .padding(16.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Night-mode preview with darkModeAllowed set. barCode is not passed, so the barcode image is
 * absent here, and saveClick keeps its no-op default.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun AAdvantageCardScreenDarkMode() {
    AAdvantageCardScreen(
        darkModeAllowed = true, aadvantageCardDetailsModel = AAdvantageCardDetailsModel(
            R.drawable.ic_aadvantage_card_platinum_pro,
            "Beth March",
            "Platinum Pro",
            aadvantageNumber = "6H073M6",
            validThroughDate = "4/14/2026",
            awardMiles = "39,760",
            updatedDate = "12/24/2022"
        )
    )
}

/**
 * Day-mode preview with the same sample model and flags as the night preview. Only the uiMode
 * differs between the two.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun AAdvantageCardScreenLightMode() {
    AAdvantageCardScreen(
        darkModeAllowed = true, aadvantageCardDetailsModel = AAdvantageCardDetailsModel(
            R.drawable.ic_aadvantage_card_platinum_pro,
            "Beth March",
            "Platinum Pro",
            aadvantageNumber = "6H073M6",
            validThroughDate = "4/14/2026",
            awardMiles = "39,760",
            updatedDate = "12/24/2022"
        )
    )
}
