/*
 * Renders the Citi credit-card ad banner from a CitiAdViewModel. It observes the view model's
 * header, body and footer LiveData, so any text change recomposes the banner. A click asks the
 * view model for a link bundle and opens the webview action with it.
 */
package com.aa.android.account.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.loyalty.CitiAdBanner
import com.aa.android.compose_ui.ui.loyalty.CobrandAdBannerUiModel
import com.aa.android.model.enums.MobileLink
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.citiad.viewmodel.CitiAdViewModel

@Composable
fun CitiBanner(citiAdViewModel: CitiAdViewModel) {
    // Each state is null until its LiveData holds a value, so the model below falls back to empty
    // strings.
    val headerText = citiAdViewModel.headerText.observeAsState()
    val bodyText = citiAdViewModel.bodyText.observeAsState()
    val footerText = citiAdViewModel.footerText.observeAsState()

    CitiAdBanner(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        onBannerClicked = {
            citiAdViewModel.getLinkBundle(MobileLink.CITI_MY_ACCOUNT)?.let { bundle ->
                NavUtils.startActivity("com.aa.android.action.webview", bundle)
            }
        },
        citiAdBannerUiModel = CobrandAdBannerUiModel(
            title = headerText.value ?: "",
            message = bodyText.value ?: "",
            footer = footerText.value ?: ""
        )
    )
}
