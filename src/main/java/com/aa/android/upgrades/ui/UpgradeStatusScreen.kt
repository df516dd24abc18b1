/*
 * Renders a read-only review of upgrade status from an UpgradeStatusModel: a themed scaffold with
 * a top bar, a scrolling column of per-segment sections, optional disclosure text and two tappable
 * links, and an optional continue button pinned over the bottom of the content. The screen keeps
 * no state of its own beyond the scroll position. Every user action is handed to a caller-supplied
 * lambda, so navigation and link handling happen outside this code. Two previews render the same
 * sample model, one in dark mode and one in light mode.
 */
package com.aa.android.upgrades.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AAPrimaryButton
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.loyalty.UpgradeStatusSection
import com.aa.android.compose_ui.ui.loyalty.UpgradeStatusSectionModel
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.getBackgroundElevatedSecondary
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.compose_ui.ui.theme.getBodyCopyPrimary
import com.aa.android.compose_ui.ui.theme.getBodyCopySecondary
import com.aa.android.compose_ui.ui.theme.getHeadline
import com.aa.android.compose_ui.ui.theme.getOnSurface4
import com.aa.android.compose_ui.ui.theme.getPrimaryBackground
import com.aa.android.compose_ui.ui.theme.getSystemBlue
import com.aa.android.compose_ui.ui.theme.getTopBar
import com.aa.data2.entity.reservation.UpgradeLink

/**
 * Only upgradeStatusModel is required; every lambda defaults to a no-op. goBack is wired to the
 * top bar's navigation icon. The two link callbacks can only fire when showUpgradeLinks is true,
 * and continueClick only when showDisclosureAndContinueButton is true, because otherwise those
 * controls are never composed.
 */
@Composable
fun UpgradeStatusScreen(
    darkModeAllowed: Boolean = false,
    goBack: () -> Unit = {},
    upgradeStatusModel: UpgradeStatusModel,
    complimentaryUpgradesClick: () -> Unit = {},
    upgradeWithMilesClick: () -> Unit = {},
    continueClick: () -> Unit = {}
) {
    // All MaterialTheme color and typography getters below read from the theme AATheme provides,
    // so they must stay inside this block; darkModeAllowed is passed straight through to it.
    AATheme(darkModeAllowed = darkModeAllowed) {
        // The Scaffold hands its content the space taken by the top bar as padding. The Column
        // below applies it so the content starts under the bar instead of behind it.
        Scaffold(
            topBar = {
                AATopBar(
                    title = stringResource(R.string.Review_upgrade_status),
                    onNavClicked = { goBack() },
                    backgroundColor = MaterialTheme.colors.getTopBar(),
                    contentColor = Color.White
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding),
                verticalArrangement = Arrangement.Top
            ) {
                // The Box lets the continue bar be layered over the scrolling column. fillMaxSize
                // spreads the background over the whole area even when the content is short, and
                // gives the bar's BottomEnd alignment the full height to align against.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.getPrimaryBackground())
                ) {
                    // The 64dp bottom padding sits outside the scroll region, because it comes
                    // before verticalScroll. That keeps the last scrolled content above the band
                    // where the continue bar is drawn.
                    Column(
                        modifier = Modifier
                            .padding(bottom = 64.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The heading and message get their own 16dp inset on every side. The
                        // sections below are placed without extra padding, so any spacing inside
                        // them comes from UpgradeStatusSection.
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.upgrade_status),
                                color = MaterialTheme.colors.getBodyCopyPrimary(),
                                style = MaterialTheme.typography.getHeadline(),
                            )

                            Text(
                                text = stringResource(id = R.string.upgrade_status_message),
                                modifier = Modifier.padding(top = 4.dp),
                                color = MaterialTheme.colors.getBodyCopySecondary(),
                                style = MaterialTheme.typography.getBody(),

                                )
                        }
                        // A null list skips the loop, so no sections are drawn and no error is
                        // raised; an empty list does the same. Inside the lambda,
                        // upgradeStatusSectionModel names the single element, not the list.
                        upgradeStatusModel.upgradeStatusSectionModel?.forEachIndexed { index, upgradeStatusSectionModel ->
                            UpgradeStatusSection(
                                upgradeStatusSectionModel = upgradeStatusSectionModel
                            )
                            // A gap goes only between sections, never after the last one. With
                            // three sections, indices 0 and 1 get a spacer and index 2 (size - 1)
                            // does not, giving two gaps.
                            if (index != upgradeStatusModel.upgradeStatusSectionModel.size - 1) {
                                // Padding of 8dp on every side of an empty Spacer gives a 16dp
                                // tall gap.
                                Spacer(modifier = Modifier.padding(8.dp))
                            }
                        }
                        // This text shares its flag with the continue bar further down, so the
                        // disclosure and the button appear or disappear together.
                        if (upgradeStatusModel.showDisclosureAndContinueButton) {
                            Text(
                                text = stringResource(R.string.msg_no_ai25_msg),
                                fontSize = 14.sp,
                                color = MaterialTheme.colors.getOnSurface4(),
                                lineHeight = 18.sp,
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)
                            )
                        }
                        // Both links sit behind one flag and are shown or hidden as a pair. They
                        // only invoke callbacks; any URL handling is done by the caller.
                        if (upgradeStatusModel.showUpgradeLinks) {
                            // Here clickable comes after padding, so only the text itself responds
                            // to taps and the padding around it does not.
                            Text(
                                text = stringResource(R.string.about_complimentary_upgrades),
                                fontSize = 14.sp,
                                color = MaterialTheme.colors.getSystemBlue(),
                                lineHeight = 18.sp,
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 12.dp, bottom = 4.dp)
                                    .clickable {
                                        complimentaryUpgradesClick()
                                    }
                            )
                            // This link has no top padding of its own; the 4dp bottom padding of
                            // the link above separates them. Its 16dp bottom padding ends the
                            // scrolling content.
                            Text(
                                text = stringResource(R.string.about_upgrading_with_miles),
                                fontSize = 14.sp,
                                color = MaterialTheme.colors.getSystemBlue(),
                                lineHeight = 18.sp,
                                modifier = Modifier
                                    .padding(start = 16.dp, bottom = 16.dp)
                                    .clickable {
                                        upgradeWithMilesClick()
                                    }
                            )
                        }
                    }
                    // This block is composed after the scrolling Column inside the same Box, so it
                    // is drawn on top of that content rather than below it in the flow.
                    if (upgradeStatusModel.showDisclosureAndContinueButton) {
                        // Because the background comes before padding, the elevated color fills
                        // the padded area as well. There is no start padding, since the button is
                        // pushed to the end edge.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .background(MaterialTheme.colors.getBackgroundElevatedSecondary())
                                .fillMaxWidth()
                                .padding(
                                    end = 16.dp,
                                    top = 10.dp,
                                    bottom = 10.dp
                                )
                        ) {
                            // fillMaxWidth(0.44f) takes 44% of the width left after the 16dp end
                            // padding. On a 360dp wide screen that is 0.44 × 344 ≈ 151dp, with the
                            // button aligned to the end and centered vertically within the bar.
                            AAPrimaryButton(
                                text = stringResource(R.string.continue2),
                                onClick = { continueClick() },
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .fillMaxWidth(0.44f)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Both flags are false here, so the preview shows only the header and the two sections, without
 * the disclosure, the links or the continue bar. darkModeAllowed is true so AATheme can use its
 * dark colors under the night uiMode.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
fun UpgradeStatusScreenPreviewDarkMode() {
    // Two sections exercise the spacing rule, giving exactly one spacer between them. The first
    // sets operatedBy and the second leaves it out, so both cases are rendered.
    UpgradeStatusScreen(
        darkModeAllowed = true,
        upgradeStatusModel = UpgradeStatusModel(
            upgradeStatusSectionModel = listOf(
                UpgradeStatusSectionModel(
                    originAirportCode = "AUS",
                    destinationAirportCode = "LAX",
                    ribbonText = "confirmed",
                    ribbonType = AileronColorType.SUCCESS,
                    departureDate = "FRIDAY, OCTOBER 8, 2021",
                    upgradeType = "Complimentary Upgrade",
                    operatedBy = "Operated by Qantas Airlines",
                    links = listOf(
                        UpgradeLink(
                            text = "Qantas Airlines placeholder link",
                            url = "https://www.qantas.com"
                        )
                    )
                ),
                UpgradeStatusSectionModel(
                    originAirportCode = "LAX",
                    destinationAirportCode = "SYD",
                    ribbonText = "requested",
                    ribbonType = AileronColorType.INFORMATION,
                    departureDate = "FRIDAY, OCTOBER 10, 2021",
                    upgradeType = "Mileage Award",
                    links = listOf(
                        UpgradeLink(
                            text = "About complimentary upgrades",
                            url = "http://www.airline.example"
                        ),
                        UpgradeLink(
                            text = "About upgrading with miles",
                            url = "http://www.airline.example"
                        )
                    )
                )
            ),
            showDisclosureAndContinueButton = false,
            showUpgradeLinks = false
        )
    )
}

/**
 * This is the light-mode twin of the dark preview. It uses the same sample model, so edits to one
 * sample should be made in the other too if the previews are to stay comparable.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
fun UpgradeStatusScreenPreviewLightMode() {
    // darkModeAllowed is false, so AATheme renders the light theme whatever night mode the system
    // reports.
    UpgradeStatusScreen(
        darkModeAllowed = false,
        upgradeStatusModel = UpgradeStatusModel(
            upgradeStatusSectionModel = listOf(
                UpgradeStatusSectionModel(
                    originAirportCode = "AUS",
                    destinationAirportCode = "LAX",
                    ribbonText = "confirmed",
                    ribbonType = AileronColorType.SUCCESS,
                    departureDate = "FRIDAY, OCTOBER 8, 2021",
                    upgradeType = "Complimentary Upgrade",
                    operatedBy = "Operated by Qantas Airlines",
                    links = listOf(
                        UpgradeLink(
                            text = "Qantas Airlines placeholder link",
                            url = "https://www.qantas.com"
                        )
                    )
                ),
                UpgradeStatusSectionModel(
                    originAirportCode = "LAX",
                    destinationAirportCode = "SYD",
                    ribbonText = "requested",
                    ribbonType = AileronColorType.INFORMATION,
                    departureDate = "FRIDAY, OCTOBER 10, 2021",
                    upgradeType = "Mileage Award",
                    links = listOf(
                        UpgradeLink(
                            text = "About complimentary upgrades",
                            url = "http://www.airline.example"
                        ),
                        UpgradeLink(
                            text = "About upgrading with miles",
                            url = "http://www.airline.example"
                        )
                    )
                )
            ),
            showDisclosureAndContinueButton = false,
            showUpgradeLinks = false
        )
    )
}
