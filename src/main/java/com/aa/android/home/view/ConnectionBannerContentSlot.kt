/*
 * Renders the connection error banner from the text and visibility flag held in the home
 * activity's travelCueViewModel. The dismiss lambda sets showConnectionErrorBanner to false, which
 * is how the banner is hidden.
 */
package com.aa.android.home.view

import androidx.compose.runtime.Composable

import com.aa.android.compose_ui.ui.loyalty.ConnectionBannerContent

@Composable
internal operator fun ConnectionBannerContentSlot.invoke() {
    ConnectionBannerContent(
        activity.travelCueViewModel.connectionBannerText,
        activity.travelCueViewModel.showConnectionErrorBanner,
        { activity.travelCueViewModel.showConnectionErrorBanner = false },
    )
}

internal class ConnectionBannerContentSlot(
    val activity: HomeActivity,
)
