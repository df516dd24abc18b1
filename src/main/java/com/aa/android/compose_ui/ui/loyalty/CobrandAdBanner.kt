/*
 * Renders a promotional banner in one of two layouts, chosen by which texts are supplied. A
 * non-empty title selects a card drawn inside LoyaltyCardBanner. The card holds a text column with
 * the title, an optional body and an optional footer link with an arrow, beside an optional 80 by
 * 50 dp icon. Failing that, a non-empty tag together with a non-empty header list hands every
 * field to RevenueAdBanner. When neither condition holds, nothing is emitted.
 */
package com.aa.android.compose_ui.ui.loyalty

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.subheadline
import coil.compose.AsyncImage

/**
 * Outer padding of the card row, also reused as the gap between the text column and the icon.
 */
private val DEFAULT_PADDING = 16.dp
/**
 * Vertical gap above the body and the footer, and the horizontal gap between the footer text and
 * its arrow.
 */
private val TEXT_PADDING = 8.dp
/**
 * Line height shared by the title, body and footer texts.
 */
private val DEFAULT_LINE_HEIGHT = 21.sp

/**
 * The title check runs first, so a caller supplying both a title and tag/headers always gets the
 * card layout and the tag and headers are ignored.
 */
@Composable
fun CobrandAdBanner(
    modifier: Modifier = Modifier,
    onBannerClicked: ((destinationUrl: String) -> Unit)? = null,
    titleText: String? = null,
    tagText: String? = null,
    headerTextList: List<String>? = null,
    bodyText: String? = null,
    footerText: String? = null,
    @DrawableRes icon: Int? = null,
    iconUrl: String? = null,
    actionUrl: String? = null,
    isTranslucentBanner: Boolean = false,
) {

    if (titleText.isNullOrEmpty().not()) {
        // Both colors depend only on translucency; they are computed once and reused by the title,
        // the body and, on translucent banners, the footer.
        val primaryColor = LoyaltyCardBanner.getPrimaryTextColor(isTranslucentBanner)
        val secondaryColor = LoyaltyCardBanner.getSecondaryTextColor(isTranslucentBanner)
        // A null actionUrl is replaced by an empty string, so the callback always receives a
        // non-null string; with a null callback, clicks do nothing.
        LoyaltyCardBanner(modifier = modifier, isTranslucentBanner = isTranslucentBanner, onBannerClick = {
            onBannerClicked?.invoke(actionUrl ?: "")
        }) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DEFAULT_PADDING),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all width left after the spacer and icon, so
                // long text wraps instead of pushing the icon off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title
                    Text(
                        text = titleText ?: "",
                        style = MaterialTheme.typography.subheadline.plus(
                            TextStyle(
                                color = primaryColor,
                                lineHeight = DEFAULT_LINE_HEIGHT,
                            ),
                        ),
                    )
                    // Body
                    if (bodyText.isNullOrEmpty().not()) {
                        Text(
                            text = bodyText ?: "",
                            modifier = Modifier.padding(top = TEXT_PADDING),
                            style = MaterialTheme.typography.body.plus(
                                TextStyle(
                                    color = secondaryColor,
                                    lineHeight = DEFAULT_LINE_HEIGHT,
                                ),
                            ),
                        )
                    }

                    // (Optional) Link
                    if (footerText.isNullOrEmpty().not()) {
                        // The footer uses the primary text color on translucent banners and the
                        // theme's secondary color otherwise; the arrow icon is tinted with the
                        // same value.
                        val color = if (isTranslucentBanner) {
                            primaryColor
                        } else {
                            MaterialTheme.colors.secondary
                        }

                        Row(
                            modifier = Modifier.padding(top = TEXT_PADDING),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = footerText ?: "",
                                style = MaterialTheme.typography.body.plus(
                                    TextStyle(
                                        color = color,
                                        lineHeight = DEFAULT_LINE_HEIGHT,
                                    ),
                                ),
                            )

                            // Inside the Row, size() yields an 8 dp horizontal gap before the
                            // arrow.
                            Spacer(Modifier.size(TEXT_PADDING))
                            Icon(
                                imageVector = Icons.Filled.East,
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = color,
                            )
                        }
                    }
                }

                // This spacer is added even when no icon follows, leaving 16 dp of empty space
                // before the end padding.
                Spacer(Modifier.width(DEFAULT_PADDING))

                // (Optional) Icon
                // if iconUrl was passed in use as image url, otherwise load icon resource
                if (iconUrl != null && icon != null) {
                    // With both a URL and a resource, the resource is shown while loading and
                    // again if the load fails. A URL given without a resource matches neither
                    // branch, so no image appears.
                    AsyncImage(
                        model = iconUrl,
                        contentDescription = null,
                        modifier = Modifier.size(80.dp, 50.dp),
                        placeholder = painterResource(id = icon),
                        error = painterResource(id = icon),
                    )
                } else if (icon != null) {
                    // Only a local resource was given, so it is drawn directly at the same 80 by
                    // 50 dp size.
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp, 50.dp),
                    )
                }
            }
        }
    } else if (tagText.isNullOrEmpty()
            .not() && headerTextList.isNullOrEmpty().not()
    ) {
        // Reached only when the title is empty and both the tag and the header list are non-empty.
        // The header list is passed as headlineList, and actionUrl is forwarded as given, null
        // included.
        RevenueAdBanner(
            modifier = modifier,
            onBannerClicked = onBannerClicked,
            tagText = tagText,
            headlineList = headerTextList,
            body = bodyText,
            footer = footerText,
            icon = icon,
            iconUrl = iconUrl,
            destinationUrl = actionUrl,
        )
    }
}
