/*
 * Draws the waitlist screen from a WaitlistUiModel and two status flags that the caller owns, and
 * passes user actions back only through the goBack, cabinClick and refreshClick lambdas. A themed
 * Scaffold with a top bar holds one pull-to-refresh Box around a scrolling column. The column's
 * sections come in a fixed order: last-updated banner, cleared-message row, waitlist menu, error
 * callout, waitlist details and footer card. No state is kept here apart from the remembered pull
 * and scroll states, so each recomposition rebuilds every section from the current parameters.
 */
package com.aa.android.upgrades.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.R
import com.aa.android.compose_ui.ui.general.AACallout
import com.aa.android.compose_ui.ui.general.AATopBar
import com.aa.android.compose_ui.ui.loyalty.WaitlistMenuContent
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.compose_ui.ui.theme.backgroundBodySecondaryGray
import com.aa.android.compose_ui.ui.theme.backgroundElevatedSecondary
import com.aa.android.compose_ui.ui.theme.backgroundSecondary
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.label2
import com.aa.android.compose_ui.ui.theme.statusForegroundSecondary
import com.aa.android.compose_ui.ui.theme.systemGreen
import com.aa.android.compose_ui.ui.theme.textFieldFocusedIndicator
import com.aa.android.compose_ui.ui.theme.topBar
import com.aa.data2.waitlist.entity.Waitlist

/**
 * The opt-in is needed because the pull-refresh APIs used below are marked experimental in Compose
 * Material. The details section appears only when waitlistSelected is non-null. refreshStatus
 * drives both the pull state and the indicator, so the caller must set it back to false to stop
 * the spinner.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WaitlistScreen(
    darkModeAllowed: Boolean = false,
    goBack: () -> Unit = {},
    waitListUiModel: WaitlistUiModel,
    waitlistSelected: Waitlist?,
    cabinClick: (String) -> Unit = {},
    refreshClick: () -> Unit = {},
    refreshStatus: Boolean = false,
    errorStatus: Boolean = false
) {
    // onRefresh only forwards to refreshClick and never changes refreshing itself, so the
    // indicator stays up until the caller recomposes with refreshStatus false. refreshingOffset
    // sets how far down the indicator rests while refreshing.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshStatus,
        onRefresh = { refreshClick() },
        refreshingOffset = 160.dp
    )
    // A local val can be smart-cast, which lets the null check near the end hand a non-null value
    // to WaitlistContent without a second property read.
    val waitlistContent = waitListUiModel.waitlistContent

    AATheme(darkModeAllowed) {
        Scaffold(
            topBar = {
                AATopBar(
                    title = stringResource(id = R.string.Waitlist),
                    onNavClicked = { goBack() },
                    backgroundColor = MaterialTheme.colors.topBar,
                    contentColor = Color.White
                )
            }) { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // pullRefresh reacts to nested-scroll events, so it depends on the verticalScroll
                // child below to report the overscroll that starts a pull.
                Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // The banner shows only while lastUpdated is non-null, and
                        // expandVertically slides it open when a timestamp first arrives instead
                        // of making the content jump.
                        AnimatedVisibility(
                            visible = waitListUiModel.lastUpdated != null,
                            enter = expandVertically()
                        ) {
                            Text(
                                text = waitListUiModel.lastUpdated.toString(),
                                style = MaterialTheme.typography.label2,
                                color = MaterialTheme.colors.statusForegroundSecondary,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .background(MaterialTheme.colors.backgroundSecondary)
                                    .fillMaxWidth()
                                    .padding(6.dp)
                            )
                        }
                        // The row appears when either message is non-empty. Inside it, each Text
                        // is drawn whenever its message is non-null, so with primary "" and
                        // secondary "Cleared", the row shows an empty first line followed by the
                        // secondary text.
                        if (!waitListUiModel.clearedMessagePrimary.isNullOrEmpty() || !waitListUiModel.clearedMessageSecondary.isNullOrEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colors.backgroundElevatedSecondary)
                                    .padding(top = 16.dp, bottom = 12.dp)
                            ) {
                                // A null contentDescription marks the checkmark as decorative for
                                // accessibility services. The scale shrinks the drawn icon to 80%
                                // without changing the space it takes in the Row.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_aileron_2_0_signal_checkmark_filled),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .scale(0.8f)
                                        .padding(start = 12.dp, end = 12.dp),
                                    tint = MaterialTheme.colors.systemGreen
                                )
                                // Centering this column vertically in the Row keeps one or two
                                // lines of text level with the icon.
                                Column(modifier = Modifier.fillMaxHeight().align(Alignment.CenterVertically)) {
                                    waitListUiModel.clearedMessagePrimary?.let { waitlistActivationTxt ->
                                        Text(
                                            text = waitlistActivationTxt,
                                            style = MaterialTheme.typography.subtitle1,
                                            color = MaterialTheme.colors.backgroundBodySecondaryGray,
                                            lineHeight = 21.sp
                                        )
                                    }
                                    waitListUiModel.clearedMessageSecondary?.let { waitlistActivationMsg ->
                                        Text(
                                            text = waitlistActivationMsg,
                                            style = MaterialTheme.typography.body,
                                            color = MaterialTheme.colors.backgroundBodySecondaryGray,
                                            lineHeight = 21.sp
                                        )
                                    }
                                }

                            }
                            // The divider belongs to the message row and is skipped whenever that
                            // row is hidden.
                            Divider(thickness = 1.dp)
                        }
                        // cabinClick is passed through unchanged, so the String it gets comes from
                        // WaitlistMenuContent.
                        waitListUiModel.waitlistMenu?.let { waitlistMenuInfo ->
                            WaitlistMenuContent(
                                waitlistMenuInfo,
                                cabinClick
                            )
                        }
                        if (errorStatus) {
                            Box(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)) {
                                // The text depends on whether data is already shown. A non-empty
                                // loaded waitlist means a refresh failed over existing data, while
                                // null content, a null list or an empty list all get the
                                // load-error text.
                                val infoContent = if (waitlistContent?.waitlist?.isNotEmpty() == true) {
                                    stringResource(R.string.waitlist_refresh_error_message)
                                } else {
                                    stringResource(R.string.waitlist_load_error_message)
                                }
                                AACallout(
                                    title = infoContent,
                                    type = AileronColorType.WARNING,
                                    iconName = "warning-outline"
                                )
                            }
                        }
                        // Both values are required. Loaded content without a selected Waitlist
                        // draws nothing here.
                        if (waitlistContent != null && waitlistSelected != null) {
                            WaitlistContent(waitlistContent, waitlistSelected)
                        }
                        // The footer card appears for any non-null footer, and the Text below
                        // shows it through toString().
                        if (waitListUiModel.footer != null) {
                            Card(
                                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                                elevation = 4.dp
                            ) {
                                Column(
                                    modifier = Modifier
                                        .background(MaterialTheme.colors.backgroundElevatedSecondary)
                                ) {
                                    Text(
                                        text = waitListUiModel.footer.toString(),
                                        modifier = Modifier.padding(16.dp),
                                        color = MaterialTheme.colors.backgroundBodySecondaryGray,
                                        fontSize = 14.sp,
                                        lineHeight = 20.sp
                                    )
                                }
                            }
                        }
                    }
                    // The indicator comes after the column in the same Box, so it is drawn on top
                    // of the content, pinned to the top center. It uses the same refreshStatus
                    // flag as the pull state so the two stay in step.
                    PullRefreshIndicator(
                        refreshing = refreshStatus,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        contentColor = MaterialTheme.colors.textFieldFocusedIndicator
                    )
                }
            }
        }
    }
}
