/*
 * Renders an account header card whose colors come from a theme chosen by the member's status.
 * AccountHeader picks one of six theme wrappers from headerInfo.aadvantageStatus. It passes the
 * same info and callbacks to AccountHeaderNoTheme, which lays out the card using only
 * MaterialTheme colors and typography. Because of that, the layout takes its tier styling from
 * whichever wrapper encloses it. Rows for tier expiration, miles balance, the tooltip icon and the
 * miles expiration message appear only when their data is present.
 */
package com.aa.android.account.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.aa.android.account.R
import com.aa.android.account.model.AAdvantageStatus
import com.aa.android.account.model.AccountHeaderInfo
import com.aa.android.account.model.AwardMileageInfo
import com.aa.android.compose_ui.ui.theme.aadvantage.ConciergeKeyTheme
import com.aa.android.compose_ui.ui.theme.aadvantage.ExecutivePlatinumTheme
import com.aa.android.compose_ui.ui.theme.aadvantage.GoldTheme
import com.aa.android.compose_ui.ui.theme.aadvantage.MemberTheme
import com.aa.android.compose_ui.ui.theme.aadvantage.PlatinumProTheme
import com.aa.android.compose_ui.ui.theme.aadvantage.PlatinumTheme
import com.aa.data2.entity.loyalty.ToolTip

/**
 * awardMilesToolTipClicked fires when the info icon beside the miles balance is tapped, and
 * onCloseClicked fires when the top-end close button is tapped. Every branch below passes both
 * through unchanged.
 */
@Composable
fun AccountHeader(
    headerInfo: AccountHeaderInfo,
    awardMilesToolTipClicked: () -> Unit = {},
    onCloseClicked: (() -> Unit)? = null
) {
    // The branches differ only in their theme wrapper. A status with no branch of its own falls
    // into else, so adding a status means adding a branch with its own theme here.
    when (headerInfo.aadvantageStatus) {
        AAdvantageStatus.ConciergeKey -> {
            ConciergeKeyTheme {
                AccountHeaderNoTheme(
                    headerInfo,
                    awardMilesToolTipClicked,
                    onCloseClicked
                )
            }
        }
        AAdvantageStatus.ExecutivePlatinum -> {
            ExecutivePlatinumTheme {
                AccountHeaderNoTheme(
                    headerInfo,
                    awardMilesToolTipClicked,
                    onCloseClicked
                )
            }
        }
        AAdvantageStatus.PlatinumPro -> {
            PlatinumProTheme {
                AccountHeaderNoTheme(
                    headerInfo,
                    awardMilesToolTipClicked,
                    onCloseClicked
                )
            }
        }
        AAdvantageStatus.Platinum -> {
            PlatinumTheme {
                AccountHeaderNoTheme(
                    headerInfo,
                    awardMilesToolTipClicked,
                    onCloseClicked
                )
            }
        }
        AAdvantageStatus.Gold -> {
            GoldTheme {
                AccountHeaderNoTheme(
                    headerInfo,
                    awardMilesToolTipClicked,
                    onCloseClicked
                )
            }
        }
        AAdvantageStatus.Member -> {
            MemberTheme {
                AccountHeaderNoTheme(
                    headerInfo,
                    awardMilesToolTipClicked,
                    onCloseClicked
                )
            }
        }
        // Any other status shows no header
        else -> {}
    }
}

/**
 * These themed previews share the same sample data and differ only in aadvantageStatus, so they
 * compare the tier colors side by side.
 */
@Preview(name = "ConciergeKey Account Header")
@Composable
private fun AccountHeaderConciergeKeyPreview() {
    AccountHeader(
        headerInfo = AccountHeaderInfo(
            "Joe",
            "Traveler",
            aadvantageNumber = "F228M28",
            aadvantageStatus = AAdvantageStatus.ConciergeKey,
            expirationDate = "February 28, 2023",
            AwardMileageInfo(
                milesBalance = "12,109",
                expirationMessage = "February 29, 2024"
            ),
            ToolTip(
                "AAdvantage® miles",
                listOf("message 1")
            )
        )
    )
}

@Preview(name = "Executive Platinum Account Header")
@Composable
private fun AccountHeaderExecutivePlatinumPreview() {
    AccountHeader(
        headerInfo = AccountHeaderInfo(
            "Joe",
            "Traveler",
            aadvantageNumber = "F228M28",
            aadvantageStatus = AAdvantageStatus.ExecutivePlatinum,
            expirationDate = "February 28, 2023",
            AwardMileageInfo(
                milesBalance = "12,109",
                expirationMessage = "February 29, 2024"
            ),
            ToolTip(
                "AAdvantage® miles",
                listOf("message 1")
            )
        )
    )
}

@Preview(name = "Platinum Pro Account Header")
@Composable
private fun AccountHeaderPlatinumProPreview() {
    AccountHeader(
        headerInfo = AccountHeaderInfo(
            "Joe",
            "Traveler",
            aadvantageNumber = "F228M28",
            aadvantageStatus = AAdvantageStatus.PlatinumPro,
            expirationDate = "February 28, 2023",
            AwardMileageInfo(
                milesBalance = "12,109",
                expirationMessage = "February 29, 2024"
            ),
            ToolTip(
                "AAdvantage® miles",
                listOf("message 1")
            )
        )
    )
}

@Preview(name = "Platinum Account Header")
@Composable
private fun AccountHeaderPlatinumPreview() {
    AccountHeader(
        headerInfo = AccountHeaderInfo(
            "Joe",
            "Traveler",
            aadvantageNumber = "F228M28",
            aadvantageStatus = AAdvantageStatus.Platinum,
            expirationDate = "February 28, 2023",
            AwardMileageInfo(
                milesBalance = "12,109",
                expirationMessage = "February 29, 2024"
            ),
            ToolTip(
                "AAdvantage® miles",
                listOf("message 1")
            )
        )
    )
}

@Preview(name = "Gold Account Header")
@Composable
private fun AccountHeaderGoldPreview() {
    AccountHeader(
        headerInfo = AccountHeaderInfo(
            "Joe",
            "Traveler",
            aadvantageNumber = "F228M28",
            aadvantageStatus = AAdvantageStatus.Gold,
            expirationDate = "February 28, 2023",
            AwardMileageInfo(
                milesBalance = "12,109",
                expirationMessage = "February 29, 2024"
            ),
            ToolTip(
                "AAdvantage® miles",
                listOf("message 1")
            )
        )
    )
}

/**
 * Unlike the previews above, this one passes no expirationDate. Its long expiration message shows
 * how the text wraps below the miles row.
 */
@Preview(name = "Member Account Header")
@Composable
private fun AccountHeaderMemberPreview() {
    AccountHeader(
        headerInfo = AccountHeaderInfo(
            "Joe",
            "Traveler",
            aadvantageNumber = "F228M28",
            aadvantageStatus = AAdvantageStatus.Member,
            awardMileageInfo = AwardMileageInfo(
                milesBalance = "12,109",
                expirationMessage = "Expires February 29, 2024 and I'm going to continue" +
                        " going on and on and on and on"
            ),
            awardMilesToolTip = ToolTip(
                "AAdvantage® miles",
                listOf("message 1")
            )
        )
    )
}

/**
 * An empty expirationMessage takes the branch that skips the miles expiration line, leaving only
 * the balance row after the subtitle.
 */
@Preview(name = "Member Account Header no miles expiration")
@Composable
private fun AccountHeaderNoMilesExpirationPreview() {
    AccountHeader(
        headerInfo = AccountHeaderInfo(
            "Joe",
            "Traveler",
            aadvantageNumber = "F228M28",
            aadvantageStatus = AAdvantageStatus.Member,
            awardMileageInfo = AwardMileageInfo(
                milesBalance = "0",
                expirationMessage = ""
            ),
            awardMilesToolTip = ToolTip(
                "AAdvantage® miles",
                listOf("message 1")
            )
        )
    )
}

/**
 * This layout has no theme of its own, so the caller's MaterialTheme decides its colors and text
 * styles. A Surface holds a Box with three children in declaration order: the logo, the close
 * button and the text column. Where they overlap, later children draw over earlier ones.
 */
@Composable
private fun AccountHeaderNoTheme(
    info: AccountHeaderInfo,
    awardMilesToolTipClicked: () -> Unit = {},
    onCloseClicked: (() -> Unit)? = null
) {

    // Elevation, padding and the close button size come from dimension resources rather than fixed
    // dp values.
    val elevation = dimensionResource(id = R.dimen.account_header_elevation)
    Surface(
        color = MaterialTheme.colors.primary,
        elevation = elevation
    ) {

        val padding = dimensionResource(id = R.dimen.account_header_padding)
        val closeButtonSize = dimensionResource(id = R.dimen.account_header_close_button_size)
        // IntrinsicSize.Min sizes the Box to its children's natural height, which is set by the
        // text column. This gives the logo's fillMaxHeight a bounded height to match instead of
        // stretching the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {

            // The logo is decorative: it sits in the top-end corner, is scaled to the header
            // height and is tinted with primaryVariant. A null contentDescription leaves it
            // unannounced by accessibility services.
            Icon(
                painter = painterResource(id = R.drawable.ic_aa_logo_blue),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(padding)
                    .fillMaxHeight(),
                tint = MaterialTheme.colors.primaryVariant
            )

            // The close button is also aligned TopEnd. It is declared after the logo, so it draws
            // above it. The whole closeButtonSize square is the tap target, and a tap does nothing
            // when onCloseClicked is null.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(closeButtonSize)
                    .clickable { onCloseClicked?.invoke() }
                    .padding(8.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_aileron_2_0_action_close_outline),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(8.dp)
                )
            }

            // The end padding equals closeButtonSize, so the text stops before the close button's
            // square instead of running under it. The logo gets no reserved space, and the text
            // draws over it.
            Column(
                modifier = Modifier.padding(
                    start = padding,
                    top = padding,
                    end = closeButtonSize,
                    bottom = padding
                ),
                verticalArrangement = Arrangement.Top
            ) {
                Text(text = info.fullName, style = MaterialTheme.typography.h1)

                // The value is captured in a local so the null-or-empty check below works on a
                // single read.
                val expirationDate = info.expirationDate

                val status = info.aadvantageStatus
                // status.displayNameResource turns the status into a string resource, so the tier
                // name comes from resources. It fills the second argument of the subtitle format,
                // after aadvantageNumber.
                val statusText = stringResource(id = status.displayNameResource)

                Text(
                    text = stringResource(
                        id = R.string.account_header_subtitle,
                        info.aadvantageNumber,
                        statusText
                    ),
                    style = MaterialTheme.typography.h2
                )

                // A null or empty expirationDate hides the tier-expiration line entirely. The
                // format string is never shown with a blank value.
                if (!expirationDate.isNullOrEmpty()) {
                    Text(
                        text = stringResource(
                            id = R.string.account_header_tierExpiration,
                            info.expirationDate,
                        ),
                        style = MaterialTheme.typography.h3
                    )
                }

                // When awardMileageInfo is null, the whole miles block is skipped: both the
                // balance row and the expiration message.
                val mileageInfo = info.awardMileageInfo
                if (mileageInfo != null) {
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // milesBalance is inserted into account_header_milesLabel exactly as
                        // given, so it must already be formatted. In the previews it is "12,109"
                        // or "0".
                        Text(
                            text = stringResource(
                                id = R.string.account_header_milesLabel,
                                mileageInfo.milesBalance
                            ),
                            style = MaterialTheme.typography.h1
                        )
                        // The info icon appears only when the tooltip has a non-empty title and at
                        // least one message. A null awardMilesToolTip makes both safe-call results
                        // null, so isNullOrEmpty is true and the icon is hidden. Tapping the 16dp
                        // icon calls awardMilesToolTipClicked.
                        if (!info.awardMilesToolTip?.title.isNullOrEmpty() && !info.awardMilesToolTip?.messages.isNullOrEmpty()) {
                            Icon(
                                painter = painterResource(
                                    id = com.aa.android.compose_ui.R.drawable.ic_aileron_2_0_signal_information_outline
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(alignment = Alignment.CenterVertically)
                                    .padding(start = 8.dp)
                                    .size(16.dp)
                                    .clickable { awardMilesToolTipClicked() }
                            )
                        }
                    }
                    // expirationMessage is shown verbatim under the balance row. An empty string,
                    // as in the no-expiration preview, drops the line, while a long one wraps
                    // within the column's end padding.
                    if (mileageInfo.expirationMessage.isNotEmpty()) {
                        Text(
                            text = mileageInfo.expirationMessage,
                            style = MaterialTheme.typography.h3
                        )
                    }
                }
            }
        }
    }
}
