/*
 * Shows an Admirals Club membership card inside a themed scaffold whose top bar's navigation
 * action calls goBack. The view model supplies the member details and an optional barcode bitmap.
 * Inside a scrollable card it stacks a hero image, four label and value rows, a tappable save link
 * that forwards to saveImage, and the barcode when one exists. A preview at the end builds the
 * screen from a stub data provider.
 */
package com.aa.android.account.ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.account.R
import com.aa.android.account.model.AdmiralsClubCardData
import com.aa.android.account.util.AdmiralsCardDataProvider
import com.aa.android.account.viewModel.AdmiralsClubCardViewModel
import com.aa.android.compose_ui.ignoreHorizontalParentPadding
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.textLink
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed

@Composable
fun AdmiralsClubCardScreen(
    viewModel: AdmiralsClubCardViewModel,
    goBack: () -> Unit,
    saveImage: () -> Unit,
) {
    // Remembered, so the same scaffold state object survives recomposition instead of being
    // recreated on every pass.
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    // Held in a local val so the null check further down smart-casts it to a non-null Bitmap for
    // asImageBitmap().
    val aadvantageQrCodeImage: Bitmap? = viewModel.barcodeByAAdvantageNumber

    // The feature flag is read on each composition, and its result decides whether the theme may
    // follow the system dark mode.
    AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
        Scaffold(scaffoldState = scaffoldState,
            topBar = {
                AATopBar(
                    title = stringResource(id = R.string.admirals_card_top_bar_text),
                    onNavClicked = goBack
                )
            }
        ) {
            // The 16dp padding comes after verticalScroll in the modifier chain, so it pads the
            // scrolled content rather than the card's outer edge.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // No content description, so accessibility services treat the hero image as
                    // decorative. Crop fills the full width and trims any overflow.
                    Image(
                        painter = painterResource(id = R.drawable.adm_club_hero5),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                    // When the data value is null, all four rows are skipped, but the save link
                    // and barcode below still render.
                    viewModel.data.value?.let { admiralsCardData ->
                        CardItem(
                            stringResource(id = R.string.admirals_card_name),
                            admiralsCardData.name
                        )
                        // Each row pairs a localized label with the matching field of the same
                        // data object.
                        CardItem(
                            stringResource(id = R.string.admirals_card_aadvantage),
                            admiralsCardData.aadvantageNumber
                        )
                        CardItem(
                            stringResource(id = R.string.admirals_card_member_since),
                            admiralsCardData.memberSince
                        )
                        CardItem(
                            stringResource(id = R.string.admirals_card_valid_tru),
                            admiralsCardData.validTrough
                        )
                    }
                    // The tap only calls saveImage; what gets saved and where is decided by the
                    // caller.
                    Text(
                        text = stringResource(id = R.string.admirals_card_save_button),
                        modifier =
                        Modifier
                            .padding(start = 22.dp, top = 15.dp, end = 8.dp, bottom = 20.dp)
                            .clickable(
                                onClick = saveImage
                            ),
                        color = MaterialTheme.colors.textLink,
                        fontSize = 16.sp
                    )

                    // The barcode appears only when the view model produced a bitmap. Bottom
                    // padding sits before height in the chain, so the box takes 72 + 16 = 88dp
                    // with the image in the top 72dp, and FillWidth scales the bitmap to the
                    // available width.
                    if (aadvantageQrCodeImage != null) {
                        Image(
                            bitmap = aadvantageQrCodeImage.asImageBitmap(),
                            modifier =
                            Modifier
                                .ignoreHorizontalParentPadding(32.dp)
                                .padding(bottom = 16.dp)
                                .fillMaxWidth()
                                .height(72.dp),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds a real view model around an anonymous provider, with no-op goBack and saveImage
 * callbacks.
 */
@Preview
@Composable
private fun Preview() {
    AdmiralsClubCardScreen(
        viewModel = AdmiralsClubCardViewModel(object : AdmiralsCardDataProvider {
            // The declared return type is nullable, but this stub always returns fixed sample
            // data, so the preview always shows the four rows.
            override fun getData(): AdmiralsClubCardData? {
                return AdmiralsClubCardData(
                    "Sample Member",
                    "7YD13A3", "2022", "11/12/2023"
                )
            }
        }), {}, {}
    )
}
