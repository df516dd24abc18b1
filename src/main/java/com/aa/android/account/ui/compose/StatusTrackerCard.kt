/*
 * Renders a card that shows loyalty points, a status header, four expandable tier rows with
 * progress lines drawn beside them, and a list of link rows. StatusTrackerCard pulls the pieces
 * out of the account response and passes them down. TierLevelDropdownList owns the four expansion
 * flags and lays the rows out in one ConstraintLayout, so each progress indicator can stretch
 * between the markers of neighbouring rows. Every column of threshold labels reserves the width of
 * an invisible "200,000" in the same text style, so the indicator column and the rows stay
 * horizontally aligned. Clicks leave through optional callbacks: tier messages report a URL
 * string, and link rows report the whole link object.
 */
package com.aa.android.account.ui.compose

import android.content.res.Configuration
import android.text.style.URLSpan
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.HtmlCompat
import com.aa.android.account.R
import com.aa.android.account.model.AAdvantageStatus
import com.aa.android.account.model.DropdownExpansionState
import com.aa.android.account.model.LoyaltyPointsState
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.onSurface2
import com.aa.android.compose_ui.ui.theme.spacerGrayBackground
import com.aa.data2.entity.loyalty.AAdvantageStatusInfo
import com.aa.data2.entity.loyalty.AccountLink
import com.aa.data2.entity.loyalty.AccountResponse
import com.aa.data2.entity.loyalty.InfoToolTips
import com.aa.data2.entity.loyalty.LoyaltyPointsInfo
import com.aa.data2.entity.loyalty.TierLevelInfo
import com.aa.data2.entity.loyalty.ToolTip

/**
 * Shows the status section's title and subtitle in the theme's onSurface color, with side and top
 * padding but no bottom padding.
 */
@Composable
private fun StatusTrackerHeader(title: String, subtitle: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        val textColor = MaterialTheme.colors.onSurface
        Text(
            text = title,
            color = textColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.h6,
        )
        Text(
            text = subtitle,
            color = textColor,
            style = MaterialTheme.typography.subtitle2,
        )
        // Gives the 8dp gap below the subtitle, since the column's bottom padding is zero.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Stacks the points summary, a thick gap, the status header, the tier list and one row per link
 * inside a full-width card. Both link callbacks are nullable, so a caller can leave them out and
 * the rows stay inert. The status argument is only used to pick which tier dropdowns start open.
 */
@Composable
fun StatusTrackerCard(
    accountResponse: AccountResponse,
    aadvantageStatus: AAdvantageStatus,
    inTierLinkClicked: ((String) -> Unit)? = null,
    aadvantageStatusInfoLinkClicked: ((AccountLink) -> Unit)? = null,
    loyaltyToolTipClicked: () -> Unit = { },
) {
    val aadvantageStatusInfo = accountResponse.aadvantageStatusInfo
    val loyaltyPointsInfo = accountResponse.loyaltyPointsInfo
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            // The tooltip comes through a safe call, so a response without infoToolTips passes
            // null here.
            LoyaltyPointsText(
                loyaltyPointsInfo = loyaltyPointsInfo,
                loyaltyToolTip = accountResponse.infoToolTips?.loyaltyPoints,
                loyaltyToolTipClicked = loyaltyToolTipClicked,
            )
            // A 10dp divider in the background color reads as a gap between the points block and
            // the status block, not as a line.
            Divider(
                color = MaterialTheme.colors.background,
                thickness = 10.dp,
            )
            StatusTrackerHeader(
                title = aadvantageStatusInfo.title,
                subtitle = aadvantageStatusInfo.subtitle,
            )
            // The raw points string goes down unchanged; TierLevelDropdownList turns null into an
            // empty string before handing it to LoyaltyPointsState.
            TierLevelDropdownList(
                aadvantageStatus = aadvantageStatus,
                loyaltyPoints = loyaltyPointsInfo.value,
                tierLevelInfoList = aadvantageStatusInfo.tierLevels,
                onUrlClicked = inTierLinkClicked,
            )
            // Each link gets a thin divider above it; with an empty links list the card ends right
            // after the tier list.
            aadvantageStatusInfo.links.forEach { link ->
                Divider(
                    color = MaterialTheme.colors.spacerGrayBackground,
                )
                LinkView(link, aadvantageStatusInfoLinkClicked)
            }
        }
    }
}

@Preview(name = "StatusTrackerCard - Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, backgroundColor = 0xE5E5E5)
@Preview(name = "StatusTrackerCard - Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0xFF000000)
@Composable
private fun StatusTrackerCardPreview() {
    AATheme(true) {
        StatusTrackerCard(
            accountResponse = AccountResponse(
                loyaltyPointsInfo = LoyaltyPointsInfo(
                    title = "Loyalty points",
                    value = "162,277",
                    earnedLastYearText = "You have the most Rewards miles.",
                ),
                infoToolTips = InfoToolTips(
                    loyaltyPoints = ToolTip(
                        messages = listOf("Rewards miles do not expire as long as you have had activity in your account in the past 24 months."),
                    ),
                ),
                aadvantageStatusInfo = AAdvantageStatusInfo(
                    title = "Rewards status",
                    subtitle = "Track your miles to earn elite status and enjoy more benefits.",
                    tierLevels = List(4) { index ->
                        val isAboveGold = index != 3
                        // Index 3, the last row, gets the "50,000+" threshold and the members
                        // title; indexes 0 to 2 get "180,000+" and the elite title.
                        TierLevelInfo(
                            pointsTextTop = "You need",
                            pointsNeeded = "9,284",
                            pointsTextBottom = "more miles to reach",
                            tierLevel = "${index + 1}",
                            subtitle = "",
                            message = "",
                            startingThreshold = "",
                            threshold = if (isAboveGold) "180,000+" else "50,000+",
                            title = if (isAboveGold) "Rewards elite" else "Rewards members",
                        )
                    },
                    links = listOf(
                        AccountLink(
                            title = "Who's Rewards?",
                            url = "",
                        ),
                        AccountLink(
                            title = "Rewards status",
                            url = "",
                        ),
                    ),
                ),
            ),
            aadvantageStatus = AAdvantageStatus.None,
        )
    }
}

/**
 * Draws one full-width link row: the title takes the remaining width through weight(1f), and a
 * chevron sits at the end.
 */
@Composable
private fun LinkView(link: AccountLink, onLinkClicked: ((AccountLink) -> Unit)?) {
    val horizontalPadding = dimensionResource(id = R.dimen.row_horizontal_padding)
    val verticalPadding = dimensionResource(id = R.dimen.row_vertical_padding)
    // The clickable Box wraps the padded Row, so the padding is part of the touch area. With a
    // null callback a tap still shows click feedback but calls nothing.
    Box(
        modifier = Modifier
            .clickable {
                onLinkClicked?.invoke(link)
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = link.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.body1,
            )
            // The empty contentDescription gives the chevron no spoken label; the title text
            // carries the meaning.
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = "",
                tint = MaterialTheme.colors.secondary,
            )
        }
    }
}

/**
 * Builds the four tier rows as one ConstraintLayout. Rows go top to bottom as indexes 0 to 3,
 * named ExecPlat, PlatPro, Plat and Gold in the state variables. Each row has a divider above it,
 * a clickable header, a collapsible dropdown, and an invisible marker centered on the header. Each
 * progress indicator spans from one row's marker to the next row's marker. Because the next row
 * sits below a barrier that includes the dropdown, opening a dropdown pushes later rows down and
 * stretches the indicator beside it.
 */
@Composable
private fun TierLevelDropdownList(
    aadvantageStatus: AAdvantageStatus,
    loyaltyPoints: String?,
    tierLevelInfoList: List<TierLevelInfo>,
    onUrlClicked: ((String) -> Unit)? = null,
) {
    // TODO: These need to be less hardcoded for loop and array index access.
    val tierLevels = if (tierLevelInfoList.size == 4) {
        tierLevelInfoList
    } else {
        // Any size other than exactly four, for example three or five entries, is replaced by four
        // default entries so that the fixed index accesses 0 to 3 below cannot go out of range.
        listOf(TierLevelInfo(), TierLevelInfo(), TierLevelInfo(), TierLevelInfo())
    }
    // LoyaltyPointsState supplies each indicator's progress value and its in-progress flag; null
    // points reach it as an empty string.
    val loyaltyPointsState =
        LoyaltyPointsState(loyaltyPoints.orEmpty(), tierLevels)

    // The remember blocks have no keys, so these flags are read from the initial state only on
    // first composition; a later change of status does not reset a dropdown the user has toggled.
    val initialState = DropdownExpansionState(aadvantageStatus)
    var isExecPlatExpanded by remember { mutableStateOf(initialState.isExecPlatInProgress) }

    var isPlatProExpanded by remember { mutableStateOf(initialState.isPlatProInProgress) }

    var isPlatExpanded by remember { mutableStateOf(initialState.isPlatInProgress) }

    var isGoldExpanded by remember { mutableStateOf(initialState.isGoldInProgress) }

    // The layout wraps its content; its height comes from the stacked rows and dropdowns plus the
    // bottom spacer chain.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val airplaneWidth = dimensionResource(id = R.dimen.airplane_progress_indicator_width)
        val airplaneHeight = dimensionResource(id = R.dimen.airplane_height)
        // airplaneOffset is taken from the airplane_width dimension and used only as the width of
        // the invisible marker spacers; the indicators themselves use airplaneWidth.
        val airplaneOffset = dimensionResource(id = R.dimen.airplane_width)
        val horizontalPadding = dimensionResource(id = R.dimen.row_horizontal_padding)
        val verticalPadding = dimensionResource(id = R.dimen.row_vertical_padding)

        // Invisible widest threshold label; the progress indicators are placed after it
        val textWidth = createRef()
        // Rows start with a Box as wide as "200,000" in subtitle2 plus horizontalPadding, then a
        // Spacer of airplaneWidth. Linking each indicator's start to this label's end puts it
        // exactly in that Spacer column.
        PointThresholdText(
            modifier = Modifier
                .alpha(0f)
                .padding(start = horizontalPadding)
                .constrainAs(textWidth) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            text = "200,000",
        )

        /**
         * TierLevelRow 1
         */
        val (tierLevelDivider1Ref, tierLevel1Ref, tierLevel1DropdownRef) = createRefs()

        // Only the first divider attaches to the parent top; the later ones attach to the barrier
        // of the row above.
        Divider(
            color = MaterialTheme.colors.spacerGrayBackground,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tierLevelDivider1Ref) {
                    top.linkTo(parent.top)
                },
        )
        // Tapping a header flips its own flag and clears the other three, so after any tap at most
        // one dropdown is open.
        TierLevelRow(
            Modifier.constrainAs(tierLevel1Ref) {
                top.linkTo(tierLevelDivider1Ref.bottom)
            },
            tierLevels[0],
            isExecPlatExpanded,
        ) {
            isExecPlatExpanded = !isExecPlatExpanded
            isPlatProExpanded = false
            isPlatExpanded = false
            isGoldExpanded = false
        }

        // The dropdown always sits under its header; when collapsed it has zero height and the
        // next divider comes straight after the header.
        TierLevelDropdownView(
            Modifier.constrainAs(tierLevel1DropdownRef) {
                top.linkTo(tierLevel1Ref.bottom)
            },
            tierLevels[0],
            onUrlClicked,
            isExecPlatExpanded,
        )

        // The barrier is the lower bottom edge of the header and the dropdown, which is in
        // practice the dropdown's bottom edge, because the dropdown hangs from the header.
        val tierLevel1Bar = createBottomBarrier(tierLevel1Ref, tierLevel1DropdownRef)

        val tierLevel1SpacerRef = createRef()
        // This invisible marker is centered vertically on the header, since both its top and
        // bottom link to the header. The indicators start at its bottom and end at the next
        // marker's top, leaving an airplaneHeight-tall gap at each header.
        Spacer(
            modifier = Modifier
                .size(width = airplaneOffset, height = airplaneHeight)
                .constrainAs(tierLevel1SpacerRef) {
                    top.linkTo(tierLevel1Ref.top)
                    bottom.linkTo(tierLevel1Ref.bottom)
                },
        )

        /**
         * TierLevelRow 2
         */
        val (tierLevelDivider2Ref, tierLevel2Ref, tierLevel2DropdownRef) = createRefs()

        Divider(
            color = MaterialTheme.colors.spacerGrayBackground,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tierLevelDivider2Ref) {
                    // Attaching to the previous barrier rather than the previous header is what
                    // moves this row down while the row above is expanded.
                    top.linkTo(tierLevel1Bar)
                },
        )
        TierLevelRow(
            Modifier.constrainAs(tierLevel2Ref) {
                top.linkTo(tierLevelDivider2Ref.bottom)
            },
            tierLevels[1],
            isPlatProExpanded,
        ) {
            isExecPlatExpanded = false
            isPlatProExpanded = !isPlatProExpanded
            isPlatExpanded = false
            isGoldExpanded = false
        }

        TierLevelDropdownView(
            Modifier.constrainAs(tierLevel2DropdownRef) {
                top.linkTo(tierLevel2Ref.bottom)
            },
            tierLevels[1],
            onUrlClicked,
            isPlatProExpanded,
        )

        val tierLevel2Bar = createBottomBarrier(tierLevel2Ref, tierLevel2DropdownRef)

        val tierLevel2SpacerRef = createRef()
        Spacer(
            modifier = Modifier
                .size(width = airplaneOffset, height = airplaneHeight)
                .constrainAs(tierLevel2SpacerRef) {
                    top.linkTo(tierLevel2Ref.top)
                    bottom.linkTo(tierLevel2Ref.bottom)
                },
        )

        /**
         * Airplane Indicator for "execplat" tier
         */
        val execPlatProgressRef = createRef()
        // fillToConstraints makes the indicator as tall as the gap between the row 1 and row 2
        // markers, so it grows while row 1's dropdown is open. Its airplane is shown only when
        // LoyaltyPointsState marks this tier as in progress.
        AirplaneProgressIndicator(
            modifier = Modifier
                .width(airplaneWidth)
                .constrainAs(execPlatProgressRef) {
                    top.linkTo(tierLevel1SpacerRef.bottom)
                    bottom.linkTo(tierLevel2SpacerRef.top)
                    start.linkTo(textWidth.end)
                    height = Dimension.fillToConstraints
                },
            progress = loyaltyPointsState.execPlatProgress,
            showAirplane = loyaltyPointsState.isExecPlatInProgress,
        )

        /**
         * TierLevelRow 3
         */
        val (tierLevelDivider3Ref, tierLevel3Ref, tierLevel3DropdownRef) = createRefs()

        Divider(
            color = MaterialTheme.colors.spacerGrayBackground,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tierLevelDivider3Ref) {
                    top.linkTo(tierLevel2Bar)
                },
        )
        TierLevelRow(
            Modifier.constrainAs(tierLevel3Ref) {
                top.linkTo(tierLevelDivider3Ref.bottom)
            },
            tierLevels[2],
            isPlatExpanded,
        ) {
            isExecPlatExpanded = false
            isPlatProExpanded = false
            isPlatExpanded = !isPlatExpanded
            isGoldExpanded = false
        }

        TierLevelDropdownView(
            Modifier.constrainAs(tierLevel3DropdownRef) {
                top.linkTo(tierLevel3Ref.bottom)
            },
            tierLevels[2],
            onUrlClicked,
            isPlatExpanded,
        )

        val tierLevel3Bar = createBottomBarrier(tierLevel3Ref, tierLevel3DropdownRef)

        val tierLevel3SpacerRef = createRef()
        Spacer(
            modifier = Modifier
                .size(width = airplaneOffset, height = airplaneHeight)
                .constrainAs(tierLevel3SpacerRef) {
                    top.linkTo(tierLevel3Ref.top)
                    bottom.linkTo(tierLevel3Ref.bottom)
                },
        )

        /**
         * Airplane Indicator for "platpro" tier
         */
        val platProProgressRef = createRef()
        // Same pattern as the first indicator, placed between the row 2 and row 3 markers.
        AirplaneProgressIndicator(
            modifier = Modifier
                .width(airplaneWidth)
                .constrainAs(platProProgressRef) {
                    top.linkTo(tierLevel2SpacerRef.bottom)
                    bottom.linkTo(tierLevel3SpacerRef.top)
                    start.linkTo(textWidth.end)
                    height = Dimension.fillToConstraints
                },
            progress = loyaltyPointsState.platProProgress,
            showAirplane = loyaltyPointsState.isPlatProInProgress,
        )

        /**
         * TierLevelRow 4
         */
        val (tierLevelDivider4Ref, tierLevel4Ref, tierLevel4DropdownRef) = createRefs()

        Divider(
            color = MaterialTheme.colors.spacerGrayBackground,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tierLevelDivider4Ref) {
                    top.linkTo(tierLevel3Bar)
                },
        )
        TierLevelRow(
            Modifier.constrainAs(tierLevel4Ref) {
                top.linkTo(tierLevelDivider4Ref.bottom)
            },
            tierLevels[3],
            isGoldExpanded,
        ) {
            isExecPlatExpanded = false
            isPlatProExpanded = false
            isPlatExpanded = false
            isGoldExpanded = !isGoldExpanded
        }

        TierLevelDropdownView(
            Modifier.constrainAs(tierLevel4DropdownRef) {
                top.linkTo(tierLevel4Ref.bottom)
            },
            tierLevels[3],
            onUrlClicked,
            isGoldExpanded,
        )

        val tierLevel4SpacerRef = createRef()
        Spacer(
            modifier = Modifier
                .size(width = airplaneOffset, height = airplaneHeight)
                .constrainAs(tierLevel4SpacerRef) {
                    top.linkTo(tierLevel4Ref.top)
                    bottom.linkTo(tierLevel4Ref.bottom)
                },
        )

        /**
         * Airplane Indicator for "plat" tier
         */
        val platProgressRef = createRef()
        // Placed between the row 3 and row 4 markers, so it stretches while row 3's dropdown is
        // open.
        AirplaneProgressIndicator(
            modifier = Modifier
                .width(airplaneWidth)
                .constrainAs(platProgressRef) {
                    top.linkTo(tierLevel3SpacerRef.bottom)
                    bottom.linkTo(tierLevel4SpacerRef.top)
                    start.linkTo(textWidth.end)
                    height = Dimension.fillToConstraints
                },
            progress = loyaltyPointsState.platProgress,
            showAirplane = loyaltyPointsState.isPlatInProgress,
        )

        // Pinned to the parent bottom, this spacer leaves verticalPadding of room under the last
        // anchor.
        val bottomSpacerRef = createRef()
        Spacer(modifier = Modifier
            .height(verticalPadding)
            .constrainAs(bottomSpacerRef) {
                bottom.linkTo(parent.bottom)
            })

        val bottomSpacerLabelRef = createRef()
        // The invisible "0" label in subtitle2 sits just above the bottom spacer. It gives the
        // last indicator an end point that mirrors the threshold labels on the rows above.
        Text(
            text = "0",
            modifier = Modifier
                .alpha(0f)
                .constrainAs(bottomSpacerLabelRef) {
                    bottom.linkTo(bottomSpacerRef.top)
                },
            color = MaterialTheme.colors.onSurface2,
            style = MaterialTheme.typography.subtitle2,
        )

        val bottomSpacerIconRef = createRef()
        // Like the row markers, this spacer is centered on its label, so the gold line ends half
        // an airplaneHeight above the label's center.
        Spacer(modifier = Modifier
            .size(width = airplaneOffset, height = airplaneHeight)
            .constrainAs(bottomSpacerIconRef) {
                top.linkTo(bottomSpacerLabelRef.top)
                bottom.linkTo(bottomSpacerLabelRef.bottom)
            })

        /**
         * Airplane Indicator for "gold" tier
         */
        val goldProgressRef = createRef()
        // The last indicator runs from row 4's marker down to the bottom label marker, so it also
        // covers row 4's dropdown. Its bottom circle is drawn only while that dropdown is open.
        AirplaneProgressIndicator(
            modifier = Modifier
                .width(airplaneWidth)
                .constrainAs(goldProgressRef) {
                    top.linkTo(tierLevel4SpacerRef.bottom)
                    bottom.linkTo(bottomSpacerIconRef.top)
                    start.linkTo(textWidth.end)
                    height = Dimension.fillToConstraints
                },
            progress = loyaltyPointsState.goldProgress,
            showAirplane = loyaltyPointsState.isGoldInProgress,
            drawBottomCircle = isGoldExpanded,
        )
    }
}

/**
 * Shared style for threshold labels. The invisible width-reserving copies use it too, so they
 * measure exactly like the visible labels.
 */
@Composable
private fun PointThresholdText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface2,
        style = MaterialTheme.typography.subtitle2,
    )
}

/**
 * Holds a tier's expanded content. The content is always composed, but it is clamped to zero
 * height while collapsed.
 */
@Composable
private fun TierLevelDropdownView(
    modifier: Modifier,
    tierLevelInfo: TierLevelInfo,
    onUrlClicked: ((String) -> Unit)?,
    isExpanded: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(),
            )
            .let {
                if (!isExpanded) {
                    it.height(0.dp)
                } else {
                    it
                }
            },
    ) {
        // The status-earned layout is used only when both subtitle and message are non-null and
        // non-empty; if either one is missing, the points-needed layout is shown instead.
        if (!tierLevelInfo.subtitle.isNullOrEmpty() && !tierLevelInfo.message.isNullOrEmpty()) {
            StatusEarnedView(tierLevelInfo, onUrlClicked)
        } else {
            TierLevelExpandedView(tierLevelInfo)
        }
    }
}

@Preview(name = "TierLevelExpandedView - Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, backgroundColor = 0xFFFFFF)
@Preview(name = "TierLevelExpandedView - Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0xFF1B1B1B)
@Composable
private fun TierLevelExpandedViewPreview() {
    // Previews the points-needed layout with an empty startingThreshold, so no bottom-aligned
    // threshold label appears.
    AATheme(true) {
        TierLevelExpandedView(
            tierLevelInfo = TierLevelInfo(
                title = "Rewards elite",
                subtitle = "",
                message = "",
                startingThreshold = "",
                threshold = "180,000+",
                pointsTextTop = "You need",
                pointsNeeded = "9,284",
                pointsTextBottom = "more miles to reach",
                tierLevel = "Platinum Pro",
            ),
        )
    }
}

/**
 * Shows how many points are needed for a tier, with a colored tier chip, indented past the
 * threshold column and the indicator column so the text lines up with the header title.
 */
@Composable
private fun TierLevelExpandedView(tierLevelInfo: TierLevelInfo) {
    val airplaneWidth = dimensionResource(id = R.dimen.airplane_progress_indicator_width)
    val horizontalPadding = dimensionResource(id = R.dimen.row_horizontal_padding)
    val verticalPadding = dimensionResource(id = R.dimen.row_vertical_padding)

    // IntrinsicSize.Min makes the row as tall as its tallest child, so the fillMaxHeight Box can
    // push the starting threshold down to the row's bottom.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(
                start = horizontalPadding,
                end = horizontalPadding,
                top = 0.dp,
                bottom = verticalPadding,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.fillMaxHeight(),
        ) {
            // The invisible "200,000" gives this column the same width as the threshold column in
            // the headers; the visible label is end-aligned to it.
            PointThresholdText(
                modifier = Modifier
                    .alpha(0f)
                    .align(Alignment.TopEnd),
                text = "200,000",
            )
            // A starting threshold, when present, sits at the bottom-right of the column, beside
            // the lower end of the indicator gap.
            if (!tierLevelInfo.startingThreshold.isNullOrEmpty()) {
                PointThresholdText(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    text = tierLevelInfo.startingThreshold!!,
                )
            }
        }
        Spacer(
            modifier = Modifier
                .width(airplaneWidth),
        )
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            // The small offsets, together with the negative letter spacing on the large number,
            // pull the three text lines tighter around the 36sp figure. Offsets move drawing only
            // and do not change the measured size.
            Text(
                text = tierLevelInfo.pointsTextTop,
                modifier = Modifier
                    .offset(y = 2.dp),
                color = MaterialTheme.colors.onSurface2,
                style = MaterialTheme.typography.subtitle2,
            )
            Text(
                text = tierLevelInfo.pointsNeeded,
                color = MaterialTheme.colors.onSurface,
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-2).sp,
            )
            Text(
                text = tierLevelInfo.pointsTextBottom,
                modifier = Modifier
                    .offset(y = (-4).dp)
                    .padding(bottom = 4.dp),
                color = MaterialTheme.colors.onSurface2,
                style = MaterialTheme.typography.subtitle2,
            )
            // The chip's fill and text colors both come from the tier entry, so each tier can
            // carry its own colors.
            Surface(
                shape = RoundedCornerShape(2.dp),
                color = Color(tierLevelInfo.tierBackgroundColor),
            ) {
                Text(
                    text = tierLevelInfo.tierLevel,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp),
                    color = Color(tierLevelInfo.tierTextColor),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.subtitle2,
                )
            }
        }
    }
}

@Preview(name = "TierLevelDropdownList ConciergeKey - Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, backgroundColor = 0xFFFFFF)
@Preview(name = "TierLevelDropdownList ConciergeKey - Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0xFF1B1B1B)
@Composable
private fun TierLevelDropdownListConciergeKeyPreview() {
    AATheme(true) {
        // Only the third entry has both a subtitle and an HTML message, so only its dropdown uses
        // the status-earned layout with a tappable link; the rest use the points-needed layout.
        TierLevelDropdownList(
            aadvantageStatus = AAdvantageStatus.ExecutivePlatinum,
            loyaltyPoints = "180,000",
            tierLevelInfoList = listOf(
                TierLevelInfo(),
                TierLevelInfo(),
                TierLevelInfo(
                    pointsTextTop = "",
                    pointsNeeded = "",
                    pointsTextBottom = "",
                    tierLevel = "Platinum",
                    subtitle = "You're on track for Concierge Key",
                    message = "Need <a href=\"https://www.nytimes.com/interactive/2019/travel/can-you-predict-which-airports-have-the-most-flight-delays.html\">3000 \nmore qualifying miles</a> in any combo of flights and stays.",
                    startingThreshold = "",
                    threshold = "",
                    title = "",
                ),
                TierLevelInfo(),
            ),
            onUrlClicked = {},
        )
    }
}

@Preview(name = "TierLevelDropdownList - Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, backgroundColor = 0xFFFFFF)
@Preview(name = "TierLevelDropdownList - Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0xFF1B1B1B)
@Composable
private fun TierLevelDropdownListPreview() {
    AATheme(true) {
        // All four entries are defaults and the status argument decides which dropdowns start
        // open.
        TierLevelDropdownList(
            aadvantageStatus = AAdvantageStatus.ExecutivePlatinum,
            loyaltyPoints = "180,000",
            tierLevelInfoList = listOf(
                TierLevelInfo(),
                TierLevelInfo(),
                TierLevelInfo(),
                TierLevelInfo(),
            ),
            onUrlClicked = {},
        )
    }
}

/**
 * Draws the clickable header of one tier: an end-aligned threshold in a fixed-width column, a gap
 * for the indicator, the title, and a chevron that turns with the expansion state.
 */
@Composable
private fun TierLevelRow(
    modifier: Modifier,
    tierLevelInfo: TierLevelInfo,
    isExpanded: Boolean,
    onItemClicked: () -> Unit,
) {
    val airplaneWidth = dimensionResource(id = R.dimen.airplane_progress_indicator_width)
    val horizontalPadding = dimensionResource(id = R.dimen.row_horizontal_padding)
    val verticalPadding = dimensionResource(id = R.dimen.row_vertical_padding)
    // The chevron animates between 0 and 180 degrees, so it points down when collapsed and up when
    // expanded.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onItemClicked.invoke()
            }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The invisible "200,000" sets the Box width; the real threshold is aligned to its end, so
        // shorter values such as "50,000+" line up on the right with the others.
        Box {
            Text(
                "200,000",
                modifier = Modifier.alpha(0f),
                style = MaterialTheme.typography.subtitle2,
            )
            Text(
                text = tierLevelInfo.threshold,
                modifier = Modifier.align(Alignment.CenterEnd),
                color = MaterialTheme.colors.onSurface2,
                style = MaterialTheme.typography.subtitle2,
            )
        }
        Spacer(modifier = Modifier.width(airplaneWidth))
        Text(
            text = tierLevelInfo.title,
            modifier = Modifier
                .weight(1f),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.body1,
        )
        Icon(
            imageVector = Icons.Default.ExpandMore,
            contentDescription = "",
            modifier = Modifier.rotate(rotation),
            tint = MaterialTheme.colors.secondary,
        )
    }
}

/**
 * Shows a tier's subtitle and an HTML message whose links are tappable, using the same
 * threshold-column and indicator-gap indent as the other tier layouts.
 */
@Composable
private fun StatusEarnedView(tierLevelInfo: TierLevelInfo, onUrlClicked: ((String) -> Unit)? = null) {
    val airplaneWidth = dimensionResource(id = R.dimen.airplane_progress_indicator_width)
    val horizontalPadding = dimensionResource(id = R.dimen.row_horizontal_padding)
    val verticalPadding = dimensionResource(id = R.dimen.row_vertical_padding)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bottom padding sits on the Box, not the row, so a starting threshold ends above the
        // row's bottom by verticalPadding.
        Box(
            modifier = Modifier.fillMaxHeight().padding(bottom = verticalPadding),
        ) {
            PointThresholdText(
                modifier = Modifier
                    .alpha(0f)
                    .align(Alignment.TopEnd),
                text = "200,000",
            )
            if (!tierLevelInfo.startingThreshold.isNullOrEmpty()) {
                PointThresholdText(
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    text = tierLevelInfo.startingThreshold!!,
                )
            }
        }
        Spacer(
            modifier = Modifier
                .width(airplaneWidth),
        )
        // The fixed top and bottom padding, not the row padding, sets the vertical space around
        // the text.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = 22.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = tierLevelInfo.subtitle.orEmpty(),
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.body1,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // A null message becomes empty text. Anchor hrefs inside the message reach
            // onUrlClicked as plain URL strings.
            AnnotatedClickableText(
                textWithHtml = tierLevelInfo.message.orEmpty(),
                textStyle = MaterialTheme.typography.subtitle2.plus(
                    TextStyle(
                        color = MaterialTheme.colors.onSurface,
                    ),
                ),
                onUrlClicked = onUrlClicked,
            )
        }

        // Keeps the message 24dp further from the end edge than the row padding alone.
        Spacer(
            modifier = Modifier
                .width(24.dp),
        )
    }
}

@Preview(name = "StatusEarnedView - Light mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, backgroundColor = 0xFFFFFF)
@Preview(name = "StatusEarnedView - Dark mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0xFF1B1B1B)
@Composable
private fun StatusEarnedPreview() {
    AATheme(true) {
        // The message uses square-bracket markers rather than anchor tags, so
        // AnnotatedClickableText finds no URL spans here and renders it all as plain text.
        StatusEarnedView(
            tierLevelInfo = TierLevelInfo(
                pointsTextTop = "You need",
                pointsNeeded = "9,284",
                pointsTextBottom = "more miles to reach",
                tierLevel = "1",
                subtitle = "You're on track for Platinum status!",
                message = "You qualified for [link]first year's Platinum benefits[/link]. Order your new Platinum card for free today.",
                startingThreshold = "",
                threshold = "180,000+",
                title = "Rewards elite",
            ),
        )
    }
}

/**
 * Turns an HTML string into styled text in which each anchor is colored and tappable. It walks the
 * parsed URL spans in order, copying the plain text between them and wrapping each link's text in
 * a "URL" annotation that holds the href.
 */
@Composable
private fun AnnotatedClickableText(
    textWithHtml: String,
    textStyle: TextStyle,
    onUrlClicked: ((String) -> Unit)? = null,
) {
    // Legacy mode parses the markup into a Spanned; anchors become URLSpan objects and the tags
    // themselves drop out of the text.
    val spanned = HtmlCompat.fromHtml(textWithHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val annotatedString = buildAnnotatedString {
        // Example: "Need <a href=u>3000 more</a> in any." parses to "Need 3000 more in any." with
        // one span from 5 to 14.
        val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
        var textStart = 0
        for (urlSpan in urlSpans) {
            val spanStart = spanned.getSpanStart(urlSpan)
            val spanEnd = spanned.getSpanEnd(urlSpan)

            // In the example this copies "Need ", the text from the previous end (0) up to the
            // span start (5).
            append(spanned.subSequence(textStart, spanStart).toString())
            // The annotation covers exactly the link text appended before pop(), so a tap offset
            // from 5 to 13 in the example maps back to href u.
            pushStringAnnotation("URL", urlSpan.url)
            withStyle(style = SpanStyle(color = MaterialTheme.colors.secondary)) {
                append(spanned.subSequence(spanStart, spanEnd).toString())
            }
            pop()
            // Moving the cursor to the span end (14 in the example) makes the next pass, or the
            // final append, continue with " in any.".
            textStart = spanEnd
        }
        // Plain text after the last link
        append(spanned.subSequence(textStart, spanned.length).toString())
    }
    // A tap looks up "URL" annotations at the tapped character and forwards the first href it
    // finds. Taps on plain text, or with a null callback, do nothing.
    ClickableText(text = annotatedString, style = textStyle) { offset ->
        annotatedString.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
            onUrlClicked?.invoke(it.item)
        }
    }
}
