/*
 * Turns a CobrandAdBannerUiModel into a CobrandAdBanner call, forwarding the header list and tag
 * as well as the text fields. When title, message and footer are all blank (title may also be
 * null), all three are replaced together by string resources, so an empty model still shows a full
 * ad. Otherwise the model's values are used as given, even if some are blank. A null icon falls
 * back to a bundled drawable. The previews cover night and day mode, a translucent banner and a
 * model built with no arguments.
 */
package com.aa.android.compose_ui.ui.loyalty

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme

@Composable
fun CitiAdBanner(
    modifier: Modifier = Modifier,
    onBannerClicked: ((String) -> Unit)? = null,
    citiAdBannerUiModel: CobrandAdBannerUiModel,
) {
    // The same three-part emptiness test is written out separately for title, body and footer.
    // Editing one copy without the others would mix resource text with model text.
    CobrandAdBanner(
        modifier = modifier,
        onBannerClicked = onBannerClicked,
        titleText = if (
            citiAdBannerUiModel.title.isNullOrBlank() &&
            citiAdBannerUiModel.message.isBlank() &&
            citiAdBannerUiModel.footer.isBlank()
        ) {
            // stringResource is read during composition, so the fallback text follows the current
            // configuration.
            stringResource(id = R.string.citiAdUnitHeader)
        } else {
            // This can still be null or blank when the message or footer has content, and
            // CobrandAdBanner receives it as is.
            citiAdBannerUiModel.title
        },
        headerTextList = citiAdBannerUiModel.header,
        tagText = citiAdBannerUiModel.tag,
        bodyText = if (
            citiAdBannerUiModel.title.isNullOrBlank() &&
            citiAdBannerUiModel.message.isBlank() &&
            citiAdBannerUiModel.footer.isBlank()
        ) {
            stringResource(id = R.string.citiAdUnitBody)
        } else {
            citiAdBannerUiModel.message
        },
        footerText = if (
            citiAdBannerUiModel.title.isNullOrBlank() &&
            citiAdBannerUiModel.message.isBlank() &&
            citiAdBannerUiModel.footer.isBlank()
        ) {
            stringResource(id = R.string.citiAdUnitFooter)
        } else {
            citiAdBannerUiModel.footer
        },
        icon = citiAdBannerUiModel.icon ?: R.drawable.citi_aadvantage_card,
        iconUrl = citiAdBannerUiModel.iconUrl,
        actionUrl = citiAdBannerUiModel.actionUrl,
        isTranslucentBanner = citiAdBannerUiModel.isTranslucentBanner
    )
}

/**
 * Because message is not blank here, the emptiness test fails, so title and footer come from the
 * model's defaults rather than from resources.
 */
@Preview(
    name = "CitiAdBanner - Light mode",
    showBackground = true,
    backgroundColor = 0xffe5e5e5,
    uiMode = UI_MODE_NIGHT_NO
)
@Preview(
    name = "CitiAdBanner - Dark mode",
    showBackground = true,
    backgroundColor = 0xff000000,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun CitiAdBannerPreview() {
    AATheme(true) {
        CitiAdBanner(
            citiAdBannerUiModel = CobrandAdBannerUiModel(
                tag = "TAG",
                header = listOf("HEADER"),
                message = "Body copy goes here, describing the benefit offered to the consumer in three to four liness."
            ),
            modifier = Modifier.padding(12.dp)
        )
    }
}

/**
 * Only tag, header and the translucent flag are set, and a gray background sits behind the banner.
 * Which texts appear depends on the model's defaults for title, message and footer.
 */
@Preview(name = "CitiAdBanner - Translucent", showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun CitiAdBannerTranslucentPreview() {
    AATheme(true) {
        CitiAdBanner(
            citiAdBannerUiModel = CobrandAdBannerUiModel(
                tag = "TAG",
                header = listOf("HEADER"),
                isTranslucentBanner = true,
            ),
            modifier = Modifier
                .padding(12.dp)
                .background(color = Color.Gray)
        )
    }
}

/**
 * A model built with no arguments, so every field keeps its constructor default.
 */
@Preview(name = "CitiAdBanner - No body", showBackground = true)
@Composable
private fun CitiAdBannerNoBodyPreview() {
    AATheme(true) {
        CitiAdBanner(
            citiAdBannerUiModel = CobrandAdBannerUiModel(),
            modifier = Modifier.padding(12.dp)
        )
    }
}
