/*
 * Draws a loyalty banner inside LoyaltyCardBanner with a header, a subheader, an optional footer
 * with an arrow, and a wallet-card icon on the right. Text colors come from LoyaltyCardBanner
 * helpers keyed on the translucency flag, and the footer switches to the theme's secondary color
 * when the banner is opaque. The preview functions wrap a translucent banner with sample text in
 * AATheme, and the light and dark previews reuse the translucent one.
 */
package com.aa.android.compose_ui.ui.loyalty

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.East
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.getBody
import com.aa.android.compose_ui.ui.theme.getSubheadline
import com.aa.data2.entity.loyalty.cobrand.EcmBannerState

/**
 * Used three times: as padding around the content row, as the gap before the icon, and as padding
 * around the icon itself.
 */
private val DEFAULT_PADDING = 16.dp
private val TEXT_PADDING = 8.dp
/**
 * All three text blocks share this line height so that their lines use the same vertical rhythm.
 */
private val DEFAULT_LINE_HEIGHT = 21.sp

@Composable
fun EcmBanner(
    modifier: Modifier = Modifier,
    bannerState: EcmBannerState,
    onBannerClick: (() -> Unit)? = null,
    isTranslucentBanner: Boolean = true,
) {
    // Both colors are resolved once, outside the content lambda, from the same flag that is passed
    // to LoyaltyCardBanner, so the text matches the banner's background mode.
    val primaryTextColor = LoyaltyCardBanner.getPrimaryTextColor(isTranslucentBanner)
    val secondaryTextColor = LoyaltyCardBanner.getSecondaryTextColor(isTranslucentBanner)

    LoyaltyCardBanner(
        modifier = modifier,
        onBannerClick = onBannerClick,
        isTranslucentBanner = isTranslucentBanner,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DEFAULT_PADDING),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With weight(1f), the column takes whatever width is left after the spacer and
                // the icon, so long text wraps instead of pushing the icon out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = bannerState.header,
                        color = primaryTextColor,
                        lineHeight = DEFAULT_LINE_HEIGHT,
                        style = MaterialTheme.typography.getSubheadline(),
                    )

                    Spacer(Modifier.height(TEXT_PADDING))

                    Text(
                        text = bannerState.subHeader,
                        color = secondaryTextColor,
                        lineHeight = DEFAULT_LINE_HEIGHT,
                        style = MaterialTheme.typography.getBody(),
                    )

                    // A null or empty footer skips the whole row, so neither the text nor the
                    // arrow is drawn; for example, footer = "" shows only the header and
                    // subheader.
                    if (bannerState.footer.isNullOrEmpty().not()) {
                        // Translucent banners reuse the primary text color, while opaque ones use
                        // MaterialTheme.colors.secondary, and the same color also tints the arrow.
                        val footerColor = if (isTranslucentBanner) primaryTextColor else
                            MaterialTheme.colors.secondary
                        Row(
                            modifier = Modifier.padding(top = TEXT_PADDING),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = bannerState.footer ?: "",
                                color = footerColor,
                                lineHeight = DEFAULT_LINE_HEIGHT,
                                style = MaterialTheme.typography.getBody(),
                            )

                            // Inside a Row only the width of this square spacer matters, so it
                            // acts as the horizontal gap between the footer text and the arrow.
                            Spacer(modifier = Modifier.size(TEXT_PADDING))

                            Icon(
                                imageVector = Icons.Filled.East,
                                contentDescription = null,
                                tint = footerColor,
                                modifier = Modifier.size(12.dp),
                            )
                        }
                    }
                }

                // Keeps the text column from running into the wallet icon.
                Spacer(Modifier.width(DEFAULT_PADDING))

                // The icon's padding adds to the row's own padding, so its right edge sits farther
                // in than the text's left edge.
                Icon(
                    painter = painterResource(id = R.drawable.ic_wallet_card),
                    contentDescription = null,
                    modifier = Modifier.padding(DEFAULT_PADDING),
                    tint = primaryTextColor,
                )
            }
        },
    )
}

@Preview(
    name = "AddToWalletBanner - Light mode",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = true,
    backgroundColor = 0xE5E5E5,
)
@Preview(
    name = "AddToWalletBanner - Dark mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    backgroundColor = 0xFF000000,
)
@Composable
fun AddToWalletBannerPreview() {
    // Delegating to the translucent preview lets the light and dark variants show the same sample
    // state.
    AATheme(true) { AddToWalletBannerTranslucentPreview() }
}

@Preview(name = "AddToWalletBanner - Translucent", showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun AddToWalletBannerTranslucentPreview() {
    AATheme(true) {
        // onBannerClick and isTranslucentBanner keep their defaults, so the preview shows a
        // translucent banner with no click handler.
        EcmBanner(
            bannerState = EcmBannerState(
                header = "Add your card to your wallet",
                subHeader = "Keep your card close at hand",
                footer = "Add to wallet",
            ),
        )
    }
}
