/*
 * Shows the Barclays cobrand ad banner for the travel cue fragment. It observes the fragment's
 * cobrandAdViewModel LiveData and emits nothing while that value is null. A banner click with a
 * non-empty URL builds a WebViewActivity intent from the fragment's context and starts it from the
 * fragment.
 */
package com.aa.android.home.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.aa.android.R
import com.aa.android.compose_ui.ui.loyalty.BarclaysAdBanner
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.webview.WebViewActivity

internal class BarclaysAdSection(private val fragment: TravelCueFragment) {
    @Composable
    operator fun invoke() {
        // observeAsState begins with the LiveData's current value, which may be null, and each
        // later value triggers recomposition.
        val cobrandAdDataModel =
            fragment.cobrandAdViewModel.barclaysAdBannerUiModel.observeAsState().value

        cobrandAdDataModel?.let {
            // Dark mode follows the feature flag, which is read again on every recomposition of
            // this block.
            AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
                BarclaysAdBanner(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacer_l)),
                    barclaysAdBannerUiModel = it,
                    onBannerClicked = { buttonUrl ->
                        // TODO - what should we do when buttonUrl length <= 0?
                        if (buttonUrl.isNotEmpty()) {
                            val intent = WebViewActivity
                                .IntentBuilder(fragment.context)
                                .setURI(buttonUrl)
                                .build()

                            fragment.startActivity(intent)
                        }
                    },
                )
            }
        }
    }
}
