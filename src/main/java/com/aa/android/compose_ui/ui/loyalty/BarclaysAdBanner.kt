/*
 * Turns a CobrandAdBannerUiModel into a CobrandAdBanner call. It passes the text, URL and
 * translucency fields straight through, and uses the R.drawable.barclays_aadvantage_card resource
 * when the model has no icon. The previews wrap it in AATheme with sample models: one pair in
 * night mode and day mode, and one with the translucent flag over a gray background.
 */
package com.aa.android.compose_ui.ui.loyalty

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.R
import com.aa.android.compose_ui.ui.theme.AATheme

/**
 * The click callback defaults to null and goes to CobrandAdBanner unchanged, so the string it is
 * called with is chosen there. The model's header and tag fields are not forwarded here, unlike in
 * CitiAdBanner.
 */
@Composable
fun BarclaysAdBanner(
    modifier: Modifier = Modifier,
    onBannerClicked: ((String) -> Unit)? = null,
    barclaysAdBannerUiModel: CobrandAdBannerUiModel,
) {
    CobrandAdBanner(
        modifier = modifier,
        onBannerClicked = onBannerClicked,
        titleText = barclaysAdBannerUiModel.title,
        bodyText = barclaysAdBannerUiModel.message,
        footerText = barclaysAdBannerUiModel.footer,
        icon = barclaysAdBannerUiModel.icon ?: R.drawable.barclays_aadvantage_card,
        iconUrl = barclaysAdBannerUiModel.iconUrl,
        actionUrl = barclaysAdBannerUiModel.actionUrl,
        isTranslucentBanner = barclaysAdBannerUiModel.isTranslucentBanner
    )
}

/**
 * The two Preview annotations render this function twice, with different uiMode and background
 * color. The model sets only title and message, so the other fields keep their constructor
 * defaults.
 */
@Preview(name = "BarclaysAdBanner - Light mode", showBackground = true, backgroundColor = 0xffe5e5e5, uiMode = UI_MODE_NIGHT_NO)
@Preview(name = "BarclaysAdBanner - Dark mode", showBackground = true, backgroundColor = 0xff000000, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun BarclaysAdBannerLightPreview() {
    AATheme(true) {
        BarclaysAdBanner(
            barclaysAdBannerUiModel = CobrandAdBannerUiModel(
                title = "BarclaysAadvantage®  card accrue here",
                message = "Body copy goes here, describing the benefit offered to the consumer in three to four lines, for best results."
            ),
            modifier = Modifier.padding(12.dp)
        )
    }
}

/**
 * Sets isTranslucentBanner and puts a gray background on the modifier, so the translucent styling
 * is shown against a solid color.
 */
@Preview(name = "BarclaysAdBanner - Translucent", showBackground = true, backgroundColor = 0xffffff)
@Composable
private fun BarclaysAdBannerDarkPreview() {
    AATheme(true) {
        BarclaysAdBanner(
            barclaysAdBannerUiModel = CobrandAdBannerUiModel(
                title = "BarclaysAadvantage®  card accrue here",
                message = "Body copy goes here,",
                isTranslucentBanner = true,
            ),
            modifier = Modifier
                .padding(12.dp)
                .background(color = Color.Gray)

        )
    }
}
