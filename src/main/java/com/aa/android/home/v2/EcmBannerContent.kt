/*
 * Draws an ECM banner from a fixed EcmBannerState given at construction, so it observes nothing
 * itself. A click opens state.buttonUrl in WebViewActivity, and does nothing when the fragment's
 * context is null.
 */
package com.aa.android.home.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.aa.android.R
import com.aa.android.compose_ui.ui.loyalty.EcmBanner
import com.aa.android.webview.WebViewActivity
import com.aa.data2.entity.loyalty.cobrand.EcmBannerState

internal class EcmBannerContent(
    private val state: EcmBannerState,
    private val fragment: TravelCueFragment
) {
    @Composable
    operator fun invoke() {
        EcmBanner(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.spacer_l)),
            bannerState = state,
            onBannerClick = {
                fragment.context?.let {
                    // The URL is passed through without an emptiness check.
                    val intent = WebViewActivity.IntentBuilder(it)
                        .setURI(state.buttonUrl)
                        .build()

                    it.startActivity(intent)
                }
            }
        )
    }
}
