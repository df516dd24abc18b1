/*
 * Lays out a loyalty card banner as a row: a weighted text column on the left and an 80 by 50 dp
 * card image on the right. The tag, body and footer are drawn only when non-null and non-empty;
 * each headline gets its own line. The image comes from iconUrl through coil when a URL is given,
 * with the drawable icon as placeholder and error image. Without a URL it comes from icon alone,
 * and with neither there is no image.
 */
package com.aa.android.compose_ui.ui.loyalty

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.aa.android.compose_ui.ui.general.Tag
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.subheadline

/**
 * Card offer banner without a title: a tag, the headline lines, an optional body and footer, and
 * the card image. A click hands destinationUrl (empty when missing) to onBannerClicked.
 */
@Composable
fun RevenueAdBanner(
    modifier: Modifier = Modifier,
    onBannerClicked: ((destinationUrl: String) -> Unit)? = null,
    tagText: String?,
    headlineList: List<String>?,
    body: String? = null,
    footer: String? = null,
    @DrawableRes icon: Int? = null,
    iconUrl: String? = null,
    destinationUrl: String? = null,
) {
    // A null destinationUrl is passed on as an empty string. Without an onBannerClicked the click
    // does nothing.
    LoyaltyCardBanner(modifier = modifier, onBannerClick = { onBannerClicked?.invoke(destinationUrl ?: "") }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width the spacer and image leave, so long
            // text wraps instead of pushing the image off the row.
            Column(modifier = Modifier.weight(1f)) {
                if (!tagText.isNullOrEmpty()) {
                    Tag(text = tagText)
                }
                // A null or empty list draws no headlines. Empty strings in the list still get
                // their own padded line.
                headlineList?.forEach { headline ->
                    Text(
                        text = headline,
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.subheadline,
                    )
                }
                if (!body.isNullOrEmpty()) {
                    Text(text = body, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body)
                }
                if (!footer.isNullOrEmpty()) {
                    Text(text = footer, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.footnote)
                }
            }
            Spacer(Modifier.width(16.dp))
            // The URL takes precedence over the drawable. If icon is null here, no placeholder or
            // error image is set for the load.
            if (iconUrl != null) {
                AsyncImage(
                    model = iconUrl,
                    contentDescription = null,
                    modifier = Modifier.size(80.dp, 50.dp),
                    placeholder = icon?.let { painterResource(id = it) },
                    error = icon?.let { painterResource(id = it) },
                )
            } else if (icon != null) {
                // Reached only when there is no URL but a drawable is given.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp, 50.dp),
                )
            }
        }
    }
}
